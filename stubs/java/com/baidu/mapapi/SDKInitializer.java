// Stand-in for the Baidu map SDK's SDKInitializer (not served): remembers the application
// context; the map stand-ins need nothing else.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    /**
     * No API key check runs here, unlike Baidu's initializer.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
