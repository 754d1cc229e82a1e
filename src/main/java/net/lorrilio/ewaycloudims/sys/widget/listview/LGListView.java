/*
 * Keeps the rows itself in mData and drives paging through its listener. A request sets mLoading,
 * and the loadMore flag marks it as a next-page request; refreshListDatas consumes both flags and
 * updates mPage and mHasMore from the answer. Three ways can trigger requests: a pull at the top,
 * caught in onTouchEvent; the scroll settling at the end, caught in onScrollStateChanged; and a
 * tap on the footer. Two views are shown on demand: the refresh hint header, and a footer that
 * updateFooter adds, removes and relabels.
 */
package net.lorrilio.ewaycloudims.sys.widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that pages through its listener: requestFristPage asks onRequest(1, size, false), a pull
 * down at the top (pull refresh enabled) does the same, and reaching the end (pull load enabled)
 * asks for the next page with onRequest(page + 1, size, true). The caller answers with
 * refreshListDatas(rows, adapter): the first page replaces the rows, a further page appends them;
 * an empty answer calls onDataEmptyCallback(isLoadMore). A page shorter than the page size ends
 * the paging until the next first page.
 * A header row (the refresh hint, shown while a first page is asked for) comes before the rows, so
 * the rows' positions in onItemClick start at 1: position - 1 is the row's index, as the callers
 * count.
 */
public class LGListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLGListViewListener {
        void onRequest(int page, int size, boolean isLoadMoreAction);

        void onDataEmptyCallback(boolean isLoadMoreAction);
    }

    /**
     * Used until initPageInfo changes it, and a first-page request always asks for this page
     * number.
     */
    private static final int DEFAULT_FIRST_PAGE = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final float PULL_DISTANCE_DP = 60;

    private OnLGListViewListener mListener;
    private final List mData = new ArrayList();
    private int mFirstPage = DEFAULT_FIRST_PAGE;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    /**
     * Last page that has been shown. It rises only when a next-page answer brings rows, so an
     * empty next-page answer leaves it unchanged.
     */
    private int mPage = DEFAULT_FIRST_PAGE;
    /**
     * While true, pull refresh and next-page loading do nothing, but requestFristPage still sends
     * a request.
     */
    private boolean mLoading = false;
    private boolean mLoadMoreAction = false;
    /**
     * Starts false, so no next-page request is possible until a full page has been answered.
     */
    private boolean mHasMore = false;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mFooterAdded = false;
    /**
     * Touch-down y in raw screen pixels, or -1 when the touch did not start with the list at the
     * top; -1 means no pull is being tracked.
     */
    private float mDownY = -1;

    public LGListView(Context context) {
        super(context);
        init(context);
    }

    public LGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LGListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The header is added here, before any adapter is set, and it is not selectable. The footer is
     * only built here; updateFooter attaches it later.
     */
    private void init(Context context) {
        int padding = dp(12);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setTextColor(Color.parseColor("#999999"));
        mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(padding, padding, padding, padding);
        mHeaderView.setTextColor(Color.parseColor("#999999"));
        mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(GONE);
        addHeaderView(mHeaderView, null, false);
        // A later setOnScrollListener call replaces this listener, and reaching the end would then
        // no longer load the next page.
        super.setOnScrollListener(this);
    }

    /**
     * Truncates to whole pixels: at density 2.0, 12 dp gives 24 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setXListViewListener(OnLGListViewListener listener) {
        mListener = listener;
    }

    /**
     * Resets mPage too, so a call between pages restarts the count; call it before
     * requestFristPage.
     */
    public void initPageInfo(int firstPage, int pageSize) {
        mFirstPage = firstPage;
        mPageSize = pageSize;
        mPage = firstPage;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /**
     * Turning loading off removes the footer at once; turning it on shows the footer only if rows
     * exist.
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        updateFooter();
    }

    /**
     * Asks the listener for the first page; the rows shown stay until the answer arrives.
     */
    public void requestFristPage() {
        mPage = mFirstPage;
        mLoadMoreAction = false;
        mLoading = true;
        mHeaderView.setVisibility(VISIBLE);
        updateFooter();
        if (mListener != null) {
            mListener.onRequest(mPage, mPageSize, false);
        }
    }

    /**
     * Called both from the scroll end and from a footer tap, so the guard stops a second request
     * while one is pending or when the last page was short.
     */
    private void loadNextPage() {
        if (!mPullLoadEnable || mLoading || !mHasMore) {
            return;
        }
        mLoadMoreAction = true;
        mLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onRequest(mPage + 1, mPageSize, true);
        }
    }

    /**
     * Shows the rows of the page asked last. adapter is the one set on this list; an EWayBaseAdapter
     * is handed the rows held here.
     */
    public void refreshListDatas(List datas, BaseAdapter adapter) {
        // The flag is read before it is reset, because every later step depends on whether this
        // answer is for a first page or a next page.
        boolean loadMore = mLoadMoreAction;
        mLoading = false;
        mLoadMoreAction = false;
        mHeaderView.setVisibility(GONE);
        // A first-page answer replaces the rows even when it is empty, so an empty refresh clears
        // the list.
        if (!loadMore) {
            mData.clear();
        }
        int count = datas == null ? 0 : datas.size();
        if (count > 0) {
            mData.addAll(datas);
            // Example: after page 1 holds 10 rows, a next-page answer of 10 rows makes mPage 2 and
            // the next request asks for page 3.
            if (loadMore) {
                mPage++;
            }
        }
        // With a page size of 10, an answer of 10 rows allows another request, while 7 rows or 0
        // rows stops paging until the next first page.
        mHasMore = count >= mPageSize;
        if (adapter != null) {
            if (adapter instanceof EWayBaseAdapter) {
                ((EWayBaseAdapter) adapter).setData(mData);
            }
            // The adapter is set only the first time, because a ListView with a header already
            // holds it wrapped, and later calls just notify it.
            if (getAdapter() == null) {
                setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        updateFooter();
        // Called after the list and footer are updated, so the callback sees the final state;
        // isLoadMore tells an empty refresh from an empty next page.
        if (count == 0 && mListener != null) {
            mListener.onDataEmptyCallback(loadMore);
        }
    }

    public List getData() {
        return mData;
    }

    /**
     * getAdapter returns the header wrapper once a header exists, so it is unwrapped before
     * notifying the adapter that holds the data.
     */
    public void clearData() {
        mData.clear();
        mHasMore = false;
        android.widget.ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
        updateFooter();
    }

    /**
     * A pending next-page request keeps mLoading set, so this only ends a first-page request and
     * hides the hint.
     */
    public void stopRefresh() {
        if (!mLoadMoreAction) {
            mLoading = false;
        }
        mHeaderView.setVisibility(GONE);
        updateFooter();
    }

    /**
     * Ends only a pending next-page request, leaving mPage and mHasMore unchanged, so the same
     * page can be asked for again.
     */
    public void stopLoadMore() {
        if (mLoadMoreAction) {
            mLoading = false;
            mLoadMoreAction = false;
        }
        updateFooter();
    }

    /**
     * The footer is shown only when next-page loading is on and rows exist. Its text shows loading
     * while a next-page request is pending, otherwise load more when mHasMore is true, otherwise
     * no more data.
     */
    private void updateFooter() {
        boolean show = mPullLoadEnable && !mData.isEmpty();
        if (show && !mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        } else if (!show && mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
        if (mLoading && mLoadMoreAction) {
            mFooterView.setText("正在加载...");
        } else if (mHasMore) {
            mFooterView.setText("加载更多");
        } else {
            mFooterView.setText("没有更多数据了");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only when the finger goes down while the list is already at the
                // top; otherwise the down position is ignored.
                mDownY = isAtTop() ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // The finger must end more than 60 dp below where it went down, about 120 px at
                // density 2.0; the distance is checked only on release, not during the move.
                if (mPullRefreshEnable && mDownY >= 0 && !mLoading
                        && ev.getRawY() - mDownY > dp(PULL_DISTANCE_DP)) {
                    mDownY = -1;
                    requestFristPage();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        // The event still goes to ListView, so ordinary scrolling and item clicks work alongside
        // the pull check.
        return super.onTouchEvent(ev);
    }

    /**
     * An empty list counts as at the top; otherwise the first row must be the header at position 0
     * with its top no higher than the top padding.
     */
    private boolean isAtTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and any footer, so with 10 rows, one header and a footer
        // the last position is 11 and that footer must come into view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
