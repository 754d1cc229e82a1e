// Stand-in for the Sophix hot-fix SDK's SophixManager (Alibaba, not served): the entry that
// holds the one HotfixManagerImpl (com.taobao.sophix.patch, the project's own code).
package com.taobao.sophix;

import com.taobao.sophix.patch.HotfixManagerImpl;

public class SophixManager {

    private static SophixManager instance;

    private final HotfixManagerImpl impl = new HotfixManagerImpl();

    private SophixManager() {
    }

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public HotfixManagerImpl internal() {
        return impl;
    }
}
