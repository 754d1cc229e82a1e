/*
 * Carries a status code, a message and a pair of counts, all and finished, both kept as Strings.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCountDataBean {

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
         * Text, not numbers: a ratio such as finished over all needs both parsed first. Nothing
         * here checks finished against all or guards against all being "0".
         */
        private String all;
        private String finished;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getFinished() {
            return finished;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }
    }
}
