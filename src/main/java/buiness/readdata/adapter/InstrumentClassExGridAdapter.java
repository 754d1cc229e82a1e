/*
 * Shows item types as a grid of toggle buttons and tracks the selected ones by value in a set.
 * Tapping a button flips its value's membership, posts an InstrumentClassItemEvent with the item's
 * name, value and a direction flag, and redraws so each button's style follows the set. Callers
 * can read the set, replace it or clear it; replacing and clearing also redraw but post no events.
 */
package buiness.readdata.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import buiness.readdata.bean.InstrumentClassItemEvent;
import buiness.readdata.bean.InstrumentMeterTypeV2;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;

/**
 * @Desc:  二级菜单adapter
 */
public class InstrumentClassExGridAdapter extends BaseAdapter {
    List<InstrumentMeterTypeV2.OpjsonEntity> mList;
    private LayoutInflater mLayoutInflater;
    private FragmentActivity mContext;

    public InstrumentClassExGridAdapter(FragmentActivity context, List<InstrumentMeterTypeV2.OpjsonEntity> list) {
        mList = list;
        mContext = context;
        // Without a context no inflater is created, so getView cannot inflate rows.
        if (context != null) {
            mLayoutInflater = LayoutInflater.from(context);
        }

    }

    /**
     * Selected item values; a button is styled as selected exactly when its value is in this set.
     * getSet returns the live set, not a copy.
     */
    private Set<String> set = new HashSet<String>();

    public Set<String> getSet() {
        return set;
    }

    /**
     * Clears this set and then copies the given values in, so the caller's set and this one remain
     * separate objects.
     */
    public void setSet(Set<String> mset) {
        set.clear();
        set.addAll(mset);
        notifyDataSetChanged();
    }

    public void clearSet() {
        set.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.instrument_class_gird_ex_item, null);
            viewHodler = new ViewHolder();
            viewHodler.button = (Button) convertView.findViewById(com.ewaycloudapp.R.id.btnitem);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        final InstrumentMeterTypeV2.OpjsonEntity opbean = mList.get(position);
        viewHodler.button.setText(opbean.getName());
        viewHodler.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag tells listeners the direction of the change: "1" when the value was
                // just deselected, "0" when it was just selected.
                if (set.contains(opbean.getValue())) {
                    set.remove(opbean.getValue());
                    ManagedEventBus.getInstance().post(new InstrumentClassItemEvent(opbean.getName(), opbean.getValue(), "1"));
                } else {
                    set.add(opbean.getValue());
                    ManagedEventBus.getInstance().post(new InstrumentClassItemEvent(opbean.getName(), opbean.getValue(), "0"));
                }
                notifyDataSetChanged();
            }
        });
        // Selected buttons get a filled blue background with white text; all others get a blue
        // border with blue text.
        if (set.contains(opbean.getValue())) {
            viewHodler.button.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_btn_bg_blue_normal);
            viewHodler.button.setTextColor(mContext.getResources().getColor(com.ewaycloudapp.R.color.eway_white));
        } else {
            viewHodler.button.setBackgroundResource(com.ewaycloudapp.R.drawable.eway_input_border_blue);
            viewHodler.button.setTextColor(mContext.getResources().getColor(com.ewaycloudapp.R.color.eway_blue));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    static class ViewHolder {
        Button button;
    }
}
