/*
 * An event that holds an open flag and a dateType string. The constructor sets both and setters
 * can replace them. dateType is stored as given, so a null value passes through unchecked.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

public class ImsMonitorChangeBigViewEvent {
    private boolean toOpen;
    private String dateType;

    public ImsMonitorChangeBigViewEvent(boolean toOpen, String dateType) {
        this.toOpen = toOpen;
        this.dateType = dateType;
    }

    public boolean isToOpen() {
        return toOpen;
    }

    public void setToOpen(boolean toOpen) {
        this.toOpen = toOpen;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
