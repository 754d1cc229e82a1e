/*
 * Measures the grid with an AT_MOST height far above any screen instead of the parent's height, so
 * the grid is as tall as all its rows and the surrounding scroll view does the scrolling. The
 * constructors only pass through to GridView.
 */
package buiness.check.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its rows (no scrolling of its own), for grids placed inside a scrolling
 * page.
 */
public class ECGridview extends GridView {

    public ECGridview(Context context) {
        super(context);
    }

    public ECGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by two keeps the size within the bits a MeasureSpec has for its size, since
        // its top two bits hold the mode; a plain Integer.MAX_VALUE would spill into the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
