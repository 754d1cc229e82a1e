/*
 * Holds the full detail of one flow under an int status and a message. It carries identifying
 * strings, the initiator's name, department and avatar, two int flags, the history list and the
 * copied people. The copier list uses FlowCopierBean, the same type a start request carries in
 * FlowUpStartBean, while history uses FlowHistoryBean.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

public class ImsFlowApprovalDetailBean {

    private int status;
    private String msg;
    /**
     * Null until set, so every field below must be reached through it with a null check first.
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

        /**
         * checkNo and checkDesc are separate strings, and nothing here derives one from the other.
         */
        private String checkNo;
        private String checkDesc;
        private String name;
        /**
         * A string code like the flowType in FlowFilterCallBack and in FlowOrderListBean rows.
         */
        private String flowType;
        /**
         * Both jobId and jobNo are kept: FlowUpStartBean sends a jobId, while FlowOrderListBean
         * rows show a jobNo.
         */
        private String jobId;
        private String jobNo;
        private String companyName;
        private String initiatorName;
        private String initiatorDept;
        /**
         * The initiator's avatar; copier entries carry their own headImage.
         */
        private String initiatorHeadImage;
        /**
         * selectFlag and operateFlag are primitive ints, so an absent flag reads as 0 and looks
         * the same as an explicit 0.
         */
        private int selectFlag;
        private int operateFlag;
        /**
         * history and copier are returned as the stored lists, each null if never set; an empty
         * list and null are separate states.
         */
        private List<FlowHistoryBean> history;
        private List<FlowCopierBean> copier;

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public String getCheckDesc() {
            return checkDesc;
        }

        public void setCheckDesc(String checkDesc) {
            this.checkDesc = checkDesc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlowType() {
            return flowType;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getInitiatorName() {
            return initiatorName;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public String getInitiatorDept() {
            return initiatorDept;
        }

        public void setInitiatorDept(String initiatorDept) {
            this.initiatorDept = initiatorDept;
        }

        public String getInitiatorHeadImage() {
            return initiatorHeadImage;
        }

        public void setInitiatorHeadImage(String initiatorHeadImage) {
            this.initiatorHeadImage = initiatorHeadImage;
        }

        public int getSelectFlag() {
            return selectFlag;
        }

        public void setSelectFlag(int selectFlag) {
            this.selectFlag = selectFlag;
        }

        public int getOperateFlag() {
            return operateFlag;
        }

        public void setOperateFlag(int operateFlag) {
            this.operateFlag = operateFlag;
        }

        public List<FlowHistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<FlowHistoryBean> history) {
            this.history = history;
        }

        public List<FlowCopierBean> getCopier() {
            return copier;
        }

        public void setCopier(List<FlowCopierBean> copier) {
            this.copier = copier;
        }
    }
}
