/*
 * Lists device types in a ListView, each row showing the type's name, its icon and a receiver
 * count. Rows are recycled through a ViewHodler kept in the view's tag. On every getView call,
 * setData rebinds the text, the image and three click listeners for the row's current item. The
 * share text and the share icon both go through toNext, which opens ImsShowComanyCodeFragment
 * inside ImsCommonFragmentBaseActivity with the type id and companyid. The receiver-count text
 * instead opens ImsShawHadSharePepleActivity with the same two values.
 */
package net.lorrilio.ewaycloudims.work.monitor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.fragment.ImsShowComanyCodeFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsShawHadSharePepleActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorShareDeviceListBean;

/**
 * 微信共享设备列表的条目
 */
public class ImsWeixinShareGongxingItemAdapter extends BaseAdapter {
    private FragmentActivity mContext;
    private List<MonitorShareDeviceListBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Icon options: ims_default_pic is shown while loading, for an empty URI and on failure, and
     * images are cached both in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions2;
    /**
     * Sent to both click destinations, so every row shares this one value.
     */
    private String companyid;

    public ImsWeixinShareGongxingItemAdapter(FragmentActivity context, List<MonitorShareDeviceListBean.DataBean> mList, String companyid) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions2 = new DisplayImageOptions.Builder()   //创建显示配置 可以相同
                .showImageOnLoading(R.drawable.ims_default_pic)
                .showImageForEmptyUri(R.drawable.ims_default_pic)
                .showImageOnFail(R.drawable.ims_default_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        this.companyid = companyid;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself; row data is read straight from mList in getView.
        return position;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            // Only a newly inflated row is scaled and given a holder; a recycled row reuses the
            // holder stored in its tag and skips the findViewById lookups.
            convertView = mLayoutInflater.inflate(R.layout.ims_weixinshare_devicelist_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            viewHodler = new ViewHodler(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Binding happens on every call, for both new and recycled rows, so a reused row always
        // shows the item at this position.
        MonitorShareDeviceListBean.DataBean tempbean = mList.get(position);
        viewHodler.setData(tempbean, position);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHodler {
        private TextView tvDeviceName;
        private TextView tvTotalGongxiang;
        private TextView tvGongxiang;
        private ImageView ivImag;
        private ImageView ivShare;

        public ViewHodler(View view) {
            tvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
            tvTotalGongxiang = (TextView) view.findViewById(R.id.tvTotalGongxiang);
            tvGongxiang = (TextView) view.findViewById(R.id.tvGongxiang);
            ivImag = (ImageView) view.findViewById(R.id.ivImag);
            ivShare = (ImageView) view.findViewById(R.id.ivShare);
        }

        /**
         * All three listeners are set again on each bind and replace the previous ones, so a
         * recycled row acts on the item now bound rather than an older one.
         */
        public void setData(final MonitorShareDeviceListBean.DataBean data, int position) {
            // Concatenating with "" turns the type name into a String for setText whatever value
            // the bean returns.
            tvDeviceName.setText(data.getDeviceTypeName() + "");
            // Wraps the receiver count in full-width parentheses; a count of 5 shows as "共享人（5）".
            tvTotalGongxiang.setText("共享人（" + data.getReceiverCount() + "）");
            // The icon URL is the shared photo prefix followed by the type's icon value.
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + data.getDeviceTypeIcon(), ivImag, mDisplayImageOptions2);
            tvGongxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toNext(data);
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toNext(data);
                }
            });

            // Unlike the two share targets, this tap starts an activity directly with Intent
            // extras and does not pass through toNext.
            tvTotalGongxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("companyid", companyid);
                    intent.putExtra("deviceTypeId", data.getDeviceTypeId());
                    intent.setClass(mContext, ImsShawHadSharePepleActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }

        /**
         * 跳转到下一个页面
         */
        public void toNext(MonitorShareDeviceListBean.DataBean data) {

            Bundle bundle = new Bundle();
            // comfrom is set to "fromShareMonitor", and the fragment receives it together with
            // deviceTypeId and companyid in one Bundle.
            bundle.putString("comfrom", "fromShareMonitor");
            bundle.putString("deviceTypeId", data.getDeviceTypeId());
            bundle.putString("companyid", companyid);
            ImsCommonFragmentBaseActivity.startCommonActivity(mContext, ImsShowComanyCodeFragment.class, true, bundle);

        }

    }
}
