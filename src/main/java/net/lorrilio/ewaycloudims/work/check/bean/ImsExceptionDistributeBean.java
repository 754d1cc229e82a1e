/*
 * Carries a status code, a message and three counts keyed by risk level: high, medium and low.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsExceptionDistributeBean {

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
         * The field and accessor names are the Chinese words themselves, so callers use get高风险 and
         * the like. The counts are Strings, so adding them up needs parsing first, and an unset
         * one is null.
         */
        private String 高风险;
        private String 中风险;
        private String 低风险;

        public String get高风险() {
            return 高风险;
        }

        public void set高风险(String 高风险) {
            this.高风险 = 高风险;
        }

        public String get中风险() {
            return 中风险;
        }

        public void set中风险(String 中风险) {
            this.中风险 = 中风险;
        }

        public String get低风险() {
            return 低风险;
        }

        public void set低风险(String 低风险) {
            this.低风险 = 低风险;
        }
    }
}
