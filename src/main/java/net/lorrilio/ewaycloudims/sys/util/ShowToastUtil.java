/*
 * Shows a short toast through the given activity and skips a null or finishing one, so no toast is
 * tied to a closing screen.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * A short toast on an activity that is still open.
 */
public class ShowToastUtil {

    public static void showToast(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
