/*
 * Binds maintenance-order rows from getDatas(), finding the text views on every call and
 * rebuilding the parts container from scratch each time. The open or closed state is stored on
 * each order bean itself, so it survives scrolling and row recycling. A title tap flips that flag,
 * and notifyDataSetChanged redraws the list with the new state.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.user.device.model.UserDeviceCheckHisListBean;
import buiness.user.device.view.DeviceCheckHisPartsView;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * The maintenance orders of one device in a date range: number, planned and done dates, and the
 * counts of checked/normal/abnormal items. A tap on the title opens or closes the order's parts
 * with their checked positions (the order's mFlag keeps whether it is open).
 */
public class UserDeviceCheckHisListAdapter extends EWayBaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private String mDeviceId;

    public UserDeviceCheckHisListAdapter(Activity context, String deviceid) {
        this.mContext = context;
        this.mDeviceId = deviceid;
        mInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_device_check_his_item, null);
        }
        // Every row must be an OpjsonBean, or this cast throws; it is final so the click listener
        // below toggles this exact order.
        final UserDeviceCheckHisListBean.OpjsonBean bean = (UserDeviceCheckHisListBean.OpjsonBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.tvCheckNo)).setText("保养单号：" + text(bean.getCheckno()));
        ((TextView) convertView.findViewById(R.id.tvCheckDate)).setText("计划日期：" + text(bean.getPlandate())
                + "    完成日期：" + text(bean.getDodate()));
        ((TextView) convertView.findViewById(R.id.tvCheckCount)).setText("检查项：" + bean.getTotalcount()
                + "    正常：" + bean.getNormalcount() + "    异常：" + bean.getExceptioncount());
        LinearLayout llParts = (LinearLayout) convertView.findViewById(R.id.llParts);
        // A recycled row may still hold another order's part views, so the container is emptied
        // before any are added.
        llParts.removeAllViews();
        // Part views are built only for open orders; a closed order gets an empty container that
        // is then hidden.
        if (bean.ismFlag() && bean.getParts() != null) {
            for (UserDeviceCheckHisListBean.OpjsonBean.PartsBean part : bean.getParts()) {
                // Parts without a position are skipped, so an open order whose parts all lack one
                // shows an empty area.
                if (part.getPosition() != null) {
                    llParts.addView(new DeviceCheckHisPartsView(mContext, part));
                }
            }
        }
        llParts.setVisibility(bean.ismFlag() ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.llTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag on the bean, not on the view; the redraw is needed because
                // getView is what builds or drops the part views.
                bean.setmFlag(!bean.ismFlag());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
