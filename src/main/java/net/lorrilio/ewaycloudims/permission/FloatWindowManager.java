/*
 * Gives one shared instance that reports whether the app may draw windows over other apps.
 */
package net.lorrilio.ewaycloudims.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may show windows over other apps (the message banner).
 */
public class FloatWindowManager {
    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile FloatWindowManager sInstance;

    public static FloatWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Before Android 6 the permission is granted at install; from 6 on the user grants it in the
     * settings.
     */
    public boolean checkPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23 on, so this check also keeps older
        // devices from calling it.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
