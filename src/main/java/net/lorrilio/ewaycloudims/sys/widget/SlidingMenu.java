/*
 * Stacks two full-size FrameLayouts, with the menu frame first and the content frame above it. The
 * menu frame is laid out at the width minus the behind offset, on the left or right edge by mode.
 * applyState runs after each layout and on every show call. It shifts the content frame by that
 * width, toggles the menu's visibility and applies the fades. Touches are taken only while the
 * menu shows, to close it from the content strip. dispatchDraw paints the shadow at the content's
 * edge after the children. Nothing animates, so every change takes effect at once.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A side menu behind the activity's content. attachToActivity moves the activity's content into
 * this view; setMenu puts the menu layout behind it. showMenu slides the content aside (to the right
 * for a LEFT menu, to the left for a RIGHT menu) so that the menu shows, leaving the behind offset of
 * the content visible; a tap on that strip or toggle() slides it back.
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Passed to attachToActivity: SLIDING_WINDOW moves the decor view's children, while
     * SLIDING_CONTENT moves only those of the content area.
     */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    /**
     * Only TOUCHMODE_NONE is tested, so MARGIN and FULLSCREEN behave the same here.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    /**
     * Only RIGHT is tested, so LEFT and LEFT_RIGHT both lay the menu at the left and shift the
     * content right.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout mMenuFrame;
    private final FrameLayout mContentFrame;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content left showing while the menu is open; the menu width is the view width
     * minus this, never below 0.
     */
    private int mBehindOffset = 0;
    private int mShadowWidth = 0;
    private Drawable mShadowDrawable;
    private boolean mFadeEnabled = true;
    /**
     * With fade on, the closed menu sits at alpha 1 - 0.33 = 0.67 and the open content at 1 - 0.33
     * * 0.33, about 0.89.
     */
    private float mFadeDegree = 0.33f;
    private float mOffsetFadeDegree = 0.33f;
    private boolean mMenuShowing = false;

    public SlidingMenu(Context context) {
        super(context);
        mMenuFrame = new FrameLayout(context);
        mContentFrame = new FrameLayout(context);
        // The menu starts invisible and is added first, so the content frame draws over it.
        mMenuFrame.setVisibility(INVISIBLE);
        addView(mMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mContentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        // The drawable is loaded once here; it is drawn only while the menu shows and the shadow
        // width is above 0.
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        // A new offset changes the menu width, so layout runs again and onLayout reapplies the
        // shift.
        requestLayout();
    }

    public void setFadeEnabled(boolean enabled) {
        mFadeEnabled = enabled;
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    public void setOffsetFadeDegree(float degree) {
        mOffsetFadeDegree = degree;
    }

    public void setMenu(int layoutResId) {
        // The menu frame serves as parent only to resolve the layout's attributes; setMenu then
        // adds the view and replaces any earlier menu.
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, mMenuFrame, false));
    }

    public void setMenu(View menu) {
        mMenuFrame.removeAllViews();
        mMenuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View content) {
        mContentFrame.removeAllViews();
        mContentFrame.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the activity's content (SLIDING_CONTENT) or its whole decor content (SLIDING_WINDOW)
     * above the menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // A SlidingMenu can be attached only once; a second call, or a call after it was added
        // elsewhere, throws.
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            host = decor;
        } else {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        // Always taking child 0 means no view is skipped while removing. Every child keeps its
        // order but gets match-parent params in the content frame.
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            mContentFrame.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Added last, once the host is empty, so this view becomes the host's only child.
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        mMenuShowing = true;
        applyState();
    }

    public void showContent() {
        mMenuShowing = false;
        applyState();
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        // Gives the same value onLayout computes; for example width 1080 with offset 200 gives
        // 880.
        return Math.max(getWidth() - mBehindOffset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int menuWidth = Math.max(width - mBehindOffset, 0);
        View menu = mMenuFrame;
        if (mMode == RIGHT) {
            // RIGHT anchors the menu at the right edge; for example width 1080 with a menu of 880
            // lays it from 200 to 1080.
            menu.layout(width - menuWidth, 0, width, bottom - top);
        } else {
            menu.layout(0, 0, menuWidth, bottom - top);
        }
        // Reapplying after layout keeps the shift correct when the width or the offset changes
        // while the menu is open.
        applyState();
    }

    private void applyState() {
        int shift = mMenuShowing ? menuWidth() : 0;
        // Translation moves the content instead of layout, so getLeft stays put, and isOnContent
        // and dispatchDraw add the translation back.
        mContentFrame.setTranslationX(mMode == RIGHT ? -shift : shift);
        mMenuFrame.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
        if (mFadeEnabled) {
            // The menu alpha matters only while it is visible, and the open content is dimmed by
            // the product of the two degrees.
            mMenuFrame.setAlpha(mMenuShowing ? 1f : 1f - mFadeDegree);
            mContentFrame.setAlpha(mMenuShowing ? 1f - mOffsetFadeDegree * mFadeDegree : 1f);
        } else {
            mMenuFrame.setAlpha(1f);
            mContentFrame.setAlpha(1f);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu shows, a touch on the content strip closes it.
        if (mMenuShowing && mTouchModeAbove != TOUCHMODE_NONE
                && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnContent(ev.getX())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true for every event on the strip so this view keeps the whole gesture.
        if (mMenuShowing && mTouchModeAbove != TOUCHMODE_NONE && isOnContent(ev.getX())) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(float x) {
        // For example, in LEFT mode with content at left 0 shifted by 880, the strip spans x
        // 880..1960, of which 880..1080 is on screen.
        float left = mContentFrame.getLeft() + mContentFrame.getTranslationX();
        return x >= left && x <= left + mContentFrame.getWidth();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuShowing && mShadowDrawable != null && mShadowWidth > 0) {
            // The shadow hugs the content's inner edge: to its left for a left menu, and to its
            // right for a right menu.
            int edge = (int) (mContentFrame.getLeft() + mContentFrame.getTranslationX());
            if (mMode == RIGHT) {
                edge += mContentFrame.getWidth();
                mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
            } else {
                mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
            }
            mShadowDrawable.draw(canvas);
        }
    }
}
