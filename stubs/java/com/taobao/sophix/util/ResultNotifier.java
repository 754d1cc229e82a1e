// Stand-in for the Sophix hot-fix SDK's ResultNotifier (Alibaba, not served): hands result codes
// to a ResultCallback and answers the device id and the app's version name.
package com.taobao.sophix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taobao.sophix.aidl.ResultCallback;

import java.nio.charset.Charset;
import java.util.UUID;

public class ResultNotifier {

    public static void notifyResult(ResultCallback callback, int code, String info) {
        notifyPatchResult(callback, code, info, 0);
    }

    public static void notifyPatchResult(ResultCallback callback, int code, String info, int handlePatchVersion) {
        Logger.info("ResultNotifier", "notify", "code", code, "info", info, "version", handlePatchVersion);
        if (callback != null) {
            callback.onResult(code, info, handlePatchVersion);
        }
    }

    /**
     * A stable id for this device, derived from its build description.
     */
    public static String getDeviceId() {
        String desc = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(desc.getBytes(Charset.forName("UTF-8"))).toString();
    }

    /**
     * The installed version name, or null when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
