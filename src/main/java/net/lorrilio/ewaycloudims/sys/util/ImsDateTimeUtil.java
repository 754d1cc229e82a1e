/*
 * Computes calendar boundaries relative to the device's current time and formats or parses them
 * with a new SimpleDateFormat in the China locale on each call. The private builders
 * (dayFromToday, weekDay, monthDay, year) turn an offset into a Calendar or a year, and each
 * public getter pairs one builder with a pattern. The parsing side (parse, monthOf) turns request
 * strings back into dates. It returns null on input it cannot read, and the public methods map
 * that null to 0 or to the input unchanged.
 */
package net.lorrilio.ewaycloudims.sys.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the statistics screens, counted from today: an offset of 0 is the current day / week /
 * month / year, -1 the one before. The plain forms give labels ("2024年05月06日"), the V2 forms
 * the yyyy-MM-dd dates the requests send. Weeks run from Monday to Sunday.
 */
public class ImsDateTimeUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_LABEL = "yyyy年MM月dd日";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter on every call, so no SimpleDateFormat instance is shared between threads.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar dayFromToday(int offset) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over months and years; e.g. offset -1 on March 1st gives the last day of
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar;
    }

    /**
     * Monday (flag 2) or Sunday (flag 1) of the week offset weeks from this one.
     */
    private static Calendar weekDay(int offset, int flag) {
        Calendar calendar = Calendar.getInstance();
        // With a Monday-first week, setting MONDAY stays inside the Monday–Sunday week; e.g. on a
        // Sunday it gives the Monday six days earlier, not the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, offset);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (flag == 1) {
            // Sunday is the Monday plus 6 days; e.g. Monday the 6th gives Sunday the 12th.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
        }
        return calendar;
    }

    /**
     * First (flag 0) or last (flag 1) day of the month offset months from this one.
     */
    private static Calendar monthDay(int offset, int flag) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the months move, so a 31st cannot roll into the following
        // month; e.g. March 31 with offset -1 gives February 1, not March 3.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        if (flag == 1) {
            // getActualMaximum follows month length and leap years, so February 2024 ends on the
            // 29th.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return calendar;
    }

    private static int year(int offset) {
        return Calendar.getInstance().get(Calendar.YEAR) + offset;
    }

    public static String getDayNum(int offset) {
        return format(dayFromToday(offset).getTime(), DAY_LABEL);
    }

    public static String getDayNumV2(int offset) {
        return format(dayFromToday(offset).getTime(), DAY);
    }

    public static String getWeekNum(int offset, int flag) {
        return format(weekDay(offset, flag).getTime(), DAY_LABEL);
    }

    public static String getWeekNumV2(int offset, int flag) {
        return format(weekDay(offset, flag).getTime(), DAY);
    }

    public static String getMonthNum(int offset) {
        return format(monthDay(offset, 0).getTime(), "yyyy年MM月");
    }

    public static String getMonthNumV2(int offset, int flag) {
        return format(monthDay(offset, flag).getTime(), DAY);
    }

    public static String getYearNum(int offset) {
        return year(offset) + "年";
    }

    public static String getYearNumV2(int offset) {
        return String.valueOf(year(offset));
    }

    /**
     * January 1st of the year, yyyy-MM-dd.
     */
    public static String getYearFirst(int year) {
        // Built as text rather than with a Calendar; %04d pads short years, so 24 gives
        // 0024-01-01.
        return String.format(Locale.CHINA, "%04d-01-01", year);
    }

    /**
     * December 31st of the year, yyyy-MM-dd.
     */
    public static String getYearLast(int year) {
        return String.format(Locale.CHINA, "%04d-12-31", year);
    }

    /**
     * Now, yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime() {
        return format(new Date(), TIME);
    }

    /**
     * The time millis before now, yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime(long millis) {
        // Example: getTime(3600000) gives the time one hour ago.
        return format(new Date(System.currentTimeMillis() - millis), TIME);
    }

    /**
     * Milliseconds of a date (yyyy-MM-dd) or time (yyyy-MM-dd HH:mm:ss); 0 when it can't be read.
     */
    public static long getTimeToMills(String time) {
        Date date = parse(time);
        // A result of 0 for unreadable input cannot be told apart from the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Last day of the month of a date (yyyy-MM or yyyy-MM-dd), yyyy-MM-dd.
     */
    public static String getMaxMonthDate(String date) {
        Calendar calendar = monthOf(date);
        if (calendar == null) {
            // Input that cannot be read is returned unchanged.
            return date;
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), DAY);
    }

    /**
     * First day of the month of a date (yyyy-MM or yyyy-MM-dd), yyyy-MM-dd.
     */
    public static String getMinMonthDate(String date) {
        Calendar calendar = monthOf(date);
        if (calendar == null) {
            return date;
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), DAY);
    }

    /**
     * A date (yyyy-MM-dd) as a label, yyyy.MM.dd.
     */
    public static String strToDateFormat(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed, "yyyy.MM.dd");
    }

    private static Calendar monthOf(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Only the leading yyyy-MM is parsed, because parse does not need to use the whole
            // text; a yyyy-MM-dd input also works, and its day is reset to 1.
            Date parsed = new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        try {
            // The pattern is chosen by trimmed length: more than 10 characters is read as a
            // date-time, otherwise as a date; e.g. 2024-05-06 (10 characters) uses yyyy-MM-dd.
            return new SimpleDateFormat(text.length() > 10 ? TIME : DAY, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
