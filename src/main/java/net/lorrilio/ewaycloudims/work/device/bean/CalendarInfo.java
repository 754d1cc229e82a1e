/*
 * Plain holder of a year, month and day with a status string; the constructor checks no ranges,
 * and the public fields can be reassigned later.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * One marked day of the check calendar: the date and its status text ("1", "2", "3").
 */
public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }
}
