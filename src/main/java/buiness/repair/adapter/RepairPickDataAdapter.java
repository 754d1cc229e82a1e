/*
 * Shows each element of the EWayBaseAdapter data as one text row with the arrow icon. It holds no
 * list of its own: getDatas() is whatever the list view last handed over.
 */
package buiness.repair.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * One display name a row for RepairPickDataFragment. The rows are the list the LGListView hands
 * over in refreshListDatas; the click is handled by the list's item listener.
 */
public class RepairPickDataAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;

    public RepairPickDataAdapter(Activity context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before any data arrives, getDatas() is null and the list is empty.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_repair_pickdata, null);
            holder = new ViewHolder();
            holder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String.valueOf renders any element through toString, and a null element as "null".
        holder.tvTitle.setText(String.valueOf(getItem(position)));
        // Set on every bind because ConfirmTypeChoseAdapter hides this icon in the same layout.
        holder.imgIcon.setVisibility(View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout reLayout;
        TextView tvTitle;
        ImageView imgIcon;
    }
}
