/*
 * Holds the intent extra key names for the scan flow and the integer scan codes 1100 to 1106. All
 * seven codes are distinct, so a returned code identifies exactly one scan page.
 */
package net.lorrilio.ewaycloudims.sys;

/**
 * des:存放key常量
 */

public class ImsKeyConstants {
    /**
     * intent传递当前扫码页code 1100：设备 1101：监控 1102:能效
     */
    public static final String KEY_QRCODE = "KeyQrcode";
    /**
     * intent传递扫码完成返回label
     */
    public static final String KEY_QRCODE_RESULT = "KeyQrcodeResult";
    /**
     * intent传递附加参数
     */
    public static final String KEY_QRCODE_ADD = "KeyQrcodeAdd";

    /**
     * intent传递当前扫码页code 1100：设备
     */
    public static final int KEY_DEVICE_CODE = 1100;
    /**
     * 监控扫码
     */
    public static final int KEY_MONITOR_CODE = 1101;

    /**
     * 能效扫码
     */
    public static final int KEY_ENERGY_CODE = 1102;
    /**
     * 工单扫码签到
     */
    public static final int KEY_ORDER_REPORT_POSITION = 1104;

    /**
     * Further scan code; any new code must avoid every value already used from 1100 to 1106.
     */
    public static final int KEY_CHECK_ASIGN_CODE = 1103;

    public static final int KEY_ADD_REPAIR_CODE = 1105;

    public static final int KEY_SCAN_COMPANYID = 1106;

}
