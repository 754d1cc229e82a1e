/*
 * Backs a grid of Photo cells, choosing each cell's display from its two paths. A cell with an
 * empty local path and an empty URL path is an add button. A cell with a local path shows that
 * file, and otherwise it shows the server image at ImsCommonHttpSetting.IMS_PHOTO_IP plus the URL
 * path. Tapping the add cell opens an album/camera pick dialog that passes the cell position to
 * PhotoUtil, and tapping a photo opens it full screen. Delete taps call the fragment's
 * refreshGridPhoto with the position.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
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
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowAgreeOrRebackFragment;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.Photo;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

public class ImsFlowPhotoAdapter extends BaseAdapter {

	/**
	 * Cells in display order; null is treated as empty by getCount.
	 */
	private List<Photo> mList;
	private LayoutInflater mLayoutInflater;
	private PhotoUtil photoUtil;
	/**
	 * Memory and disk caching are off for grid cells, so each bind reloads from the file or the
	 * network; the full-screen dialog builds its own cached options.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	private ImsFlowAgreeOrRebackFragment mFragment;
	private FragmentActivity context;
	public ImsFlowPhotoAdapter(ImsFlowAgreeOrRebackFragment mFragment, List<Photo> list) {
		this.mList = list;
		this.mFragment = mFragment;
		// The fragment must be attached when this runs, since getActivity() supplies the inflater
		// and PhotoUtil context.
		this.context =mFragment.getActivity();
		mLayoutInflater = LayoutInflater.from(context);
		photoUtil = new PhotoUtil(context);
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_plus_pic_complain)
				.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
				.showImageOnFail(R.drawable.eway_plus_pic_complain)
				.cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
				.build();
	}

	// 获取集合长度，进行条目数统计
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position; getView reads mList directly instead.
		return null;
	}

	// 获取每一个item索引
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.ims_order_photo_item, null);
			// Scaling runs only on a fresh inflation, so recycled views are not scaled twice.
			SupportMultipleScreensUtil.scale(convertView);
			// 当视图对象为空的时候，首先要创建 convertView 视图，
			// 然后去 findViewById
			// 当视图不为空的时候， 可以通过 convertview 来获得他的返回值
			// 稍稍降低 findViewById 的使用
			// 使用viewHolder 来降低 findViewById 的使用
			// 内部类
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
		// Captured as final so the tap handlers below read this Photo and not whatever the view
		// shows after recycling.
		final Photo tempPhoto = mList.get(position);

		// 删除当前的gridview中的图片
		mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the position goes back; the fragment decides what to remove and refresh.
				mFragment.refreshGridPhoto(position);
			}
		});
		// 本地路径和网络路径都为空时，显示添加图片的按钮
		if (TextUtils.isEmpty(tempPhoto.getLocalpath())
				&& TextUtils.isEmpty(tempPhoto.getUrlpath())) {
			mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
			ImageLoader.getInstance().displayImage(
					imageUrl,
					mViewHolder.imgDisplay);

			// 拍照按钮
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cell position goes to PhotoUtil unchanged, so the add cell at position 4
					// saves a camera shot as "4.png".
					showPickDialog(position);
				}
			});

			//从本地拍取的图片列表
		} else if (!TextUtils.isEmpty(tempPhoto.getLocalpath())
				) {

			final String imageUrllocal = ImageDownloader.Scheme.FILE.wrap( tempPhoto.getLocalpath());
			ImageLoader.getInstance().displayImage(
					imageUrllocal,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					openPhoto(imageUrllocal);
				}
			});
		} else if (!TextUtils.isEmpty(tempPhoto.getUrlpath())
				) {
					// A remote cell is reached only when the local path is empty and the URL path
					// is not.
					String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP+tempPhoto.getUrlpath();
					LogCatUtil.ewayLog(tempdownurl);
					ImageLoader.getInstance().displayImage(
							tempdownurl,
							mViewHolder.imgDisplay, mDisplayImageOptions);
					mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
					mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tap rebuilds the same URL from the Photo captured at bind time.
							String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP
									+ tempPhoto.getUrlpath();
							openPhoto(tempdownurl);
						}
					});
				}
		return convertView;
	}
	static class ViewHolder {
		RelativeLayout reLative;
		FrameLayout llframe;
		ImageView delete_image_view;
		ImageView imgDisplay;
	}
	
	/**
	 * Shows url in a black, title-less full-screen dialog with a plain ImageView, which cannot
	 * zoom; RGB_565 uses two bytes per pixel and the click listener dismisses the dialog.
	 */
	private void openPhoto(String url) {
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(context);
		imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
		.showImageOnLoading(R.drawable.eway_plus_pic_complain)
		.showImageOnFail(R.drawable.eway_plus_pic_complain).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageLoader.getInstance().displayImage(url, imgView,displayImageOptions);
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
	 * Row 0 opens the album and row 1 the camera; flag is the grid position and also names the
	 * camera file.
	 */
	private void showPickDialog(final int flag) {

		String[] list = { "本地相册", "拍照" };
		final PickDialog pickDialog = new PickDialog(context,
				R.style.HintDialog, 0, list);
		pickDialog.show();
		pickDialog.setDialogTitle("选择图片");
		pickDialog
				.setOnItemListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (position == 0) {
							photoUtil.openAlbum(flag);
						} else if (position == 1) {
							photoUtil.takePhoto(flag + ".png", flag);
						}
						pickDialog.dismiss();
					}
				});

	}


}
