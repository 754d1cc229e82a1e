/*
 * Shows device categories with their counts and marks the one whose id equals the stored filter
 * value. The choice lives only in the shared preferences file, not in the adapter. Every bind
 * therefore reads it back, and any other writer of "isCheck" changes which row is marked. A tap
 * writes the row's id and redraws, which leaves exactly one id stored.
 */
package buiness.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.check.model.bean.CheckDevicetypeBean;

import com.ewaycloudapp.R;

import java.util.List;

/**
 * Device categories of the check result filter. The chosen category's id is kept under "isCheck"
 * in the "CheckOrderResultFilter" preferences, which the risk detail list reads ("全部" stores "").
 */
public class CheckResultFilterAdapter extends BaseAdapter {
    private List<CheckDevicetypeBean> mList;
    private LayoutInflater mInflater;
    private SharedPreferences mFilter;

    public CheckResultFilterAdapter(Activity context, List<CheckDevicetypeBean> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
        // Uses the application context, so the preferences handle does not keep the passed
        // activity alive.
        mFilter = context.getApplicationContext().getSharedPreferences("CheckOrderResultFilter", Context.MODE_PRIVATE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_check_filter_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CheckDevicetypeBean bean = mList.get(position);
        String name = bean.getDevicetypename();
        // The count is appended only when present: name "Pump" with dtcnt "4" shows "Pump(4)".
        if (!TextUtils.isEmpty(bean.getDtcnt())) {
            name = name + "(" + bean.getDtcnt() + ")";
        }
        holder.tvName.setText(name);
        String chosen = mFilter.getString("isCheck", "");
        // A null id compares as "", the same value the read above falls back to, so with nothing
        // stored the row whose id is null or empty is marked.
        String id = bean.getDevicetypeid() == null ? "" : bean.getDevicetypeid();
        holder.ivChose.setVisibility(chosen.equals(id) ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeid = bean.getDevicetypeid() == null ? "" : bean.getDevicetypeid();
                // commit runs before notifyDataSetChanged, so the rebind that follows reads the
                // new id.
                mFilter.edit().putString("isCheck", typeid).commit();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivChose;
    }
}
