/*
 * Holds a response with status, msg and a list of date and value pairs, each pair kept as two
 * strings with no parsing.
 */
package net.lorrilio.ewaycloudims.work.exception.bean;

import java.util.List;

public class ImsExecptionRecentBean {

    private int status;
    private String msg;
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, or null when unset. Its order is whatever order was set,
     * since nothing here sorts the pairs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String inspectDate;
        private String inspectValue;

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        /**
         * inspectValue is text, so numeric use needs parsing by the caller.
         */
        public String getInspectValue() {
            return inspectValue;
        }

        public void setInspectValue(String inspectValue) {
            this.inspectValue = inspectValue;
        }
    }
}
