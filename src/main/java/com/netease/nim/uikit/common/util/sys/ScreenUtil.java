/*
 * Converts dip to pixels with the system display density, rounded to the nearest pixel: 10 dip at
 * density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * Screen measures.
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
