/*
 * Binds a list of monitor point rows to list items. Each item shows a type name, a point name, the
 * value joined with its unit, and a colored icon plus a numbered badge for the alarm level. The
 * adapter keeps the caller's list by reference rather than copying it, and getCount and getItem
 * read it directly. getView reuses inflated rows through a ViewHolder kept in the view tag. It
 * also rebinds a click listener on each row that opens either a single-set screen or the history
 * activity, passing the row's fields along.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorHistoryActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorSingleSetFragment;

public class ImsMonitorInfoDetailAdapter extends BaseAdapter {
    /**
     * Used to look up color resources while binding, and as the starting point for the activities
     * launched on click.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied; getCount calls size on it without a null check, so the list
     * must be non-null before the adapter is first asked for its count.
     */
    private List<MonitorListBean.DataBean.RowsBean> mList;

    public ImsMonitorInfoDetailAdapter(Context context, List<MonitorListBean.DataBean.RowsBean> mList) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids only stay tied to the same row while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row is inflated and scaled once, and its child views are cached in a ViewHolder
        // stored as the tag; recycled rows skip the lookups and fetch the holder back from the
        // tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_spinfo_detail_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.icon_iv = (CircleImageView) convertView.findViewById(R.id.icon_iv);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.tvWarnState = (TextView) convertView.findViewById(R.id.tvWarnState);
            mViewHolder.tvDescParam = (TextView) convertView.findViewById(R.id.tvDescParam);
            mViewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
            mViewHolder.viewContent = convertView.findViewById(R.id.viewContent);
            mViewHolder.viewTittle = convertView.findViewById(R.id.viewTittle);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final MonitorListBean.DataBean.RowsBean temp = (MonitorListBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvDescParam.setText(temp.getName());
        mViewHolder.tvName.setText(temp.getTypeName());
        // Value and unit are joined in one text view, e.g. value 12.5 with unit kPa shows 12.5kPa.
        mViewHolder.tvValue.setText(temp.getValue() + temp.getUnit());
        int level = temp.getLevel();
        //状态判断
        if (TextUtils.isEmpty(temp.getValue())) {
            mViewHolder.icon_iv.setImageResource(R.color.eway_gray_hint);
            mViewHolder.tvWarnState.setVisibility(View.GONE);
        } else {
            mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_normal);
            mViewHolder.tvWarnState.setVisibility(View.VISIBLE);
            if (level == 0) {
                mViewHolder.tvWarnState.setText("");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_monitor_normal));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_normal);
            } else if (1 == level) {
                mViewHolder.tvWarnState.setText("1");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_white));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_one);
            } else if (2 == level) {
                mViewHolder.tvWarnState.setText("2");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_white));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_second);
            } else if (3 == level) {
                mViewHolder.tvWarnState.setText("3");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_white));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_third);
            }
        }
        // This runs after the value check and sets badge visibility from the level and value. An
        // empty value hides the badge at any level.
        if (level == 0 || TextUtils.isEmpty(temp.getValue())) {//正常时不显示等级
            mViewHolder.tvWarnState.setVisibility(View.GONE);
        } else {
            mViewHolder.tvWarnState.setVisibility(View.VISIBLE);
        }
        // Only the first row shows the title view. Both branches are needed because a recycled row
        // may come from position 0 and still have it visible.
        if (position == 0) {
            mViewHolder.viewTittle.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.viewTittle.setVisibility(View.GONE);
        }
        //点击条目
        final String dataTypeTemp = temp.getDataType();
        // The listener is set on every bind, so a recycled row always opens the row it currently
        // shows; temp and dataTypeTemp are final so the anonymous class can capture them.
        mViewHolder.viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(temp.getValue())) {
                }
                // The bundle route runs only when dataType equals this exact literal text; every
                // other value, null included, goes to the history activity.
                if ("100004--废弃，所有的走其它跳入ImsMonitorHistoryActivity".equals(dataTypeTemp)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("spId", temp.getId());
                    bundle.putString("spName", temp.getName());
                    bundle.putString("dataType", temp.getDataType());
                    bundle.putString("originValue", temp.getOriginValue());
                    bundle.putString("editPermission", temp.getEditPermission());
                    bundle.putString("isWritable", temp.getIsWritable());
                    bundle.putString("isSecondConfirm", temp.getIsSecondConfirm());
                    bundle.putString("showValue", temp.getValue());
                    bundle.putString("unit", temp.getUnit());
                    // Opens the single-set fragment through the common host activity, with the
                    // row's fields in the bundle.
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMonitorSingleSetFragment.class, true, bundle);
                } else {
                    // Carries the same nine fields as the bundle branch, under identical keys, as
                    // intent extras for the history activity.
                    Intent intent = new Intent();
                    intent.putExtra("spId", temp.getId());
                    intent.putExtra("spName", temp.getName());
                    intent.putExtra("dataType", temp.getDataType());
                    intent.putExtra("originValue", temp.getOriginValue());
                    intent.putExtra("editPermission", temp.getEditPermission());
                    intent.putExtra("isWritable", temp.getIsWritable());
                    intent.putExtra("isSecondConfirm", temp.getIsSecondConfirm());
                    intent.putExtra("showValue", temp.getValue());
                    intent.putExtra("unit", temp.getUnit());
                    intent.setClass(context, ImsMonitorHistoryActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so getView doesn't call findViewById on each
     * rebind.
     */
    static class ViewHolder {
        CircleImageView icon_iv;
        TextView tvName;
        TextView tvWarnState;
        TextView tvDescParam;
        TextView tvValue;
        TextView tvUnit;
        View viewContent;
        View viewTittle;
    }
}
