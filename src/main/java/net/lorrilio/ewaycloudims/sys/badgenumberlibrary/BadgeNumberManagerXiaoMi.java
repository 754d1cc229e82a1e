/*
 * setBadgeNumber looks up an extraNotification field on the notification and calls
 * setMessageCount(int) on it by reflection. A missing field or method, or a failing call, is
 * caught and leaves the notification as it was.
 */
package net.lorrilio.ewaycloudims.sys.badgenumberlibrary;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * On MIUI the launcher number is the message count of the notification: it is set on the
 * notification's MIUI part before the notification is posted. Other systems have no such part and
 * the notification stays as it is.
 */
public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(Notification notification, int number) {
        try {
            // getDeclaredField searches only the notification's own class, and no setAccessible is
            // made, so a field that is not accessible also ends in the catch.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            // Not MIUI.
        }
    }
}
