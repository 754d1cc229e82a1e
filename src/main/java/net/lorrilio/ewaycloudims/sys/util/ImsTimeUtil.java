/*
 * Formats the current time and converts date strings between patterns, each call using its own
 * SimpleDateFormat in the China locale. The convet methods go through toDate or parse and return
 * the input unchanged when it cannot be read, so callers can show the result directly.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: now as a time stamp or a day (for photo names and folders), the parts of a date,
 * and server times turned into labels.
 */
public class ImsTimeUtil {

    /**
     * Now: type 0 yyyy-MM-dd HH:mm:ss, type 1 yyyy-MM-dd, otherwise HH:mm:ss.
     */
    public static String getTime(int type) {
        // Any type other than 0 or 1 gives only the time, e.g. 2 gives 14:05:09.
        String pattern;
        if (type == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        } else if (type == 1) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = "HH:mm:ss";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Part of a date (yyyy-MM-dd...): type 0 the year, 1 the month (1-12), 2 the day; 0 when it
     * can't be read.
     */
    public static int StrToDate(String date, int type) {
        if (date == null) {
            return 0;
        }
        try {
            // Only the leading yyyy-MM-dd is parsed, so a time after it is ignored.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            if (type == 0) {
                return calendar.get(Calendar.YEAR);
            } else if (type == 1) {
                // Calendar months count from 0, hence the + 1: May gives 5.
                return calendar.get(Calendar.MONTH) + 1;
            }
            // Any type other than 0 or 1 returns the day of the month.
            return calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A chart time (yyyy-MM-dd HH:mm:ss) as a short label MM-dd HH:mm; other texts as they are.
     */
    public static String convetTimeEnergyData(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? time : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * A server time (milliseconds or yyyy-MM-dd HH:mm:ss) as yyyy-MM-dd HH:mm.
     */
    public static String convetTimess(String time) {
        Date date = toDate(time);
        return date == null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * A server time (milliseconds or yyyy-MM-dd HH:mm:ss) as yyyy-MM-dd.
     */
    public static String convetTimesss2(String time) {
        Date date = toDate(time);
        return date == null ? time : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date toDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A text of digits only is read as epoch milliseconds; isDigitsOnly rejects a minus sign,
        // so negative values go to the pattern parse.
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        return parse(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // Trimmed so spaces around the value do not make the parse fail.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
