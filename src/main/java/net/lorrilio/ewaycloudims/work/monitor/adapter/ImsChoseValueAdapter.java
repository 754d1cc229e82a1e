/*
 * Fills a list with one text row per string and reuses row views. The first inflation stores its
 * TextView in the view's tag, and later calls read it back instead of searching again.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

/**
 * The choices of a pick dialog (delays, values), one text a row.
 */
public class ImsChoseValueAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mList;

    public ImsChoseValueAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. getItem and getView still assume a non-null list, so they are
        // only reached when the count is above zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvValue;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ims_chose_value_item, parent, false);
            tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(tvValue);
        } else {
            tvValue = (TextView) convertView.getTag();
        }
        tvValue.setText(mList.get(position));
        return convertView;
    }
}
