/*
 * Shows one stop-work photo handed in through the intent, lets the user retake it and edit its
 * description, and sends the result back to the caller on the event bus. initData reads the extras
 * and shows the local file if it exists, otherwise the server image. A retake launches the camera
 * through PhotoUtil. onActivityResult then points mLocalPath at a new "_br.png" path and starts
 * compressPicWithLuBan, which compresses the shot, stamps three text lines on it, writes that path
 * and redisplays it. On confirm, requestUp either uploads the file at mLocalPath and posts the
 * returned URL, or posts the existing mUrl when mLocalPath is empty.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPostStopUrlEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Only statuses 2006 and 2009 keep the bottom bar and the description editable; any other status
 * makes the screen view-only.
 */
public class ImsPromanStopPhotoActivity extends ImsBaseActivity {

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.edDesc)
    EditText edDesc;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAgainTake)
    TextView tvAgainTake;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llbootom)
    LinearLayout llbootom;
    private String mId;
    private String name;
    private String customerName;
    /**
     * Server path whose '#' characters stand for '/', turned into a full URL by prefixing
     * IMS_PHOTO_IP.
     */
    private String mUrl;
    private String mremark;
    private String mcretedDate;
    /**
     * Path of a photo that has not been uploaded yet; when empty, confirming reuses mUrl instead
     * of uploading.
     */
    private String mLocalPath;
    private int mFlag;
    /**
     * Grid slot of the photo; it is used in the camera file name and request code and is echoed
     * back in the posted event so the caller knows which slot to update.
     */
    private int mPositionGrid;
    private DisplayImageOptions mDisplayImageOptions;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_proman_stop_photo_layout);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
    }

    @Override
    public String getHeaderTitle() {
        return "添加照片";
    }

    public void initData() {
        // Missing extras give -1 for the two ints and null for the strings, so a missing status
        // leads to the read-only layout.
        mFlag = getIntent().getIntExtra("status", -1);
        mPositionGrid = getIntent().getIntExtra("position", -1);
        mUrl = getIntent().getStringExtra("url");
        mremark = getIntent().getStringExtra("remark");
        mcretedDate = getIntent().getStringExtra("cretedDate");
        mId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        customerName = getIntent().getStringExtra("customerName");
        mLocalPath = getIntent().getStringExtra("localPath");

        // only these statuses allow editing and resubmitting
        if (mFlag != 2006 && mFlag != 2009) {

            // Hiding llbootom removes the retake and confirm buttons together.
            llbootom.setVisibility(View.GONE);
            edDesc.setEnabled(false);
        }

        edDesc.setText(mremark);
        tvTime.setText(mcretedDate);

        //获取token
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // The placeholder drawable is used while loading, for an empty URI and on failure, and
        // only the disk cache is enabled for this view.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_photo_take_position)
                .showImageForEmptyUri(R.drawable.ims_photo_take_position)
                .showImageOnFail(R.drawable.ims_photo_take_position)
                .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();

        // Both caches are cleared before loading, so an image cached earlier under the same URI is
        // not reused; this matters because retakes rewrite the same local path.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();

        // A local path counts only if the string is non-empty and the file is really on disk;
        // otherwise the server image is tried, and with neither the view keeps its placeholder.
        if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
            LogCatUtil.ewayLog("本地照片不为空-传入mLocalPath-------" + mLocalPath);
            LogCatUtil.ewayLog("本地照片不为空-传入mUrl-------" + mUrl);
            String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
            //当本地照片不为空的时候，就直接显示本地的图片
            ImageLoader.getInstance().displayImage(imageUrllocal, ivPhoto, mDisplayImageOptions);

        } else if (!TextUtils.isEmpty(mUrl)) {
            //当本地照片为空的时候，就去加载网络的图片
            LogCatUtil.ewayLog("本地照片为空-传入mUrl-------" + mUrl);
            // For example, mUrl "a#b.png" becomes IMS_PHOTO_IP + "a/b.png".
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace
                    ("#", "/"), ivPhoto, mDisplayImageOptions);
        }
    }


    @OnClick({R.id.ivPhoto, R.id.tvAgainTake, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Uses the same local-first, server-second choice as initData, so the enlarged view
            // matches the thumbnail.
            case R.id.ivPhoto://点击放大图片
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
                    String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                    openPhoto(imageUrllocal);
                } else if (!TextUtils.isEmpty(mUrl)) {
                    openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"));
                }
                break;
            case R.id.tvAgainTake://重新拍照

                // The file name is mId followed by the grid position and ".png", the same pattern
                // onActivityResult rebuilds from its requestCode.
                PhotoUtil photoUtil = new PhotoUtil(this);
                photoUtil.takePhoto(mId + mPositionGrid + ".png", mPositionGrid);
                break;
            case R.id.tvConfirm://确认提交

                String input=edDesc.getText().toString().trim();
                // The limit is checked on the trimmed text, so surrounding spaces do not count
                // toward the 256 characters.
                if (input.length() > 256) {
                    showToast("停工原因字数超过限制");
                    return;
                }
                requestUp();
                break;
        }
    }

    private void requestUp() {
        // No new local photo: the existing server URL is sent back with the current description
        // and time without any network call.
        if (TextUtils.isEmpty(mLocalPath)) {
            showToast("图片已上传");
            ManagedEventBus.getInstance().post(new ImsPostStopUrlEvent(mUrl, mPositionGrid, edDesc.getText()
                    .toString().trim(), tvTime.getText().toString()));
            finish();
        } else {
            showLoading();
            // The upload uses the UserManager token, not the token field read in initData.
            String ewayToken = UserManager.getInstance(this).getUserToken();
            File tempfile = new File(mLocalPath);
            RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
            // The file is sent as multipart field "pic" under its own file name, declared as
            // image/png.
            MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(),
                                                                            imageRequestBody);
            SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, ewayToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoServerPathBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network error the loading indicator is stopped and the screen
                            // stays open, so the user can press confirm again.
                            stopLoading();
                            showToast("上传失败，请稍后重试");
                        }

                        @Override
                        public void onNext(PhotoServerPathBean photoServerPathBean) {
                            stopLoading();
                            // Status 0 means success; the first entry of the returned data list is
                            // taken as the uploaded picture path and posted in place of mUrl.
                            if (photoServerPathBean.getStatus() == 0) {
                                String picurl = photoServerPathBean.getData().get(0);

                                ManagedEventBus.getInstance().post(new ImsPostStopUrlEvent(picurl,
                                                                                           mPositionGrid,
                                                                                           edDesc.getText()
                                                                                                   .toString()
                                                                                                   .trim(),
                                                                      tvTime.getText().toString()));
                                finish();
                            } else {

                                // On any other status the server message is shown and the activity
                                // stays open.
                                showToast(photoServerPathBean.getMsg());
                            }


                        }
                    });
        }
    }

    private void openPhoto(String url) {

        // Full-screen, title-less dialog holding only the image; tapping the image dismisses it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                              ViewGroup.LayoutParams.MATCH_PARENT));

        // Unlike the thumbnail options, this enables the memory cache and decodes as RGB_565,
        // which halves memory per pixel compared with ARGB_8888.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable
                                                                                                                 .eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true)
                .cacheOnDisk(true)//是否缓存sd卡上
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance()
                .displayImage(url, imgView,
                              displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled capture, leaves the path, time and image
        // unchanged.
        if (resultCode == RESULT_OK) {
            // For example, mId "A1" with requestCode 3 gives the original shot
            // ".../ewaycloudims/A13.png" and the stamped output ".../ewaycloudims/A13_br.png".
            String localpathnew = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + mId
                    + requestCode + "_br.png";
            String localOldpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + mId
                    + requestCode + ".png";
            // mLocalPath switches to the stamped path at once, before compression finishes, so
            // confirm will upload that path from now on.
            mLocalPath = localpathnew;
            showToast("拍照完成");
            // The same time string is shown in tvTime and drawn onto the photo, so the label and
            // the stamp agree.
            String tempTime = getTime();
            tvTime.setText(tempTime);
            compressPicWithLuBan(localOldpath, localpathnew, tempTime);
        }
    }

    public void compressPicWithLuBan(final String localOldpath, final String localpathnew, final String
            tempTime) {

        // Luban writes its compressed copy into this directory; ignoreBy(100) makes Luban skip
        // compression for images of 100 KB or less.
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this)
                .load(new File(localOldpath))
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Decodes the compressed file, then draws customer name, name and capture
                        // time as three lines on the bitmap.
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String strline1 = customerName;
                        String strline2 = name;
                        String strline3 = tempTime;
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        File finalfile = new File(localpathnew);
                        // Any older file at the stamped path is deleted first, so the new output
                        // replaces a previous retake.
                        if (finalfile.exists()) {
                            finalfile.delete();
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            //压缩格式为JPEG图像，压缩质量为100%（0表示压缩到最大）
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            //输出流数据写入文件
                            fos.flush();
                            //关闭输出流
                            fos.close();
                        } catch (Exception e) {
                            // A write failure is only logged; the code below still clears the
                            // caches and redisplays whatever is at the path.
                            LogCatUtil.ewayLog(e.toString());
                        }

                        // The caches are cleared because the file URI is unchanged between
                        // retakes, which would otherwise show the earlier cached image.
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        String imageUrllocalstr = ImageDownloader.Scheme.FILE.wrap(localpathnew);
                        ImageLoader.getInstance()
                                .displayImage(imageUrllocalstr, ivPhoto, mDisplayImageOptions);
                        stopLoading();

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a compression error the raw exception text is shown, and mLocalPath
                        // still points at the stamped path that was not written.
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * Formats the current time in the device's default time zone as year-month-day and 24-hour
     * hour:minute:second.
     */
    public String getTime() {
        long l = System.currentTimeMillis();
        Date date = new Date(l);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

}
