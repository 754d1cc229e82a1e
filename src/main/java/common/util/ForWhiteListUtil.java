/*
 * Detects the device maker from Build fields and opens that maker's management app by package
 * name, falling back to the app's own system details page. Callers pair one is* check with the
 * matching go*Setting call; nothing here ties the two together.
 */
package common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Helps the user let the app start by itself and run in the background: tells the phone's maker
 * and opens the maker's phone manager (where the auto-start list is kept), or the app's system
 * settings when that manager is not installed.
 */
public class ForWhiteListUtil {

    /**
     * Matches case-insensitively against both BRAND and MANUFACTURER, so either field naming one
     * of the given names is enough; a null field becomes empty and matches nothing.
     */
    private static boolean brandIs(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        for (String name : names) {
            if (brand.equalsIgnoreCase(name) || manufacturer.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        // Each check accepts every name listed, so a device that reports only the second name
        // still counts.
        return brandIs("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return brandIs("xiaomi", "redmi");
    }

    public static boolean isOPPO() {
        return brandIs("oppo");
    }

    public static boolean isVIVO() {
        return brandIs("vivo");
    }

    public static boolean isMeizu() {
        return brandIs("meizu");
    }

    public static boolean isSamsung() {
        return brandIs("samsung");
    }

    public static boolean isLeTV() {
        return brandIs("letv");
    }

    public static boolean isSmartisan() {
        return brandIs("smartisan");
    }

    public static void goHuaweiSetting(Context context) {
        openManager(context, "com.huawei.systemmanager");
    }

    public static void goXiaomiSetting(Context context) {
        openManager(context, "com.miui.securitycenter");
    }

    public static void goOPPOSetting(Context context) {
        // Packages are tried in order, so the first one that can be launched wins even if a later
        // one is also present.
        openManager(context, "com.coloros.phonemanager", "com.oppo.safe", "com.coloros.safecenter");
    }

    public static void goVIVOSetting(Context context) {
        openManager(context, "com.iqoo.secure");
    }

    public static void goMeizuSetting(Context context) {
        openManager(context, "com.meizu.safe");
    }

    public static void goSamsungSetting(Context context) {
        openManager(context, "com.samsung.android.sm_cn", "com.samsung.android.sm");
    }

    public static void goLetvSetting(Context context) {
        openManager(context, "com.letv.android.letvsafe");
    }

    public static void goSmartisanSetting(Context context) {
        openManager(context, "com.smartisanos.security");
    }

    /**
     * Opens the first of the packages that is installed, else the app's details in the settings.
     */
    private static void openManager(Context context, String... packageNames) {
        for (String packageName : packageNames) {
            // Returns null when the package is absent or has no launcher activity, and the loop
            // then moves on to the next name.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is needed because the context may be an application context rather than
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
        // Reached only when none of the listed packages could be launched.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
