// Stand-in for CirclePercentBar (com.android.tu.circlelibrary): a ring filled clockwise to the percentage it is given
// (0-100), with the percentage written in the middle. An interpolator, when given, animates the fill.
package com.android.tu.circlelibrary;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CirclePercentBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float percent;
    private float shownPercent;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        // The AttributeSet goes only to View, so the colours, stroke width and text size below are
        // fixed values, unlike the library, whose ring and text can be styled from layout
        // attributes.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercentData(float data, TimeInterpolator interpolator) {
        percent = Math.max(0f, Math.min(100f, data));
        if (interpolator == null) {
            shownPercent = percent;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(shownPercent, percent);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 6 * density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawArc(arcRect, -90, shownPercent * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density);
        paint.setColor(0xFF333333);
        canvas.drawText(Math.round(shownPercent) + "%", getWidth() / 2f, getHeight() / 2f + 5 * density, paint);
    }
}
