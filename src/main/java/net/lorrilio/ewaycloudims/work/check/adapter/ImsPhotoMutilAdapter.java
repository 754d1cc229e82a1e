/*
 * Binds a grid of inspection photos for one inspection detail, where each cell shows either a
 * take-photo prompt or a picture loaded through Universal Image Loader. A local file is preferred
 * over the server copy, and the server address is built from ImsCommonHttpSetting.IMS_PHOTO_IP.
 * Tapping the prompt starts capture through PhotoUtil, and tapping a picture opens
 * ImsCheckPhotoActivity with that photo's fields. setmDetailBean must be called before any tap,
 * since both click handlers read the detail bean.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.io.File;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;

public class ImsPhotoMutilAdapter extends BaseAdapter {
    private List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> mList;
    private Activity context;
    private  LayoutInflater mLayoutInflater;

    private String mFlag="";
    private  DisplayImageOptions mDisplayImageOptions;
    private PhotoUtil photoUtil;
    /**
     * Index of the detail this grid belongs to, passed on unchanged as the "position" extra.
     */
    private int mPositonDetail=0;
    private ImsServerDetailData.DataBean.DetailBean mDetailBean;
    public ImsPhotoMutilAdapter(Activity context, int positonDetail, List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> list, String flag) {
        this.mList = list;
        this.context = context;
        this.mPositonDetail=positonDetail;
        this.mFlag=flag;
        mLayoutInflater = LayoutInflater.from(context);

        photoUtil = new PhotoUtil(context);
        // One placeholder drawable covers loading, empty URI and failed loads. Results are cached
        // in memory and on disk, and EXIF orientation is applied to the decoded image.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    }

    public ImsServerDetailData.DataBean.DetailBean getmDetailBean() {
        return mDetailBean;
    }

    public void setmDetailBean(ImsServerDetailData.DataBean.DetailBean mDetailBean) {
        this.mDetailBean = mDetailBean;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_mutil_order_photo_item, null);
            // Scaling happens only on fresh inflation, because a recycled view was already scaled
            // when it was first created.
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            mViewHolder.llTakePhotoLayout = (LinearLayout) convertView.findViewById(R.id.llTakePhotoLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        ImsServerDetailData.DataBean.DetailBean.ImgsBean tempPhoto = this
                .mList.get(position);
        String mLocalPath=tempPhoto.getLocalPath();
        String mUrl=tempPhoto.getUrl();
        // An item whose id is "takepos" is the add-photo cell, so it shows the prompt layout and
        // hides the image view.
        if ("takepos".equals(tempPhoto.getId())) {
            mViewHolder.llTakePhotoLayout.setVisibility(View.VISIBLE);
            mViewHolder.imgDisplay.setVisibility(View.GONE);
        } else{//如果是本地有照片，就显示本地的照片，本地没有照片，就显示服务器端的照片
            mViewHolder.llTakePhotoLayout.setVisibility(View.GONE);
            mViewHolder.imgDisplay.setVisibility(View.VISIBLE);
            // The local file wins only when the path is non-empty and the file still exists.
            // Otherwise the server URL is tried, and when that is also empty no load is started.
            if((!TextUtils.isEmpty(mLocalPath)) && (new File(mLocalPath).exists())){
                //如果本地有照片，显示本地的
                LogCatUtil.ewayLog("本地照片不为空ImsPhotoMutilAdapter--将显示本地图片-传入mLocalPath-------"+mLocalPath+"---传入mUrl-------"+mUrl);
                String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                ImageLoader.getInstance().displayImage(imageUrllocal, mViewHolder.imgDisplay, mDisplayImageOptions);
            }
            else{//如果本地照片为空，显示网络的
                if(!TextUtils.isEmpty(mUrl)){//如果网络地址不为空
                    LogCatUtil.ewayLog("本地照片为空,网络地址不为空,尝试显示网络地址--ImsPhotoMutilAdapter-传入mUrl-------"+mUrl);
                    // Stored URLs use '#' in place of '/', so "img#a.png" is requested as
                    // IMS_PHOTO_IP + "img/a.png".
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP+ mUrl.replace("#", "/")
                            , mViewHolder.imgDisplay, mDisplayImageOptions);
                }
            }
        }
        // Listeners are reattached on every bind so a recycled view always acts on its current
        // position.
        mViewHolder.llTakePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当点击拍照时，获取拍照是第几个添加
                int girdviewAddPositon=mList.size()-1;
                // The new photo's slot is taken as the last list index. With detail id 12 and
                // three items, the file is inspectDetailId122.png and the slot is 2, because the
                // id and index are joined with no separator.
                photoUtil.takePhoto("inspectDetailId"+mDetailBean.getId()+ girdviewAddPositon + ".png", girdviewAddPositon);
            }
        });
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImsCheckPhotoActivity.class);
                intent.putExtra("position",mPositonDetail);//当前的detail值
                intent.putExtra("positionGrid",position);//当前detail值中的grid的值
                // These extras come from mDetailBean.getImgs() at this position rather than from
                // mList, so both lists must hold the same photos in the same order.
                intent.putExtra("imageid",mDetailBean.getImgs().get(position).getId());
                intent.putExtra("url",mDetailBean.getImgs().get(position).getUrl());
                intent.putExtra("description",mDetailBean.getImgs().get(position).getRemark());
                intent.putExtra("createdDate",mDetailBean.getImgs().get(position).getCreatedDate());
                intent.putExtra("id",mDetailBean.getId());
                intent.putExtra("mFlag",mFlag);
                intent.putExtra("localPath",mDetailBean.getImgs().get(position).getLocalPath());//照片本地路径
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches the two child views per cell so findViewById runs only on inflation.
     */
    static class ViewHolder {
        ImageView imgDisplay;
        LinearLayout llTakePhotoLayout;
    }
}
