/*
 * Mixes pass-throughs to ImsDateTimeUtil with local formatting of the current time. The local
 * methods build a new SimpleDateFormat on each call, since one instance shared across threads can
 * corrupt its results.
 */
package common.util;

import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the EWay screens. The periods are counted from today as in ImsDateTimeUtil
 * (offset 0 = the current one); getYearNum gives the plain year ("2024").
 */
public class TimeUtil {

    private static String now(String pattern) {
        // Uses Locale.CHINA and the device's default time zone, so the text follows the phone's
        // clock setting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getYearNum(int offset) {
        return ImsDateTimeUtil.getYearNumV2(offset);
    }

    public static String getMonthNum(int offset) {
        return ImsDateTimeUtil.getMonthNum(offset);
    }

    public static String getMonthNumV2(int offset, int flag) {
        return ImsDateTimeUtil.getMonthNumV2(offset, flag);
    }

    public static String getDayNumV2(int offset) {
        return ImsDateTimeUtil.getDayNumV2(offset);
    }

    public static String getMaxMonthDate(String date) {
        return ImsDateTimeUtil.getMaxMonthDate(date);
    }

    public static String getMinMonthDate(String date) {
        return ImsDateTimeUtil.getMinMonthDate(date);
    }

    /**
     * Now, yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime() {
        // Unlike getSSNowTime, which formats locally, this relies on ImsDateTimeUtil for the same
        // pattern.
        return ImsDateTimeUtil.getTime();
    }

    /**
     * Now to the minute, yyyy-MM-dd HH:mm.
     */
    public static String getTimeMinute() {
        return now("yyyy-MM-dd HH:mm");
    }

    /**
     * Now, yyyy-MM-dd HH:mm:ss.
     */
    public static String getSSNowTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today, yyyy-MM-dd.
     */
    public static String getSSNowDayTime() {
        return now("yyyy-MM-dd");
    }

    /**
     * This month, yyyy-MM.
     */
    public static String getSSNowMonthTime() {
        return now("yyyy-MM");
    }

    /**
     * A server time (yyyy-MM-dd HH:mm:ss.S or milliseconds) without the fraction of a second.
     */
    public static String convetTimessS(String time) {
        if (time == null) {
            return null;
        }
        // Ten or more digits are read as epoch milliseconds and formatted in the default time
        // zone.
        if (time.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
        }
        int dot = time.indexOf('.');
        // Drops everything from the first dot, so a trailing .0 disappears; a dot at index 0, or
        // no dot at all, leaves the text as it is.
        return dot > 0 ? time.substring(0, dot) : time;
    }
}
