/*
 * Shows the photos of one procedure submission in a grid. Each cell is either a take-photo tile,
 * for an entry whose id is "takepos", or an image loaded with Universal Image Loader from an
 * existing local file or else from a server URL. Tapping the tile starts a capture through
 * PhotoUtil. Tapping an image opens ImsPromanDetailPhotoActivity with that photo's fields, which
 * are read from mDetailBean.getImgs() at the same position as mList. mDetailBean is not set by the
 * constructor and must be set through its setter before any tap, because both click handlers
 * dereference it.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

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
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsPromanDetailPhotoActivity;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;

/**
 * 功能：适配详细图片
 */
public class ImsPromanDetailPhotoMutilAdapter extends BaseAdapter {

    private List<ImsProcedureSubmintDetailsBean.ImgsBean> mList;
    private Activity context;
    private PhotoUtil photoUtil;
    /**
     * Null until setmDetailBean is called; a tap before that throws a NullPointerException.
     */
    private ImsProcedureSubmintDetailsBean mDetailBean;
    private String mFlag = "";
    /**
     * Passed unchanged to the photo page as the "position" extra; it is not used for the grid
     * itself.
     */
    private int mPositonDetail = 0;
    private DisplayImageOptions mDisplayImageOptions;
    private LayoutInflater mLayoutInflater;

    public ImsProcedureSubmintDetailsBean getmDetailBean() {
        return mDetailBean;
    }

    public void setmDetailBean(ImsProcedureSubmintDetailsBean mDetailBean) {
        this.mDetailBean = mDetailBean;
    }


    public ImsPromanDetailPhotoMutilAdapter(Activity context, int position, List<ImsProcedureSubmintDetailsBean.ImgsBean> mList, String mFlag) {
        this.mList = mList;
        this.context = context;
        this.mPositonDetail = position;
        this.mFlag = mFlag;
        this.mLayoutInflater = LayoutInflater.from(context);
        photoUtil = new PhotoUtil(context);
        // A single options object is shared by all cells. It shows the same placeholder while
        // loading, for an empty URI and on failure, caches in memory and on disk, and honours EXIF
        // orientation.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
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

        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ims_mutil_order_photo_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            mViewHolder.llTakePhotoLayout = (LinearLayout) convertView.findViewById(R.id.llTakePhotoLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImsProcedureSubmintDetailsBean.ImgsBean tempPhoto = mList.get(position);
        String mLocalPath = tempPhoto.getLocalPath();
        String mUrl = tempPhoto.getUrl();
        // Calling equals on the literal tolerates a null id. Both branches set both visibilities
        // because a recycled cell may have shown the other kind.
        if ("takepos".equals(tempPhoto.getId())) {
            mViewHolder.llTakePhotoLayout.setVisibility(View.VISIBLE);
            mViewHolder.imgDisplay.setVisibility(View.GONE);
        } else {
            mViewHolder.llTakePhotoLayout.setVisibility(View.GONE);
            mViewHolder.imgDisplay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
                LogCatUtil.ewayLog("本地照片不为空ImsPhotoMutilAdapter--将显示本地图片-传入mLocalPath-------" + mLocalPath + "---传入mUrl-------" + mUrl);
                String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                ImageLoader.getInstance().displayImage(imageUrllocal, mViewHolder.imgDisplay, mDisplayImageOptions);
            } else if (!TextUtils.isEmpty(mUrl)) {
                LogCatUtil.ewayLog("本地照片为空,网络地址不为空,尝试显示网络地址--ImsPhotoMutilAdapter-传入mUrl-------" + mUrl);
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"), mViewHolder.imgDisplay, mDisplayImageOptions);
            }
        }


        mViewHolder.llTakePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always uses the last list index, not the tapped position. With four items this
                // gives 3 and the file name "inspectDetailId" + id + "3" + ".png".
                int girdviewAddPositon = mList.size() - 1;
                photoUtil.takePhoto("inspectDetailId" + mDetailBean.getId() + girdviewAddPositon + ".png", girdviewAddPositon);
            }
        });
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***
                 * 点击相关的图片进行跳转到大图所在的页面
                 */
                Intent intent = new Intent(context, ImsPromanDetailPhotoActivity.class);
                // The photo's fields are read from mDetailBean.getImgs() rather than mList, so
                // both lists must line up by position.
                intent.putExtra("position", mPositonDetail);
                intent.putExtra("positionGrid", position);
                intent.putExtra("imageid", mDetailBean.getImgs().get(position).getId());
                intent.putExtra("url", mDetailBean.getImgs().get(position).getUrl());
                intent.putExtra("description", mDetailBean.getImgs().get(position).getRemark());
                intent.putExtra("createdDate", mDetailBean.getImgs().get(position).getCreatedDate());
                intent.putExtra("id", mDetailBean.getId());
                intent.putExtra("mFlag", mFlag);
                intent.putExtra("localPath", mDetailBean.getImgs().get(position).getLocalPath());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imgDisplay;
        LinearLayout llTakePhotoLayout;
    }
}
