/*
 * Lists origin names in the selection popup of ImsLiwaiItemView and sends each tap straight back
 * to that view's handleListViewItemClick with the row index, with no event bus in between. The
 * index is only meaningful because the names were built in the same order as the view's
 * allowed-data list.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

/**
 * 描述：选择监测原点的弹窗里的listView 的 adapter
 */

public class ImsWarnLiwaiAdapter extends BaseAdapter {
    private List<String> mlist = null;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The row that opened the popup; it receives every item tap.
     */
    ImsLiwaiItemView originView;
    public ImsWarnLiwaiAdapter(Context context, List<String> list,ImsLiwaiItemView temporigin) {
        this.mlist = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        originView =temporigin ;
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
        ViewHolder mViewHolder = null;
        // Views are recycled through a holder kept as the tag, so lookups run only when a row is
        // first created.
        if (convertView == null) {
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
        mViewHolder.tvDate.setText(mlist.get(position));
        // Rebound on each getView so a recycled row reports its current position rather than an
        // old one.
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originView.handleListViewItemClick(position);
            }
        });
        // The last row hides its divider; other rows reset it to visible, since a recycled view
        // may carry the hidden state.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        mViewHolder.ivChose.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 描述：ViewHolder
     */
    static class ViewHolder {
        public TextView tvDate;
        public ImageView ivChose;
        public View viewDevide;
        public RelativeLayout reLayout;
    }

}
