// Stand-in for MPAndroidChart's IDataSet: what a chart reads of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * Declares only part of MPAndroidChart's IDataSet, which has many more styling and lookup methods.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    int getColor();

    YAxis.AxisDependency getAxisDependency();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextSize(float size);

    void setValueTextColor(int color);

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();
}
