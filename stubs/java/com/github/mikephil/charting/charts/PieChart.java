// Stand-in for MPAndroidChart's PieChart: keeps the pie data, centre text and label settings (draws nothing).
// A tap selects the slice at the tap's angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Slices run clockwise from the right, each sweeping its share of the sum; the tap's angle picks the slice. */
    @Override
    protected Entry getEntryAt(float px, float py) {
        // The slices start at angle 0 (the right) and any distance from the centre counts, whereas
        // MPAndroidChart's PieChart starts them at its rotation angle (270 by default) and ignores
        // taps outside the radius.
        double angle = Math.toDegrees(Math.atan2(py - getHeight() / 2f, px - getWidth() / 2f));
        if (angle < 0) {
            angle += 360;
        }
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f;
            if (angle < start + sweep) {
                return set.getEntryForIndex(i);
            }
            start += sweep;
        }
        return null;
    }
}
