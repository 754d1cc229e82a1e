/*
 * Measures each attached page before the pager measures itself, then passes the largest page
 * height to ViewPager's own measuring as an exact height spec. Pages not attached as children at
 * that moment are not counted, so the height can change as paging attaches or detaches pages.
 */
package net.lorrilio.ewaycloudims.work.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随内容变化的 ViewPager：以最高的一页为准测量自身高度，可放在 ScrollView 中使用。
 */
public class MyHeightViewPager extends ViewPager {

    public MyHeightViewPager(Context context) {
        super(context);
    }

    public MyHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; the width spec is the pager's
            // own, passed through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // Example: pages of 300 and 450 px give an EXACTLY 450 spec; with no children or all zero
        // heights the incoming spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
