/*
 * Renders each meter class as a toggle button whose colours follow whether its value is in an
 * in-memory set. A tap flips that membership, posts the event on ManagedEventBus and redraws, so
 * the set and the posted events stay in step. clearSet drops every choice without posting any
 * events.
 */
package buiness.readdata.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import buiness.readdata.bean.InstrumentClassBean;
import buiness.readdata.bean.InstrumentClassItemEvent;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice grid of meter classes in the deleted-meter filter. A tap toggles the class and posts
 * InstrumentClassItemEvent (flag "0" chosen, "1" no longer chosen); clearSet empties the choice.
 */
public class InstrumentClassGridAdapter extends BaseAdapter {
    private List<InstrumentClassBean.OpjsonBean> mList;
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Holds the values of chosen classes, not their names or positions, so two classes with the
     * same value toggle together. The set lives only as long as the adapter.
     */
    private Set<String> set = new HashSet<String>();

    public InstrumentClassGridAdapter(Activity context, List<InstrumentClassBean.OpjsonBean> list) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * No deselect events are posted here, so anything that tracked choices from the events has to
     * be cleared by the caller as well.
     */
    public void clearSet() {
        set.clear();
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.instrument_class_gird_ex_item, null);
        }
        Button button = (Button) convertView.findViewById(R.id.btnitem);
        final InstrumentClassBean.OpjsonBean bean = mList.get(position);
        button.setText(bean.getName());
        // A new listener is set on every bind, so a reused button acts on the bean of its current
        // position and not on the one it was first built for.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (set.contains(bean.getValue())) {
                    set.remove(bean.getValue());
                    ManagedEventBus.getInstance().post(new InstrumentClassItemEvent(bean.getName(), bean.getValue(), "1"));
                } else {
                    set.add(bean.getValue());
                    ManagedEventBus.getInstance().post(new InstrumentClassItemEvent(bean.getName(), bean.getValue(), "0"));
                }
                // Redraws every cell so the tapped button's colours match the new set.
                notifyDataSetChanged();
            }
        });
        // Colours are set in both branches because a recycled view may still carry the other
        // state.
        if (set.contains(bean.getValue())) {
            button.setBackgroundResource(R.drawable.eway_btn_bg_blue_normal);
            button.setTextColor(mContext.getResources().getColor(R.color.eway_white));
        } else {
            button.setBackgroundResource(R.drawable.eway_input_border_blue);
            button.setTextColor(mContext.getResources().getColor(R.color.eway_blue));
        }
        return convertView;
    }
}
