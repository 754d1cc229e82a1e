/*
 * Lists devices taken out of a box check job. Each row's name, model and picture path come from
 * the bean's deviceId, split on "&EWAY&", and its note comes from getRemark. Rows are reused
 * through a ViewHodler in the view tag. The picture is loaded by Universal Image Loader from the
 * user's file server, using one shared options object.
 */
package buiness.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.LogCatUtil;
import core.manager.UserManager;

import java.util.List;

public class CheckDeviceCancelListFragmentAdapter extends BaseAdapter {
    private List<BoxCheckJobAddDeviceMainActivity.upDataBean2> mList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private DisplayImageOptions mDisplayImageOptions;


    private int mFlag;

    public CheckDeviceCancelListFragmentAdapter(Context context, List<BoxCheckJobAddDeviceMainActivity.upDataBean2> mList) {
        this.context = context;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        // One drawable serves as the loading, empty-URI and failure image; results are cached in
        // memory and on disk, and EXIF orientation is applied.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean; callers must look up mList themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_adapter_item_checkjob_addorcancel_device_finallist, null);
            viewHodler = new ViewHodler();
            viewHodler.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHodler.mTvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            viewHodler.mTvPlan = (TextView) convertView.findViewById(R.id.tvPlan);
            viewHodler.mImgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
            viewHodler.mStatemImgPhoto = (ImageView) convertView.findViewById(R.id.imgStatePhoto);
            viewHodler.viewTakePos = (View) convertView.findViewById(R.id.viewTakePos);
            viewHodler.recontentall = (RelativeLayout) convertView.findViewById(R.id.recontentall);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        //核心数据
        final BoxCheckJobAddDeviceMainActivity.upDataBean2 tempbean = mList.get(position);
        LogCatUtil.ewayLog("展示信息1：" + tempbean.getDeviceId());

        // For "id&EWAY&Pump&EWAY&X1&EWAY&img/a.jpg" the split gives [id, Pump, X1, img/a.jpg], so
        // indexes 1 to 3 are name, model and picture path. A deviceId with fewer than four parts
        // throws ArrayIndexOutOfBoundsException, and the string is split once for each field.
        String deviceName = (tempbean.getDeviceId().split("&EWAY&"))[1];
        String deviceModel = (tempbean.getDeviceId().split("&EWAY&"))[2];
        String devicepicurl = (tempbean.getDeviceId().split("&EWAY&"))[3];
        String remark = tempbean.getRemark();

        LogCatUtil.ewayLog("展示信息2：" + deviceName + deviceModel + devicepicurl + remark);

        viewHodler.mTvTitle.setText(deviceName);
        viewHodler.mTvDetail.setText(deviceModel);
        viewHodler.mTvPlan.setText(remark);

        // The relative picture path is appended directly to the current user's file server address
        // to form the full image URL.
        ImageLoader.getInstance().displayImage(UserManager.getInstance(context).getUserInfo().getFileserver() + devicepicurl, viewHodler.mImgPhoto, mDisplayImageOptions);

        return convertView;

    }

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    static class ViewHodler {
        //状态图图片
        public ImageView mStatemImgPhoto;

        //设备名称
        public TextView mTvTitle;
        //设备型号
        public TextView mTvDetail;
        //备注
        public TextView mTvPlan;
        //设备图片
        public ImageView mImgPhoto;

        public View viewTakePos;

        public RelativeLayout recontentall;
    }


}
