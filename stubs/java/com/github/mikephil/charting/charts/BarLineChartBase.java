// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right y axes; keeps the touch, zoom
// and drawing settings it is given. A tap at a horizontal position selects the x value under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** The x range spans the data, widened to the axis bounds set by hand; the tap's share of the width picks the x. */
    @Override
    protected Entry getEntryAt(float px, float py) {
        if (mData.getDataSetCount() == 0) {
            return null;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        float width = getWidth() > 0 ? getWidth() : 1;
        // The share is taken of the whole view width, with no content offsets, zoom or drag, and
        // only an entry at exactly this rounded x in the first data set matches; MPAndroidChart
        // maps touches through its transformer and picks the closest entry. For example, with min
        // 0, max 10 and width 500, a tap at 240 gives 0 + 0.48 × 10 = 4.8, which rounds to 5.
        float x = Math.round(min + (px / width) * (max - min));
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}
