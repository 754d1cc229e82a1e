/*
 * Carries a status code, a message and three counts split by handling state: pending, in progress
 * and done.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsExecptionDoStatusBean {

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

    public static class DataBean {

        /**
         * The names are the Chinese words, with accessors such as get待处理. The counts are Strings,
         * so totalling them requires parsing, and an unset one is null.
         */
        private String 待处理;
        private String 处理中;
        private String 已处理;

        public String get待处理() {
            return 待处理;
        }

        public void set待处理(String 待处理) {
            this.待处理 = 待处理;
        }

        public String get处理中() {
            return 处理中;
        }

        public void set处理中(String 处理中) {
            this.处理中 = 处理中;
        }

        public String get已处理() {
            return 已处理;
        }

        public void set已处理(String 已处理) {
            this.已处理 = 已处理;
        }
    }
}
