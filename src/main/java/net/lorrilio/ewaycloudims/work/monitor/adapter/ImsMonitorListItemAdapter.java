/*
 * Renders monitoring-point rows from EWayBaseAdapter's data in a ListView; every item is a
 * MonitorListBean.DataBean.RowsBean. Each row shows the point's type name, value, update time,
 * name and unit, while the device-name cell always shows fixed text. A row is inflated and scaled
 * once, then reused through the ViewHolder kept in its tag.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;

public class ImsMonitorListItemAdapter extends EWayBaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    public ImsMonitorListItemAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater =
                LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        // A null data list reports zero rows; getItem does not check for null and relies on this
        // count.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {
        TextView tvStateVauleName, tvStateValue, tvStateValueTime;
        TextView tvCheckPointName, tvUnitVaule, tvDeviceName;
        CircleImageView ivIndicator;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_list_item_new, null);
            // Scaling happens only on first inflation, so a recycled row is not scaled a second
            // time.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvStateVauleName = (TextView) convertView.findViewById(R.id.tvStateVauleName);
            mViewHolder.tvStateValue = (TextView) convertView.findViewById(R.id.tvStateValue);
            mViewHolder.tvStateValueTime = (TextView) convertView.findViewById(R.id.tvStateValueTime);
            mViewHolder.tvCheckPointName = (TextView) convertView.findViewById(R.id.tvCheckPointName);
            mViewHolder.tvUnitVaule = (TextView) convertView.findViewById(R.id.tvUnitVaule);
            mViewHolder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceName);
            mViewHolder.ivIndicator = (CircleImageView) convertView.findViewById(R.id.ivIndicator);


            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Any item in the data list that is not a RowsBean makes this cast throw
        // ClassCastException.
        MonitorListBean.DataBean.RowsBean temp = (MonitorListBean.DataBean.RowsBean) getItem(position);
        //        测点类型名称
        mViewHolder.tvStateVauleName.setText(temp.getTypeName());
        //        数据值
        mViewHolder.tvStateValue.setText(temp.getValue());
        //        时间
        mViewHolder.tvStateValueTime.setText(temp.getUpdateTime());
        //        测点名称
        mViewHolder.tvCheckPointName.setText(temp.getName());
        //        设备单位
        mViewHolder.tvUnitVaule.setText(temp.getUnit());
        //        设备名称
        mViewHolder.tvDeviceName.setText("无设备字段");

        temp.getLevel();


        return convertView;
    }


}
