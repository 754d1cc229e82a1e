/*
 * Holds a server answer made of optag, opmsg and a nested OpjsonBean. The nested object carries
 * two boolean flags and two string states. These four fields have the same names and types as in
 * CheckOrderBean.
 */
package buiness.check.model.bean;

/**
 * How the flow of an order is run (doFlow, userDefined) and its state.
 */
public class CheckFlowDetailsInfoBean {
    private boolean optag;
    private String opmsg;
    private OpjsonBean opjson;

    public boolean isOptag() {
        return optag;
    }
    public void setOptag(boolean optag) {
        this.optag = optag;
    }
    public String getOpmsg() {
        return opmsg;
    }
    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }
    public OpjsonBean getOpjson() {
        return opjson;
    }
    public void setOpjson(OpjsonBean opjson) {
        this.opjson = opjson;
    }

    public static class OpjsonBean {
        /**
         * The boolean flags default to false when absent, while isChecking and isedit stay null.
         */
        private boolean doFlow;
        private boolean userDefined;
        /**
         * Kept as strings, so compare their text rather than treating them as flags.
         */
        private String isChecking;
        private String isedit;

        public boolean isDoFlow() {
            return doFlow;
        }
        public void setDoFlow(boolean doFlow) {
            this.doFlow = doFlow;
        }
        public boolean isUserDefined() {
            return userDefined;
        }
        public void setUserDefined(boolean userDefined) {
            this.userDefined = userDefined;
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
    }
}
