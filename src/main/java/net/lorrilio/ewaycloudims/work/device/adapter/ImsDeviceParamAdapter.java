/*
 * Lists a device's parameters as "name：value" rows. The value text depends on the parameter type.
 * Type 0 joins the standard, minimum and maximum values, each followed by the unit. Type 1 shows
 * only the standard value, and any other type shows nothing.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;

public class ImsDeviceParamAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<ImsDeviceDetailBean.DataBean.ParamsBean> mList;

    public ImsDeviceParamAdapter(Context context, List<ImsDeviceDetailBean.DataBean.ParamsBean> mList) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ims_device_params_itemview, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.value = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ImsDeviceDetailBean.DataBean.ParamsBean databean = mList.get(position);
        mViewHolder.name.setText(databean.getName() + "：");
        String type = "";
        // Appending to an empty string turns whatever getType returns into text, so the switch
        // works on strings. A null type becomes "null" and falls to the default branch.
        type += databean.getType();
        String standardValue = databean.getStandardValue();
        String maxValue = databean.getMaxValue();
        String minValue = databean.getMinValue();
        String unit = databean.getUnit();
        switch (type) {
            // Each part is added only if it is non-empty. For example, standard "5", min "1", max
            // "9" and unit "V" give "标准值：5V最小值：1V，最大值：9V". With only min and max set, the result
            // is "最小值：1V，最大值：9V".
            case "0":
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(standardValue)) {
                    sb.append("标准值：" + standardValue + unit);
                }
                if (!TextUtils.isEmpty(minValue)) {
                    sb.append("最小值：" + minValue + unit + "，");
                }
                if (!TextUtils.isEmpty(maxValue)) {
                    sb.append("最大值：" + maxValue + unit);
                }
                String toShow = sb.toString();
                mViewHolder.value.setText(toShow);
                break;
            case "1":
                mViewHolder.value.setText(databean.getStandardValue());
                break;
            default:
                // Clears the value so a recycled row does not keep text from an earlier parameter.
                mViewHolder.value.setText("");
                break;
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ParamsBean.
        return position;
    }


    static class ViewHolder {
        TextView name;
        TextView value;
    }
}
