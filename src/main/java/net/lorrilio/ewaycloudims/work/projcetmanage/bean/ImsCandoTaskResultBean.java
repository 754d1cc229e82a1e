/*
 * Holds a reply of int status, message and a data object carrying one int, doNewTaskFlag.
 * getData() returns null when no data object was set, so check it before reading the flag.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class ImsCandoTaskResultBean {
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
         * An int reads 0 when data exists but the flag was never set, so callers cannot tell an
         * unset flag from 0.
         */
        private int doNewTaskFlag;

        public int getDoNewTaskFlag() {
            return doNewTaskFlag;
        }

        public void setDoNewTaskFlag(int doNewTaskFlag) {
            this.doNewTaskFlag = doNewTaskFlag;
        }
    }
}
