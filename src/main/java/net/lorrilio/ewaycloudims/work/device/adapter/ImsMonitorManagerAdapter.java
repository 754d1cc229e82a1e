/*
 * Binds monitor point rows from the base adapter's data list to list items. Each item shows type
 * name, value, unit, update time and point name, with the alarm level shown as a colored icon, a
 * ring image and a text label. getView reuses rows through a ViewHolder kept in the tag, sets the
 * level visuals in two passes, and marks the last row with a background view. It also attaches a
 * click listener that routes on dataType: 100001 and 100004 open a single-set fragment in the
 * common host activity, and all other values open the history activity with more extras.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorHistoryActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorSingleSetFragment;

public class ImsMonitorManagerAdapter extends EWayBaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ImsMonitorManagerAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so the list shows no rows instead of failing.
        return this.getDatas() == null ? 0 : this.getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; the list only asks for positions below getCount, which is 0 when the
        // data is null. getView casts each element to RowsBean, so the data list must hold only
        // that type.
        return this.getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflation, scaling and view lookup happen once per new row; recycled rows get their
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_manager_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.icon_iv = (CircleImageView) convertView.findViewById(R.id.icon_iv);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mViewHolder.tvWarnState = (TextView) convertView.findViewById(R.id.tvWarnState);
            mViewHolder.tvDescTime = (TextView) convertView.findViewById(R.id.tvDescTime);
            mViewHolder.tvDescParam = (TextView) convertView.findViewById(R.id.tvDescParam);
            mViewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
            mViewHolder.ivRing = (ImageView) convertView.findViewById(R.id.ivRing);
            mViewHolder.viewbg = convertView.findViewById(R.id.viewbg);
            mViewHolder.viewContent = convertView.findViewById(R.id.viewContent);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final MonitorListBean.DataBean.RowsBean temp = (MonitorListBean.DataBean.RowsBean) getItem(position);
        // Every text field is set on each bind before the level checks, so a recycled row never
        // keeps the previous row's text.
        mViewHolder.tvName.setText(temp.getTypeName());
        // Unlike the detail list, value and unit go to separate text views here.
        mViewHolder.tvValue.setText(temp.getValue());
        mViewHolder.tvUnit.setText(temp.getUnit());
        mViewHolder.tvDescTime.setText(temp.getUpdateTime());
        mViewHolder.tvDescParam.setText(temp.getName());
        int level = temp.getLevel();
        //状态判断
        if (TextUtils.isEmpty(temp.getValue())) {
            mViewHolder.icon_iv.setImageResource(R.color.eway_gray_hint);
            mViewHolder.ivRing.setVisibility(View.GONE);
            mViewHolder.tvWarnState.setVisibility(View.GONE);
        } else {
            mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_normal);
            mViewHolder.ivRing.setVisibility(View.VISIBLE);
            mViewHolder.tvWarnState.setVisibility(View.VISIBLE);
            if (level == 0) {
                mViewHolder.tvWarnState.setText("正常");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_monitor_normal));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_normal);
                mViewHolder.ivRing.setImageResource(R.drawable.ims_ring_warn_normal);
            } else if (1 == level) {
                mViewHolder.tvWarnState.setText("一级警告");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_monitor_one));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_one);
                mViewHolder.ivRing.setImageResource(R.drawable.ims_ring_warn_one);
            } else if (2 == level) {
                mViewHolder.tvWarnState.setText("二级警告");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_monitor_second));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_second);
                mViewHolder.ivRing.setImageResource(R.drawable.ims_ring_warn_two);
            } else if (3 == level) {
                mViewHolder.tvWarnState.setText("三级警告");
                mViewHolder.tvWarnState.setTextColor(context.getResources().getColor(R.color.ims_monitor_third));
                mViewHolder.icon_iv.setImageResource(R.color.ims_monitor_third);
                mViewHolder.ivRing.setImageResource(R.drawable.ims_ring_warn_three);
            }
        }
        // This runs last and decides visibility by level and value. At level 0 the label and ring are
        // hidden even when a value exists, so the 正常 text is not displayed. An empty value also
        // hides them at any level.
        if (level == 0 || TextUtils.isEmpty(temp.getValue())) {//正常时不显示等级
            mViewHolder.tvWarnState.setVisibility(View.GONE);
            mViewHolder.ivRing.setVisibility(View.GONE);
        } else {
            mViewHolder.tvWarnState.setVisibility(View.VISIBLE);
            mViewHolder.ivRing.setVisibility(View.VISIBLE);
        }
        // Only the last row shows viewbg; e.g. with 5 items that is position 4. Both branches are
        // set because recycled rows move between positions.
        if (position == this.getDatas().size() - 1) {
            mViewHolder.viewbg.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.viewbg.setVisibility(View.GONE);
        }
        //点击条目
        final String dataTypeTemp = temp.getDataType();
        // Set on every bind so a recycled row opens the row it now shows; temp and dataTypeTemp
        // are captured as finals.
        mViewHolder.viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(temp.getValue())) {
                }
                // dataType 100001 or 100004 opens the single-set fragment; any other value, null
                // included, opens the history activity.
                if ("100001".equals(dataTypeTemp)
                        || "100004".equals(dataTypeTemp)) {
                    // This bundle carries seven fields and leaves out showValue and unit, which
                    // only the history branch sends.
                    Bundle bundle = new Bundle();
                    bundle.putString("spId", temp.getId());
                    bundle.putString("spName", temp.getName());
                    bundle.putString("dataType", temp.getDataType());
                    bundle.putString("originValue", temp.getOriginValue());
                    bundle.putString("editPermission", temp.getEditPermission());
                    bundle.putString("isWritable", temp.getIsWritable());
                    bundle.putString("isSecondConfirm", temp.getIsSecondConfirm());
                    ImsCommonFragmentBaseActivity.startCommonActivity(context, ImsMonitorSingleSetFragment.class, true, bundle);
                } else {
                    // The same seven fields plus showValue and unit; the different order of the
                    // puts doesn't change the extras.
                    Intent intent = new Intent();
                    intent.putExtra("spId", temp.getId());
                    intent.putExtra("spName", temp.getName());
                    intent.putExtra("editPermission", temp.getEditPermission());
                    intent.putExtra("isWritable", temp.getIsWritable());
                    intent.putExtra("dataType", temp.getDataType());
                    intent.putExtra("originValue", temp.getOriginValue());
                    intent.putExtra("showValue", temp.getValue());
                    intent.putExtra("unit", temp.getUnit());
                    intent.putExtra("isSecondConfirm", temp.getIsSecondConfirm());
                    intent.setClass(context, ImsMonitorHistoryActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views so rebinding skips findViewById.
     */
    static class ViewHolder {
        ImageView ivRing;
        CircleImageView icon_iv;
        TextView tvName;
        TextView tvWarnState;
        TextView tvDescTime;
        TextView tvDescParam;
        TextView tvValue;
        TextView tvUnit;
        View viewContent;
        View viewbg;
    }
}
