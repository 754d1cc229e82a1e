/*
 * Binds one cell per month of a price list, showing the month label and a price text built from
 * the bean's price fields. A single price wins; without one, the peak, flat and valley prices are
 * stacked on separate lines, and an empty result shows --. Cells are reused through convertView.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import buiness.readdata.bean.MeterPriceMonthBean;

import com.ewaycloudapp.R;

import java.util.List;

/**
 * Grid of a year's month prices: the month and its price (the single price, or the peak, flat and
 * valley prices of a time-of-use tariff).
 */
public class InstrumentBiaoPriceGridAdapter extends BaseAdapter {
    private List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> mList;
    private LayoutInflater mInflater;

    public InstrumentBiaoPriceGridAdapter(Activity context, List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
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
            convertView = mInflater.inflate(R.layout.instrument_price_grid_item, null);
        }
        MeterPriceMonthBean.OpjsonBean.PriceDataBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvMonth)).setText(bean.getMonth() + "月");
        StringBuilder sb = new StringBuilder();
        // A non-empty single price suppresses the three time-of-use prices, even when they are
        // also set.
        if (!TextUtils.isEmpty(bean.getZongPrice())) {
            sb.append(bean.getZongPrice());
        } else {
            if (!TextUtils.isEmpty(bean.getZuPrice())) {
                sb.append("峰 ").append(bean.getZuPrice());
            }
            if (!TextUtils.isEmpty(bean.getZiPrice())) {
                // The newline goes in only when something is already written, so a cell with only
                // flat 0.6 and valley 0.3 reads "平 0.6" then "谷 0.3" on two lines, with no blank
                // first line.
                sb.append(sb.length() > 0 ? "\n" : "").append("平 ").append(bean.getZiPrice());
            }
            if (!TextUtils.isEmpty(bean.getDaiPrice())) {
                sb.append(sb.length() > 0 ? "\n" : "").append("谷 ").append(bean.getDaiPrice());
            }
        }
        ((TextView) convertView.findViewById(R.id.tvPrice)).setText(sb.length() == 0 ? "--" : sb.toString());
        return convertView;
    }
}
