/*
 * Holds one flow-definition response: a status code and message around a DataBean that carries the
 * flow's id and name, the initiator's department name and id, an int flag, two lists of
 * FlowNodeBean and a list of FlowCopierBean. It only stores what is set on it and no method checks
 * or converts a value, so callers read status and data themselves and must allow for data or any
 * list being null.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class ImsFlowDefautlBean {

    /**
     * Defaults to 0 until set, so an object that was never filled reads the same as one whose
     * status really was 0.
     */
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

        private String flowId;
        private String name;
        private String initiatorDept;
        private String initiatorDeptId;
        /**
         * Kept as an int rather than a boolean, so any value that is set is kept as it is; it
         * defaults to 0 when never set.
         */
        private int isUserDefined;
        private List<FlowNodeBean> node;
        /**
         * Has the same element type as node, so code that renders node entries can take these
         * entries too.
         */
        private List<FlowNodeBean> firstApproverList;
        private List<FlowCopierBean> copier;

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInitiatorDept() {
            return initiatorDept;
        }

        public void setInitiatorDept(String initiatorDept) {
            this.initiatorDept = initiatorDept;
        }

        public String getInitiatorDeptId() {
            return initiatorDeptId;
        }

        public void setInitiatorDeptId(String initiatorDeptId) {
            this.initiatorDeptId = initiatorDeptId;
        }

        public int getIsUserDefined() {
            return isUserDefined;
        }

        public void setIsUserDefined(int isUserDefined) {
            this.isUserDefined = isUserDefined;
        }

        public List<FlowNodeBean> getNode() {
            return node;
        }

        public void setNode(List<FlowNodeBean> node) {
            this.node = node;
        }

        public List<FlowNodeBean> getFirstApproverList() {
            return firstApproverList;
        }

        public void setFirstApproverList(List<FlowNodeBean> firstApproverList) {
            this.firstApproverList = firstApproverList;
        }

        public List<FlowCopierBean> getCopier() {
            return copier;
        }

        public void setCopier(List<FlowCopierBean> copier) {
            this.copier = copier;
        }
    }
}
