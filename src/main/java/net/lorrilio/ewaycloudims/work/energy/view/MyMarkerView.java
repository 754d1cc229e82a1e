/*
 * Chooses the marker text for a tapped chart entry, preferring the analysis bean attached as entry
 * data, then a pie entry's label and value, then the bare y value; the text is set before the
 * superclass lays the marker out.
 */
package net.lorrilio.ewaycloudims.work.energy.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.energy.bean.ResustOfAnalysisData;

/**
 * Marker of the energy share pie: the tapped slice's name and usage. The slice carries its
 * analysis bean as entry data.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Checked first, so an entry carrying a bean shows the bean's own name and value text even
        // when it is also a PieEntry; a null name prints as "null" through string concatenation.
        if (e.getData() instanceof ResustOfAnalysisData.DataBean) {
            ResustOfAnalysisData.DataBean bean = (ResustOfAnalysisData.DataBean) e.getData();
            tvContent.setText(bean.getName() + "：" + bean.getValue());
        } else if (e instanceof PieEntry) {
            // Reached only without a bean; the value is a float, so 12 shows as "12.0".
            tvContent.setText(((PieEntry) e).getLabel() + "：" + ((PieEntry) e).getValue());
        } else {
            // Fallback for any other entry: just its y value.
            tvContent.setText(String.valueOf(e.getY()));
        }
        // Called after setText because MarkerView.refreshContent measures and lays out the view,
        // so the marker is sized to the new text.
        super.refreshContent(e, highlight);
    }
}
