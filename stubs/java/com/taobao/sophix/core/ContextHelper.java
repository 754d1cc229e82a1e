// Stand-in for the Sophix hot-fix SDK's ContextHelper (Alibaba, not served): keeps the
// application context.
package com.taobao.sophix.core;

import android.content.Context;

public class ContextHelper {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
