/*
 * Keeps an item list, a current index and a pixel offset for a drag in progress. onDraw paints the
 * current item between two divider lines at the vertical centre and its neighbours above and
 * below, all shifted by the offset. A drag turns each half row of offset into an index change, a
 * release drops the offset, and a tap picks the row under the finger. Every index change, whether
 * from setCurrentItem or a drag, goes to each listener with the old and new index.
 */
package buiness.system.widget.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: five rows show, the middle one is the current item. Dragging turns the
 * wheel, a release snaps to the nearest item, a tap on a row turns it to the middle.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private List<String> mItems = new ArrayList<String>();
    private int mCurrentItem = 0;
    /**
     * Pixels the rows are shifted by an unfinished drag; positive moves them down. The drag loops
     * keep it within half a row except at the ends of the list.
     */
    private float mOffset = 0;
    private float mLastY;
    private float mDownY;
    /**
     * Set by any move, however small; the tap test on release also checks the distance.
     */
    private boolean mScrolling = false;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        // A shorter list pulls the current index to its last item, which notifies listeners when
        // the index changes.
        if (mCurrentItem >= mItems.size()) {
            setCurrentItem(Math.max(0, mItems.size() - 1));
        }
        invalidate();
    }

    public List<String> getItems() {
        return mItems;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // An empty list resets the index to 0 without telling the listeners.
        if (mItems.isEmpty()) {
            mCurrentItem = 0;
            return;
        }
        // The index is clamped: 7 on a five-item list becomes 4, and -2 becomes 0.
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        // Listeners hear only real changes, but the offset is reset and the view redrawn in every
        // case.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener l : mChangingListeners) {
                l.onChanged(this, old, index);
            }
        }
        mOffset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private float itemHeight() {
        // The row height follows the text size: 16sp at scaled density 2 gives 32px text, a 70.4px
        // row and a 352px wheel for five rows.
        return mPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the five-row height unless the parent's spec forces a smaller or exact
        // one.
        int h = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, mPaint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, mPaint);
        // i runs from -3 to 3, one row beyond the five shown at each end, so rows sliding in
        // during a drag are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + i * ih + mOffset;
            // The middle row is dark only while the drag has moved it less than half a row.
            mPaint.setColor(i == 0 && Math.abs(mOffset) < ih / 2 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Moving the baseline by half of ascent plus descent centres the text on y.
            canvas.drawText(mItems.get(index), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return true;
        }
        float ih = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                mDownY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                mScrolling = true;
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // The loops handle fast drags that cross several rows: with a 70px row and an
                // offset of 150, two steps up leave an offset of 10. They stop at the first and
                // last item, so the offset can grow there.
                while (mOffset > ih / 2 && mCurrentItem > 0) {
                    mOffset -= ih;
                    // moveTo changes the index without touching the offset, which the loop has
                    // already adjusted.
                    moveTo(mCurrentItem - 1);
                }
                while (mOffset < -ih / 2 && mCurrentItem < mItems.size() - 1) {
                    mOffset += ih;
                    moveTo(mCurrentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release counts as a tap when there was no move or the finger moved less than a
                // quarter row. The row is rounded from the distance to the centre: with a 70px
                // row, 75px below the centre gives 1, the next item.
                if (!mScrolling || Math.abs(event.getY() - mDownY) < ih / 4) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / ih);
                    int clicked = mCurrentItem + rows;
                    if (clicked >= 0 && clicked < mItems.size()) {
                        setCurrentItem(clicked);
                    }
                }
                // The leftover offset is dropped, so the wheel snaps to the current item, which is
                // the nearest one because the drag loops keep the offset within half a row.
                mOffset = 0;
                mScrolling = false;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Unlike setCurrentItem, there is no clamping and no offset reset, so callers must pass an
     * index in range.
     */
    private void moveTo(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener l : mChangingListeners) {
            l.onChanged(this, old, index);
        }
    }
}
