/*
 * Describes one copied person by employee id, name and avatar. The same type fills the copier
 * lists of both FlowUpStartBean and ImsFlowApprovalDetailBean.DataBean.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 审批流程的抄送人
 */
public class FlowCopierBean {

    private String employeId;
    private String name;
    private String headImage;

    public String getEmployeId() {
        return employeId;
    }

    public void setEmployeId(String employeId) {
        this.employeId = employeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
