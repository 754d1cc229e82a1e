/*
 * Feeds a grid of exception photos on the check-record add screen, one ims_order_photo_item row
 * per Photo in the list it is given. For each row getView picks the image source: a bundled
 * placeholder asset when both paths are empty, the local file when it still exists, otherwise the
 * server URL built from IMS_PHOTO_IP. When mFlag equals either of the two status strings tested in
 * getView, rows are view-only: a tap opens a full-screen viewer and the delete badge is hidden.
 * Otherwise a tap opens a picker that hands the row position to PhotoUtil, and the badge calls the
 * activity's refreshGridPhoto with that position.
 */
package net.lorrilio.ewaycloudims.work.check.adapter;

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

import java.io.File;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordAddActivity;
import net.lorrilio.ewaycloudims.work.order.bean.Photo;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

public class ImsCheckExceptionPhotoAdapter extends BaseAdapter{
	/**
	 * Stored by reference, not copied, so changes the activity makes to this list are what
	 * getCount and getView read the next time the grid asks for rows.
	 */
	private List<Photo> mList;
	private ImsCheckRecordAddActivity context;
	private String itemid;
	private LayoutInflater mLayoutInflater;
	/**
	 * Thumbnail options: the complaint placeholder shows while loading, for an empty URI and on
	 * failure, nothing is cached in memory or on disk, and EXIF orientation is applied.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	private PhotoUtil photoUtil;
	private int inttentPosition;
	/**
	 * Row status; equal to either status string tested in getView means photos can only be viewed,
	 * not replaced or deleted.
	 */
	private String mFlag;

	public ImsCheckExceptionPhotoAdapter(ImsCheckRecordAddActivity context,
			List<Photo> mList,String itemid,int inttentPosition,String mFlag) {
		this.mList = mList;
		this.itemid=itemid;
		this.context = context;
		this.mFlag=mFlag;
		mLayoutInflater = LayoutInflater.from(context);
		this.inttentPosition=inttentPosition;
		// One PhotoUtil per adapter, bound to the activity and shared by every picker dialog this
		// adapter opens.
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

		// A null list yields zero rows instead of throwing.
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
		// Inflates and scales only when there is no recycled view; the holder is stored as the tag
		// so reused rows skip findViewById.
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
		// The grid passes positions from 0 to getCount() - 1, so this get stays in range while the
		// list is unchanged.
		final Photo tempPhoto=mList.get(position);

		// Listeners are set on every call, not only after inflation, because a recycled view would
		// otherwise keep the listener and captured position of an earlier row.
		if("已完成".equals(mFlag) || "待确认".equals(mFlag)){
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses urlpath only and turns every '#' into '/', e.g. a urlpath of "a#b.jpg"
					// becomes IMS_PHOTO_IP + "a/b.jpg".
					String tempdownurl=(ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrlpath()).replace("#","/");
					openPhoto(tempdownurl);
				}
			});
		}else{
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPickDialog(position);
				}
			});

		}
		// The delete listener is attached in every status; read-only rows stop it from being used
		// by hiding the badge below.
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
		} else if (!TextUtils.isEmpty(tempPhoto.getLocalpath())
				&& new File(tempPhoto.getLocalpath()).exists()) {
			// A local copy wins over the server copy, but only if the file is still on disk;
			// otherwise the URL branch below is tried.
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
			// Logged before the '#' replacement, so the log shows the path as stored.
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
		// The viewer is a full-screen black dialog without a title, holding a single ImageView
		// that fills it.
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(context);
		imgView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Unlike the thumbnails, the viewer caches in memory and on disk and decodes as RGB_565,
		// which takes 2 bytes per pixel instead of 4.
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
		// A tap anywhere on the image closes the viewer.
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

	}


	/**
	 * Caches the row's child views so a recycled row is rebound without new lookups.
	 */
	static class ViewHolder {
		RelativeLayout reLative;
		FrameLayout llframe;
		ImageView imgDisplay;
		ImageView delete_image_view;
	}

	private void showPickDialog(final int flag) {
		final String[] list;
			// Index 0 opens the album and index 1 the camera; onItemClick relies on this order.
			list = new String[] { "本地相册", "拍照" };

		final PickDialog pickDialog = new PickDialog(context, R.style.HintDialog, 0, list);
		pickDialog.show();
		pickDialog.setDialogTitle("选择图片");
		pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (position == 0) {
					// flag is the grid position, so for row 2 the album is opened with 2 and the
					// camera with ("2.png", 2).
					photoUtil.openAlbum(flag);
				} else if (position == 1) {
					photoUtil.takePhoto(flag + ".png", flag);
				}
				// The dialog closes after either choice, and also for any other index, which does
				// nothing else.
				pickDialog.dismiss();
			}
		});
	}

}
