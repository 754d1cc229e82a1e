/*
 * Interface, so every implementer must write all three methods, onFinish included.
 */
package core.callback;

import buiness.sliding.model.UserInfo;

/**
 * Result of EWayCommonHttpApi.requestLogin.
 */
public interface OnLoginCallback {
    void onSuccess(UserInfo userInfo);

    void onFail(int statusCode, String msg);

    void onFinish();
}
