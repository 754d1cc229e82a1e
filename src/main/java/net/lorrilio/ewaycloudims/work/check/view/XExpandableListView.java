/*
 * Adds a drag-open header and a load-more footer to an expandable list. While the list is at its
 * top, touch moves resize the header; on release, the header either starts a refresh and stays
 * open or collapses. The view is its own scroll listener: it records the item count, loads more
 * when scrolling stops on the last row, and forwards every event to the caller's listener. One
 * flag per action blocks a repeat until stopRefresh or stopLoadMore clears it.
 */
package net.lorrilio.ewaycloudims.work.check.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的 ExpandableListView。
 * 顶部下拉超过提示栏高度后松开即回调 onRefresh；滑到底部或点击底栏即回调 onLoadMore。
 * 刷新/加载完成后由调用方调用 stopRefresh()/stopLoadMore() 复位。
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no baseline yet; onTouchEvent then takes the current raw Y before computing any
     * delta.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHintView;
    /**
     * 50 dp in pixels, for example 100 px at density 2. It is both the release threshold and the
     * height held during a refresh.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private XListViewFooter mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    /**
     * The last totalItemCount from onScroll, which counts the header and footer rows too.
     */
    private int mTotalItemCount;

    public XExpandableListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Calls the super method because this class overrides setOnScrollListener to store the
        // caller's listener instead; this way both this view and the caller receive events.
        super.setOnScrollListener(this);
        mHeaderViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setTextColor(Color.parseColor("#666666"));
        mHeaderHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderHintView.setText("下拉刷新");
        mHeaderView.addView(mHeaderHintView);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        mHeaderHintView.setVisibility(GONE);
        addHeaderView(mHeaderView, null, false);

        mFooterView = new XListViewFooter(context);
        mFooterView.hide();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // 底栏只加一次，且须在设置适配器之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Clears any loading state left from before, which would otherwise make startLoadMore
            // return early.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 刷新完成：收起顶部提示栏。
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderHintView.setText("下拉刷新");
        // Collapses the header and resets the hint whether or not a refresh was running.
        setHeaderHeight(0);
    }

    /**
     * 加载更多完成：底栏回到“查看更多”。
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        // Clamps shrinking drags: a 30 px header dragged up 60 px gives 30 - 33 = -3, which is
        // stored as 0.
        if (height < 0) {
            height = 0;
        }
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = height;
        // A list lays out a header of height 0 at its content's height, so the hint goes too.
        mHeaderHintView.setVisibility(height > 0 ? VISIBLE : GONE);
        mHeaderView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates each step, so a 1.5 px move adds (int) 0.83 = 0, and very slow drags
        // barely move the header.
        setHeaderHeight((int) delta + getHeaderHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderHintView.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list scrolled to its top so the growing header stays in view.
        setSelection(0);
    }

    private void startLoadMore() {
        // Returns without a callback while a load is running, when loading is disabled, or when
        // the footer is not shown.
        if (mPullLoading || !mEnablePullLoad || !mFooterView.isFooterShown()) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Opens on a downward move at the top; once open, it also follows upward moves so
                // the user can push it closed.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the gesture and
                // clears the baseline.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderHintView.setText("正在刷新...");
                        // Holds the header at threshold height until stopRefresh.
                        setHeaderHeight(mHeaderViewHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else if (!mPullRefreshing) {
                        // A release below the threshold collapses the header; during a refresh it
                        // is left alone.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event still reaches the list, so normal scrolling continues alongside the header
        // drag.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && mTotalItemCount > 0 && getLastVisiblePosition() == mTotalItemCount - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for onScrollStateChanged, which gets no count of its own.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 下拉刷新与加载更多的回调。
     */
    public interface IXListViewListener {
        /**
         * Called once per release past the threshold; no second refresh starts until stopRefresh
         * clears the flag.
         */
        void onRefresh();

        /**
         * Called from startLoadMore; until stopLoadMore runs, every further attempt returns early.
         */
        void onLoadMore();
    }
}
