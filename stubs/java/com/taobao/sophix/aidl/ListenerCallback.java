// Stand-in for the Sophix hot-fix SDK's ListenerCallback (Alibaba, not served): passes results on
// to the app's PatchLoadStatusListener, with the current patch mode.
package com.taobao.sophix.aidl;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class ListenerCallback implements ResultCallback {

    private final PatchLoadStatusListener listener;

    public ListenerCallback(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String info, int handlePatchVersion) {
        if (listener != null) {
            int mode = SophixManager.getInstance().internal().getPatchMode().ordinal();
            listener.onLoad(mode, code, info, handlePatchVersion);
        }
    }
}
