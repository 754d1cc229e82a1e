// Stand-in for the Sophix hot-fix SDK's ResultCallback (Alibaba, not served): receives the
// result codes that ResultNotifier reports.
package com.taobao.sophix.aidl;

public interface ResultCallback {

    /**
     * @param code 0 for ready/success, otherwise the error code
     * @param info the message for the code
     * @param handlePatchVersion the patch version the result is about (0 when none)
     */
    void onResult(int code, String info, int handlePatchVersion);
}
