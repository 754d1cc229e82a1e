// Stand-in for MPAndroidChart's MarkerView: a marker built from a layout; subclasses fill its views in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * The body is empty here, whereas MPAndroidChart's MarkerView measures and lays out the view
     * in refreshContent.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
