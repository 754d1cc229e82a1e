/*
 * Holds a reason's name and id; the constructor takes them in that order.
 */
package net.lorrilio.ewaycloudims.contact.bean;

public class ImsWinXinReasonBean {
    private String id;
    private String name;

    public ImsWinXinReasonBean(String name, String id) {
        this.id = id;
        this.name = name;
    }
}
