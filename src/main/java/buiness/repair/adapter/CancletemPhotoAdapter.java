/*
 * Shows a grid of photos for a cancel-order screen. Each list entry is either the marker
 * "takepos", drawn as the add-photo image from assets, or a photo name appended to
 * ImsCommonHttpSetting.IMS_PHOTO_IP and loaded with Universal Image Loader. The private mFlag
 * picks the mode. "1" is view-only: tapping a photo opens a full-screen zoomable dialog and the
 * delete icon is hidden. Any other value is edit mode: tapping opens an album/camera chooser
 * through PhotoUtil, and the delete icon hands the position to the owning fragment.
 */
package buiness.repair.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import buiness.repair.frament.Repair400CancelOrderFragment;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import uk.co.senab.photoview.PhotoView;

/**
 * Needed because cells are inflated with a null parent in getView.
 */
@SuppressLint("InflateParams")
public class CancletemPhotoAdapter extends BaseAdapter{
	/**
	 * Deletes go back to this fragment, which owns the photo list; the adapter itself never
	 * removes entries.
	 */
	private Repair400CancelOrderFragment mFragment;
	private  DisplayImageOptions mDisplayImageOptions;
	private  LayoutInflater mLayoutInflater;//布局文件生成器
	/**
	 * Holds the caller's list by reference, so changes the fragment makes show up on the next
	 * redraw. Entries are photo names, or "takepos" for the add-photo cell.
	 */
	private List<String> mList;//图片列表
	private Activity context;
	private PhotoUtil photoUtil;
	/**
	 * "1" means view-only; any other value, including this initial "0", gives edit mode.
	 */
	private String mFlag="0";
	
	/**
	 * The fragment must already be attached when this runs, because the inflater and PhotoUtil are
	 * built from its activity.
	 */
	public CancletemPhotoAdapter(Repair400CancelOrderFragment fragment, List<String> list) {
		this.context = fragment.getActivity();
		this.mFragment = fragment;
		this.mList = list;
		this.mLayoutInflater=LayoutInflater.from(context);
		photoUtil=new PhotoUtil(context);
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_plus_pic_complain).
				showImageForEmptyUri(R.drawable.eway_plus_pic_complain).
				showImageOnFail(R.drawable.eway_plus_pic_complain)
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		        .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.build(); 
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid instead of failing.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers must read entries from the list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	// 把数据设置给生成的布局文件。
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder=null;
		// Reuses the recycled cell's cached views and inflates only when there is nothing to
		// reuse.
		if(convertView==null){
			// 复制生成一个布局文件
			convertView=mLayoutInflater.inflate(net.lorrilio.ewaycloudims.R.layout.ims_order_photo_item,null);
			// 全屏适配
			SupportMultipleScreensUtil.scale(convertView);
			//创建ViewHolder对象
			mViewHolder = new ViewHolder();
			//获取控件
			mViewHolder.reLative=(RelativeLayout)convertView.findViewById(R.id.reLative);
			mViewHolder.llframe=(FrameLayout) convertView.findViewById(R.id.llframe);
			mViewHolder.delete_image_view=(ImageView)convertView.findViewById(R.id.delete_image_view);
			mViewHolder.imgDisplay=(ImageView)convertView.findViewById(R.id.imgDisplay);
			//设置Tag
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder=(ViewHolder) convertView.getTag();
		}
		
		// Listeners are set again on every bind because a recycled cell still holds the listener
		// for its old position.
		if("1".equals(mFlag)){
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
						//获取ip和端口，以及图片文件名
						String tempdownurl=ImsCommonHttpSetting.IMS_PHOTO_IP+mList.get(position);
						openPhoto(tempdownurl);
					
				}
			});
		}else{
			//为ImageView添加单击事件监听器，显示选择的图片
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
						showPickDialog(position);
				}
			});
		}
		
		//为删除图标添加单击事件监听器
		mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Only the position is passed on; the fragment decides how the list changes.
				mFragment.deleteGridPhoto(position);
			}
		});
		// The "takepos" cell never shows a delete icon. Its image comes from the app's assets with
		// the loader's default options.
		if("takepos".equals(mList.get(position))){//图片的位置是我们的那张加号图片
			mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);//在进入界面的初始隐藏删除的按钮
			//加载assets资源文件下的图片
			String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
			ImageLoader.getInstance().displayImage(imageUrl, mViewHolder.imgDisplay);//使用默认的图片
		}else if(!TextUtils.isEmpty(mList.get(position))){
			String tempdownurl=ImsCommonHttpSetting.IMS_PHOTO_IP+mList.get(position);
			LogCatUtil.ewayLog(tempdownurl);
			// 开始加载下载图片
			ImageLoader.getInstance().displayImage(tempdownurl,
					mViewHolder.imgDisplay, mDisplayImageOptions);
			
			// Both branches set visibility so a recycled cell never keeps the state from a
			// different mode.
			if("1".equals(mFlag)){
				mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			}else{
				mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	/**
	 * 弹出自定义选择对话框：点击GirdView选择图片
	 */
	private  void showPickDialog(final int flag) {
		// Item order matters: index 0 opens the album and index 1 opens the camera, as handled in
		// onItemClick below.
		String[] list = { "本地相册", "拍照" };
		final PickDialog pickDialog = new PickDialog(context,
				R.style.HintDialog, 0, list);
		pickDialog.show();
		pickDialog.setDialogTitle("选择图片");
		pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					// The grid position is passed as the request flag.
					photoUtil.openAlbum(flag);
				} else if (position == 1) {
					// The capture file is named after the position, so position 2 gives "2.png".
					photoUtil.takePhoto(flag+".png",flag);
				}
				// The chooser closes after either choice.
				pickDialog.dismiss();
			}
		});
	}
	
	
	
	/**
	 * Shows the photo full screen in a plain ImageView, with no zooming, and closes on tap.
	 */
	private void openPhotoold(String url){
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(context);
		LinearLayout.LayoutParams layoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imgView.setLayoutParams(layoutParams);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
		.showImageOnLoading(R.drawable.eway_plus_pic_complain)
		.showImageOnFail(R.drawable.eway_plus_pic_complain)
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
        .bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageLoader.getInstance().displayImage(url, imgView,options);
		dialog.setContentView(imgView);
		dialog.show();
		
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
	}
	
	private void openPhoto(String url){
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
		// PhotoView adds pinch-zoom and pan on top of the normal image display.
		PhotoView imgView = new PhotoView(context);
		LinearLayout.LayoutParams layoutParams 
			= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imgView.setLayoutParams(layoutParams);
		
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory for
		// large full-screen photos.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
		.showImageOnLoading(R.drawable.eway_plus_pic_complain)
		.showImageOnFail(R.drawable.eway_plus_pic_complain)
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
        .bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageLoader.getInstance().displayImage(url, imgView,options);
		dialog.setContentView(imgView);
		dialog.show();
		
		// Tapping the image closes the viewer.
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
	}

	/**
	 * Caches each cell's views once at inflation so recycled cells skip findViewById.
	 */
	static class ViewHolder{
		RelativeLayout reLative;
		FrameLayout llframe;
		ImageView delete_image_view;
		ImageView imgDisplay;

	}
}
