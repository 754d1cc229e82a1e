/*
 * Shows one inspection photo with its time and description, lets the user retake it, and reports
 * the result through ManagedEventBus. initData reads the indexes, URLs and status from the intent,
 * then displays the local file if it exists and the server image otherwise. A retake goes through
 * PhotoUtil, and onActivityResult records a new time. compressPicWithLuBan then shrinks the
 * capture, stamps three text lines on it, rewrites it under inspectDetailId+mId+mPositionGrid.png
 * and redisplays it. Confirm posts an ImsCheckPhotoBeanEvent carrying both indexes and closes the
 * screen.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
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

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckPhotoBeanEvent;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsCheckPhotoActivity extends ImsBaseActivity {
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


    /**
     * Built in initData with disk caching on, memory caching off and EXIF orientation honoured,
     * with one placeholder for loading, empty and failed images; reused when a retaken photo is
     * shown.
     */
    private DisplayImageOptions mDisplayImageOptions;

    private String mImageid;
    private String mUrl;
    private String mDescription;
    private String mCreatedDate;
    private String mId;
    /**
     * Local capture path passed by the caller; shown in preference to mUrl when the file exists.
     */
    private String mLocalPath;//本地文件路径


    private String mFlag;//当前状态
    private String token;
    /**
     * Index of the detail row and, below it, the grid slot; both are -1 when the caller left them
     * out, which initData treats as bad data.
     */
    private int mPosition;
    private int mPositionGrid;//哪个位置拍摄的照片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_photo_layout);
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

    /**
     * Reads every extra first, then loads the photo only if both indexes are present; if either
     * index is missing, only a toast appears.
     */
    public void initData() {
        mFlag = getIntent().getStringExtra("mFlag");

        mPosition = getIntent().getIntExtra("position", -1);
        mPositionGrid = getIntent().getIntExtra("positionGrid", -1);
        mImageid = getIntent().getStringExtra("imageid");
        mUrl = getIntent().getStringExtra("url");
        mDescription = getIntent().getStringExtra("description");
        mCreatedDate = getIntent().getStringExtra("createdDate");
        mId = getIntent().getStringExtra("id");
        mLocalPath = getIntent().getStringExtra("localPath");

        LogCatUtil.ewayLog("任务明细id--------------" + mId);


        if (mPosition == -1 || mPositionGrid == -1) {
            showToast("数据错误");
        } else {
            // Completed (已完成) and awaiting-confirmation (待确认) records are read-only: the retake
            // and confirm bar is hidden and the description can't be edited.
            if("已完成".equals(mFlag)||"待确认".equals(mFlag)){
                llbootom.setVisibility(View.GONE);
                edDesc.setEnabled(false);
            }

            edDesc.setText(mDescription);
            tvTime.setText(mCreatedDate);
            token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
            mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_photo_take_position)
                    .showImageForEmptyUri(R.drawable.ims_photo_take_position).showImageOnFail(R.drawable.ims_photo_take_position)
                    .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();

            // Clearing both caches before display keeps a photo rewritten under the same name from
            // showing an older cached copy.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();


            if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {//存在本地路径优先显示本地路径，不存在就显示得到的地址！！
                LogCatUtil.ewayLog("本地照片不为空-传入mLocalPath-------" + mLocalPath);
                LogCatUtil.ewayLog("本地照片不为空-传入mUrl-------" + mUrl);

                String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                ImageLoader.getInstance().displayImage(imageUrllocal, ivPhoto, mDisplayImageOptions);


            } else if (!TextUtils.isEmpty(mUrl)) {
                LogCatUtil.ewayLog("本地照片为空-传入mUrl-------" + mUrl);
                // Server paths use '#' in place of '/'; for example, "dir#a.png" is loaded from
                // IMS_PHOTO_IP + "dir/a.png".
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"), ivPhoto, mDisplayImageOptions);
            }
        }


    }

    /**
     * Tapping the photo opens it full screen, trying the local file before the server URL as
     * initData does. Retake starts the camera for this slot's file name. Confirm requires either a
     * server URL or a local file for this slot.
     */
    @OnClick({R.id.ivPhoto, R.id.tvAgainTake, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
                    String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                    openPhoto(imageUrllocal);
                } else if (!TextUtils.isEmpty(mUrl)) {
                    openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"));
                }
                break;
            case R.id.tvAgainTake:
                PhotoUtil photoUtil = new PhotoUtil(this);
                // The file name matches the path rebuilt in onActivityResult and
                // compressPicWithLuBan, which is where this capture is then read and rewritten.
                photoUtil.takePhoto("inspectDetailId" + mId + mPositionGrid + ".png", 0);
                //拍照的本地文件路径为： /storage/emulated/0/ewaycloudims/inspectDetailId1.png
                break;
            case R.id.tvConfirm:
                // one is true when no server URL is known, and two is true when no local capture
                // exists for this slot; only the two together block confirming.
                boolean one = TextUtils.isEmpty(mUrl);
                String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims" + "/" + "inspectDetailId" + mId + mPositionGrid + ".png";
                File file = new File(localpath);
                boolean two = file.exists() ? false : true;
                if (one && two) {
                    //mUrl 等于空的时候证明自己没有重新拍照 并且本地照片不存在
                    showToast("请完成拍照，再确认！");
                } else {
                    String edstr = edDesc.getText().toString().trim();
                    String timestr = tvTime.getText().toString().trim();
                    String url = mUrl;
                    LogCatUtil.ewayLog("传出mUrl-------" + mUrl);
                    // The event carries mUrl unchanged, the trimmed description, the displayed
                    // time, both indexes and the image id, and is tagged with the string
                    // "ImsCheckFillOrderActivity".
                    ManagedEventBus.getInstance().post(new ImsCheckPhotoBeanEvent("ImsCheckFillOrderActivity", url, edstr, timestr, mPosition, mPositionGrid, mImageid));
                    finish();
                }

                break;
        }
    }

    /**
     * Shows the image in a full-screen dialog without a title bar. RGB_565 uses two bytes per
     * pixel instead of four, and tapping the image dismisses the dialog.
     */
    private void openPhoto(String url) {
        final Dialog dialog = new Dialog(ImsCheckPhotoActivity.this,
                android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(ImsCheckPhotoActivity.this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain).showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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
     * Runs after a retake; requestCode is not checked, so every RESULT_OK is treated as this
     * slot's capture. The new time is shown and saved under "time" before compression so the
     * watermark's third line uses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Activity.RESULT_OK
        if (resultCode == RESULT_OK) {

            showToast("拍照完成");

            String tempTime = getTime();

            tvTime.setText(tempTime);

            SysSpUtil.saveCheckTakePhotoFlag(this,"time",tempTime);

            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims" + "/" + "inspectDetailId" + mId + mPositionGrid + ".png";
            ImsImageUtil.amendRotatePhoto(path);

            File file = new File(path);
            compressPicWithLuBan(file, mId);
        }

    }

    /**
     * 获得系统当前时间
     */
    public String getTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The pattern gives local 24-hour time to the second in the device's default time zone;
        // the same text is shown in tvTime and stamped on the photo.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
        return format.format(date);
    }

    /**
     * Runs the same compress-and-stamp steps as the grid screen, but the loading indicator starts
     * in onStart. On success the stamped file is shown here instead of opening another screen.
     * path and the file written in onSuccess name the same location.
     */
    public void compressPicWithLuBan(File fileOldpath, String id) {
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims" + "/" + "inspectDetailId" + id + mPositionGrid + ".png";
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {

                        //获取到压缩之后的文件
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());

                        //画意见通图层
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsCheckPhotoActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckPhotoActivity.this, "sitename");//位置信息
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckPhotoActivity.this, "projectname") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckPhotoActivity.this, "detailname");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckPhotoActivity.this, "time");//时间
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);

                        // Overwrites the capture under its original name after deleting any
                        // existing file; a write failure is only logged.
                        File finalfile = new File(pathDir, "inspectDetailId" + id + mPositionGrid + ".png");
                        if (finalfile.exists()) {//存在就删除
                            finalfile.delete();
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            // Encoded as JPEG at quality 100 regardless of the .png name.
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());

                        }


                        // Both caches are cleared so ImageLoader reloads the rewritten file
                        // instead of an image cached under the same URI.
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        String imageUrllocalstr = ImageDownloader.Scheme.FILE.wrap(path);
                        ImageLoader.getInstance().displayImage(imageUrllocalstr, ivPhoto, mDisplayImageOptions);
                        stopLoading();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the unstamped capture remains on disk and ivPhoto keeps
                        // whatever it showed before.
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();

    }

}
