/*
 * Both public methods start from activeNetwork, which yields null unless the connectivity service
 * exists and its active network is connected. The link type is then mapped to the four int
 * constants, and a mobile link's subtype is mapped to a speed class.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind and speed of the current network link.
 */
public class NetworkUtil {
    /**
     * The class's own numbering, not ConnectivityManager's type values, so callers compare against
     * these constants.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    public enum NetworkSpeedMode {
        LOW, NORMAL, HIGH, UNKNOWN
    }

    /**
     * A known but disconnected network counts as none, so both callers treat it as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * TYPE_WIFI (1) on WLAN, TYPE_MOBILE (2) on a mobile link, TYPE_OTHER for other links and
     * TYPE_NONE without a connection.
     */
    public static int getNetworkTypeForLink(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // For example, an Ethernet link ends up here.
        return TYPE_OTHER;
    }

    /**
     * The speed class of a mobile link: 2G LOW, 3G NORMAL, 4G and later HIGH; UNKNOWN when the link
     * is not mobile or its kind is not known.
     */
    public static NetworkSpeedMode getNetworkSpeedModeInMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A WLAN link returns UNKNOWN here, not HIGH; only mobile links get a speed class.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkSpeedMode.UNKNOWN;
        }
        // The subtype is a TelephonyManager network type, grouped below by generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkSpeedMode.LOW;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkSpeedMode.NORMAL;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkSpeedMode.HIGH;
            // NETWORK_TYPE_UNKNOWN and any subtype not listed fall here.
            default:
                return NetworkSpeedMode.UNKNOWN;
        }
    }
}
