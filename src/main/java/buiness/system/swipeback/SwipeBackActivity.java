/*
 * Watches every touch in dispatchTouchEvent while swipe-back is enabled. A press near the left
 * edge starts tracking, and on release a rightward move that is long enough and mostly horizontal
 * finishes the activity and consumes the event. All other events, and every event while swipe-back
 * is disabled, go on to the normal dispatch.
 */
package buiness.system.swipeback;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * An activity that closes on a swipe from the left edge to the right, when enabled.
 */
public class SwipeBackActivity extends AppCompatActivity {
    /** A swipe counts when it starts within this share of the screen width from the left edge. */
    private static final float EDGE_RATIO = 0.1f;
    /** ... and travels further right than this share of the screen width. */
    private static final float DISTANCE_RATIO = 0.3f;
    /**
     * Off by default, so a subclass must call setIsSwipeBackEnable(true) to get the gesture.
     */
    private boolean mSwipeBackEnable = false;
    private boolean mTracking = false;
    private float mDownX;
    private float mDownY;

    public void setIsSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return mSwipeBackEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    // Tracking needs a laid-out window of nonzero width. On a 1080 px wide window
                    // the limit is 108, so a press at x 100 counts and a press at x 200 does not.
                    mTracking = width > 0 && mDownX <= width * EDGE_RATIO;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mTracking) {
                        mTracking = false;
                        float dx = ev.getRawX() - mDownX;
                        float dy = Math.abs(ev.getRawY() - mDownY);
                        int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                        // All three conditions must hold. On a 1080 px window the move must go
                        // more than 324 px right, beyond the touch slop and further than its
                        // vertical drift, so a 400 px swipe with 500 px of vertical drift is
                        // ignored.
                        if (dx > slop && dx > width * DISTANCE_RATIO && dx > dy) {
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture drops tracking, so no release can finish the activity
                    // until a new edge press starts tracking again.
                    mTracking = false;
                    break;
                default:
                    break;
            }
        }
        // Returning true above skips this call, so a finishing release never reaches the views;
        // every other event still does.
        return super.dispatchTouchEvent(ev);
    }
}
