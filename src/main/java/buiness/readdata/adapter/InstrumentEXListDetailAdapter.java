/*
 * Binds each reading in the base adapter's data to a row showing the date, the reading and the
 * use, with each label followed by its value, or by nothing when the value is null.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.readdata.bean.InstrumentExItemBean;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Readings of one meter in the exception detail: date, reading and the use since the reading
 * before. The rows are the list view's data.
 */
public class InstrumentEXListDetailAdapter extends EWayBaseAdapter {
    private LayoutInflater mInflater;

    public InstrumentEXListDetailAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before any data is set the list is empty instead of failing.
        return getDatas() == null ? 0 : getDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.instrument_reading_item, null);
        }
        // The cast expects every item to be an InstrumentExItemBean.DataBean; any other type
        // throws ClassCastException here.
        InstrumentExItemBean.DataBean bean = (InstrumentExItemBean.DataBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(bean.getDoDate());
        ((TextView) convertView.findViewById(R.id.tvValue)).setText("读数：" + (bean.getValue() == null ? "" : bean.getValue()));
        ((TextView) convertView.findViewById(R.id.tvUse)).setText("用量：" + (bean.getUseValue() == null ? "" : bean.getUseValue()));
        return convertView;
    }
}
