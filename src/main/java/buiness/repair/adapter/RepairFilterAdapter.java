/*
 * Shows "name=id" strings as a single-choice list and keeps the choice for each flag in its own
 * position map, which the filter screen reads back through the getters. A tap rewrites only the
 * map that was in force when the row was bound, then redraws.
 */
package buiness.repair.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ewaycloudapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-choice list of the repair filter screen. One adapter serves two lists: flag "3" the
 * repairmen, flag "4" the device main types; each keeps its own choice (position -> true) so
 * switching tabs keeps both. Rows are "name=id"; the name is shown.
 */
public class RepairFilterAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private String mFlag;
    private List<String> mlist;
    /**
     * Keyed by row position, with true as the only value stored; after any tap it holds at most
     * one entry. Used for every flag except "4".
     */
    private Map<Integer, Boolean> isCheckMap3 = new HashMap<>();
    private Map<Integer, Boolean> isCheckMap4 = new HashMap<>();

    public RepairFilterAdapter(Activity context, String flag, List<String> list) {
        this.mContext = context;
        this.mFlag = flag;
        this.mlist = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The choice maps are left untouched, so a new list keeps the same positions marked.
     */
    public void setMlist(List<String> mlist) {
        this.mlist = mlist;
    }

    public void setFlag(String flag) {
        this.mFlag = flag;
    }

    /**
     * Returns the live map, not a copy, so a change made by the caller shows on the next redraw.
     */
    public Map<Integer, Boolean> getIsCheckMap3() {
        return isCheckMap3;
    }

    public Map<Integer, Boolean> getIsCheckMap4() {
        return isCheckMap4;
    }

    private Map<Integer, Boolean> currentMap() {
        // Any flag other than "4", null included, falls to isCheckMap3.
        return "4".equals(mFlag) ? isCheckMap4 : isCheckMap3;
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_repair_filter_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = mlist.get(position);
        // "A=17" shows "A"; an item without '=' is shown whole. The id part is never displayed.
        int split = item.indexOf('=');
        holder.tvName.setText(split >= 0 ? item.substring(0, split) : item);
        // Captured at bind time, so a row bound before setFlag keeps writing to the earlier flag's
        // map until it is bound again.
        final Map<Integer, Boolean> map = currentMap();
        // INVISIBLE rather than GONE keeps the name in the same place whether the mark shows or
        // not.
        holder.ivChose.setVisibility(map.containsKey(position) ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the chosen row clears it; any other row replaces the choice.
                boolean wasChosen = map.containsKey(position);
                // Clearing first keeps at most one entry. With {2=true}, a tap on 5 leaves
                // {5=true} and a tap on 2 leaves {}.
                map.clear();
                if (!wasChosen) {
                    map.put(position, true);
                }
                // Redraws every row so each mark follows the map.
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
