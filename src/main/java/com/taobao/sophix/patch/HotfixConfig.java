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

    public static boolean isPatchLoaded() {
        return patchLoaded;
    }

    public static void setPatchCleaned(boolean cleaned) {
        patchCleaned = cleaned;
    }

    public static boolean isPatchCleaned() {
        return patchCleaned;
    }
}
