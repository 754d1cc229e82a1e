// Stand-in for the Sophix hot-fix SDK's StatsReporter (Alibaba, not served): the SDK's usage
// statistics; nothing is sent anywhere, each commit is counted and logged.
package com.taobao.sophix.util;

import android.content.Context;

public class StatsReporter {

    private static StatsReporter instance;

    private int successCount;
    private int failCount;

    public static synchronized StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    public void init(String appKey, String appSecret, Context context) {
        Logger.info("StatsReporter", "init", "package", context == null ? null : context.getPackageName());
    }

    public synchronized void commitSuccess(String module, String point, String arg) {
        successCount++;
        Logger.info("StatsReporter", "success", "module", module, "point", point, "arg", arg, "count", successCount);
    }

    public synchronized void commitFail(String module, String point, String arg, String errorCode, String errorMsg) {
        failCount++;
        Logger.warn("StatsReporter", "fail", "module", module, "point", point, "arg", arg,
                "code", errorCode, "msg", errorMsg, "count", failCount);
    }
}
