/*
 * Binds each UserDeviceHistoryBean from getDatas() to four text views. A row is inflated only when
 * none is recycled, and the views are looked up again on every call because no view holder is
 * kept.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buiness.user.device.model.UserDeviceHistoryBean;

import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Rows of a device's repair history: order number, state, name and date.
 */
public class UserDeviceHistoryAdapter extends EWayBaseAdapter {
    private LayoutInflater mInflater;

    public UserDeviceHistoryAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so the list can be shown before any data is set.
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
            convertView = mInflater.inflate(R.layout.eway_adapter_user_device_history_item, null);
        }
        // Every row must be a UserDeviceHistoryBean, or this cast throws; its field values go to
        // setText as they are.
        UserDeviceHistoryBean bean = (UserDeviceHistoryBean) getItem(position);
        ((TextView) convertView.findViewById(R.id.tvJobCode)).setText(bean.getJobcode());
        ((TextView) convertView.findViewById(R.id.tvFlagName)).setText(bean.getFlagname());
        ((TextView) convertView.findViewById(R.id.tvJobName)).setText(bean.getJobname());
        ((TextView) convertView.findViewById(R.id.tvCreateDate)).setText(bean.getCreatedate());
        return convertView;
    }
}
