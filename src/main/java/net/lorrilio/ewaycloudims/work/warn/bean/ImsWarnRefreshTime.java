/*
 * Both dates are set only in the constructor and have no setters, so receivers share an
 * unchangeable range; the strings are kept as passed, unchecked, and may be null.
 */
package net.lorrilio.ewaycloudims.work.warn.bean;

/**
 * Event-bus message carrying the date range chosen for the alarm lists.
 */
public class ImsWarnRefreshTime {
    private String beginDate;
    private String endDate;

    public ImsWarnRefreshTime(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
