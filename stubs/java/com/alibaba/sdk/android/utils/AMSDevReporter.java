// Stand-in for Alibaba's AMSDevReporter (AMS SDK usage reporter, not served): nothing is sent
// anywhere; each SDK that reports is logged once per process.
package com.alibaba.sdk.android.utils;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;

public class AMSDevReporter {

    public enum AMSSdkTypeEnum {
        AMS_HOTFIX
    }

    private static final EnumSet<AMSSdkTypeEnum> REPORTED = EnumSet.noneOf(AMSSdkTypeEnum.class);

    public static void asyncReport(Context context, AMSSdkTypeEnum type) {
        synchronized (REPORTED) {
            if (REPORTED.add(type)) {
                Log.i("AMSDevReporter", type + " in use by " + context.getPackageName());
            }
        }
    }
}
