/*
 * Lists order rows for a device. Each row shows a job code, the first ten characters of its
 * do-time, and a line joining trouble description, trouble type name and do-type. Tapping a row
 * opens the order fill screen for that job, with the type extra set to the literal 已完成 and the
 * accepter taken from stored login info. Items come from the base class data list, and rows are
 * reused through a ViewHolder kept in the tag.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceNeibuHistoryBean;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;

public class ImsNeiBuHisListAdapter extends EWayBaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsNeiBuHisListAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row is inflated and its views cached in the holder; recycled rows get the holder
        // back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_neibu_his_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mViewHolder.tvLine2 = (TextView) convertView.findViewById(R.id.tvLine2);
            mViewHolder.reContent = convertView.findViewById(R.id.reContent);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ImsDeviceNeibuHistoryBean.DataBean.RowsBean tempbean = (ImsDeviceNeibuHistoryBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvOrderNum.setText(tempbean.getJobcode());
        // Keeps only the first ten characters, e.g. a 19-character timestamp shrinks to its first
        // 10; empty or null gives an empty string. A non-empty value must have at least ten
        // characters, or substring throws.
        String s = TextUtils.isEmpty(tempbean.getDotime()) ? "" : tempbean.getDotime().substring(0, 10);
        mViewHolder.tvTime.setText(s);
        // Joins three fields with slashes in the order description, type name, do-type.
        mViewHolder.tvLine2.setText(tempbean.getTroubledesc() + "/" + tempbean.getTroubletypename() + "/" + tempbean.getDotype());

        // Rebound on every bind so the click always uses this row's tempbean, which is final so
        // the listener can capture it.
        mViewHolder.reContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", tempbean.getJobid());
                intent.putExtra("type", "已完成");
                intent.putExtra("sourceDesc", "");
                intent.putExtra("sourceId", "");
                intent.putExtra("deviceId", "");
                // Requires login info stored through SysSpUtil; the accepter extra is the id from
                // its data. The source and device extras are sent as empty strings.
                intent.putExtra("accepter", SysSpUtil.getImsLoginInfoBean(context).getData().getId());
                intent.setClass(context, ImsFillOrderActivityNew.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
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
        TextView tvOrderNum;
        TextView tvTime;
        TextView tvLine2;
        View reContent;
    }
}
