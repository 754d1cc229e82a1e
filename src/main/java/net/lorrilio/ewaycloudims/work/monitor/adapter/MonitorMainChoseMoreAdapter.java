/*
 * Shows a short list of extra option labels in a ListView. A tap posts an ImsMonitorChoseMoreEvent
 * on ManagedEventBus that carries only the tapped position. The adapter keeps no selection state,
 * hides the check image, and draws a divider under every row except the last.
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
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorChoseMoreEvent;

/**
 * 监控首页更多
 */

public class MonitorMainChoseMoreAdapter extends BaseAdapter {
    /**
     * Caller's list, stored as passed in; it must not be null, because every method reads it
     * without a check.
     */
    private List<String> mlist;
    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * The list is kept by reference, so it must be non-null by the time the ListView first calls
     * getCount.
     */
    public MonitorMainChoseMoreAdapter(Context context, List<String> mListTypeFirst) {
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
            // Child views are looked up once per inflated row; recycled rows get their holder back
            // from the tag.
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_set_chosemore, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.viewDevide = convertView.findViewById(R.id.viewDevide);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Each row shows its label string unchanged.
        mViewHolder.tvDate.setText(mlist.get(position));

        // The listener is replaced on each bind, so the event carries the position this row
        // currently shows.
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is sent; the receiver resolves it against the same list order.
                ManagedEventBus.getInstance().post(new ImsMonitorChoseMoreEvent(position));

            }
        });
        // The divider is hidden only under the last row; with 3 options, position 2 hides it while
        // positions 0 and 1 show it. Both states are set because rows are recycled.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        // The check mark is hidden on every bind.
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
