/*
 * Assembles a flow start request. It carries the string keys flowId, flowType, jobId and
 * initiatorDeptId, a name, and two lists: node, the approvers as FlowNodeBean, and copier, the
 * copied people as FlowCopierBean.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

/**
 * 发起审批的请求体
 */
public class FlowUpStartBean {

    private String flowId;
    private String flowType;
    private String jobId;
    private String name;
    private String initiatorDeptId;
    /**
     * Stored by reference, so adding approvers to the list after setNode changes this request too;
     * null until set.
     */
    private List<FlowNodeBean> node;
    /**
     * Same element type as the copier list in ImsFlowApprovalDetailBean.DataBean, so entries can
     * move between them without conversion.
     */
    private List<FlowCopierBean> copier;

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitiatorDeptId() {
        return initiatorDeptId;
    }

    public void setInitiatorDeptId(String initiatorDeptId) {
        this.initiatorDeptId = initiatorDeptId;
    }

    public List<FlowNodeBean> getNode() {
        return node;
    }

    public void setNode(List<FlowNodeBean> node) {
        this.node = node;
    }

    public List<FlowCopierBean> getCopier() {
        return copier;
    }

    public void setCopier(List<FlowCopierBean> copier) {
        this.copier = copier;
    }
}
