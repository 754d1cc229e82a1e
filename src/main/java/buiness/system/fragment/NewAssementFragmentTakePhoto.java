/*
 * Shows one assessment photo, lets the user retake it with the camera, uploads it, and posts the
 * updated before and after photo lists on the event bus. initViews reads the arguments and loads
 * the given path through setImage. When that load completes, saveImageToGallery writes a local PNG
 * copy, adding a watermark if the photo is not yet uploaded, and stores its path in mPhotpUri. A
 * retake goes through PhotoUtil with mrequestCode, and onActivityResult loads the new file the
 * same way. Confirm closes at once for a remote image; otherwise it uploads mPhotpUri and replaces
 * the slot at gridviewposition before posting.
 */
package buiness.system.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.model.bean.NewAssessmentFragmentPhotoBean;
import buiness.system.model.callback.OnAssementPhotoCallBack;
import buiness.system.model.callback.OnCommonCallBack;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import common.util.AllCommonSpUtil;
import common.util.ImageUtil;
import common.util.TimeUtil;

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

/**
 * 拍照片
 */
public class NewAssementFragmentTakePhoto extends EWayBaseFragment implements View.OnClickListener {

    private Button mBtnAnew;//重新拍照
    private Button mBtnComfirm;//确认使用

    private ImageView mImgAddPhoto;
    private TextView tvPhotoTime;
    private EditText etPhotoDesc;
    /**
     * Encodes two values: the ones digit is the grid slot, and the tens digit and above are the
     * photo type.
     */
    private int mrequestCode;/*选图的标识*/
    private int mTag;/*拍照的标识类型,0为养护前,1为养护后*/
    /**
     * Index in the before or after list that this photo fills, taken as the ones digit of
     * mrequestCode.
     */
    private int gridviewposition;
    private DisplayImageOptions mDisplayImageOptions;/*图片显示相关配置*/
    private final String PHOTO_BREVIARY_NAME = "ewayAssement";/*保存图片的名称前缀*/
    /**
     * Path from the "url" argument; if it contains "http", the image is treated as already
     * uploaded.
     */
    private String path = "";//图片地址
    private LinearLayout llbtn;
    /**
     * True means confirm only closes the screen; false means the saved copy gets a watermark and
     * confirm uploads it.
     */
    private boolean isHadSave = true;
    /**
     * Absolute path of the PNG written by saveImageToGallery; it stays null until a load completes
     * and saves, and confirm refuses to upload while it is null.
     */
    private String mPhotpUri = null;
    private boolean isjustCheck;
    /**
     * These start empty and are replaced by the "list" argument, so an upload overwrites the right
     * slot instead of losing the other photos.
     */
    private List<NewAssessmentFragmentPhotoBean.BeforeBean> before = new ArrayList();
    private List<NewAssessmentFragmentPhotoBean.AfterBean> after = new ArrayList();


    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_addphoto;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.llposition).setVisibility(View.GONE);
        mBtnComfirm = (Button) view.findViewById(R.id.btnComfirm);
        mBtnAnew = (Button) view.findViewById(R.id.btnAnew);
        llbtn = (LinearLayout) view.findViewById(R.id.llbtn);
        mImgAddPhoto = (ImageView) view.findViewById(R.id.imgRepairAddPhoto);
        etPhotoDesc = (EditText) view.findViewById(R.id.etPhotoDesc);
        tvPhotoTime = (TextView) view.findViewById(R.id.tvPhotoTime);

        mImgAddPhoto.setOnClickListener(this);
        mBtnAnew.setOnClickListener(this);
        mBtnComfirm.setOnClickListener(this);

        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.eway_icon_photo_1)// 设置图片Uri为空的时候显示的图片
                .showImageOnLoading(R.drawable.eway_icon_photo_1).bitmapConfig(Bitmap.Config.RGB_565).build();




        /*获取图片并加载编号*/
        if (getArguments() != null) {
            isjustCheck = getArguments().getBoolean("isjustCheck");
            etPhotoDesc.setText(getArguments().getString("desc"));
            tvPhotoTime.setText(getArguments().getString("doTime"));
            path = getArguments().getString("url");
            mrequestCode = getArguments().getInt("code");
            // Example: code 13 gives slot 3 and type 1; code 5 gives slot 5 and type 0.
            gridviewposition = mrequestCode % 10;
            String temp = mrequestCode + "";
            // Worked example for a two-digit code: 13 gives (13 - 3) / 10 = 1, the after type.
            if (temp.length() == 1) {//当前是养护前
                mTag = 0;
            } else {//十位数为拍照类型
                mTag = (mrequestCode - mrequestCode % 10) / 10;
            }
            /**
             * 获取当前的before和after集合，以便在重新添加照片的时候能正确的覆盖
             */
            if (mTag == 0) {
                // With no "list" argument, the list stays empty, and the new photo is inserted
                // into that empty list.
                if (getArguments().getString("list") != null) {
                    before = JSON.parseArray(getArguments().getString("list"), NewAssessmentFragmentPhotoBean.BeforeBean.class);
                }
            } else if (mTag == 1) {
                if (getArguments().getString("list") != null) {
                    after = JSON.parseArray(getArguments().getString("list"), NewAssessmentFragmentPhotoBean.AfterBean.class);
                }
            }
            // With a null path, no load happens, so mPhotpUri stays null and confirm shows the
            // save-failure toast.
            if (path != null) {
                if (path.contains("http")) {
                    isHadSave = true;//已经保存直接取图片就可以
                } else {
                    isHadSave = false;//没保存
                }
                setImage(path);
                LogCatUtil.ewayLog("收到的图片地址:" + path);
            } else {
                showToast("获取图片失败,请选择重拍");
            }
        }
        // View-only mode hides the retake and confirm buttons, which leaves only tapping the image
        // to enlarge it.
        if (isjustCheck) {
            llbtn.setVisibility(View.GONE);
        }

    }

    /**
     * 显示图片
     */
    private void setImage(String uri) {
        // The bitmap handed to the listener is decoded near this target size, so the PNG saved
        // from it is a reduced copy, not the full-size source.
        ImageSize mImageSize = new ImageSize(300, 300);
        ImageLoader.getInstance().loadImage(uri, mImageSize, mDisplayImageOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                stopLoading();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The loaded bitmap is written to storage and shown from there; a failed or
                // cancelled load leaves the previous mPhotpUri in place.
                mPhotpUri = saveImageToGallery(loadedImage);
                stopLoading();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "添加照片";
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAnew) {
            pickImage();
        } else if (id == R.id.btnComfirm) {
            requestUpPhoto();
        } else if (id == R.id.imgRepairAddPhoto) {
            openPhoto(mPhotpUri);
        }
    }


    /**
     * 拍照
     */
    private void pickImage() {
        // The time is set before capture because this text is both drawn into the watermark and
        // sent as the photo time.
        tvPhotoTime.setText(TimeUtil.getTime());
        PhotoUtil photoUtil = new PhotoUtil(getActivity());
        // The file name and the request code both come from mrequestCode, so onActivityResult can
        // rebuild the same path.
        photoUtil.takePhoto("ewaycloudassement" + mrequestCode + ".png", mrequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with this fragment's own code is handled; a cancelled capture
        // keeps the current image.
        if (requestCode == mrequestCode && resultCode == Activity.RESULT_OK) {
            // This rebuilds the name that pickImage passed to PhotoUtil, under the ewaycloud
            // folder of external storage.
            File f = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/ewaycloudassement" + mrequestCode + ".png");
            // Marking the photo unsaved makes the coming save add the watermark and makes confirm
            // upload it.
            isHadSave = false;
            String path = f.getAbsolutePath();
            // The rotation is corrected in the file itself before it is loaded and saved again.
            ImageUtil.amendRotatePhoto(path);
            setImage("file://" + path);
        }
    }

    /**
     * 上传图片
     */
    private void requestUpPhoto() {
        if (mPhotpUri == null) {
            showToast("保存图片失败,请拍照重试！");
        } else if (isHadSave) {
            getActivity().finish();
        } else {
            showLoading();
            EWayCommonHttpApi.requestUpPhoto(getActivity(), UserManager.getInstance(getActivity()).getUserToken(),//用户身份的标识
                    UserManager.getInstance(getActivity()).getUserInfo().getLoginid(), mPhotpUri, "0", new OnCommonCallBack<BaseBeans>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, BaseBeans t) {
                            stopLoading();
                            // optag marks server success; opjson, turned into a string, is taken
                            // as the uploaded image's address.
                            if (t.isOptag()) {
                                /**
                                 * 将上传后的图片地址通过事件返回,显示在养护前或养护后
                                 */
                                String descstr = etPhotoDesc.getText().toString();
                                String photodate = tvPhotoTime.getText().toString();
                                String photourl = t.getOpjson() + "";
                                if (mTag == 0) {//养护前
                                    NewAssessmentFragmentPhotoBean.BeforeBean brbean = new NewAssessmentFragmentPhotoBean.BeforeBean();
                                    brbean.setDescstr(descstr);
                                    brbean.setTime(photodate);
                                    brbean.setUrl(photourl);
                                    // Replaces the slot in place. Example: with size 3 and slot 1,
                                    // index 1 is removed and the new bean is inserted at 1. With
                                    // size 3 and slot 3, nothing is removed and the bean is
                                    // appended.
                                    if (before.size() - 1 >= gridviewposition) {
                                        before.remove(gridviewposition);
                                    }
                                    before.add(gridviewposition, brbean);
                                } else if (1 == mTag) {//养护后
                                    NewAssessmentFragmentPhotoBean.AfterBean afbean = new NewAssessmentFragmentPhotoBean.AfterBean();
                                    afbean.setDescstr(descstr);
                                    afbean.setTime(photodate);
                                    afbean.setUrl(photourl);
                                    if (after.size() - 1 >= gridviewposition) {
                                        after.remove(gridviewposition);
                                    }
                                    after.add(gridviewposition, afbean);
                                }
                                // The event carries the type and both full lists, so the receiver
                                // can redraw both grids.
                                OnAssementPhotoCallBack temp = new OnAssementPhotoCallBack();
                                temp.setType(mTag);
                                temp.setBefore(before);
                                temp.setAfter(after);
                                ManagedEventBus.getInstance().post(temp);
                            } else {
                                showToast(msg);
                            }
                        }

                        @Override
                        public void onFail(int statusCode, String msg) {
                            // On failure the message is shown, and the slot lists are left
                            // unchanged.
                            stopLoading();
                            showToast(msg);
                        }

                        @Override
                        public void onFinsh() {
                            // The screen closes when the request ends, in the same callback object
                            // used for success and failure.
                            getActivity().finish();
                        }
                    });
        }
    }

    private void openPhoto(String xphotoUri) {
        // Opens a full-screen preview of the saved local copy; tapping the image dismisses it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(getActivity());
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.eway_icon_addphoto)// 设置图片Uri为空的时候显示的图片
                .showImageOnLoading(R.drawable.eway_icon_addphoto).showImageOnFail(R.drawable.eway_icon_addphoto).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // mPhotpUri is a bare absolute path, so the file scheme is added here.
        ImageLoader.getInstance().displayImage("file://" + xphotoUri, imgView, displayImageOptions);
        LogCatUtil.ewayLog("xphotoUri:" + xphotoUri);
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
     * 保存Bitmap到储存卡
     */
    public String saveImageToGallery(Bitmap bmp) {


        LogCatUtil.ewayLog(bmp.getWidth() + "===前(测试png质量压缩无效)===" + bmp.getHeight());
        // 首先保存图片
        String uri = null;
        // If external storage is not mounted, nothing is written and null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
            if (!appDir.exists()) {
                // Only the immediate folder is created; it sits directly under the external
                // storage root.
                appDir.mkdir();
            }
            // A millisecond timestamp makes each save produce a new file, so earlier copies are
            // not overwritten.
            String fileName = PHOTO_BREVIARY_NAME + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                LogCatUtil.ewayLog(bmp.getWidth() + "===后(测试png质量压缩无效)===" + bmp.getHeight());
                fos.flush();
                fos.close();
                // Second pass for photos not yet uploaded: decode the just-written file, draw the
                // time text and the two watermark strings from shared preferences onto it, and
                // overwrite the same file.
                if (!isHadSave) {
                    // 新拍的照片加上时间和水印信息后覆盖保存
                    File file2 = new File(appDir, fileName);
                    Bitmap tempbm = BitmapFactory.decodeFile(file2.getAbsolutePath());
                    tempbm = ImageUtil.addTimeFlag(tempbm, tvPhotoTime.getText().toString(), AllCommonSpUtil.gettSignAddrWaterInfo(getActivity()), AllCommonSpUtil.getOwershipWaterInfo(getActivity()));
                    fos = new FileOutputStream(file2);
                    tempbm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                }
                // The path is set only after every write has succeeded, so any IO exception makes
                // the method return null.
                uri = file.getAbsolutePath();
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(uri);
                // Shows the saved copy in the fragment's image view, watermark included, rather
                // than the bitmap the loader returned.
                ImageLoader.getInstance().displayImage(imageUrl, mImgAddPhoto, mDisplayImageOptions);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return uri;

    }

}
