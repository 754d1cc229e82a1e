/*
 * Builds the view for one part in a device inspection history by inflating a layout and hiding its
 * title. It adds one DeviceCheckHisPositionsView per entry of the part's position list, then
 * attaches the inflated layout to itself.
 */
package buiness.user.device.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.user.device.model.UserDeviceCheckHisListBean;

import com.ewaycloudapp.R;

/*
 * 部件
 * */
public class DeviceCheckHisPartsView extends LinearLayout {
    /**
     * The whole subtree is built in the constructor, so partsBean and its position list must be
     * non-null when the view is created.
     */
    public DeviceCheckHisPartsView(Activity context, UserDeviceCheckHisListBean.OpjsonBean.PartsBean partsBean) {
        super(context);
        initView(context, partsBean);
    }

    public void initView(Activity context, UserDeviceCheckHisListBean.OpjsonBean.PartsBean partsBean) {
        // Inflated with no parent, so the layout root's own size attributes are dropped; the size
        // comes from the params given to addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.eway_widget_device_check_hispart, null);
        TextView mTvTitle = view.findViewById(R.id.tvTitle);
        // For example, name "Pump" and model "X1" give "Pump(X1)", and a null value prints as
        // "null". The title is hidden on the next line, so this text only shows if the visibility
        // is changed later.
        mTvTitle.setText(partsBean.getDevicepartsname() + "(" + partsBean.getDevicepartsmodel() + ")");
        mTvTitle.setVisibility(GONE);
        LinearLayout llContentPositions = view.findViewById(R.id.llContentPositions);
        // An empty position list adds no children.
        for (int i = 0; i < partsBean.getPosition().size(); i++) {
            DeviceCheckHisPositionsView positionview = new DeviceCheckHisPositionsView(context, partsBean.getPosition().get(i));
            llContentPositions.addView(positionview);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
