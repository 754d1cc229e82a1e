/*
 * Splits the tapped entry's data text at its last underscore into two lines, falls back to the y
 * value when the data is not such a string, then lets MarkerView size itself.
 */
package net.lorrilio.ewaycloudims.work.energy.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import net.lorrilio.ewaycloudims.R;

/**
 * Marker of the energy usage bars: the tapped bar's category and value. The entry's data is the text
 * "category_value" set when the chart was filled.
 */
public class MyMarkerViewBar extends MarkerView {
    private TextView tvContent;

    public MyMarkerViewBar(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // The contains check guarantees that lastIndexOf below finds an underscore, so split is
        // never -1.
        if (data instanceof String && ((String) data).contains("_")) {
            String text = (String) data;
            // The last underscore is used so a category with underscores stays whole:
            // "Line_A_12.5" becomes "Line_A" over "12.5"; data ending in an underscore gives an
            // empty second line.
            int split = text.lastIndexOf('_');
            tvContent.setText(text.substring(0, split) + "\n" + text.substring(split + 1));
        } else {
            tvContent.setText(String.valueOf(e.getY()));
        }
        // After setText, so the measured size fits both lines.
        super.refreshContent(e, highlight);
    }
}
