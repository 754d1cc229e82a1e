/*
 * Holds the current state in nested beans: opjson says whether every step is checked and, through
 * flowData, names the approver. Any level may be null if it was never set. A caller reaching
 * approverName therefore has to guard both opjson and flowData first.
 */
package buiness.flow.bean;

/**
 * Answer of the current approval state of an order.
 */
public class NowFlowStateBean {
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
         * A primitive, so it reads false whenever it was never set.
         */
        private boolean allChecked;
        private FlowDataBean flowData;

        public boolean isAllChecked() {
            return allChecked;
        }

        public void setAllChecked(boolean allChecked) {
            this.allChecked = allChecked;
        }

        public FlowDataBean getFlowData() {
            return flowData;
        }

        public void setFlowData(FlowDataBean flowData) {
            this.flowData = flowData;
        }

        /**
         * Only the approver's name is kept at this level.
         */
        public static class FlowDataBean {
            private String approverName;

            public String getApproverName() {
                return approverName;
            }

            public void setApproverName(String approverName) {
                this.approverName = approverName;
            }
        }
    }
}
