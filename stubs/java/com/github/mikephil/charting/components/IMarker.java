// Stand-in for MPAndroidChart's IMarker: the view a chart shows for a selected value; refreshContent gives it the value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);
}
