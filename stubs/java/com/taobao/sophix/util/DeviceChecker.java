// Stand-in for the Sophix hot-fix SDK's DeviceChecker (Alibaba, not served): patches need the ART
// runtime, i.e. Android 5.0 (API 21) or later.
package com.taobao.sophix.util;

import android.os.Build;

public class DeviceChecker {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
