/*
 * Ends the signed-in state in a fixed order: the saved login data and token are cleared, the IM
 * session is logged out, and then a fresh login screen replaces every screen of the task.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.UiKitSysSpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;

/**
 * Signs the user out: the stored login and the IM session end, and the login screen opens as the
 * only screen. With needAutoLogin it logs in again at once with the saved account (flag "1"),
 * otherwise it waits on the login screen with the account filled in (flag "3").
 */
public class SysLoginOutUtil {

    public static void loginOut(Activity activity, boolean needAutoLogin) {
        SysSpUtil.clearImsLoginInfoBean(activity);
        UiKitSysSpUtil.saveImsLoginToken(activity, "");
        NIMClient.getService(AuthService.class).logout();
        Intent intent = new Intent(activity, ImsLoginActivity.class);
        // The login screen reads this extra, and the caller's boolean only picks between the two
        // values.
        intent.putExtra("flag", needAutoLogin ? "1" : "3");
        // Clearing the task drops every screen behind the new one, so back cannot return to a
        // signed-in screen; finish() then ends the caller as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
