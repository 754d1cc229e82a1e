/*
 * Backs a fee item's photo grid, turning each string in a list into one cell. The literal
 * "takepos" marks the add-picture cell; any other non-empty string is a server path appended to
 * ImsCommonHttpSetting.IMS_PHOTO_IP and loaded through Universal Image Loader. The flag given at
 * construction decides how cells behave. With "1", tapping a cell opens the full image in a
 * zoomable dialog and delete stays hidden. With any other value, tapping opens an album/camera
 * pick dialog that hands PhotoUtil a code built from the item index and cell position, delete is
 * shown, and delete taps report the position to the DeFeeItemView.
 */
package net.lorrilio.ewaycloudims.flow.adapter;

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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowAddFeeFragment;
import net.lorrilio.ewaycloudims.flow.view.DeFeeItemView;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import uk.co.senab.photoview.PhotoView;

/**
 * 用来装费用项中的图片初始化gridview所需的adapter
 */
public class ImsFeeItemPhotoAdapter extends BaseAdapter {
	/**
	 * Position of the fee item owning this grid; the pick dialog code is index * 10 plus the cell
	 * position, e.g. index 2 and cell 3 give 23.
	 */
	int index;
	private Activity context;
	private LayoutInflater mLayoutInflater;
	ImsFlowAddFeeFragment fragment;
	DeFeeItemView deFeeItemView;
	private PhotoUtil photoUtil;
	/**
	 * Image paths in cell order, read by position both at bind time and at tap time; null is
	 * treated as empty by getCount.
	 */
	private List<String> mList;
	/**
	 * Compared as "1".equals(mFlag), so null or any other value selects the editing behaviour in
	 * getView.
	 */
	private String mFlag;
	/**
	 * Shared by every remote cell: the complaint picture stands in while loading, for an empty URI
	 * and on failure, and results are cached in memory and on disk.
	 */
	private DisplayImageOptions mDisplayImageOptions;

	// 传递上下文，以便进行视图展示，传递数据集合，便于进行数据绑定

	public ImsFeeItemPhotoAdapter(int index,
			ImsFlowAddFeeFragment imsFlowAddFeeFragment,
			DeFeeItemView deFeeItemView, List<String> list,final String flag) {
		super();
		this.index = index;
		// The context comes from the fragment, so the fragment must be attached when the adapter
		// is built or the inflater and PhotoUtil get no activity.
		this.context = imsFlowAddFeeFragment.getActivity();
		this.fragment = imsFlowAddFeeFragment;
		this.deFeeItemView = deFeeItemView;
		this.mList = list;
		mLayoutInflater = LayoutInflater.from(context);
		photoUtil = new PhotoUtil(context);
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_plus_pic_complain)
				.showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
				.showImageOnFail(R.drawable.eway_plus_pic_complain)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		mFlag=flag;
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

	// 要绘制的item的视图对象
	// 参数一： 就是被绘制 条目所在的位置 （0 -n）
	// 参数二： 缓存的view对象
	// 参数三就是这个GridView对象
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ims_order_photo_item, null);
			// Scaling runs only on a fresh inflation, so recycled views keep the size set here and
			// are not scaled twice.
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
		// Listeners are reassigned on every bind, not only at inflation, because a recycled view
		// would otherwise keep a listener capturing an older position.
		if("1".equals(mFlag)){
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The URL is rebuilt at tap time from whatever mList now holds at this
					// position.
					String tempdownurl =ImsCommonHttpSetting.IMS_PHOTO_IP
					+ mList.get(position);
					openPhoto(tempdownurl);
				
				}
			});		
		}else{
			mViewHolder.imgDisplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pick dialog gets index * 10 + position, so cell 3 of fee item 2 is
					// reported as 23.
					showPickDialog(index * 10 + position);
				}
			});
			
		}

		// 删除当前的gridview中的图片
		mViewHolder.delete_image_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the cell position goes back; the DeFeeItemView decides what to remove.
				deFeeItemView.deleteGridPhoto(position);
			}
		});
		// "takepos" 占位项显示添加图片的按钮
		if("takepos".equals(mList.get(position))){
			mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
			String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
			ImageLoader.getInstance().displayImage(
					imageUrl,
					mViewHolder.imgDisplay);
		}else{
		// An empty path gets no image call and no delete visibility change, so the cell keeps
		// whatever a recycled view last showed.
		if (!TextUtils.isEmpty(mList.get(position))
				) {
				String tempdownurl = ImsCommonHttpSetting.IMS_PHOTO_IP+ mList.get(position);
				// Logs the full URL before loading.
				LogCatUtil.ewayLog(tempdownurl);
				ImageLoader.getInstance().displayImage(
						tempdownurl,
						mViewHolder.imgDisplay, mDisplayImageOptions);

				// 如果是查看状态下不显示附件的删除按钮
				if("1".equals(mFlag)){
					mViewHolder.delete_image_view.setVisibility(View.INVISIBLE);
				}else{
					mViewHolder.delete_image_view.setVisibility(View.VISIBLE);
				}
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


	
	/**
	 * Same dialog and options as openPhoto but with a plain ImageView, so the picture cannot be
	 * zoomed.
	 */
	private void openPhotoold(String url) {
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
	 * Shows url in a black, title-less full-screen dialog; PhotoView allows zooming, RGB_565 uses
	 * two bytes per pixel instead of four, and the click listener dismisses the dialog.
	 */
	private void openPhoto(String url) {
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar);
		PhotoView imgView = new PhotoView(context);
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
	 * Row 0 opens the album and row 1 the camera. flag goes to PhotoUtil unchanged and also names
	 * the camera file, so code 23 is saved as "23.png".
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
