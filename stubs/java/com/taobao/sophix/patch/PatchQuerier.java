// Stand-in for the Sophix hot-fix SDK's patch query (Alibaba, not served): it answers for the patch server,
// which here has no patch for any app version.
package com.taobao.sophix.patch;

import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.ResultNotifier;

/**
 * Asks the patch server for a patch of this app version. The app has no patch server (the
 * stand-in of the SDK has none), so every query answers that there is no new patch.
 */
public class PatchQuerier {
    public static final int CODE_NO_NEW_PATCH = 6;
    private static final String NO_NEW_PATCH = "there is no new patch for this app version.";

    private String appSecret;
    private String rsaSecret;
    private String appVersion;

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setRsaSecret(String rsaSecret) {
        this.rsaSecret = rsaSecret;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void queryPatch(ResultCallback callback) {
        Logger.info("PatchQuerier", "queryPatch", "appVersion", appVersion);
        ResultNotifier.notifyResult(callback, CODE_NO_NEW_PATCH, NO_NEW_PATCH);
    }

    public void queryPatchByCode(String patchCode, ResultCallback callback) {
        Logger.info("PatchQuerier", "queryPatchByCode", "code", patchCode, "appVersion", appVersion);
        ResultNotifier.notifyResult(callback, CODE_NO_NEW_PATCH, NO_NEW_PATCH);
    }

    /**
     * A pushed patch notice: there is no server to fetch the patch from, so it is only logged.
     */
    public void processPatch(String patchCode, int hotfixVersion) {
        Logger.warn("PatchQuerier", "processPatch", "code", patchCode, "version", hotfixVersion,
                "info", NO_NEW_PATCH);
    }
}
