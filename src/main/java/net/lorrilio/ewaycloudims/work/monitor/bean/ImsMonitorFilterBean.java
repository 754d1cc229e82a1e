/*
 * Mutable holder of a single type id, null until set and never checked.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorFilterBean {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
