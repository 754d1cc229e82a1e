/*
 * One selectable row that can stand for either a department or an approver, which is why it holds
 * both an id and an employeId alongside the name and avatar.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 部门或审批人列表的一行；选中后以 type 区分（0 部门，1 第一审批人，2 添加审批人）作为事件发出
 */
public class FlowFlowPartOrNextDataBean {

    private String id;
    private String employeId;
    private String name;
    private String headImage;
    /**
     * A string code, so comparisons against the listed values must use string equality, e.g.
     * "1".equals(type).
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
