/*
 * Shows a read-only list of photo entries, each with an image and the entry's description text. A
 * row counts as having a picture only if its photo URL is non-empty and contains ".png" or ".jpg".
 * Such rows load the file-server address from UserManager's user info joined with that URL,
 * through Universal Image Loader. Other rows show a bundled asset instead. Tapping an image calls
 * openPhoto, which opens a full-screen dialog holding a zoomable PhotoView that closes when
 * tapped. The row's delete icon is kept hidden in both cases.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.bean.PhotoDetailBean;

import core.forconvert.LogCatUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.R;

import uk.co.senab.photoview.PhotoView;

public class ImsProDetailGuideAdapter extends BaseAdapter {
    private List<PhotoDetailBean> mList;
    /**
     * Built once and reused for every row. The same drawable shows while loading, for an empty URI
     * and on failure. Bitmaps are cached in memory and on disk, and EXIF orientation is applied.
     */
    private DisplayImageOptions mDisplayImageOptions;
    private LayoutInflater mLayoutInflater;
    private Activity context;

    public ImsProDetailGuideAdapter(Activity context, List<PhotoDetailBean> mList) {
        this.mList = mList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position in that case.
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

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflates a row and looks up its five views only when there is no view to recycle.
        // Otherwise the ViewHolder is taken from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.ims_proman_photo_guide, null);
            mViewHolder = new ViewHolder();
            mViewHolder.reLative = (RelativeLayout) convertView.findViewById(R.id.reLative);
            mViewHolder.llframe = (FrameLayout) convertView.findViewById(R.id.llframe);
            mViewHolder.delete_image_view = (ImageView) convertView.findViewById(R.id.delete_image_view);
            mViewHolder.imgDisplay = (ImageView) convertView.findViewById(R.id.imgDisplay);
            mViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        PhotoDetailBean tempPhoto = mList.get(position);
        // Final so that the click listener below can capture it.
        final String tempdownurl = tempPhoto.getPhotourl();
        LogCatUtil.ewayLog("图片地址------1------" + tempdownurl);
        boolean ishaspic = false;
        // The check is a plain substring test. For example, "img/a.jpg" gives true, while
        // "img/a.gif" or an empty URL gives false and shows the placeholder. A name like
        // "a.png.bak" also passes.
        if (!TextUtils.isEmpty(tempdownurl)) {
            if (tempdownurl.contains(".png") || tempdownurl.contains(".jpg")) {
                ishaspic = true;
            }
        }

        // The listener only checks for null, so a non-null URL without a picture still opens the
        // viewer on the server address plus that URL.
        mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (tempdownurl != null) {
                    // The server address is read from UserManager at tap time, not at bind time.
                    openPhoto(UserManager.getInstance(context).getUserInfo().getFileserver() + tempdownurl);
                }
            }
        });
        // Both branches hide the delete icon. INVISIBLE keeps its space in the layout, while GONE
        // in the picture branch removes it.
        if (!ishaspic) {
            // The wrapped assets URI is resolved by ImageLoader from the app's assets. It is shown
            // with default options, not mDisplayImageOptions.
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);
            mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);

        } else {
            ImageLoader.getInstance().displayImage(UserManager.getInstance(context).getUserInfo().getFileserver() + tempdownurl,
                    mViewHolder.imgDisplay, mDisplayImageOptions);
            mViewHolder.delete_image_view.setVisibility(View.GONE);
        }
        mViewHolder.tvContent.setText(tempPhoto.getDescstr());
        return convertView;
    }


    @SuppressWarnings("deprecation")
    private void openPhoto(String tempdownurl) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        PhotoView imgView = new PhotoView(context);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.FILL_PARENT,
                android.widget.LinearLayout.LayoutParams.FILL_PARENT);
        imgView.setLayoutParams(params);
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. That halves the memory
        // for the full-size image, at the cost of alpha and some color depth.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loading is asynchronous and starts before the dialog is shown. The placeholder drawable
        // covers the view until the image arrives.
        ImageLoader.getInstance().displayImage(tempdownurl, imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        // A tap on the image is the way out that this code provides. The dialog is captured as
        // final so the listener can dismiss it.
        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Five views are looked up per inflated row; getView only uses tvContent, imgDisplay and
     * delete_image_view.
     */
    static class ViewHolder {
        TextView tvContent;
        RelativeLayout reLative;
        FrameLayout llframe;
        ImageView delete_image_view;
        ImageView imgDisplay;
    }
}
