/*
 * Builds one row for a checked position: it inflates a layout, fills in the position name, the
 * content checked and the result, and colours the result. The caller makes one view per
 * PositionBean and adds it to its own container.
 */
package buiness.user.device.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.user.device.model.UserDeviceCheckHisListBean;

import com.ewaycloudapp.R;

/*
 * 部位: one checked position of a part, with the content checked and its result.
 * */
public class DeviceCheckHisPositionsView extends LinearLayout {

    public DeviceCheckHisPositionsView(Activity context, UserDeviceCheckHisListBean.OpjsonBean.PartsBean.PositionBean positionBean) {
        super(context);
        // Inflated with no parent, so the layout's root params are dropped; addView below gives it
        // full width and its own height.
        View view = LayoutInflater.from(context).inflate(R.layout.eway_widget_device_check_hisposition, null);
        ((TextView) view.findViewById(R.id.tvPositionName)).setText(positionBean.getPositionname());
        ((TextView) view.findViewById(R.id.tvContentName)).setText(positionBean.getCheckcontentname());
        TextView tvCheckResult = (TextView) view.findViewById(R.id.tvCheckResult);
        // A null result sets empty text and still counts as normal; the match is by substring, so
        // "基本正常" is also green.
        String result = positionBean.getCheckresult();
        tvCheckResult.setText(result);
        // A result other than 正常 is shown in the alarm colour.
        tvCheckResult.setTextColor(result == null || result.contains("正常") ? Color.parseColor("#00AA00") : Color.parseColor("#E64340"));
        // Full width and wrap height, so the rows stack well in a vertical parent.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
