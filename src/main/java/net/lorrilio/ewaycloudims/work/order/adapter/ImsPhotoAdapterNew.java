/*
 * Binds a list of order image entries into grid cells, each showing either a remote image or a
 * placeholder, and sets up taps from the order status in type and the before/after tag. In the
 * editable state a tap opens a pick dialog that hands the chosen source to PhotoUtil with a
 * request code built from flag and the row position. The delete button calls back into the hosting
 * fill-order activity. In the browse state a tap opens the image full screen. The list is kept by
 * reference, so the activity changes it and the adapter only reads it.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

/**
 * 上传图片
 */
public class ImsPhotoAdapterNew extends BaseAdapter {
    /**
     * Typed as the fill-order activity rather than a plain Context because the delete buttons call
     * its delRefreshGridPhotoBefore and delRefreshGridPhotoAfter methods.
     */
    private ImsFillOrderActivityNew context;
    private LayoutInflater mLayoutInflater;
    private List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> mList;
    private PhotoUtil photoUtil;
    private String type;
    /**
     * Joined with the row position to form the request code for PhotoUtil, and passed back to the
     * activity on delete.
     */
    private int flag;//标记位
    /**
     * Built once and shared by every row.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Has an effect only when type is "处理中"; with any other type the rows are browse-only or
     * inert.
     */
    private boolean isCanOperate = true;//是否可以操作
    /**
     * Any value other than "before" or "after" makes pick and delete taps do nothing, even in the
     * editable state.
     */
    private String beforeOrAfter = "";//该照片是 维修前的照片  还是 维修后的照片,,是after 为维修后/ ==before 是维修前

    /**
     * Stores the list reference as given, so later changes the activity makes to it show up after
     * notifyDataSetChanged.
     */
    public ImsPhotoAdapterNew(ImsFillOrderActivityNew context, List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> mPhotoList, int flag, String type, boolean isCanOperate, String beforeOrAfter) {
        this.mList = mPhotoList;
        this.type = type;
        this.beforeOrAfter = beforeOrAfter;
        this.isCanOperate = isCanOperate;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.flag = flag;
        photoUtil = new PhotoUtil(context);

        // Loading, empty-URI and failed loads all show the same add-picture drawable. Images are
        // cached in memory and on disk, and EXIF orientation is applied.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain).showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read entries from the list itself.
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
        // Listeners are set again on every bind because rows are recycled and would otherwise keep
        // the handlers of the position they showed before.
        if ("处理中".equals(type) && isCanOperate) {// 操作一般订单
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("before".equals(beforeOrAfter)) {//维修前
                        // String concatenation, not addition: flag 2 and position 3 give "1002" +
                        // "3", so request code 10023.
                        String tempNum = "" + (flag + 1000) + position;
                        showPickDialog(Integer.parseInt(tempNum));
                    } else if ("after".equals(beforeOrAfter)) {//维修后
                        // Same joining with 100: flag 2 and position 3 give "102" + "3", so
                        // request code 1023.
                        String tempNum = "" + (flag + 100) + position;
                        showPickDialog(Integer.parseInt(tempNum));
                    }

                }
            });
            mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("before".equals(beforeOrAfter)) {//维修前
                        // Only the flag and position are passed back; the activity removes the
                        // entry and refreshes the grid.
                        context.delRefreshGridPhotoBefore(flag, position);
                    } else if ("after".equals(beforeOrAfter)) {//维修后
                        context.delRefreshGridPhotoAfter(flag, position);
                    }
                }
            });
        } else if ("处理中".equals(type) || "已完成".equals(type)) {//浏览处理订单
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP + mList.get(position).getUrl();
                    openPhoto(tempdownurl);
                }
            });
        } else {//其他状态不操作
            // No-op listeners replace the ones a recycled row may still carry from an editable
            // binding.
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
        ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX tempPhoto = mList.get(position);
        // Logs the whole list on every bind, not just the current entry.
        LogCatUtil.ewayLog("ImsPhotoAdapterNew---tempPhoto---" + mList.toString());
        // An empty URL or the literal "takepos" shows the placeholder with the delete button
        // hidden, so such a cell can only be tapped to add a picture.
        if (!TextUtils.isEmpty(tempPhoto.getUrl()) && !"takepos".equals(tempPhoto.getUrl())) {//本地和网络加载错误设置空图片
            String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP + tempPhoto.getUrl();
            ImageLoader.getInstance().displayImage(tempdownurl, mViewHolder.imgDisplay, mDisplayImageOptions);
            // The delete button appears whenever type is "处理中", even when isCanOperate is false.
            mViewHolder.delete_image_view.setVisibility("处理中".equals(type) ? View.VISIBLE : View.INVISIBLE);
        } else {
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            mViewHolder.imgDisplay.setImageResource(R.drawable.eway_plus_pic_complain);
        }
        return convertView;

    }

    /**
     * 打开大图
     */
    private void openPhoto(String url) {
        // Uses the black full-screen theme with no title bar, so the image fills the screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        final ImageView imgView = new ImageView(context);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // RGB_565 stores 2 bytes per pixel instead of 4, which lowers memory use for a large
        // full-size image.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        // A tap anywhere on the image closes the viewer.
        imgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点添加图片显示选择框
     */
    private void showPickDialog(final int flag) {
        String[] list = new String[]{"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(context, R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Row 0 opens the album and row 1 the camera. The photo file is named after the
                // code, for example 10023.png.
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    photoUtil.takePhoto(flag + ".png", flag);
                }
                // The dialog closes after any row is picked.
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Kept in the row's tag so a recycled row skips its findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout reLative;
        ImageView imgDisplay;
        FrameLayout llframe;
        ImageView delete_image_view;
    }
}
