/*
 * Shows one grid of order photos, where each cell is either an empty slot with an add icon or a
 * loaded image with a delete button. Tapping a cell opens a picker for the album or the camera.
 * The request code flag*10+position tells the activity's result handling which grid and slot the
 * picture belongs to. Deletion is passed to ImsFillOrderActivity.delRefreshGridPhoto with the same
 * flag and position; the adapter never edits mList itself.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

/**
 * 图片列表的adapter
 */

public class ImsPhotoAdapter extends BaseAdapter {

    private List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> mList;
    private ImsFillOrderActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Identifies this grid to the activity and forms the tens part of every request code this
     * adapter issues.
     */
    private int flag;
    //相册/拍照工具
    private PhotoUtil photoUtil;
    private DisplayImageOptions mDisplayImageOptions;

    public ImsPhotoAdapter(ImsFillOrderActivity context, List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> list, int flag) {
        mList = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.flag = flag;//每个图片的请求码从flag*10开始
        photoUtil = new PhotoUtil(context);
        // The loading, empty and failure images are all the add icon, so a slot whose image fails
        // to load looks like an empty slot.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_plus_pic_complain) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.eway_plus_pic_complain)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    @Override
    public int getCount() {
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
            convertView = mLayoutInflater.inflate(R.layout.ims_order_photo_item, null);
            SupportMultipleScreensUtil.scale(convertView);
            mViewHolder = new ViewHolder();
            mViewHolder.reLative = (RelativeLayout) convertView.findViewById(R.id.reLative);
            mViewHolder.llframe = (FrameLayout) convertView.findViewById(R.id.llframe);
            mViewHolder.delete_image_view = (ImageView) convertView.findViewById(R.id.delete_image_view);
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The listeners are reattached on every bind because they capture position. Empty and
        // filled slots both open the picker. With flag 2 and position 3 the code is 23; codes from
        // different grids stay distinct only while positions stay in 0–9.
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickDialog(flag * 10 + position);
            }
        });

        mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity receives the grid flag and the slot index, and it is in charge of
                // changing the list and refreshing the grid.
                context.delRefreshGridPhoto(flag, position);
            }
        });

        ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempPhoto = mList.get(position);
        // 没有图片地址时显示添加图标，否则加载图片
        if (TextUtils.isEmpty(tempPhoto.getUrl())) {
            // 隐藏删除按钮
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            // 显示添加图片的占位图
            mViewHolder.imgDisplay.setImageResource(R.drawable.eway_plus_pic_complain);
        } else {
            // Photo URLs are stored relative to IMS_PHOTO_IP and only become absolute here.
            String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrl();
            LogCatUtil.ewayLog(tempdownurl);
            ImageLoader.getInstance().displayImage(tempdownurl, mViewHolder.imgDisplay, mDisplayImageOptions);
            // 显示删除按钮
            mViewHolder.delete_image_view.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    /**
     * The parameter is the full request code and hides the field of the same name, so the code
     * reaches the photo tool unchanged.
     */
    private void showPickDialog(final int flag) {
        String[] list = {"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(context, R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // 启动相册
                if (position == 0) {
                    // Item 0 opens the album and item 1 opens the camera. The camera file is named
                    // after the code, e.g. "23.png". Either choice closes the dialog.
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    // 启动相机
                    photoUtil.takePhoto(flag + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    static class ViewHolder {
        RelativeLayout reLative;
        FrameLayout llframe;
        ImageView delete_image_view;
        ImageView imgDisplay;
    }
}
