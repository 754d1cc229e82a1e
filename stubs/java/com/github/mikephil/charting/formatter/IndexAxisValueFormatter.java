// Stand-in for MPAndroidChart's IndexAxisValueFormatter: labels an axis position with the label at that index.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Any position is rounded to the nearest index here, whereas MPAndroidChart also gives ""
        // when the value is not a whole number.
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
