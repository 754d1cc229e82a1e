/*
 * from wraps a context, preferring the application context so the manager keeps no activity alive.
 * setBadgeNumber finds the app's launcher activity and sends that launcher's badge request
 * according to Build.MANUFACTURER: a broadcast for Samsung, LG and Sony, a content-provider call
 * for Huawei. Brands are compared without regard to case, and runtime errors from the launcher are
 * swallowed.
 */
package net.lorrilio.ewaycloudims.sys.badgenumberlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Shows the unread count on the app's launcher icon where the phone's launcher offers a way to do
 * so (Samsung / LG, Sony, Huawei); other launchers show no number. Xiaomi takes the count from the
 * notification (BadgeNumberManagerXiaoMi).
 */
public class BadgeNumberManager {
    private final Context mContext;

    private BadgeNumberManager(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        // With no launch intent the app has no launcher entry to badge, so nothing is sent.
        ComponentName launcher = launcherComponent();
        if (launcher == null) {
            return;
        }
        String brand = Build.MANUFACTURER;
        try {
            if (MobileBrand.SAMSUNG.equalsIgnoreCase(brand) || MobileBrand.LG.equalsIgnoreCase(brand)) {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", number);
                intent.putExtra("badge_count_package_name", launcher.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                mContext.sendBroadcast(intent);
            } else if (MobileBrand.SONY.equalsIgnoreCase(brand)) {
                Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcher.getClassName());
                // Sony hides the badge for 0 or less and shows the text otherwise; for example, 3
                // sends SHOW_MESSAGE true with MESSAGE "3".
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", number > 0);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(number));
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", launcher.getPackageName());
                mContext.sendBroadcast(intent);
            } else if (MobileBrand.HUAWEI.equalsIgnoreCase(brand)) {
                Bundle extras = new Bundle();
                extras.putString("package", launcher.getPackageName());
                extras.putString("class", launcher.getClassName());
                extras.putInt("badgenumber", number);
                // Huawei takes the number through its launcher's provider call rather than a
                // broadcast. A missing provider or a refused call ends in the catch below.
                mContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extras);
            }
        } catch (RuntimeException e) {
            // The launcher does not take the number.
        }
    }

    private ComponentName launcherComponent() {
        // The launch intent's component names the activity on the home screen, which the Samsung,
        // Sony and Huawei requests all name.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        return intent == null ? null : intent.getComponent();
    }
}
