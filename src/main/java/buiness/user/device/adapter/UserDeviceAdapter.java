/*
 * List adapter over the rows held by EWayBaseAdapter, each cast to UserDeviceBean and bound
 * through a cached ViewHolder to the name and to labelled model, archive code and placement texts.
 * A picture path that does not start with http is prefixed with the logged-in user's file server.
 * The path is then passed to the shared ImageLoader with the display options given at
 * construction.
 */
package buiness.user.device.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import buiness.user.device.model.UserDeviceBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;

/**
 * Rows of the customer's device list: picture (from the user's file server), name, model, archive
 * number and where it is placed. The list view hands the rows over (getDatas()).
 */
public class UserDeviceAdapter extends EWayBaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions mDisplayImageOptions;

    public UserDeviceAdapter(Activity context, DisplayImageOptions options) {
        this.mContext = context;
        this.mDisplayImageOptions = options;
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
        ViewHolder holder;
        // Child views are looked up once per inflated row and kept in its tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_user_device_item, null);
            holder = new ViewHolder();
            holder.imgDevice = (ImageView) convertView.findViewById(R.id.imgDevice);
            holder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceName);
            holder.tvDeviceModel = (TextView) convertView.findViewById(R.id.tvDeviceModel);
            holder.tvDeviceCode = (TextView) convertView.findViewById(R.id.tvDeviceCode);
            holder.tvPlaceAddr = (TextView) convertView.findViewById(R.id.tvPlaceAddr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row in getDatas() must be a UserDeviceBean, or this cast throws
        // ClassCastException.
        UserDeviceBean bean = (UserDeviceBean) getItem(position);
        holder.tvDeviceName.setText(text(bean.getDevicename()));
        holder.tvDeviceModel.setText("型号：" + text(bean.getDevicemodel()));
        holder.tvDeviceCode.setText("档案编号：" + text(bean.getDevicecode()));
        holder.tvPlaceAddr.setText("安装位置：" + text(bean.getPlaceaddr()));
        String path = bean.getPictureurl();
        String uri = null;
        // A null or empty path leaves uri null, and displayImage is still called with it, so each
        // bind issues a new request for this row's image view.
        if (!TextUtils.isEmpty(path)) {
            // Relative paths are joined as is, with no separator added: file server S and path
            // p/1.jpg give S followed directly by p/1.jpg.
            uri = path.startsWith("http") ? path
                    : UserManager.getInstance(mContext).getUserInfo().getFileserver() + path;
        }
        ImageLoader.getInstance().displayImage(uri, holder.imgDevice, mDisplayImageOptions);
        return convertView;
    }

    /**
     * Maps null to an empty string, so a missing field shows only its label, e.g. "型号：".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView imgDevice;
        TextView tvDeviceName, tvDeviceModel, tvDeviceCode, tvPlaceAddr;
    }
}
