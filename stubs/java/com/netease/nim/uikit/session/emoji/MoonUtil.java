// Stand-in for the NetEase NIM UI kit's MoonUtil: puts a message text on its TextView. The stand-in has no
// emoji pictures, so emoji codes stay as the text they are written in.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {

    /**
     * Context and align are ignored; the kit turns emoji codes into aligned image spans.
     */
    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}
