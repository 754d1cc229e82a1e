/*
 * Draws a count as a small rounded TextView laid over a target view. When given a target, the
 * constructor moves it into a new FrameLayout at the target's own place in its parent. It then
 * adds the badge as the frame's second child, so the badge draws on top. setBadgePosition picks
 * the corner through FrameLayout gravity, and the badge stays hidden until show().
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count shown on a corner of another view (the target). The target is wrapped in a
 * frame that holds the badge too; show() and hide() switch the badge.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Any value other than the five constants falls to the top-right default in applyPosition.
     */
    private int mBadgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // The padding is horizontal only. A minimum width and height of 16dp with an 8dp radius
        // keep a one-digit badge round and let longer text stretch into a pill.
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E53935"));
        background.setCornerRadius(dp(8));
        setBackgroundDrawable(background);
        setVisibility(GONE);
        // With a null target, or a target with no ViewGroup parent, the badge is styled but placed
        // nowhere, so the caller has to add it.
        if (target != null) {
            attach(context, target);
        }
    }

    /**
     * Converts dp to pixels for this display and truncates the result; for example 16dp at density
     * 2 gives 32px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void attach(Context context, View target) {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The index and layout params are read before removal, so the frame takes exactly the
        // target's slot and size in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void setBadgePosition(int position) {
        mBadgePosition = position;
        applyPosition();
    }

    /**
     * Before attach the badge has no FrameLayout params, so a position set then is only stored,
     * and it is applied when attach runs.
     */
    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (mBadgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        // Setting the params again makes the frame lay out the new gravity.
        setLayoutParams(params);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
