/*
 * Wraps one reminder setting, a DataBean of type, isPush, pushDay and pushTime, next to a status
 * and msg. Every setting value is a string stored as received.
 */
package buiness.readdata.bean;

/**
 * Answer of app/meter/setting: the reading reminder setting of one type ("1" reading, "2" payment).
 */
public class InstrumentGetSetInfoBean {
    private int status;
    private String msg;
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

    /**
     * All four fields are strings, so a flag like isPush is compared as text, and pushDay and
     * pushTime must be parsed before any date or time use.
     */
    public static class DataBean {
        private String type;
        private String isPush;
        private String pushDay;
        /**
         * Null until set; a parser must handle null as well as malformed text.
         */
        private String pushTime;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getIsPush() {
            return isPush;
        }
        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }
        public String getPushDay() {
            return pushDay;
        }
        public void setPushDay(String pushDay) {
            this.pushDay = pushDay;
        }
        public String getPushTime() {
            return pushTime;
        }
        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }
    }
}
