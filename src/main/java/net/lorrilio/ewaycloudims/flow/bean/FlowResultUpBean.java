/*
 * Groups six string fields with plain getters and setters into one object; nothing is validated,
 * and any field left unset stays null.
 */
package net.lorrilio.ewaycloudims.flow.bean;

public class FlowResultUpBean {
    private String doId;

    private String flowType;

    private String nextApprover;

    private String approvalResult;

    private String approvalDesc;

    private String imagePath;

    /**
     * Each getter returns exactly what its setter last stored, with no trimming or defaulting.
     */
    public String getDoId() {
        return doId;
    }

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getNextApprover() {
        return nextApprover;
    }

    public void setNextApprover(String nextApprover) {
        this.nextApprover = nextApprover;
    }

    public String getApprovalResult() {
        return approvalResult;
    }

    public void setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
    }

    public String getApprovalDesc() {
        return approvalDesc;
    }

    public void setApprovalDesc(String approvalDesc) {
        this.approvalDesc = approvalDesc;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
