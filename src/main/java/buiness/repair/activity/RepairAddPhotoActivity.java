/*
 * Shows one repair-order photo passed in by intent and lets the user retake it, mark it normal or
 * abnormal, describe it and upload it. initViews wires the views and calls initViewAndData, which
 * reads the intent, splits photoTag into a list slot and a group, and restores the cached photo
 * list from SharedPreferences. Every image, whether the incoming one or a retake, goes through
 * setImage, which loads it and hands the bitmap to saveImageToGallery. The path stored in
 * mPhotpUri is what the confirm button uploads. A successful upload replaces the slot's entry in
 * the cached list, writes the list back under the same key and returns the URL with result code
 * 117.
 */
package buiness.repair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import buiness.repair.model.bean.PhotoDetailBean;
import buiness.system.activity.EWayBaseActivity;
import buiness.system.model.callback.OnCommonCallBack;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;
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

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * Handles clicks for the retake, confirm, back and preview views itself through onClick.
 */
public class RepairAddPhotoActivity extends EWayBaseActivity implements View.OnClickListener {

    @Override
    protected int getContainerView() {
        return R.layout.eway_activity_addphoto;
    }

    public TextView mTvPhotoTime;
    public EditText mEtPhotoDesc;
    public Button mBtnComfirm;
    public Button mBtnAnew;
    public RadioGroup mRgState;
    private RadioButton rbNormal;
    private RadioButton rbNoNormal;
    public ImageView mImgAddPhoto;
    /** 返回 */
    private TextView tvToolBarLeft;
    /** 标题 */
    public TextView mTvToolBarTitle;

    @Override
    protected void initViews() {

        // Used both by setImage when loading and by saveImageToGallery when showing the saved
        // file; RGB_565 uses two bytes per pixel and drops alpha.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_icon_photo_1) // 设置图片URI为空时显示的图片
                .showImageOnLoading(R.drawable.eway_icon_photo_1) // 设置图片下载过程中默认显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mTvPhotoTime = (TextView) findViewById(R.id.tvPhotoTime);
        mEtPhotoDesc = (EditText) findViewById(R.id.etPhotoDesc);
        mBtnComfirm = (Button) findViewById(R.id.btnComfirm);
        mBtnAnew = (Button) findViewById(R.id.btnAnew);
        mRgState = (RadioGroup) findViewById(R.id.rgState);
        rbNormal = (RadioButton) findViewById(R.id.rbNormal);
        rbNoNormal = (RadioButton) findViewById(R.id.rbNoNormal);
        mImgAddPhoto = (ImageView) findViewById(R.id.imgRepairAddPhoto);
        tvToolBarLeft = (TextView) findViewById(com.ec.R.id.tvToolBarLeft);
        mTvToolBarTitle = (TextView) findViewById(com.ec.R.id.tvToolBarTitle);
        // Must run after every findViewById above, since it writes into these views and may hide
        // the two buttons.
        initViewAndData();
        mBtnAnew.setOnClickListener(this);
        tvToolBarLeft.setOnClickListener(this);
        mBtnComfirm.setOnClickListener(this);
        mImgAddPhoto.setOnClickListener(this);
        // This is attached after initViewAndData, so the radio states set from the intent do not
        // pass through this listener; initViewAndData sets mPhotoflag itself.
        mRgState.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * 图片命名规则
     */
    private final int CAMERA_CODE = 112;
    /**
     * Shared by the camera file name in pickImage and the path rebuilt in onActivityResult; both
     * must agree for a retake to be found.
     */
    private final String SUFFIXES = ".png";
    private final String PHOTO_BREVIARY_NAME = "ewayRepairOrder";
    /**
     * Group tag: photoTag without its last digit, e.g. 23 gives 2; part of the cache key and sent
     * back in the result.
     */
    private int mTag = 0;
    /**
     * The raw photoTag, used as the camera request code and inside the camera file name.
     */
    private int mrequestCode = -1;
    /**
     * Index of this photo in the cached list, the last digit of photoTag (23 gives 3).
     */
    private int gridviewposition = -1;
    /**
     * Status stored in the bean, "1" normal and "0" abnormal; stays "1" unless the intent or the
     * radio group sets "0".
     */
    private String mPhotoflag = "1";
    private int mFlag;
    /**
     * Local path of the last saved PNG, set only when saveImageToGallery succeeds; while null,
     * upload is refused.
     */
    private String mPhotpUri = null;
    /**
     * Incoming image address; one containing "http" counts as already uploaded.
     */
    private String path = "";
    private String mJobid;
    /**
     * Together with customername, stamped as customername-netpoint into the watermark of new
     * captures.
     */
    private String netpoint;
    private String customername;
    /**
     * Store holding one JSON photo list per mJobid + mTag key.
     */
    private SharedPreferences sp;

    /*
     * init 数据
     */
    public void initViewAndData() {
        mTvToolBarTitle.setText("添加照片");
        // 图片的地址
        path = getIntent().getStringExtra("addphoto");
        // 图片的拍摄时间
        String dotime = getIntent().getStringExtra("doTime");
        // 进入照片详情的标识符
        mFlag = getIntent().getIntExtra("mFlag", -1);
        // A caller flag of 2010 or a user of type 1402 gets a read-only view: without the two
        // buttons nothing can be retaken or uploaded.
        if (mFlag == 2010 || 1402 == UserManager.getInstance(this).getUserInfo().getUsertype()) {
            mBtnComfirm.setVisibility(View.GONE);
            mBtnAnew.setVisibility(View.GONE);
        }
        // 水位标签(网点信息)
        netpoint = getIntent().getStringExtra("netpoint");
        // 水位标签(客户名称)
        customername = getIntent().getStringExtra("customername");
        mTvPhotoTime.setText(dotime);
        // 照片描述
        String desc = getIntent().getStringExtra("desc");
        mEtPhotoDesc.setText(desc);
        // 照片状态
        String photoflag = getIntent().getStringExtra("photoflag");
        // Any other photoflag, including null, leaves the radios as laid out and mPhotoflag at
        // "1".
        if ("1".equals(photoflag)) {
            rbNormal.setChecked(true);
            rbNoNormal.setChecked(false);
        } else if ("0".equals(photoflag)) {
            mPhotoflag = "0";
            rbNoNormal.setChecked(true);
            rbNormal.setChecked(false);
        }
        // 获得requestcode
        mrequestCode = getIntent().getIntExtra("photoTag", 0);
        // The last decimal digit picks the list slot and the rest picks the group: photoTag 23
        // gives position 3 and tag 2; a missing extra gives 0 for both.
        gridviewposition = mrequestCode % 10;

        String temp = mrequestCode + "";
        if (temp.length() == 1) {
            mTag = 0;
        } else {
            mTag = (mrequestCode - mrequestCode % 10) / 10;
        }
        mJobid = getIntent().getStringExtra("mJobid");

        // A remote address sets isHadSave, so saveImageToGallery saves it without a watermark; a
        // local path is stamped when saved.
        if (path != null) {
            if (path.contains("http")) {
                isHadSave = true;
            } else {
                isHadSave = false;
            }
            setImage(path);
            LogCatUtil.ewayLog("收到的图片地址:" + path);
        } else {
            showToast("获取图片失败,请选择重拍");
        }

        // 获取图片信息
        sp = getApplicationContext().getSharedPreferences("photoDetailBean", Context.MODE_PRIVATE);
        // List saved by earlier uploads for this job and group; requestUpPhoto replaces the entry
        // at gridviewposition, so the list must already hold that index.
        String datacache = sp.getString(mJobid + mTag, "");
        mList.addAll(JSON.parseArray(datacache, PhotoDetailBean.class));
    }

    /**
     * 放大预览图片
     *
     * @param xphotoUri
     *            预览大图的地址
     */
    private void openPhoto(String xphotoUri) {
        // Full-screen dialog holding only the image; tapping the image closes it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_icon_addphoto) // 设置图片URI为空时显示的图片
                .showImageOnLoading(R.drawable.eway_icon_addphoto) // 设置图片下载过程中默认显示的图片
                .showImageOnFail(R.drawable.eway_icon_addphoto) // 图片加载失败显示的图片
                .cacheInMemory(true) // 内存缓存
                .cacheOnDisk(true) // SD卡
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage("file://" + xphotoUri, imgView, displayImageOptions); // 加载本地图片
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

    /** 点击事件 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAnew) {
            pickImage();
        } else if (id == R.id.btnComfirm) {
            requestUpPhoto();
        } else if (id == com.ec.R.id.tvToolBarLeft) {
            finish();
        } else if (id == R.id.imgRepairAddPhoto) {
            // Previews the locally saved copy, not the intent's original address.
            openPhoto(mPhotpUri);
        }
    }

    /** 拍照 */
    private void pickImage() {
        // 获取拍照的时间
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // The time shown is reset to now before the camera opens; this text becomes the stored
        // photo date and the watermark time.
        mTvPhotoTime.setText(getTime(curDate));
        final PhotoUtil photoUtil = new PhotoUtil(RepairAddPhotoActivity.this);
        // File name and request code both derive from mrequestCode, which onActivityResult uses to
        // match the reply and rebuild the path.
        photoUtil.takePhotoeway("ewaycloud" + mrequestCode + SUFFIXES, mrequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to this screen's own camera request is handled; a cancelled
        // capture keeps the current image and mPhotpUri.
        if (requestCode == mrequestCode && resultCode == Activity.RESULT_OK) {// 重拍
            // Rebuilt from the same name pickImage gave the camera, in the ewaycloud folder of
            // external storage.
            File f = new File(Environment.getExternalStorageDirectory() + "/ewaycloud/ewaycloud"
                    + mrequestCode + SUFFIXES);
            // A fresh capture must get the watermark, even if the screen opened on an uploaded
            // photo.
            isHadSave = false;
            String path = f.getAbsolutePath();
            // Orientation is corrected on the file before it is loaded and saved again.
            ImageUtil.amendRotatePhoto(path); // 判断是否旋转图片
            setImage(ImageDownloader.Scheme.FILE.wrap(path));
        }
    }

    /**
     * Built in initViews; setImage and saveImageToGallery read it.
     */
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Loads with no target view; the bitmap reaches the screen only through saveImageToGallery,
     * which also sets mPhotpUri.
     */
    private void setImage(String uri) {
        // 按300X300加载图片
        ImageSize mImageSize = new ImageSize(300, 300);

        ImageLoader.getInstance().loadImage(uri, mImageSize, mDisplayImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure mPhotpUri keeps its previous value; if none was ever saved, confirm
                // reports the failure.
                stopLoading();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mPhotpUri = saveImageToGallery(loadedImage);
                stopLoading();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /** 照片状态选择 */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 1正常  0否
            if (checkedId == R.id.rbNormal) {
                mPhotoflag = "1";
                Log.e("tests", mPhotoflag);
            } else if (checkedId == R.id.rbNoNormal) {
                mPhotoflag = "0";
                Log.e("tests", mPhotoflag);
            }
        }
    };

    /**
     * Starts true; initViewAndData and onActivityResult set it to decide whether saving adds the
     * watermark.
     */
    private boolean isHadSave = true;

    /** 照片信息列表 */
    private List<PhotoDetailBean> mList = new ArrayList<PhotoDetailBean>();

    /** 确认上传 */
    private void requestUpPhoto() {
        // Null means nothing was saved: loading failed, storage was not mounted or writing threw.
        if (mPhotpUri == null) {
            showToast("保存图片失败,请拍照重试！");
        } else {
            showLoading();
            String ewaytokentemp = UserManager.getInstance(this).getUserToken();
            String loginidtemp = UserManager.getInstance(this).getUserInfo().getLoginid();
            EWayCommonHttpApi.requestUpPhoto(RepairAddPhotoActivity.this, ewaytokentemp, loginidtemp, mPhotpUri, "0",
                    new OnCommonCallBack<BaseBeans>() {

                        @Override
                        public void onFinsh() {
                        }

                        @Override
                        public void onSuccess(int statusCode, String msg, BaseBeans t) {
                            stopLoading();
                            // A false optag means the server refused; its msg is shown and the
                            // screen stays open.
                            if (t.isOptag()) {
                                // 照片描述
                                String descstr = mEtPhotoDesc.getText().toString();
                                // 图片拍摄时间
                                String photodate = mTvPhotoTime.getText().toString();
                                // 上传返回的图片地址
                                String photourl = t.getOpjson() + "";
                                // 当前的拍照信息
                                PhotoDetailBean photoDetail = new PhotoDetailBean(descstr, mPhotoflag, photodate, photourl);
                                // Replaces the slot this photo came from, keeping the other
                                // entries in place.
                                mList.remove(gridviewposition);
                                mList.add(gridviewposition, photoDetail);
                                LogCatUtil.ewayLog("添加占位图前的图片==" + JSON.toJSONString(mList));
                                // 所有图片都已拍摄时添加一个占位图片
                                boolean isNeedTake = true;
                                // The flag stays true only if every entry has a URL containing
                                // .png or .jpg; e.g. two entries, both uploaded as .png, give true
                                // and an empty bean is appended as the next slot, while any empty
                                // entry keeps it false.
                                for (int i = 0; i < mList.size(); i++) {
                                    boolean temp1 = (!TextUtils.isEmpty(mList.get(i).getPhotourl()))
                                            && ((mList.get(i).getPhotourl().contains(".png")) | (mList.get(i).getPhotourl()
                                                    .contains(".jpg")));
                                    if (!temp1) {
                                        isNeedTake = false;
                                    }
                                }

                                // Caps the list at three: once three entries exist no placeholder
                                // is added.
                                if (isNeedTake && mList.size() < 3) {
                                    PhotoDetailBean tempbean = new PhotoDetailBean("", "", "", "");
                                    mList.add(tempbean);
                                }
                                String data = JsonUtils.shareJsonUtils().parseObj2Json(mList);

                                // 将当前的照片实体类的JSON串存起来
                                SharedPreferences sp = getApplicationContext().getSharedPreferences("photoDetailBean",
                                        Context.MODE_PRIVATE);
                                // commit writes synchronously, so the updated list is stored
                                // before the result is returned and the screen closes.
                                sp.edit().putString(mJobid + mTag, data).commit();
                                LogCatUtil.ewayLog("存储图片信息==" + data);
                                showToast("保存成功");
                                Intent intent = new Intent();
                                intent.putExtra("addphoto", photourl);// 图片地址
                                // The group tag mTag, not the full photoTag, is returned.
                                intent.putExtra("photoTag", mTag);// 拍照的TAG标识
                                // 设置返回数据
                                setResult(117, intent);
                                finish();
                            } else {
                                showToast(msg);
                            }
                        }

                        @Override
                        public void onFail(int statusCode, String msg) {
                            stopLoading();
                            showToast(msg);
                        }
                    });
        }
    }

    /**
     * Writes the bitmap as a new PNG in ewaycloud on external storage, watermarks it when
     * isHadSave is false, shows it in mImgAddPhoto and returns its path; returns null if storage
     * is not mounted or a write throws.
     */
    public String saveImageToGallery(Bitmap bmp) {
        LogCatUtil.ewayLog(bmp.getWidth() + "===前(测试png质量压缩无效)===" + bmp.getHeight());
        String uri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp keeps each save from overwriting an earlier file.
            String fileName = PHOTO_BREVIARY_NAME + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect, as the log text notes.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                LogCatUtil.ewayLog(bmp.getWidth() + "===后(测试png质量压缩无效)===" + bmp.getHeight());
                fos.flush();
                fos.close();
                // The watermark is applied by reading the written file back, stamping the shown
                // time, the text from AllCommonSpUtil.gettSignAddrWaterInfo and
                // customername-netpoint, then overwriting the same file.
                if (!isHadSave) {
                    // 新拍的照片加上时间、地址和客户网点水印
                    File file2 = new File(appDir, fileName);
                    Bitmap tempbm = BitmapFactory.decodeFile(file2.getAbsolutePath());
                    tempbm = ImageUtil.addTimeFlag(tempbm, mTvPhotoTime.getText().toString(),
                            AllCommonSpUtil.gettSignAddrWaterInfo(this), customername + "-" + netpoint);
                    FileOutputStream fos2 = new FileOutputStream(file2);
                    tempbm.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                    fos2.flush();
                    fos2.close();
                }

                // Reached only after every write succeeded; an exception skips it and the method
                // returns null.
                uri = file.getAbsolutePath();
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(uri);
                ImageLoader.getInstance().displayImage(imageUrl, mImgAddPhoto, mDisplayImageOptions);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /** 格式化时间 */
    public String getTime(Date date) {
        // Date plus 24-hour time to the second, the format shown in mTvPhotoTime and stamped into
        // the watermark.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
