// Stand-in for XRefreshView (com.andview.refreshview): a vertical layout around its content (its children from the
// layout) with a header and a footer view. Pulling down where the content is at its top calls the listener's
// onRefresh, pulling up where it is at its bottom calls onLoadMore (each while enabled); the header/footer show
// until stopRefresh/stopLoadMore. stopRefresh records the last refresh time.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private View headerView;
    private View footerView;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveForHorizontal;
    private boolean moveHeadWhenDisablePullRefresh = true;
    /** True while a refresh runs (from its start until stopRefresh). */
    public boolean mPullRefreshing;
    private boolean loadingMore;
    private long lastRefreshTime = -1;
    private final int touchSlop;
    private final int pullDistance;
    private float downX;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Without a call to this there is no header at all, unlike XRefreshView, which builds its own
     * default header view.
     */
    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(mPullRefreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable && footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    /** Horizontal moves are left to the content when set. */
    public void setMoveForHorizontal(boolean move) {
        moveForHorizontal = move;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        // Only stored, never read, since no header moves during a drag in this stub, whereas
        // XRefreshView drags its header with the finger while pulling.
        moveHeadWhenDisablePullRefresh = move;
    }

    /** With auto refresh on, a refresh starts as soon as the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /** What a pull down does: shows the header and calls onRefresh (once, while refresh is enabled). */
    public void startRefresh() {
        if (!pullRefreshEnable || mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    /** What a pull up at the end does: shows the footer and calls onLoadMore (once, while loading is enabled). */
    public void startLoadMore() {
        if (!pullLoadEnable || loadingMore) {
            return;
        }
        loadingMore = true;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (dy > touchSlop && pullRefreshEnable && !contentCanScroll(-1)) {
                    return true;
                }
                return dy < -touchSlop && pullLoadEnable && !contentCanScroll(1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                // The pull is judged only once the finger lifts, from the total vertical distance,
                // with nothing shown while dragging, e.g. with density 2 a release 120 px or more
                // below the press starts a refresh.
                if (dy >= pullDistance && !contentCanScroll(-1)) {
                    startRefresh();
                } else if (dy <= -pullDistance && !contentCanScroll(1)) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
