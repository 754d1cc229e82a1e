// Stand-in for haibin CalendarView's Calendar: one day (year, month 1-12, day) with its mark (scheme text and
// colour, plus further marks); toString gives the day as "yyyyMMdd".
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class does not override equals, whereas haibin's Calendar counts two days as equal when
 * their year, month and day match.
 */
public class Calendar {

    /** A further mark on a day: a colour and a short text. */
    public static class Scheme {

        private int shcemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int color, String text) {
            shcemeColor = color;
            scheme = text;
        }

        public String getScheme() {
            return scheme;
        }
    }

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        schemes.add(new Scheme(color, text));
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
