/*
 * Two date strings fixed at construction with no setters; nothing parses them or checks that
 * beginDate comes before endDate.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

/**
 * Event-bus message carrying the date range chosen for the order lists.
 */
public class ImsOrderRefreshTime {
    private String beginDate;
    private String endDate;

    public ImsOrderRefreshTime(String beginDate, String endDate) {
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
