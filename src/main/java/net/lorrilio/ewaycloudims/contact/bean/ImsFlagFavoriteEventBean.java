/*
 * Carries one contacter id, set in the constructor and replaceable through its setter, for event
 * bus subscribers.
 */
package net.lorrilio.ewaycloudims.contact.bean;

public class ImsFlagFavoriteEventBean {
   private  String contacterId;

    public ImsFlagFavoriteEventBean(String contacterId) {
        this.contacterId = contacterId;
    }

    public String getContacterId() {
        return contacterId;
    }

    public void setContacterId(String contacterId) {
        this.contacterId = contacterId;
    }
}
