// Stand-in for MagicIndicator's CircleNavigator: a row of dots, one per page, the selected one filled; a tap on a
// dot tells the OnCircleClickListener its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int circleColor;
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private float rowStart() {
        float rowWidth = circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing;
        return (getWidth() - rowWidth) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rowWidth = circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing;
        int w = (int) Math.ceil(rowWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius + spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        float start = rowStart();
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == currentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + radius + i * (2 * radius + spacing), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) ((event.getX() - rowStart() + spacing / 2) / (2 * radius + spacing));
            if (index >= 0 && index < circleCount) {
                circleClickListener.onClick(index);
            }
        }
        return true;
    }

    /**
     * This is empty here, so the filled dot jumps to the new page on selection; the library's
     * CircleNavigator can slide it along with the scroll while following touch.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
