/*
 * Shows one name-and-value row of a monitor setting by inflating a fixed layout, scaling it for
 * the screen and adding it as this vertical layout's child; setName and setValue then fill its two
 * text views.
 */
package net.lorrilio.ewaycloudims.work.monitor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsMonitorSetItemView extends LinearLayout {
    public ImsMonitorSetItemView(Context context) {
        super(context);
        // Inflated with no parent, so the layout's root parameters are not applied and addView
        // gives it default ones.
        View myView = LayoutInflater.from(context).inflate(R.layout.ims_monitor_setvalue_item, null);
        this.setOrientation(VERTICAL);
        SupportMultipleScreensUtil.scale(myView);
        addView(myView);
    }
    public void setName(String name) {
        TextView tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(name);
    }

    public void setValue(String value) {
        TextView tvValue = (TextView) findViewById(R.id.tvValue);
        tvValue.setText(value);
    }




}
