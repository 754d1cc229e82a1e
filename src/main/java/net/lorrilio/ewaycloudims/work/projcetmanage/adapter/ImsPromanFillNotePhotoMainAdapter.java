/*
 * Backs the photo grid of a procedure-detail form, binding each slot to a PhotoNoteBean with an
 * optional local path and server url path. getView shows a placeholder asset when both paths are
 * empty, the local file when it exists and is not "takepos", or else the server image under
 * IMS_PHOTO_IP. Only mFlag "已完成" makes the slots read-only, with server-image viewing and no
 * delete badge. In any other state a tap views the available image or starts capture for an empty
 * slot, passing the position plus 1000 to PhotoUtil, and the delete badge passes the position to
 * the hosting activity.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.activity.ImsFillProcedureDetailActivity;

/**
 * <p>
 * 项目经理填写工序详情界面 - 照片列表
 * </p>
 * 
 */
public class ImsPromanFillNotePhotoMainAdapter extends BaseAdapter {
	
	/**
	 * The caller's list reference is kept; after editing it the activity has to call
	 * notifyDataSetChanged for the grid to follow.
	 */
	private List<PhotoNoteBean> mList;
	private LayoutInflater mLayoutInflater;
	private DisplayImageOptions mDisplayImageOptions;
	private ImsFillProcedureDetailActivity context;
	/**
	 * Compared against "已完成" only; "待确认" and null both count as editable here.
	 */
	private String mFlag;
	private PhotoUtil photoUtil;

	public ImsPromanFillNotePhotoMainAdapter(ImsFillProcedureDetailActivity context, List<PhotoNoteBean> mList, String mFlag){
		this.mList = mList;
		this.context = context;
		this.mFlag = mFlag;
		this.mLayoutInflater = LayoutInflater.from(context);
		photoUtil = new PhotoUtil(context);

		// Thumbnails are neither memory- nor disk-cached, so each bind reloads them; the complain
		// drawable stands in while loading, for an empty URI and on failure.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.eway_plus_pic_complain)
		.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
		.showImageOnFail(R.drawable.eway_plus_pic_complain)
		.cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
		.build();
	}
	

	@Override
	public int getCount() {
		
		// A null list yields an empty grid rather than an exception.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		
		// getView reads mList directly, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		
		// Inflation and scaling happen once per row view; recycled views get their holder back
		// from the tag.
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
		final PhotoNoteBean tempPhoto = mList.get(position);
		// Both tap listeners are set on every bind to overwrite whatever a recycled row carried.
		if ("已完成".equals(mFlag)) {
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    // Example: urlpath "x#y.png" becomes IMS_PHOTO_IP + "x/y.png"; '#' is turned
                    // into '/' across the whole string.
                    String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP
                            + tempPhoto.getUrlpath();
                    tempdownurl = tempdownurl.replace("#", "/");
                    openPhoto(tempdownurl);
				}
			});
		} else {
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    // Local files take priority and are checked for existence on each tap, so a
                    // file removed after binding falls back to the server path.
                    if (!"takepos".equals(tempPhoto.getLocalpath()) && !TextUtils.isEmpty(tempPhoto.getLocalpath()) && new File(tempPhoto.getLocalpath()).exists()) {
                        openPhoto(ImageDownloader.Scheme.FILE.wrap(tempPhoto.getLocalpath()));
                    } else if (!TextUtils.isEmpty(tempPhoto.getUrlpath())) {
                        String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP
                                + tempPhoto.getUrlpath();
                        tempdownurl = tempdownurl.replace("#", "/");
                        openPhoto(tempdownurl);
                    } else {
                        // No image source is available, so the tap starts capture; position 2
                        // leads to takePhoto("2.png", 1002).
                        showPickDialog(position);
                    }
				}
			});
		}
		mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The adapter does not change mList itself; the activity is responsible for
				// removing the photo and refreshing.
				context.refreshGridPhoto(position);
			}
		});

		// Both paths empty: placeholder from assets with the delete badge hidden, matching the tap
		// handler's capture case.
		if (TextUtils.isEmpty(tempPhoto.getLocalpath()) && TextUtils.isEmpty(tempPhoto.getUrlpath())) {
			mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			String imageUrl = ImageDownloader.Scheme.ASSETS
					.wrap("eway_plus_pic_complain.png");
			ImageLoader.getInstance().displayImage(imageUrl,
					mViewHolder.imgDisplay);
		} else if (!"takepos".equals(tempPhoto.getLocalpath()) && !TextUtils.isEmpty(tempPhoto.getLocalpath()) && new File(tempPhoto.getLocalpath()).exists()) {

			String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(tempPhoto.getLocalpath());
			ImageLoader.getInstance().displayImage(imageUrllocal,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			if ("已完成".equals(mFlag)) {
				mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			} else {
				mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			}
		} else if (!TextUtils.isEmpty(tempPhoto.getUrlpath())) {
			String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP
					+ tempPhoto.getUrlpath();
			LogCatUtil.ewayLog(tempdownurl);
			tempdownurl = tempdownurl.replace("#", "/");
			ImageLoader.getInstance().displayImage(tempdownurl,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			if ("已完成".equals(mFlag)) {
				mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			} else {
				mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	/**
	 * 浏览照片
	 */
	private void openPhoto(String url) {
		LogCatUtil.ewayLog("url--:" + url);
		// The viewer dialog fills the screen and closes when its image is tapped.
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(context);
		imgView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The full view is cached in memory and on disk, unlike the grid, and decoded as RGB_565
		// at two bytes per pixel with no alpha.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
		.showImageOnLoading(R.drawable.eway_plus_pic_complain)
		.showImageOnFail(R.drawable.eway_plus_pic_complain)
		.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
		dialog.setContentView(imgView);
		dialog.show();
		imgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 拍照，请求码在位置上加 1000
	 */
	private void showPickDialog(int flag) {
		
		// Example: position 4 names the file "4.png" and passes 1004.
		photoUtil.takePhoto(flag + ".png", flag + 1000);
	}

	/**
	 * Keeps the looked-up child views with the row so rebinding avoids findViewById.
	 */
	static class ViewHolder {
		RelativeLayout reLative;
		FrameLayout llframe;
		ImageView delete_image_view;
		ImageView imgDisplay;
	} 
}
