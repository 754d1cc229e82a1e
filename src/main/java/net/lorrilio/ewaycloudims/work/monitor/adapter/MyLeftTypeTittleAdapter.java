/*
 * Binds a list of module records to left-column rows, each showing the module number in a color
 * set by status and selection, with an optional check box. The list is held by reference, not
 * copied, so the adapter reads each record's isChosed and needShowChose flags fresh on every bind.
 * Tapping the check-box area does not change any state here. It posts an
 * ImsLeftTypeTittleChosedEvent through ManagedEventBus carrying the position, the requested state
 * and deviceTypeId. Whoever receives the event must update the record and refresh the adapter.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsLeftTypeTittleChosedEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleListBean;

public class MyLeftTypeTittleAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null. getCount then reports zero, so getItem and getView are never asked for a row.
     */
    private List<ImsMonitorMoudleListBean.DataBean> list;
    /**
     * Stored but not read by any method shown here.
     */
    private String companyid;
    private String deviceTypeId;

    public MyLeftTypeTittleAdapter(Context context, List<ImsMonitorMoudleListBean.DataBean> listTemp,String companyidtemp, String deviceTypeId) {
        mContext = context;
        list = listTemp;
        companyid=companyidtemp;
        this.deviceTypeId = deviceTypeId;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold hold;
        // Builds the holder only for a fresh view. A recycled convertView already carries its
        // holder as its tag.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.inspect_layout_left_tittle_item, null);
            hold.textView = (TextView) convertView
                    .findViewById(R.id.left_container_textview0);

            hold.ivChoseBox = (ImageView) convertView
                    .findViewById(R.id.ivChoseBox);
            hold.llContent = (LinearLayout) convertView
                    .findViewById(R.id.llContent);

            hold.lliVChose = (LinearLayout) convertView
                    .findViewById(R.id.lliVChose);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        hold.textView.setText(list.get(position).getModuleNo());
        // Concatenating with "" turns any status, including null, into a string. Only the exact
        // text "0" gives black, so a null status shows as "null" and is painted red.
        if ("0".equals(""+list.get(position).getStatus())) {
            hold.textView.setTextColor(Color.parseColor("#000000"));
        } else {
            hold.textView.setTextColor(Color.parseColor("#FF0000"));
        }


        // When the box is shown, this color replaces the status color set above. For example, a
        // red record with status 1 that is chosen turns gray, and one that is not chosen turns
        // black.
        if (list.get(position).isNeedShowChose()) {
            hold.ivChoseBox.setVisibility(View.VISIBLE);
            if (list.get(position).isChosed()) {
                hold.ivChoseBox.setBackgroundResource(R.mipmap.ims_yixuanze_mipmap);
                hold.textView.setTextColor(Color.parseColor("#999999"));
            } else {
                hold.ivChoseBox.setBackgroundResource(R.mipmap.ims_weixuanze_mipmap);
                hold.textView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            hold.ivChoseBox.setVisibility(View.GONE);
        }


        // Rows are recycled, so the listener is set again on every bind to capture the current
        // position. The event asks for the opposite of the current state, for this table's device
        // type. The receiver must update isChosed and refresh the adapter, or the box will not change.
        hold.lliVChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(position).isChosed()) {
                    ManagedEventBus.getInstance().post(new ImsLeftTypeTittleChosedEvent(position, true, deviceTypeId));
                } else {
                    ManagedEventBus.getInstance().post(new ImsLeftTypeTittleChosedEvent(position,false, deviceTypeId));
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so rebinding skips findViewById. llContent is looked up but not
     * used during binding.
     */
    static class ViewHold {
        TextView textView;
        LinearLayout llContent;
        LinearLayout lliVChose;
        ImageView ivChoseBox;
    }


}
