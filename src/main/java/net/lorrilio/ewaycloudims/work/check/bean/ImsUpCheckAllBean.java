/*
 * Groups upload entries under one id; the list reference is stored and returned as given, with no
 * copying, defaulting or validation.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

public class ImsUpCheckAllBean {

    private String id;
    private List<ImsUpCheckSingleBean> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImsUpCheckSingleBean> getItems() {
        return items;
    }

    public void setItems(List<ImsUpCheckSingleBean> items) {
        this.items = items;
    }
}
