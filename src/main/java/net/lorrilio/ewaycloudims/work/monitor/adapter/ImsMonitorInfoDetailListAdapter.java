/*
 * Shows a list of time and value records from ImsMonitorCategoryAndValueBean items, with a title
 * row visible only above the first entry. Each category is split on line breaks and its first two
 * parts are shown on one line. The value is shown as the raw data text, or, when a
 * mImsGetAndSonYingsheData was given, as the entry found in its getData() map under the data
 * converted to an integer key.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsGetAndSonYingsheData;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCategoryAndValueBean;

public class ImsMonitorInfoDetailListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ImsMonitorCategoryAndValueBean> mListImsMonitorCategoryAndValueBean;
    private ImsGetAndSonYingsheData mImsGetAndSonYingsheData;


    public ImsMonitorInfoDetailListAdapter(Context context, List<ImsMonitorCategoryAndValueBean>
            mListImsMonitorCategoryAndValueBean, ImsGetAndSonYingsheData mImsGetAndSonYingsheData) {
        this.context = context;
        this.mLayoutInflater =
                LayoutInflater.from(this.context);
        this.mListImsMonitorCategoryAndValueBean = mListImsMonitorCategoryAndValueBean;
        this.mImsGetAndSonYingsheData = mImsGetAndSonYingsheData;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getItem and getView index the list directly and depend on
        // this count.
        return mListImsMonitorCategoryAndValueBean != null ? mListImsMonitorCategoryAndValueBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListImsMonitorCategoryAndValueBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {
        TextView tvValue, tvTime;
        LinearLayout viewTittle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.ims_monitor_list_spinfo_detail_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mViewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mViewHolder.viewTittle = (LinearLayout) convertView.findViewById(R.id.viewTittle);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImsMonitorCategoryAndValueBean data = mListImsMonitorCategoryAndValueBean.get(position);
        // The category must contain at least two lines separated by \n. For example, "A\nB" is
        // shown as "A  B", and any part after the second is not shown.
        String[] times = data.getCategory().split("\n");
        mViewHolder.tvTime.setText(times[0] + "  " + times[1]);
        if (mImsGetAndSonYingsheData != null) {
            String key = mListImsMonitorCategoryAndValueBean.get(position).getData();
            // The data text is parsed as a double and cast to int, which truncates toward zero:
            // "3.0" and "3.9" both become key "3". Text that is not a number throws
            // NumberFormatException.
            int tempkey = (int) Double.parseDouble(key);
            // The map value is cast to String and prefixed with "", so a key missing from the map
            // is shown as the text null.
            mViewHolder.tvValue.setText("" + (String) mImsGetAndSonYingsheData.getData().get("" + tempkey));
        } else {
            mViewHolder.tvValue.setText(mListImsMonitorCategoryAndValueBean.get(position).getData());
        }


        // Visibility is set in both branches because recycled rows keep the state of the row they
        // showed before.
        if (position == 0) {
            mViewHolder.viewTittle.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.viewTittle.setVisibility(View.GONE);
        }

        return convertView;
    }
}
