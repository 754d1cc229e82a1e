// Stand-in for the NetEase NIM SDK's Observer: what the app registers with the observe* calls to hear events.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
