/*
 * Carries one person picked from the contacts screen, with all four values given to the
 * constructor at once; setters can change them later, and toString prints all four, with a null
 * shown as the word null.
 */
package net.lorrilio.ewaycloudims.flow.bean;

/**
 * 通讯录中选中审批人或抄送人的事件：type 为用途（0 审批人，1 抄送人），id、name、picUrl 为所选的人
 */
public class OnEventAddPeporCopyBean {

    /**
     * A string, not an int, so a receiver must compare it as text, for example "0".equals(type).
     */
    private String type;
    private String id;
    private String name;
    private String picUrl;

    public OnEventAddPeporCopyBean(String type, String id, String name, String picUrl) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "OnEventAddPeporCopyBean{type=" + type + ", id=" + id + ", name=" + name + ", picUrl=" + picUrl + "}";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
