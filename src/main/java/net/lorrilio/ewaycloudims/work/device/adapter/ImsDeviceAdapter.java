/*
 * Builds rows for a device list whose data is held by the EWayBaseAdapter parent and read through
 * getDatas. Each row shows the name, a "code/model" line, a tag line and a photo that Universal
 * Image Loader loads with the options passed in. A flag given at construction switches the tag
 * line on every row to a fixed stopped-device label.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.EWayBaseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;

public class ImsDeviceAdapter extends EWayBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;
    private String stoplistflag;//停用设备的item 需要显示   设备已停用

    public ImsDeviceAdapter(Context context, DisplayImageOptions mDisplayImageOptions, String stoplistflag) {
        this.context = context;
        this.mDisplayImageOptions = mDisplayImageOptions;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.stoplistflag = stoplistflag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_device_fragment_item, null);
            // Scaling runs only when a row is freshly inflated; recycled rows skip it.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceName);
            mViewHolder.tvDeviceCodeNum = (TextView) convertView.findViewById(R.id.tvDeviceCodeNum);
            mViewHolder.tvflag = (TextView) convertView.findViewById(R.id.tvflag);
            mViewHolder.ivImag = (ImageView) convertView.findViewById(R.id.ivImag);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every entry in the base adapter's data is a RowsBean. Any other type
        // throws ClassCastException here.
        ImsDeviceListBean.DataBean.RowsBean tempbean = (ImsDeviceListBean.DataBean.RowsBean) getItem(position);
        mViewHolder.tvDeviceName.setText(tempbean.getName());
        // For example, code "D001" and model code "X2" show as "D001/X2". A null part shows as the
        // text "null".
        mViewHolder.tvDeviceCodeNum.setText(tempbean.getCode() + "/" + tempbean.getModelCode());
        // equals is called on the literal, so a null flag simply takes the else branch and shows
        // the bean's tag.
        if ("forStopDevice".equals(stoplistflag)) {
            mViewHolder.tvflag.setText("设备已停用");
        } else {
            mViewHolder.tvflag.setText(tempbean.getTag());
        }
        // The image URL is the configured photo host prefix joined directly to the bean's image
        // path, with no separator added.
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getImg(), mViewHolder.ivImag, mDisplayImageOptions);
        return convertView;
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
    public int getCount() {
        // Returns 0 while no data has been set, so the list can be attached before the first load.
        return getDatas() == null ? 0 : getDatas().size();
    }

    static class ViewHolder {
        /**
         * 设备名
         */
        TextView tvDeviceName;
        /**
         * 设备编号/型号
         */
        TextView tvDeviceCodeNum;
        /**
         * 显示标签或停用状态
         */
        TextView tvflag;
        /**
         * 设备图片
         */
        ImageView ivImag;

    }
}
