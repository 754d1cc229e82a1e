/*
 * Carries a list of id strings in one field; getListid returns the stored list itself, so a
 * receiver that changes it changes the list the sender set.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

/**
 * Event-bus message carrying the ids of the regions chosen in the region list.
 */
public class ImsChoseedReginEvent {
    private List<String> listid;

    public List<String> getListid() {
        return listid;
    }

    public void setListid(List<String> listid) {
        this.listid = listid;
    }
}
