/*
 * Renders a list of first-level device types as plain text rows and reports a tap as an event
 * instead of through a callback. getView reuses row views through ViewHolder and fills the text
 * from the bean at that position. A tap posts an ImsDeviceTypeChosedEvent on ManagedEventBus that
 * carries only the row index, so a subscriber must map that index back into the same list it
 * passed in.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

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
import net.lorrilio.ewaycloudims.work.device.bean.DeviceTypeFirstBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceTypeChosedEvent;

public class DeviceTypeChoseAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor stores this reference as given. A caller that changes the list must notify
     * the adapter, because getCount and getView read it directly.
     */
    private List<DeviceTypeFirstBean.DataBean> mlist;
    private Context context;

    public DeviceTypeChoseAdapter(Context context, List<DeviceTypeFirstBean.DataBean> mListTypeFirst) {
        this.mlist = mListTypeFirst;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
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
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_instrument_set_chosedate, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            mViewHolder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            mViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            mViewHolder.viewDevide = (View) convertView.findViewById(R.id.viewDevide);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvDate.setText(mlist.get(position).getText());
        // The listener is replaced on every bind, so a recycled row posts its current position and
        // not the one it was first created for.
        mViewHolder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagedEventBus.getInstance().post(new ImsDeviceTypeChosedEvent(position));
            }
        });
        // Only the last row hides its divider. For example, with 4 types, position 3 has no
        // divider and rows 0 to 2 show one.
        if (position == mlist.size() - 1) {
            mViewHolder.viewDevide.setVisibility(View.GONE);
        } else {
            mViewHolder.viewDevide.setVisibility(View.VISIBLE);
        }
        // The check mark is hidden on every row, so this adapter never shows a selection.
        mViewHolder.ivChose.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        public ImageView ivChose;
        public TextView tvDate;
        public View viewDevide;
        public RelativeLayout reLayout;
    }
}
