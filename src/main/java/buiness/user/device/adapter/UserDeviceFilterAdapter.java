/*
 * Single-choice adapter whose tick state has two sources: isCheckMap holds the tap made in this
 * session, and until there is one the stored preference decides. Each tap clears the map first, so
 * at most one position is ever ticked. The preference is then updated and committed before the
 * list redraws. setFlag and setMlist let one adapter serve several tabs, but they leave isCheckMap
 * as it was.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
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
 * Single-choice list of the customer's device filter. The flag names the tab shown: "1" major type,
 * "2" minor type (rows "name=code"), "3" brand, "4" label, "5" address. A tap stores the row in the
 * "UserDeviceFilter" preferences under that tab's key, which the filtered device list reads; the
 * first row "全部" (or a second tap on the chosen row) removes the key. A new major type drops the
 * minor type chosen under the old one.
 */
public class UserDeviceFilterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String mFlag;
    private List<String> mlist;
    private SharedPreferences mUserDeviceFilter;
    /**
     * Holds at most one entry, the position tapped this session; when it is empty, the stored
     * preference decides which row shows the tick.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();

    public UserDeviceFilterAdapter(Activity context, String flag, List<String> list) {
        this.mFlag = flag;
        this.mlist = list;
        mInflater = LayoutInflater.from(context);
        mUserDeviceFilter = context.getApplicationContext().getSharedPreferences("UserDeviceFilter", 0);
    }

    public void setMlist(List<String> mlist) {
        this.mlist = mlist;
    }

    public void setFlag(String flag) {
        this.mFlag = flag;
    }

    public Map<Integer, Boolean> getIsCheckMap() {
        return isCheckMap;
    }

    /**
     * Any flag other than "2" to "5", including "1" and null, maps to the major-type key.
     */
    private String filterKey() {
        if ("2".equals(mFlag)) {
            return "SmallTypeFilter";
        } else if ("3".equals(mFlag)) {
            return "BrandFilter";
        } else if ("4".equals(mFlag)) {
            return "LabelFilter";
        } else if ("5".equals(mFlag)) {
            return "AddrFilter";
        }
        return "BigTypeFilter";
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
            convertView = mInflater.inflate(R.layout.eway_adapter_filter_chose_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivChose = (ImageView) convertView.findViewById(R.id.ivChose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = mlist.get(position);
        // For rows like "Pump=P01" only the part before the first '=' is shown, while the whole
        // string is what gets stored and compared.
        int split = item.indexOf('=');
        holder.tvName.setText(split >= 0 ? item.substring(0, split) : item);
        // With nothing tapped yet on this tab, the stored choice is shown.
        boolean chosen = isCheckMap.isEmpty()
                ? (position > 0 && item.equals(mUserDeviceFilter.getString(filterKey(), "")))
                : isCheckMap.containsKey(position);
        holder.ivChose.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before clear(), so that a second tap on the ticked row can be told apart
                // and turned into a reset.
                boolean wasChosen = isCheckMap.containsKey(position);
                isCheckMap.clear();
                SharedPreferences.Editor editor = mUserDeviceFilter.edit();
                // A tap on row 0 or on the ticked row removes the key. Row 0 then stays ticked,
                // but a second tap on another row leaves no tick, since the empty map falls back
                // to the now-removed preference.
                if (wasChosen || position == 0) {
                    editor.remove(filterKey());
                    if (position == 0) {
                        isCheckMap.put(position, true);
                    }
                } else {
                    isCheckMap.put(position, true);
                    editor.putString(filterKey(), item);
                }
                // Runs on every tap on tab "1", resets included.
                if ("1".equals(mFlag)) {
                    editor.remove("SmallTypeFilter");
                }
                // commit() writes synchronously, so the change is stored before the list redraws.
                editor.commit();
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
