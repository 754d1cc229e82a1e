/*
 * Renders one filter tab's rows and keeps a single choice per tab. isCheckMap holds the tapped
 * position for this session, while the PartFilter preferences hold the value that outlives it.
 * filterKey and filterValue pick that key and value from mFlag.
 */
package buiness.device.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.device.model.PartType0rBrandBean;

import com.ewaycloudapp.R;

import java.util.HashMap;
import java.util.Map;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Rows of the parts filter: the flag names the tab shown ("1" part type, "2" brand, "3" device
 * type). A tap stores the choice in the "PartFilter" preferences the parts list reads: "Type" the
 * part type id, "Brand" the brand name, "Major" the device type id. A second tap on the chosen row
 * drops it.
 */
public class PartsTypeOrBrandAdapter extends EWayBaseAdapter {
    private LayoutInflater mInflater;
    private String mFlag;
    private SharedPreferences mPartFilter;
    /**
     * Holds at most one entry: the position of the row tapped last. While it is empty, rows fall
     * back to the stored preference.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();

    public PartsTypeOrBrandAdapter(Activity context, String flag) {
        this.mFlag = flag;
        mInflater = LayoutInflater.from(context);
        mPartFilter = context.getSharedPreferences("PartFilter", 0);
    }

    /**
     * Only changes which key and value later binds and taps use; isCheckMap keeps its entries.
     */
    public void setFlag(String flag) {
        this.mFlag = flag;
    }

    public Map<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    private String filterKey() {
        if ("2".equals(mFlag)) {
            return "Brand";
        } else if ("3".equals(mFlag)) {
            return "Major";
        }
        // Any flag other than 2 or 3, null included, falls back to the part type key.
        return "Type";
    }

    private String filterValue(PartType0rBrandBean bean) {
        if ("2".equals(mFlag)) {
            return bean.getName();
        } else if ("3".equals(mFlag)) {
            return bean.getDeviceTypeId();
        }
        return bean.getPartTypeId();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_filter_chose_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PartType0rBrandBean bean = (PartType0rBrandBean) getItem(position);
        holder.tvName.setText(bean.getName());
        String stored = mPartFilter.getString(filterKey(), "");
        // Before any tap, the mark follows the stored value, and an empty stored value marks no
        // row. Once a row is tapped, only the position in isCheckMap counts.
        boolean chosen = isCheckMap.isEmpty()
                ? (stored.length() > 0 && stored.equals(filterValue(bean)))
                : isCheckMap.containsKey(position);
        holder.ivChose.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind, so a recycled row always acts for its current
        // position and bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row marked only from the stored preference is not in isCheckMap. Its first tap
                // therefore stores it again, and only the second tap drops it.
                boolean wasChosen = isCheckMap.containsKey(position);
                isCheckMap.clear();
                if (wasChosen) {
                    // commit writes at once, so the next reader of PartFilter sees the change.
                    mPartFilter.edit().remove(filterKey()).commit();
                } else {
                    isCheckMap.put(position, true);
                    String value = filterValue(bean);
                    // A null value is stored as an empty string, which later binds treat as no
                    // choice.
                    mPartFilter.edit().putString(filterKey(), value == null ? "" : value).commit();
                }
                // Rebinds every row so the previous mark disappears and the new one shows.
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
