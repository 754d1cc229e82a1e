/*
 * Shows each department name from the given list in a recycled row and posts the row's position on
 * ManagedEventBus when it is tapped. The receiver must look that position up in the same list. The
 * list is kept by reference, so changes to it show once the adapter is notified.
 */
package net.lorrilio.ewaycloudims.sys.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyChosePartEvent;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyPartBean;

import java.util.List;

/**
 * The departments of the scanned company; a click on one posts ImsCompanyChosePartEvent with its
 * position.
 */
public class ImsComPartListAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Held as given; a null list gives zero rows through getCount.
     */
    private final List<ImsCompanyPartBean.DataBeanX.DataBean> mList;

    public ImsComPartListAdapter(Activity activity, List<ImsCompanyPartBean.DataBeanX.DataBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The name and click listener are
        // set on every call because a recycled row still carries those of its previous position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ims_com_part_list_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvPartName);
        tvName.setText(mList.get(position).getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index travels, and it is final here so each listener keeps its own
                // row's value; for example, the third row always posts 2.
                ManagedEventBus.getInstance().post(new ImsCompanyChosePartEvent(position));
            }
        });
        return convertView;
    }
}
