package net.lorrilio.ewaycloudims.work.monitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that scrolls a partner along with it (the header row and the value
 * rows of the live-monitoring table).
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private SyncHorizontalScrollView mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, t);
        }
    }

    public void setScrollView(SyncHorizontalScrollView view) {
        mView = view;
    }
}
