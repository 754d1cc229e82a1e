/*
 * Holds exam head counts: an int status with a msg, and a DataBean of three counts, all, wait and
 * end, kept as strings.
 */
package net.lorrilio.ewaycloudims.work.exam.bean;

public class ImsExamHeadCountBean {
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Nothing ties all to wait plus end; each count is whatever was set, null when absent, and
         * must be parsed before use as a number.
         */
        private String all;
        private String wait;
        private String end;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getWait() {
            return wait;
        }

        public void setWait(String wait) {
            this.wait = wait;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
