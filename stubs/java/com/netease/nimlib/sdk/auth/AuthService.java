// Stand-in for the NetEase NIM SDK's AuthService: logs the IM account in and out (see NimServiceImpl).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
