package net.lorrilio.ewaycloudims.work.monitor.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import net.lorrilio.ewaycloudims.R;

/**
 * Marker of a monitoring point's day chart: the tapped point's time and value.
 */
public class MyMonitorDayMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMonitorDayMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof MyLineEntry) {
            MyLineEntry entry = (MyLineEntry) e;
            tvContent.setText("时间：" + entry.getmX() + "\n数值：" + entry.getmY());
        } else {
            tvContent.setText("数值：" + e.getY());
        }
        super.refreshContent(e, highlight);
    }
}
