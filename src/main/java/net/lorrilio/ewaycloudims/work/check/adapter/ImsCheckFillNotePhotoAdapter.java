/*
 * Backs the photo grid of the fill-order-note screen, one ims_order_photo_item row per
 * PhotoNoteBean in the list it is given. Each row shows a placeholder asset, a local file or the
 * server URL under IMS_PHOTO_IP, and a local path of "takepos" is never treated as a file. In
 * either of the two read-only statuses a tap opens the server image full screen and the delete
 * badge is hidden. Otherwise a tap opens whichever image exists or, for an empty slot, starts the
 * camera through PhotoUtil with the row position, and delete taps go to the activity's
 * refreshGridPhoto.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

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
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;

public class ImsCheckFillNotePhotoAdapter extends BaseAdapter{
	/**
	 * Held by reference; the activity's changes to it are what the grid reads on its next redraw.
	 */
	private List<PhotoNoteBean> mList;
	private ImsCheckFillOrderNoteActivity context;
	private LayoutInflater mLayoutInflater;
	/**
	 * Thumbnails use the placeholder for loading, empty and failed images, skip memory and disk
	 * caching and apply EXIF orientation.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	private PhotoUtil photoUtil;
	private String mFlag;

	public ImsCheckFillNotePhotoAdapter(ImsCheckFillOrderNoteActivity context,
			List<PhotoNoteBean> mList,String mFlag) {
		this.mList = mList;
		this.context = context;
		this.mFlag=mFlag;
		mLayoutInflater = LayoutInflater.from(context);
		// One PhotoUtil bound to the activity, reused for every camera request from this grid.
		photoUtil = new PhotoUtil(context);
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.eway_plus_pic_complain)
				.showImageForEmptyUri(
						R.drawable.eway_plus_pic_complain)
				.showImageOnFail(
						R.drawable.eway_plus_pic_complain)
				.cacheInMemory(false).cacheOnDisk(false)
				.considerExifParams(true).build();
	}

	@Override
	public int getCount() {

		// A null list gives an empty grid.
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
		// Only a new row is inflated and scaled; recycled rows reuse the holder kept in the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.ims_order_photo_item, null);
			SupportMultipleScreensUtil.scale(convertView);
			mViewHolder = new ViewHolder();
			mViewHolder.reLative = (RelativeLayout) convertView
					.findViewById(R.id.reLative);
			mViewHolder.llframe = (FrameLayout) convertView
					.findViewById(R.id.llframe);
			mViewHolder.delete_image_view = (ImageView) convertView
					.findViewById(R.id.delete_image_view);
			mViewHolder.imgDisplay = (ImageView) convertView
					.findViewById(R.id.imgDisplay);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final PhotoNoteBean tempPhoto=mList.get(position);
		// Listeners are rebound on every call so a recycled view never keeps an earlier row's
		// position.
		if("已完成".equals(mFlag) || "待确认".equals(mFlag)){
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Read-only rows always open the server copy, with every '#' in urlpath turned
					// into '/'.
					String tempdownurl=(ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrlpath()).replace("#","/");
					openPhoto(tempdownurl);
				}
			});
		}else{
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Editable rows open the local file first, and "takepos" or a missing file
					// falls through to the server copy.
					if(!"takepos".equals(tempPhoto.getLocalpath()) && !TextUtils.isEmpty(tempPhoto.getLocalpath())
							&& new File(tempPhoto.getLocalpath()).exists()){
						openPhoto(ImageDownloader.Scheme.FILE.wrap(tempPhoto.getLocalpath()));
					}else if(!TextUtils.isEmpty(tempPhoto.getUrlpath())){
						String tempdownurl=(ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrlpath()).replace("#","/");
						openPhoto(tempdownurl);
					}else{
						// Neither image is available, so the tap starts a new capture for this
						// position.
						showPickDialog(position);
					}

				}
			});
		}
		// Set in every status; read-only rows hide the badge below so it cannot be tapped.
		mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.refreshGridPhoto(position);
			}
		});
		if (TextUtils.isEmpty(tempPhoto.getLocalpath()) && TextUtils.isEmpty(tempPhoto.getUrlpath())) {
			mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			String imageUrl = ImageDownloader.Scheme.ASSETS
					.wrap("eway_plus_pic_complain.png");
			ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);
		} else if (!"takepos".equals(tempPhoto.getLocalpath()) && !TextUtils.isEmpty(tempPhoto.getLocalpath())
				&& new File(tempPhoto.getLocalpath()).exists()) {
			// Reached only for a real path that exists on disk; "takepos" or a deleted file drops
			// to the URL branch.
			String imageUrllocal = ImageDownloader.Scheme.FILE
					.wrap(tempPhoto.getLocalpath());
			ImageLoader.getInstance().displayImage(imageUrllocal,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			if("已完成".equals(mFlag) || "待确认".equals(mFlag)){
				mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			}else{
				mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			}
		}else if(!TextUtils.isEmpty(tempPhoto.getUrlpath())){
			// Logged before '#' becomes '/', e.g. "x#y.png" is logged as is and loaded as
			// IMS_PHOTO_IP + "x/y.png".
			String tempdownurl=ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrlpath();
			LogCatUtil.ewayLog(tempdownurl);
			tempdownurl=tempdownurl.replace("#","/");
			ImageLoader.getInstance().displayImage(tempdownurl,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			if("已完成".equals(mFlag) || "待确认".equals(mFlag)){
				mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			}else{
				mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * 图片放大浏览
	 */
	private void openPhoto(String url) {
		LogCatUtil.ewayLog("url--:"+url);
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(context);
		imgView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// The viewer caches in memory and on disk and decodes as RGB_565 at 2 bytes per pixel,
		// unlike the uncached thumbnails.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.eway_plus_pic_complain)
				.showImageOnLoading(
						R.drawable.eway_plus_pic_complain)
				.showImageOnFail(
						R.drawable.eway_plus_pic_complain)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
		dialog.setContentView(imgView);
		dialog.show();
		// Tapping the full-screen image closes the dialog.
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

	}


	/**
	 * Holds the row's child views so binding a recycled row needs no lookups.
	 */
	static class ViewHolder {
		RelativeLayout reLative;
		FrameLayout llframe;
		ImageView imgDisplay;
		ImageView delete_image_view;
	}

	// Goes straight to the camera; no picker is shown here.
	private void showPickDialog(final int flag) {
		// The file name comes from the position, so row 4 asks for "4.png" with flag 4.
		photoUtil.takePhoto(flag + ".png", flag);

	}
}
