// Stand-in for SlideSwitch (com.leaking.slideswitch): an on/off switch; a tap flips it and tells the SlideListener
// open() or close(). Drawn as a rounded track with a knob on the side of its state.
package com.leaking.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideSwitch extends View {

    public interface SlideListener {

        void open();

        void close();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // the start state comes from the layout's slideswitch:isOpen, as in the library
        int attr = context.getResources().getIdentifier("isOpen", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            isOpen = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * A touch only flips the switch when the finger lifts, and the knob jumps to its new side,
     * whereas the library lets the knob be dragged and slides it across.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = Math.max(getWidth(), h);
        paint.setColor(isOpen ? 0xFF4CAF50 : 0xFFBDBDBD);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float cx = isOpen ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }
}
