/*
 * Binds each DevicePartBean of the list to the device-part row layout, reusing DevicePartAdapter's
 * ViewHolder and its static helpers nullToEmpty and pictureUri, so both adapters share one row
 * layout and one way of building picture addresses. setmDevicePartBeanList swaps the whole list
 * and redraws; nothing here changes the beans.
 */
package buiness.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import buiness.device.model.DevicePartBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Read-only rows of the parts chosen for a repair (the cart): picture, name, model, brand, the
 * count with its unit, and the price where the part is charged ("1".equals(pcastflag)) and prices
 * are shown ("1".equals(isShowPrice)).
 */
public class CheckCartAdapter extends BaseAdapter {
    /**
     * Passed to DevicePartAdapter.pictureUri to build each picture address.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<DevicePartBean> mDevicePartBeanList;
    private DisplayImageOptions mDisplayImageOptions;

    public CheckCartAdapter(Activity context, List<DevicePartBean> list, DisplayImageOptions options) {
        this.mContext = context;
        this.mDevicePartBeanList = list;
        this.mDisplayImageOptions = options;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference rather than copying the contents; a null list shows no rows.
     */
    public void setmDevicePartBeanList(List<DevicePartBean> list) {
        this.mDevicePartBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDevicePartBeanList == null ? 0 : mDevicePartBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevicePartBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type belongs to DevicePartAdapter and must fit the inflated layout, since the
        // tag is cast to it when a row is reused.
        DevicePartAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eway_adapter_device_part_item, null);
            holder = new DevicePartAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DevicePartAdapter.ViewHolder) convertView.getTag();
        }
        DevicePartBean bean = mDevicePartBeanList.get(position);
        holder.tvPartName.setText(bean.getPartsname());
        holder.tvPartModel.setText("型号：" + DevicePartAdapter.nullToEmpty(bean.getModel()));
        holder.tvPartBrand.setText("品牌：" + DevicePartAdapter.nullToEmpty(bean.getBrand()));
        // Both flags must be exactly "1"; otherwise the price is cleared, which also stops a
        // recycled row keeping an earlier price. E.g. isShowPrice "1" with pcastflag "0" shows no
        // price.
        if ("1".equals(bean.getIsShowPrice()) && "1".equals(bean.getPcastflag())) {
            holder.tvPartPrice.setText("单价：" + DevicePartAdapter.nullToEmpty(bean.getPrice()));
        } else {
            holder.tvPartPrice.setText("");
        }
        // Count and unit are joined with no space, e.g. needcount "2" and unit "个" give "x2个".
        holder.tvPartCount.setText("x" + DevicePartAdapter.nullToEmpty(bean.getNeedcount())
                + DevicePartAdapter.nullToEmpty(bean.getUnittypename()));
        ImageLoader.getInstance().displayImage(DevicePartAdapter.pictureUri(mContext, bean.getPictureurl()),
                holder.imgPart, mDisplayImageOptions);
        return convertView;
    }
}
