package net.lorrilio.ewaycloudims.work.monitor.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * A tab title of the monitoring and device tab bars that can carry a badge (the red alarm dot).
 * The badge is placed by an x rule and a y rule relative to the inner title's text.
 */
public class MyMonitorBadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public MyMonitorBadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    /**
     * Sets the badge at its natural size; null removes it.
     */
    public void setBadgeView(View badgeView) {
        if (badgeView != null) {
            badgeView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mBadgeView = badgeView;
        rebuild();
    }

    /**
     * Sets a small badge that keeps the size set on it by the caller.
     */
    public void setBadgeViewLess(View badgeView) {
        mBadgeView = badgeView;
        rebuild();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        mXBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        mYBadgeRule = yBadgeRule;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            addView((View) mInnerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            if (mBadgeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBadgeView.getParent()).removeView(mBadgeView);
            }
            addView(mBadgeView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(mInnerPagerTitleView instanceof View) || mBadgeView == null) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        int contentLeft = inner.getLeft();
        int contentTop = inner.getTop();
        int contentRight = inner.getRight();
        int contentBottom = inner.getBottom();
        if (inner instanceof TextView) {
            TextView textView = (TextView) inner;
            int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
            int textHeight = (int) (textView.getPaint().descent() - textView.getPaint().ascent());
            contentLeft = inner.getLeft() + (inner.getWidth() - textWidth) / 2;
            contentRight = contentLeft + textWidth;
            contentTop = inner.getTop() + (inner.getHeight() - textHeight) / 2;
            contentBottom = contentTop + textHeight;
        }
        int badgeWidth = mBadgeView.getMeasuredWidth();
        int badgeHeight = mBadgeView.getMeasuredHeight();
        int x = mBadgeView.getLeft();
        int y = mBadgeView.getTop();
        if (mXBadgeRule != null) {
            x = position(mXBadgeRule.getAnchor(), inner, contentLeft, contentTop, contentRight, contentBottom)
                    + mXBadgeRule.getOffset();
        }
        if (mYBadgeRule != null) {
            y = position(mYBadgeRule.getAnchor(), inner, contentLeft, contentTop, contentRight, contentBottom)
                    + mYBadgeRule.getOffset();
        }
        mBadgeView.layout(x, y, x + badgeWidth, y + badgeHeight);
    }

    private static int position(BadgeAnchor anchor, View inner, int contentLeft, int contentTop,
                                int contentRight, int contentBottom) {
        // The tab bars place badges by these three anchors.
        switch (anchor) {
            case CONTENT_TOP:
                return contentTop;
            case CONTENT_RIGHT:
                return contentRight;
            case CENTER_X:
                return inner.getLeft() + inner.getWidth() / 2;
            default:
                return contentLeft;
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
