// Stand-in for MPAndroidChart's Chart: a plain view (it draws no chart) that keeps the data, description, legend,
// marker and settings it is given. A tap selects the nearest value and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected IMarker mMarker;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private Highlight highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart shows its no-data text again. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** No animation is drawn: the chart shows its data at once. */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        // The duration and easing are ignored here and the chart only redraws, whereas
        // MPAndroidChart's animateX and animateY animate the values in over the given duration.
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /** Marks the entry as selected and tells the listener; a null entry clears the selection. */
    protected void selectEntry(Entry entry, int dataSetIndex) {
        if (entry == null) {
            highlighted = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            // The marker is only stored and never gets the selected entry here, whereas
            // MPAndroidChart passes the highlighted entry to the marker's refreshContent when it
            // draws markers.
            highlighted = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, highlighted);
            }
        }
        invalidate();
    }

    /** The entry of the first data set under a tap at the given view position, or null. */
    protected abstract Entry getEntryAt(float px, float py);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectEntry(getEntryAt(event.getX(), event.getY()), 0);
        }
        return true;
    }
}
