// Stand-in for the NetEase NIM SDK's StatusCode: the client's login state (the app compares its name with "LOGINED").
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    PWD_ERROR;

    /** True for states the client does not leave by itself: the user must log in again. */
    public boolean wontAutoLogin() {
        // Only PWD_ERROR gives true here; in the SDK, kick-out states also do.
        return this == PWD_ERROR;
    }
}
