// Stand-in for the NetEase NIM SDK's AbortableFuture: a pending result (login) that can be given up before it ends.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    /** Gives up the call if it has not ended yet; returns whether it was given up. */
    boolean abort();
}
