/*
 * Shows each customer confirmation type as a row of the shared pick-data layout. A tap posts an
 * OnEventChosedConfirmType on ManagedEventBus, so the adapter keeps no choice of its own and the
 * subscriber decides what a tap means.
 */
package buiness.repair.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventChosedConfirmType;
import buiness.user.device.model.UserCousomConfirmTypeBean;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

/**
 * The customer's confirmation types in the choose-confirmation pop-up. A tap posts
 * OnEventChosedConfirmType with the type's name and value; the screen that opened the pop-up
 * takes the value and closes it.
 */
public class ConfirmTypeChoseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held as given and never copied or edited here; a null list shows no rows.
     */
    private List<UserCousomConfirmTypeBean.OpjsonBean> mList;

    public ConfirmTypeChoseAdapter(Activity context, List<UserCousomConfirmTypeBean.OpjsonBean> list) {
        this.mList = list;
        mInflater = LayoutInflater.from(context);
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
            // With a null parent, the layout_ attributes on the row's root are not applied, and
            // the list view gives the row default params.
            convertView = mInflater.inflate(R.layout.eway_adapter_item_repair_pickdata, null);
            holder = new ViewHolder();
            holder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            // The holder rides on the recycled row, so its views are looked up only once.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserCousomConfirmTypeBean.OpjsonBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getName());
        // Hidden on every bind, because RepairPickDataAdapter shows the same icon in this same
        // layout.
        holder.imgIcon.setVisibility(View.GONE);
        // Set again on each bind, so a recycled row posts the bean of its current position and not
        // the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every subscriber gets this event; RepairFaultFillFragment acts on it only while
                // its own confirmation dialog is showing.
                ManagedEventBus.getInstance().post(new OnEventChosedConfirmType(bean.getName(), bean.getValue()));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout reLayout;
        TextView tvTitle;
        ImageView imgIcon;
    }
}
