// Stand-in for the NetEase NIM SDK's InvocationFuture: the pending result of a call; the callback is run on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
