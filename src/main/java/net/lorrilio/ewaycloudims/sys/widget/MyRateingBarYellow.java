/*
 * Fixes a RatingBar to five stars that move in steps of one and tints its progress drawable with a
 * colour filter. Both constructors run the same init.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The five-star rating of the assessment, in yellow stars; whole stars.
 */
public class MyRateingBarYellow extends RatingBar {

    public MyRateingBarYellow(Context context) {
        super(context);
        init();
    }

    public MyRateingBarYellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setNumStars(5);
        setStepSize(1f);
        // Tinting is skipped when the style gives no progress drawable.
        if (getProgressDrawable() != null) {
            getProgressDrawable().setColorFilter(0xFFFFC107, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }
}
