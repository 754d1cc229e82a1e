/*
 * Reads the stored app login through SysSpUtil and picks the IM account (the employee id, else the
 * plain id) and the token. It then starts an asynchronous IM SDK login unless the client already
 * reports LOGINED. The token is saved for the UI kit before the request goes out. The result is
 * only logged, so callers get no signal of success or failure.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nim.uikit.UiKitSysSpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

/**
 * Logs the IM client in with the account of the stored app login: the employee id with the login
 * token. Does nothing without a stored login or when the client is logged in already.
 */
public class NIMLoginUtil {
    private final Activity mActivity;

    public NIMLoginUtil(Activity activity) {
        mActivity = activity;
    }

    public void NIMlogin() {
        ImsLoginInfoBean info = SysSpUtil.getImsLoginInfoBean(mActivity);
        // No stored login or no data means there is nothing to log in with.
        if (info == null || info.getData() == null) {
            return;
        }
        String account = info.getData().getEmployeeId();
        if (TextUtils.isEmpty(account)) {
            // Fallback used when the employee id is empty.
            account = info.getData().getId();
        }
        String token = info.getData().getToken();
        // LoginInfo needs both, so if either is empty no attempt is made.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        // Skips a repeat login only for the LOGINED status; any other status starts a new request.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            return;
        }
        // Saved before the login and whatever its outcome.
        UiKitSysSpUtil.saveImsLoginToken(mActivity, token);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogCatUtil.ewayLog("NIM login: " + param.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                        // The SDK failure code is only logged.
                        LogCatUtil.ewayLog("NIM login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogCatUtil.ewayLog("NIM login error: " + exception);
                    }
                });
    }
}
