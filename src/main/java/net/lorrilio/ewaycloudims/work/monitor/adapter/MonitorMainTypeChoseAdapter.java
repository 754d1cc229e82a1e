/*
 * Lists instrument types by name in a ListView so that one can be picked. Tapping a row posts an
 * ImsMonitorTypeChosedEvent with that type's name and id on ManagedEventBus. Rows never show a
 * chosen state, and the last row has no divider.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorTypeChosedEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorMainItemBean;

/**
 * 仪器监控类型
 */

public class MonitorMainTypeChoseAdapter extends BaseAdapter {
    /**
     * Caller's list of type beans, stored as passed in; it must not be null, because getCount,
     * getItem and getView use it without any check.
     */
    private List<MonitorMainItemBean.DataBean> mlist;
    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * The list is kept by reference, so it must be non-null before the ListView first calls
     * getCount.
     */
    public MonitorMainTypeChoseAdapter(Context context, List<MonitorMainItemBean.DataBean> mListTypeFirst) {
        this.mlist = mListTypeFirst;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Child views are found once per inflated row and stored in the tag for reuse when the
            // row is recycled.
            convertView = mLayoutInflater.inflate(R.layout.eway_instrument_set_chosedate, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.viewDevide = convertView.findViewById(R.id.viewDevide);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The row text is the bean's name; the id is read only when the row is tapped.
        mViewHolder.tvDate.setText(mlist.get(position).getName());

        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and id are read from mlist at tap time through the captured position, so
                // they reflect what the list holds at that position at that moment.
                ManagedEventBus.getInstance().post(new ImsMonitorTypeChosedEvent(mlist.get(position).getName(), mlist.get(position).getId()));

            }
        });
        // The divider is hidden only under the last row; for example, with 4 types only position 3
        // hides it. Both branches run because rows are recycled.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        // The check mark is hidden on every bind, so no row ever appears selected.
        mViewHolder.ivChose.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        public TextView tvDate;
        public RelativeLayout reLayout;//布局
        public ImageView ivChose;//是否选择
        public View viewDevide;
    }

}
