/*
 * One approver entry in the node list of FlowUpStartBean, with the approver's display name and
 * avatar kept alongside. All five fields are strings, including the access and approver type
 * codes, and no value is checked or converted here.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 审批流程的一个节点（审批人）
 */
public class FlowNodeBean {

    private String accessType;
    private String approver;
    private String approverName;
    private String approverType;
    private String headImage;

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverType() {
        return approverType;
    }

    public void setApproverType(String approverType) {
        this.approverType = approverType;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
