/*
 * Shows each string of the given list as one row of the filter-choice layout with its check mark
 * hidden. The list is held as given, not copied, so changes made by its owner appear once the
 * adapter is notified.
 */
package buiness.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ewaycloudapp.R;

import java.util.List;

/**
 * Plain one-line rows to pick from (part types, part units); the list's item click does the choice.
 */
public class ChosePartUnitAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mList;

    public ChosePartUnitAdapter(Activity context, List<String> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getView or getItem for a row.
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
            // The check mark is hidden only here, on first inflate. A recycled row was also
            // inflated here, so its mark stays hidden.
            convertView = mInflater.inflate(R.layout.eway_adapter_filter_chose_item, null);
            ((ImageView) convertView.findViewById(R.id.ivChose)).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(mList.get(position));
        return convertView;
    }
}
