/*
 * Draws each ImsWarnCompnayListBean.DataBean in the base adapter's mDatas as a row with the
 * company name. A tap starts WarnMainActivity with that company's id under the extra key
 * companyId.
 */
package net.lorrilio.ewaycloudims.sys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsWarnCompnayListBean;
import net.lorrilio.ewaycloudims.work.warn.activity.WarnMainActivity;

/**
 * The companies with alarms; a row opens the alarm screen of its company.
 */
public class ImsWarnCompanyListAdapter extends EWayBaseAdapter {
    private final Activity mActivity;

    public ImsWarnCompanyListAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // mDatas comes from EWayBaseAdapter; a null list counts as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ims_warn_company_list_item, parent, false);
        }
        // Items must be ImsWarnCompnayListBean.DataBean; anything else in mDatas fails here with a
        // ClassCastException.
        final ImsWarnCompnayListBean.DataBean bean = (ImsWarnCompnayListBean.DataBean) getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvCompanyName);
        tvName.setText(bean.getName());
        // The listener is replaced on every bind, so a recycled row opens the company it now
        // shows; bean is final so the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WarnMainActivity.class);
                // The id travels under the key companyId, and whatever reads the extra must use
                // the same key.
                intent.putExtra("companyId", bean.getId());
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }
}
