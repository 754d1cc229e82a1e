/*
 * Holds one menu item as five String fields with plain getters and setters, all null until set.
 */
package net.lorrilio.ewaycloudims.work.bean;

/**
 * 工作台菜单项
 */
public class DragItemBean {

    private String id;
    private String parentId;
    private String name;
    private String code;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
