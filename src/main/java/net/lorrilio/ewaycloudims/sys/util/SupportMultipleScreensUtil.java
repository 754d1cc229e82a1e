/*
 * Keeps one static scale factor, set by init from the display metrics, and applies it through
 * scale. scale walks the view tree depth-first and tags each view it visits, so no view is scaled
 * twice. init must run before scale; until then the factor is 1 and scale only tags views.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

/**
 * Fits layouts written for a 360dp wide design to the screen: init reads the screen width, scale
 * multiplies a view tree's fixed sizes, margins, paddings and text sizes by screen width / design
 * width. A view is scaled once (rows recycled by a list keep their scaling).
 */
public class SupportMultipleScreensUtil {
    private static final float DESIGN_WIDTH_DP = 360f;
    /**
     * Shared by all callers; 1 means no change.
     */
    private static float scaleValue = 1f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side is used, so landscape gives the same factor as portrait.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (width <= 0 || metrics.density <= 0) {
            scaleValue = 1f;
            return;
        }
        // Example: 1080 px at density 3 is 360 dp, factor 1.0; 1080 px at density 2.75 is about
        // 392.7 dp, factor about 1.09.
        scaleValue = width / (DESIGN_WIDTH_DP * metrics.density);
    }

    public static void scale(View view) {
        // The tag marks a view already handled; without it a recycled list row would be multiplied
        // again on each bind.
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.ims_tag_screen_scaled))) {
            return;
        }
        if (scaleValue != 1f) {
            scaleView(view);
        }
        // Tagged even when the factor is 1, so a later init never scales this view.
        view.setTag(R.id.ims_tag_screen_scaled, Boolean.TRUE);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }

    private static void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay as
            // they are.
            if (params.width > 0) {
                params.width = scaled(params.width);
            }
            if (params.height > 0) {
                params.height = scaled(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = scaled(margins.leftMargin);
                margins.topMargin = scaled(margins.topMargin);
                margins.rightMargin = scaled(margins.rightMargin);
                margins.bottomMargin = scaled(margins.bottomMargin);
            }
            // Set again so the view requests a layout with the changed params.
            view.setLayoutParams(params);
        }
        view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
                scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, hence the PX unit; a 14 sp text at density 3 is 42 px, and
            // × 1.09 gives about 45.8 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleValue);
        }
    }

    private static int scaled(int value) {
        // Rounded to the nearest pixel; e.g. 10 px × 1.09 gives 11.
        return Math.round(value * scaleValue);
    }
}
