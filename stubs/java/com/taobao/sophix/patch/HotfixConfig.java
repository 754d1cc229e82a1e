// Stand-in for the Sophix hot-fix SDK's HotfixConfig (Alibaba, not served): whether a patch was loaded and
// whether the patches were cleaned in this run.
package com.taobao.sophix.patch;

/**
 * Whether a patch was loaded in this run and whether the patches were cleaned.
 */
public class HotfixConfig {
    private static volatile boolean patchLoaded;
    private static volatile boolean patchCleaned;

    public static void setPatchLoaded(boolean loaded) {
        patchLoaded = loaded;
    }

    public static void setPatchCleaned(boolean cleaned) {
        patchCleaned = cleaned;
    }
}
