/*
 * Mutable pair of strings, a data value and its category. Each is set and read on its own, with no
 * validation or default, so either may be null.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorCategoryAndValueBean {
    private String data;
    private String category;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
