/*
 * Draws and runs a two-state switch that sizes itself, paints itself and flips on each tap.
 * mChecked is the only state, read by onDraw for the track colour and knob side and by isChecked.
 * onClick flips it, redraws, then tells the listener. setCheck redraws without telling the
 * listener.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, green and knob right when on, grey and
 * knob left when off. A tap toggles it and tells the listener.
 */
public class SlidingSwitch extends View implements View.OnClickListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts off, so a new switch draws grey with the knob at the left until setCheck or a tap
     * changes it.
     */
    private boolean mChecked = false;
    private OnChangedListener mListener;

    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    public SlidingSwitch(Context context) {
        this(context, null);
    }

    /**
     * Registers itself as its own click listener, so a later setOnClickListener on this view
     * replaces it and taps stop toggling.
     */
    public SlidingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    /**
     * Sets the state without calling the listener, so code can restore a saved value without
     * getting a change callback.
     */
    public void setCheck(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * The state is flipped and invalidated before the listener runs, so a listener that calls
     * isChecked already sees the new value.
     */
    @Override
    public void onClick(View v) {
        mChecked = !mChecked;
        invalidate();
        if (mListener != null) {
            mListener.OnChanged(mChecked);
        }
    }

    /**
     * Asks for 50 by 28 dp unless the parent fixes the size; at density 3.0 that is 150 by 84 px,
     * and resolveSize caps it at an AT_MOST limit or takes an EXACTLY size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    /**
     * A corner radius of half the height turns the track into a pill whatever the width, and the
     * knob is inset 2 px from the track's top and bottom edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        float r = h / 2 - 2;
        // The knob centre sits half a height in from the chosen end: with w 150 and h 84 the
        // radius is 40 and the centre x is 108 when on and 42 when off.
        float cx = mChecked ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, r, mPaint);
    }
}
