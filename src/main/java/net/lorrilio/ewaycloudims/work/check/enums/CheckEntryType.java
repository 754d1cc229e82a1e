/*
 * Entry kinds that the rank fragment switches on to choose its ranking services.
 */
package net.lorrilio.ewaycloudims.work.check.enums;

public enum CheckEntryType {
    CHECK,
    CHECK_REGION,
    CHECK_WEIBAO,
}
