/*
 * Holds a status code, a message and one data object with four state values: doFlow, isChecking,
 * isedit and isUserDefined. All four are strings, not booleans, so callers decide state by
 * comparing text.
 */
package core.forconvert.net.repair.bean;

/**
 * The flow state of an order: whether it runs a flow, is checking, is editable, is user defined.
 */
public class EwayRepairOuterFlowStatusBean {
    private int status;
    private String msg;
    /**
     * A single object, null until set; read its fields only after a null check.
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
        private String doFlow;
        private String isChecking;
        /**
         * Spelled isedit with a lower-case e, unlike its neighbours; any code that matches fields
         * by name must use that exact spelling.
         */
        private String isedit;
        private String isUserDefined;

        public String getDoFlow() {
            return doFlow;
        }

        public void setDoFlow(String doFlow) {
            this.doFlow = doFlow;
        }

        public String getIsChecking() {
            return isChecking;
        }

        public void setIsChecking(String isChecking) {
            this.isChecking = isChecking;
        }

        public String getIsedit() {
            return isedit;
        }

        public void setIsedit(String isedit) {
            this.isedit = isedit;
        }

        public String getIsUserDefined() {
            return isUserDefined;
        }

        public void setIsUserDefined(String isUserDefined) {
            this.isUserDefined = isUserDefined;
        }
    }
}
