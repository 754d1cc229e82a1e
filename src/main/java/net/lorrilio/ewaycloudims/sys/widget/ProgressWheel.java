/*
 * Animates itself. Each onDraw paints a 270-degree arc starting at mAngle, inside bounds inset by
 * the stroke width. While the view is visible, it then advances the angle by 8 degrees and asks
 * for another draw after 16 ms. The loop stops when a draw finds the view not VISIBLE and resumes
 * on the next draw.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc that shows work in progress while it is visible.
 */
public class ProgressWheel extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mAngle = 0f;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF1E88E5);
        mPaint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mBounds, mAngle, 270f, false, mPaint);
        if (getVisibility() == VISIBLE) {
            // The modulo keeps the angle within 0..352; for example 352 + 8 wraps to 0.
            mAngle = (mAngle + 8f) % 360f;
            postInvalidateDelayed(16);
        }
    }
}
