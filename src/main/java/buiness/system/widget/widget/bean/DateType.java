/*
 * Chooses which wheels DatePickDialog builds; TYPE_ALL and TYPE_YMDHM both give all five.
 */
package buiness.system.widget.widget.bean;

/**
 * What a DatePickDialog lets the user pick: year-month-day, year-month, and so on.
 */
public enum DateType {
    TYPE_ALL,
    TYPE_YMDHM,
    TYPE_YMDH,
    TYPE_YMD,
    TYPE_YM,
    TYPE_HM
}
