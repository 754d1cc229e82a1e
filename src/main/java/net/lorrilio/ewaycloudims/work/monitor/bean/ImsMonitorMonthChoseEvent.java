/*
 * Immutable triple set once in the constructor and read through getters. All three values are
 * strings as given, so receivers must parse them and cope with null or non-numeric text.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

/**
 * Event-bus message from the chart page: the smallest, largest and average value of the range shown.
 */
public class ImsMonitorMonthChoseEvent {
    private String small;
    private String big;
    private String average;

    public ImsMonitorMonthChoseEvent(String small, String big, String average) {
        this.small = small;
        this.big = big;
        this.average = average;
    }

    public String getSmall() {
        return small;
    }

    public String getBig() {
        return big;
    }

    public String getAverage() {
        return average;
    }
}
