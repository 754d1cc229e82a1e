/*
 * Carries the three values sent for a personal-info edit as plain fields with getters and setters;
 * a field left unset stays null in the body.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Body of the personal-info edit: the employee id with the new name and head image.
 */
public class EditInfoDataBean {
    private String id;
    private String name;
    private String headImg;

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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
