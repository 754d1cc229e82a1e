// Stand-in for the com.ec library's AllLibCacheUtil (the maker's library, not served): the
// chosen company, user type and login info of the EWay part, kept in SharedPreferences.
package com.ec.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AllLibCacheUtil {

    private static final String PREFS = "AllLibCacheUtil";
    private static final String KEY_LOC_COMPANYID = "LocCompanyidInfo";
    private static final String KEY_LOC_COMPANYNAME = "LocCompanyNameInfo";
    private static final String KEY_LOC_USERTYPE = "LocUserTypeInfo";
    private static final String KEY_LOGIN = "LoginInfo";
    private static final String KEY_UP_COMPANYID = "UpCompanyidInfo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void savaLocCompanyidInfo(Context context, String companyid) {
        save(context, KEY_LOC_COMPANYID, companyid);
    }

    public static String getLocCompanyidInfo(Context context) {
        return prefs(context).getString(KEY_LOC_COMPANYID, "");
    }

    public static void savaLocCompanyNameInfo(Context context, String companyname) {
        save(context, KEY_LOC_COMPANYNAME, companyname);
    }

    public static String getLocCompanyNameInfo(Context context) {
        return prefs(context).getString(KEY_LOC_COMPANYNAME, "");
    }

    public static void savaLocUserTypeInfo(Context context, String usertype) {
        save(context, KEY_LOC_USERTYPE, usertype);
    }

    public static void savaLoginInfo(Context context, String loginJson) {
        save(context, KEY_LOGIN, loginJson);
    }

    /**
     * The upper company's id; empty while none has been stored.
     */
    public static String getUpCompanyidInfo(Context context) {
        return prefs(context).getString(KEY_UP_COMPANYID, "");
    }
}
