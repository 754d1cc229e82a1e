/*
 * Shows alarm records, one row per record, with the point name, an alarm level label, the alarm
 * value and the alarm time. Items come from the base class data list and are cast to
 * ImsMonitorRecordBean.DataBean.RowsBean. Rows are reused through a ViewHolder kept in the tag,
 * and no click handling is set.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorRecordBean;

public class ImsMonitorRecordListAdapter extends EWayBaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsMonitorRecordListAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflate, scale and cache the child views only for a new row; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_record_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvItem = (TextView) convertView.findViewById(R.id.tvItem);
            mViewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mViewHolder.tvWarnState = (TextView) convertView.findViewById(R.id.tvWarnState);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImsMonitorRecordBean.DataBean.RowsBean tempbean = (ImsMonitorRecordBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvItem.setText(tempbean.getSpName());
        // Levels 1, 2 and 3 each get their own label; any other value, 0 included, falls through
        // to the 正常 label. getAlarmLevel is read again for each comparison.
        if (1 == tempbean.getAlarmLevel()) {
            mViewHolder.tvWarnState.setText("一级");
        } else if (2 == tempbean.getAlarmLevel()) {
            mViewHolder.tvWarnState.setText("二级");
        } else if (3 == tempbean.getAlarmLevel()) {
            mViewHolder.tvWarnState.setText("三级");
        } else {
            mViewHolder.tvWarnState.setText("正常");
        }
        // Both lines put a fixed label in front of the raw field, so the value and time are shown
        // exactly as the bean returns them.
        mViewHolder.tvValue.setText("报警值：" + tempbean.getAlarmValue());
        mViewHolder.tvTime.setText("报警时间：" + tempbean.getAlarmDatetime());
        return convertView;
    }

    @Override
    public int getCount() {
        // A null data list is treated as empty, and getItem is then never reached by the list.
        return this.getDatas() == null ? 0 : this.getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return this.getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tvItem;
        TextView tvValue;
        TextView tvTime;
        TextView tvWarnState;
    }
}
