/*
 * Lists repair companies in a ListView and, when a row is tapped, posts that company's ids, names,
 * area, repairman and flags as one OnEventClass on ManagedEventBus, so the listener needs neither
 * the adapter nor the list. Rows are built by getView from the list given to the constructor. That
 * list is held by reference, so changes made to it show after the next notifyDataSetChanged.
 */
package buiness.user.repair.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;
import buiness.sliding.model.EwayCompanyBean;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

/**
 * The repair companies the customer may report to. A tap hands the company, with its configured
 * area and repairman, back to the report (OnEventClass tag 11410); the report closes the dialog.
 */
public class UserChoseCompanyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<EwayCompanyBean> mList;

    public UserChoseCompanyAdapter(Activity context, List<EwayCompanyBean> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The check mark is hidden only when a row is first inflated; recycled rows stay
            // hidden because this adapter never shows it again.
            convertView = mInflater.inflate(R.layout.eway_adapter_filter_chose_item, null);
            ((ImageView) convertView.findViewById(R.id.ivChose)).setVisibility(View.GONE);
        }
        final EwayCompanyBean bean = mList.get(position);
        // A null company name is shown as empty, so an expired contract with no name shows only
        // the suffix.
        String name = bean.getCompanyname() == null ? "" : bean.getCompanyname();
        if ("1".equals(bean.getOverdueflag())) {
            name = name + "（合同已过期）";
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(name);
        // The listener is set again on every bind, because a recycled row must post the company
        // now at this position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnEventClass event = new OnEventClass();
                event.setTag(11410);
                event.setCompanyid(bean.getCompanyid());
                event.setCompanyname(bean.getCompanyname());
                // Empty or null area and repairman fields are sent as empty strings, so the
                // receiver never gets null for them; company id, name, setting and overdue flag
                // pass through as they are.
                event.setAreaid(TextUtils.isEmpty(bean.getAreaid()) ? "" : bean.getAreaid());
                event.setAreaidname(TextUtils.isEmpty(bean.getAreaname()) ? "" : bean.getAreaname());
                event.setEmployid(TextUtils.isEmpty(bean.getEmployeeid()) ? "" : bean.getEmployeeid());
                event.setEmployidname(TextUtils.isEmpty(bean.getEmployeename()) ? "" : bean.getEmployeename());
                event.setIssetting(bean.getIssetting());
                event.setOverdueflag(bean.getOverdueflag());
                ManagedEventBus.getInstance().post(event);
            }
        });
        return convertView;
    }
}
