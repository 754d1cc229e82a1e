/*
 * Lets a user create a new spare part for a work order and add it to a per-order cart. The cart is
 * stored in shared preferences as a JSON array keyed by the order key. initViews reads the order
 * arguments and loads any existing cart. The part-type and unit pickers send their choices back
 * through the event bus, which the fragment joins in initViews and leaves in onDestroy. A gallery
 * or camera photo is saved or compressed to external storage, then uploaded, and the returned
 * server path is kept for the part. On confirm, after the field checks, the part is saved and the
 * cart activity opens with the same order arguments.
 */
package buiness.device.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.device.activity.RecycleCartInsureActivity;
import buiness.device.event.AddPartUnitEvent;
import buiness.device.model.DevicePartBean;
import buiness.device.model.PartTypeSmallBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description：增加配件
 */
public class AddDevicePartFragment extends EWayBaseFragment implements
		View.OnClickListener {

	private ImageView imgPhoto;
	private EditText etPartName, etPartModel, etPartNum, etDescstr;
	private TextView etPartUnit;
	private Button btnCancel, btnConfirm;

	private LinearLayout llTypemodule, llUnit;
	private View imgline1x;
	private TextView tvTypemodule;
	/**
	 * Preferences file "ShoppingCart": each key is an order key, and its value is the JSON array
	 * that mDevicePartBeanList is loaded from.
	 */
	private SharedPreferences msp;           //新建配件的本地缓存
	private DisplayImageOptions mDisplayImageOptions;	//图片加载器
	/**
	 * Loaded from msp in initViews and written back whole on each confirm, so parts added earlier
	 * for the same order are kept.
	 */
	private List<DevicePartBean> mDevicePartBeanList;   //配件列表
	
	private boolean mIsCheck;
	/**
	 * Neither value is read in this class; both are only forwarded to the cart activity on
	 * confirm.
	 */
	private int 	mFlag,mTag;       //工单类型接收和配件的操作类型

	/**
	 * unitstr and tvTypemoduleID start null and are set only by the event handlers; confirm will
	 * not save until both are non-empty.
	 */
	private String unitstr,tvTypemoduleID,orderkey;     //配件单位；配件类型ID；当前操作工单Key

	
	/**
	 * 相机操作
	 */
	private final int PHOTO_CODE = 115;
	/**
	 * onActivityResult and the no-argument saveImageToGallery rebuild <external
	 * storage>/PHOTO_PATH/PHOTO_NAME to find the camera photo. Compressed files and thumbnails are
	 * also written into the PHOTO_PATH folder.
	 */
	private final String PHOTO_PATH = "ewaycloud";
	private final String PHOTO_NAME = "ewaypartsphoto.jpg";    //拍摄照片文件缓存

	/**
	 * Request code given to PhotoUtil for the camera; onActivityResult uses it to tell camera
	 * results from gallery results (PHOTO_CODE).
	 */
	private final int CAMERA_CODE = 114;

	private String devicetypecode;
	/**
	 * 上传后的图片的服务器地址
	 */
	private String mPhotoUri="";

	@Override
	protected int getContainerView() {
		return R.layout.eway_add_parts_fragment;
	}

	@Override
	protected void initViews(View view) {
		// These arguments are read once here and passed on unchanged when the cart activity is
		// started on confirm.
		orderkey = getArguments().getString("orderKey");
		mIsCheck=getArguments().getBoolean("ischeck", false);
		mFlag=getArguments().getInt("jobFlag");
		mTag=getArguments().getInt("partsTag");      //区分操作类型
		devicetypecode=getArguments().getString("devicetypecode");
		LogCatUtil.ewayLog("拿到的devicetypecode:"+devicetypecode);
		msp = getApplicationContext().getSharedPreferences(
				"ShoppingCart", 0);                    //配件列表缓存
		// Null means this order has no cart yet, so an empty list is used and first written on
		// confirm.
		String jsonstr = msp.getString(orderkey, null);
		if (jsonstr != null) {
			mDevicePartBeanList = JSON.parseArray(jsonstr,
					DevicePartBean.class);
		} else {
			mDevicePartBeanList = new ArrayList<DevicePartBean>();
		}
		imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
		imgPhoto.setOnClickListener(this);
		// An empty URI shows the add-photo icon; RGB_565 uses two bytes per pixel instead of four
		// for ARGB_8888.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.eway_icon_addphoto)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		etPartName = (EditText) view.findViewById(R.id.etPartName);
		etPartModel = (EditText) view.findViewById(R.id.etPartModel);
		etPartNum = (EditText) view.findViewById(R.id.etPartNum);
		etPartUnit = (TextView) view.findViewById(R.id.etPartUnit);
		etDescstr = (EditText) view.findViewById(R.id.etDescstr);
		btnCancel = (Button) view.findViewById(R.id.btnCancel);
		btnConfirm = (Button) view.findViewById(R.id.btnConfirm);

		llTypemodule=(LinearLayout)view.findViewById(R.id.llTypemodule);
		imgline1x=view.findViewById(R.id.imgline1x);
		tvTypemodule=(TextView)view.findViewById(R.id.tvTypemodule);
		llUnit=(LinearLayout)view.findViewById(R.id.llUnit);
		llUnit.setOnClickListener(this);
		tvTypemodule.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		//注册事件总线，用于选择单位和类型后返回修改
		ManagedEventBus.getInstance().register(this);
	}
	
	/**
	 * 接收AddPartUnitEvent消息
	 * @param event
     */
	public void onEventMainThread(AddPartUnitEvent event){
		// The same unit string is later stored as both unittype and unittypename of the part.
		if (event!=null) {
			unitstr = event.getUnit();
			etPartUnit.setText(unitstr);
		}
	}
	
	/**
	 * 接收配件类型的消息
	 * @param event
	 */
	public void onEventMainThread(PartTypeSmallBean.PartTypeSmall event){
		// The ID and name arrive together from ChosePartTypeFragment's list; only the ID is
		// checked and saved as parttypeid, and the name is only shown.
		if (event!=null) {
			tvTypemodule.setText(event.getPartName());
			tvTypemoduleID=event.getPartId();
		}
	}
	
	@Override
	public void onDestroy() {
		// Unregistering before the base teardown stops events from reaching this fragment's views
		// once it is destroyed.
		ManagedEventBus.getInstance().unregister(this);
		super.onDestroy();
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvTypemodule) {     //选择配件类型
			Bundle bBundle = new Bundle();
			// Part types are fetched per device type, so the code is passed to the picker; the
			// choice returns through onEventMainThread(PartTypeSmall).
			bBundle.putString("devicetypecode", devicetypecode);
			CommonFragmentActivity.startCommonActivity(AddDevicePartFragment.this.getActivity(),
					ChosePartTypeFragment.class, true, bBundle);
		} else if (id == R.id.imgPhoto) {        //选择相片
			showPickDialog();
		} else if (id == R.id.llUnit) {                //选择配件单位
			// The unit picker gets no arguments; its choice returns as an AddPartUnitEvent.
			CommonFragmentActivity.startCommonActivity(
					AddDevicePartFragment.this.getActivity(),
					AddUnitPartRecyFragment.class, true , null);
		} else if (id == R.id.btnCancel) {
			// Pops this fragment if it was pushed onto a back stack, otherwise closes the hosting
			// activity.
			if (getFragmentManager().getBackStackEntryCount() > 0) {
    			getFragmentManager().popBackStack();
  		  }else {
				getActivity().finish();
  		  }
		} else if (id == R.id.btnConfirm) {                //增加配件
			String partName = etPartName.getText().toString().trim();
			String model = etPartModel.getText().toString().trim();
			// The third text field's value is stored as the part's brand.
			String brand = etPartNum.getText().toString().trim();
			String desc = etDescstr.getText().toString().trim();
			// Checks run in this order and only the first missing value is reported; the
			// description may be empty.
			if (TextUtils.isEmpty(partName)) {
				showToast("请输入配件名称");
			} else if (TextUtils.isEmpty(model)) {
				showToast("请输入配件型号规格");
			} else if (TextUtils.isEmpty(brand)) {
				showToast("请输入配件品牌");
			} else if (TextUtils.isEmpty(unitstr)) {
				showToast("请输入配件单位");
			} else if (TextUtils.isEmpty(tvTypemoduleID)) {
				showToast("请选择配件类型");
			} else {
				// An absent repairCompanyId saves the part with an empty company ID.
				SharedPreferences partscompanyid=getApplicationContext().getSharedPreferences(
						"ewaycompanyid", 0);      //拿到新建配件所隶属的维修商的ID缓存

				DevicePartBean mDevicePartBean = new DevicePartBean();
				mDevicePartBean.setTypeid("");// 新建配件 的typeid为空
				// Each new part starts with a needed count of 1.
				mDevicePartBean.setNeedcount("1");
				mDevicePartBean.setPartsname(partName);
				mDevicePartBean.setModel(model);
				mDevicePartBean.setBrand(brand);
				mDevicePartBean.setUnittype(unitstr);         //单位
				mDevicePartBean.setParttypeid(tvTypemoduleID);
				mDevicePartBean.setUnittypename(unitstr);
				mDevicePartBean.setUsefor(desc);
				// Server path from the last upload that returned one, or empty if nothing was
				// uploaded or the last upload failed.
				mDevicePartBean.setPictureurl(mPhotoUri);
				mDevicePartBean.setCompanyId(partscompanyid.getString("repairCompanyId", ""));
				mDevicePartBeanList.add(mDevicePartBean);
				// commit writes synchronously, so the updated list is stored before the cart
				// activity is started.
				msp.edit()
						.putString(orderkey,JSON.toJSONString(mDevicePartBeanList))
						.commit();
				//成功后跳转到车中界面
				Bundle mBundle = new Bundle();
				mBundle.putString("orderKey", orderkey);
				mBundle.putString("devicetypecode", devicetypecode);
				mBundle.putInt("jobFlag", mFlag);
				mBundle.putInt("partsTag", mTag);        // 增加配件的标记
				Intent intenttemp = new Intent(getActivity(),
						RecycleCartInsureActivity.class);
				intenttemp.putExtras(mBundle);	
				getActivity().startActivity(intenttemp);
				// As with cancel, this form is removed after the cart opens.
				if (getFragmentManager().getBackStackEntryCount() > 0) {
	    			getFragmentManager().popBackStack();
	  		  }else {
					getActivity().finish();
	  		  }
			}
		}
	}

	/**
	 * The result returns to onActivityResult under PHOTO_CODE, and its data URI goes to setImage.
	 */
	public void pickImage() {
		Intent intent = new Intent("android.intent.action.GET_CONTENT")
				.setType("image/*");
		startActivityForResult(intent, PHOTO_CODE);
	}
	
	private void pickCameraImage() {
		// The result returns under CAMERA_CODE, and onActivityResult then reads the photo from
		// PHOTO_PATH/PHOTO_NAME.
		new PhotoUtil(getActivity()).takePhotoeway(PHOTO_NAME, CAMERA_CODE);
	}

	@Override
	public String getHeaderTitle() {
		return "新建配件";
	}

	/**
	 * 获取图片操作 功能弹框
	 */

	private void showPickDialog(){
		// The item order must match the listener's positions: 0 opens the gallery, 1 the camera.
		String[] list ={"本地相册","拍照"};
		final PickDialog pickDialog = new PickDialog(getActivity(),
				R.style.HintDialog,R.style.HintDialog,list);
		pickDialog.show();
		pickDialog.setDialogTitle("选择图片");
		pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0) {
					pickImage();
				} else if (position == 1) {
					pickCameraImage();
				}
				pickDialog.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_CODE) {
			if (resultCode == getActivity().RESULT_OK) {
						File imageFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/"
						+ PHOTO_PATH
						+ "/"
						+ PHOTO_NAME);
						if ((imageFile.getAbsolutePath() == null)
									|| "".equals((imageFile.getAbsolutePath()))) {
									return;
								}
				// Camera photos are compressed and then uploaded; gallery images go through
				// setImage instead.
				compressPicWithLuBan(imageFile);
				
			}
		}
		if (requestCode == PHOTO_CODE) { // 输入图片
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
							Uri uri = data.getData();
							// The image loader decodes the content URI; the decoded bitmap is then
							// re-saved as a local file and uploaded.
							setImage(uri.toString());
					}else {
					// Shown only when the gallery returns OK with no data; a cancelled pick
					// returns a different result code and shows nothing.
					showToast("取消");
							}
			}
		}
	}
	public void compressPicWithLuBan(File fileOldpath) {
		/**
		 * 图片压缩
		 */
		final String pathDir = Environment
				.getExternalStorageDirectory()
				+ "/"
				+ PHOTO_PATH;

		// Luban's ignoreBy(100) leaves files under 100 KB uncompressed; output goes to the
		// PHOTO_PATH folder, and on success the resulting file's path is uploaded.
		Luban.with(getActivity()).load(fileOldpath).ignoreBy(100)
				.setTargetDir(pathDir).setCompressListener(new OnCompressListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(File file) {

				requestUp(file.getAbsolutePath());
			}

			@Override
			public void onError(Throwable e) {
				// When compression fails, the exception text is shown and nothing is uploaded.
				showToast(e.toString());

			}
		}).launch();
	}
			private void setImage(String uri) {
		
				// Only onLoadingComplete acts, so a failed or cancelled load leaves mPhotoUri
				// unchanged and uploads nothing.
				ImageLoader.getInstance().displayImage(uri,imgPhoto,mDisplayImageOptions, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
			
						}
			
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
					}
						@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						imgPhoto.setImageBitmap(bitmap);
							// Re-encodes the bitmap to a local JPEG so a file path, not the
							// content URI, is uploaded; the path is null if storage is not
							// mounted.
							String uri = saveImageToGallery(bitmap);
							requestUp(uri);
					}
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
				
				}
			});
			}
		
	
	/**
	 * Writes bmp as JPEG at quality 40 under one fixed file name, so each call overwrites the last
	 * thumbnail. Returns the absolute path, or null if external storage is not mounted or writing
	 * throws.
	 */
	public String saveImageToGallery(Bitmap bmp) {
		String uri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File appDir = new File(Environment.getExternalStorageDirectory(),
					PHOTO_PATH);
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			String fileName = "ewaypartsphotoBreviary.jpg";
			File file = new File(appDir, fileName);
			try {
				FileOutputStream fos = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
				fos.flush();
				fos.close();
				uri = file.getAbsolutePath();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return uri;
	}

	/**
	 * Works like the bitmap variant, but first decodes the camera photo at PHOTO_PATH/PHOTO_NAME
	 * and writes it to the same fixed thumbnail file.
	 */
	public String saveImageToGallery() {
		String imageFile = Environment
				.getExternalStorageDirectory()
				+ "/"
				+ PHOTO_PATH
				+ "/"
				+ PHOTO_NAME;
		Bitmap bmp = BitmapFactory.decodeFile(imageFile);
		String uri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File appDir = new File(Environment.getExternalStorageDirectory(),
					PHOTO_PATH);
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			String fileName = "ewaypartsphotoBreviary" + ".jpg";
			File file = new File(appDir, fileName);
			try {
				FileOutputStream fos = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
				fos.flush();
				fos.close();
				uri = file.getAbsolutePath();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return uri;
	}

	/**
	 * 上传图片
	 */
	private void requestUp(String path) {
		// Uploads the local file at path using the current user's token and login ID; the result
		// only updates mPhotoUri and the preview.
		String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		EWayCommonHttpApi.requestUpPhoto(getActivity(), ewayToken, loginid, path, "0",
				new OnCommonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, String msg, BaseBeans bean) {
						// A rejected upload leaves mPhotoUri at its previous value; a failed one clears it.
						if (bean.isOptag() && bean.getOpjson() != null) {
							// opjson holds a server-relative path; the display URL is the user's
							// file server base followed by this path.
							mPhotoUri = (String) bean.getOpjson();
							core.forconvert.LogCatUtil.ewayLog("配件图片上传成功返回地址："
									+ UserManager.getInstance(getActivity()).getUserInfo().getFileserver()
									+ mPhotoUri);
							ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver()
									+ mPhotoUri,imgPhoto,mDisplayImageOptions);

						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						mPhotoUri = "";
						// Resetting the preview to the add-photo icon makes the screen match the
						// now-empty picture path.
						imgPhoto.setImageResource(R.drawable.eway_icon_addphoto);
						showToast("图片上传失败");
					}

					@Override
					public void onFinsh() {

					}
				});
	}
}
