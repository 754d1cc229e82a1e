// Stand-in for the NetEase NIM SDK's RequestCallback: the outcome of an asynchronous call (login, send).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
