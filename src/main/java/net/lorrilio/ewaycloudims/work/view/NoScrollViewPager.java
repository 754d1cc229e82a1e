/*
 * Gates both touch entry points on one flag, so when it is set the pager neither intercepts nor
 * consumes touches and they reach its children or bubble up to the parent instead.
 */
package net.lorrilio.ewaycloudims.work.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势左右滑动的 ViewPager：setNoScroll(true) 后只能通过 setCurrentItem 切换页面。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so swiping works until setNoScroll(true) is called; the flag can be flipped at
     * any time.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }
}
