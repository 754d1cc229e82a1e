/*
 * Binds a list of photo path strings to photo cells in an assessment screen, loading each image
 * over HTTP with Universal Image Loader. Each entry is either the sentinel "takepos", which shows
 * a bundled placeholder, or a relative path joined to ImsCommonHttpSetting.IMS_PHOTO_IP. When
 * mFlag is "1", tapping a photo opens it full screen. With any other flag, tapping opens a picker
 * to choose the album or the camera through PhotoUtil. Delete taps are passed back to the owning
 * activity with the cell position, so the activity, not this adapter, changes the list.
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
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAssementOrderActivity;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

public class ImsOrderAssementPhotoAdapter extends BaseAdapter {

    private ImsAssementOrderActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Entries are read only here. The activity keeps the list and changes it, so its size and
     * order decide which position each click reports.
     */
    private List<String> mList;
    /**
     * Compared only with "1". That value makes photo taps enlarge the image and hides delete on
     * photo cells. Any other value, including null, makes taps open the picker and shows delete.
     */
    private String mFlag;

    private PhotoUtil photoUtil;
    private DisplayImageOptions mDisplayImageOptions;

    public ImsOrderAssementPhotoAdapter(ImsAssementOrderActivity context,
                                     List<String> mList, String flag) {
        this.mList = mList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Built with the activity as its context, so album and camera results return to that
        // activity, not to this adapter.
        photoUtil = new PhotoUtil(context);
        // The same drawable stands in while loading, for an empty URI and on failure. Caching in
        // memory and on disk avoids refetching when cells scroll back into view.
        // considerExifParams rotates camera photos to their recorded orientation.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
        mFlag=flag;
    }

    @Override
    public int getCount() {
        // A null list shows no cells instead of throwing.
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
        // convertView is inflated only once per recycled view. Later binds reuse the holder stored
        // in its tag.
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
        //点击查看大图
        if ("1".equals(mFlag)) {
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看图片
                    String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP + mList.get(position);
                    openPhoto(tempdownurl);
                }
            });
        } else {
            mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cell position is passed on so the picked or captured photo can be
                    // matched back to this slot.
                    showPickDialog(position);
                }
            });
        }
        //点击删除项
        mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the activity, which is expected to change its list and
                // refresh the cells.
                context.refreshGridPhoto(position);
            }
        });
        //增加最后一个item
        if ("takepos".equals(mList.get(position))) {
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl,
                    mViewHolder.imgDisplay);
        } else if (!TextUtils.isEmpty(mList.get(position))) {
            String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP + mList.get(position);
            LogCatUtil.ewayLog(tempdownurl);
            ImageLoader.getInstance().displayImage(tempdownurl,
                    mViewHolder.imgDisplay, mDisplayImageOptions);
            if ("1".equals(mFlag)) {
                mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
            } else {
                mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout reLative;
        FrameLayout llframe;
        ImageView delete_image_view;
        ImageView imgDisplay;
    }

    private void openPhoto(String url) {
        // A full-screen black theme without a title bar, so the image fills the screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(context);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(url,
                imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        // Tapping anywhere on the enlarged image closes the dialog.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出拍照看来源
     */
    private void showPickDialog(final int flag) {
        // The array order sets the indexes that onItemClick checks: 0 opens the album and 1 opens
        // the camera.
        String[] pickList = new String[]{"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(context,
                R.style.HintDialog, 0, pickList);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    // The capture file is named after the slot, so slot 2 writes "2.png", and the
                    // same number is passed as the flag.
                    photoUtil.takePhoto(flag + ".png", flag);
                }
                // The dialog closes after any item tap, including indexes that match neither
                // branch.
                pickDialog.dismiss();
            }
        });
    }
}
