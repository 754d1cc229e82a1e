/*
 * Holds a status code, a message and one data object with a cancleid, the repairid it refers to, a
 * topic, a descstr text and a frejobflag, all strings. There is no list here: the payload is a
 * single record, null until set.
 */
package core.forconvert.net.repair.bean;

/**
 * The cancel request of an outer repair.
 */
public class EwayRepairOuterCancelInfoBean {
    private int status;
    private String msg;
    /**
     * Callers must check for null before reading any of the cancel fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cancleid;
        /**
         * Only an id string; nothing here checks that it matches an existing repair.
         */
        private String repairid;
        private String topic;
        private String descstr;
        /**
         * Kept as text; no value is interpreted in this class.
         */
        private String frejobflag;

        public String getCancleid() {
            return cancleid;
        }

        public void setCancleid(String cancleid) {
            this.cancleid = cancleid;
        }

        public String getRepairid() {
            return repairid;
        }

        public void setRepairid(String repairid) {
            this.repairid = repairid;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getDescstr() {
            return descstr;
        }

        public void setDescstr(String descstr) {
            this.descstr = descstr;
        }

        public String getFrejobflag() {
            return frejobflag;
        }

        public void setFrejobflag(String frejobflag) {
            this.frejobflag = frejobflag;
        }
    }
}
