/*
 * Holds two string filter values, checkstatus and flowType, with no defaults; each stays null
 * until set, and nothing here validates them.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 审批列表筛选条件：审批状态和流程类型
 */
public class FlowFilterCallBack {

    private String checkstatus;
    private String flowType;

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }
}
