// Stand-in for the NetEase NIM SDK's NIMClient: the entry to the IM services. All of them are the one in-memory
// NimServiceImpl; init with a stored LoginInfo logs that account in again, as the app expects at start.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static Context context;

    public static void init(Context appContext, LoginInfo loginInfo) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (loginInfo != null) {
            NimServiceImpl.getInstance().login(loginInfo);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static StatusCode getStatus() {
        return NimServiceImpl.getInstance().getStatus();
    }

    public static <T> T getService(Class<T> clazz) {
        NimServiceImpl service = NimServiceImpl.getInstance();
        if (!clazz.isInstance(service)) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName());
        }
        return clazz.cast(service);
    }
}
