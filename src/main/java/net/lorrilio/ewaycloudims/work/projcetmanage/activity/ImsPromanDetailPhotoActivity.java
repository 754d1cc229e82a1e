/*
 * Shows one photo slot of a task detail, lets the user retake that photo and edit its description,
 * and sends the result back through an event bus. Intent extras feed initData, which fills the
 * fields and loads the image from the local file when it exists, or otherwise from the server URL.
 * A retake starts in PhotoUtil. onActivityResult then records the capture time, fixes the rotation
 * and hands the file to Luban. Luban's onSuccess stamps three text lines onto the image and
 * rewrites it under the same name. The file name built from mId and mPositionGrid is shared by the
 * capture, the confirm check and the compression step, so all three must build it the same way.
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

public class ImsPromanDetailPhotoActivity extends ImsBaseActivity {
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
     * Task status text. The values "已完成" and "待确认" turn the screen read-only.
     */
    private String mFlag;
    /**
     * Both positions default to -1 when the extra is absent, and initData treats -1 as bad input.
     */
    private int mPosition;
    private String mDescription;
    private String mCreatedDate;
    private String mUrl;
    private String mId;

    private String mDetailStatus;
    private int mPositionGrid;
    /**
     * Starts as the passed-in path, and after a retake points at the captured file, so the display
     * and the full-screen view pick up the new photo.
     */
    private String mLocalPath;
    private String mImageid;

    private String token;

    private DisplayImageOptions mDisplayImageOptions;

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

    public void initData() {
        mFlag = getIntent().getStringExtra("mFlag");
        mDetailStatus = getIntent().getStringExtra("mDetailStatus");
        mPosition = getIntent().getIntExtra("position", -1);
        mPositionGrid = getIntent().getIntExtra("positionGrid", -1);

        mImageid = getIntent().getStringExtra("imageid");
        mUrl = getIntent().getStringExtra("url");
        mDescription = getIntent().getStringExtra("description");
        mCreatedDate = getIntent().getStringExtra("createdDate");
        mId = getIntent().getStringExtra("id");

        mLocalPath = getIntent().getStringExtra("localPath");
        LogCatUtil.ewayLog("任务明细id--------------" + mId);

        // If either position is missing, only a toast is shown. The description, time and image
        // are never filled in.
        if (mPosition == -1 || mPositionGrid == -1) {
            showToast("数据错误");
        } else {
            // Read-only states hide the retake and confirm bar and lock the description field, so
            // the user can only view the photo.
            if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
                llbootom.setVisibility(View.GONE);
                edDesc.setEnabled(false);
            }

            edDesc.setText(mDescription);
            tvTime.setText(mCreatedDate);

            token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();

            // The same placeholder covers loading, empty and failed images. Disk caching is on,
            // and memory caching is off. EXIF orientation is honoured when decoding.
            mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ims_photo_take_position)
                    .showImageForEmptyUri(R.drawable.ims_photo_take_position)
                    .showImageOnFail(R.drawable.ims_photo_take_position)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            // The same file path is rewritten after every retake, so both caches are cleared to
            // keep a stale bitmap under that URI from being shown.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
                LogCatUtil.ewayLog("本地照片不为空-传入mLocalPath-------" + mLocalPath);
                LogCatUtil.ewayLog("本地照片不为空-传入mUrl-------" + mUrl);
                String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                ImageLoader.getInstance().displayImage(imageUrllocal, ivPhoto, mDisplayImageOptions);
            } else {
                if (!TextUtils.isEmpty(mUrl)) {
                    LogCatUtil.ewayLog("本地照片为空-传入mUrl-------" + mUrl);
                    // Server paths store '#' in place of '/'. For example, "a#b.png" loads as
                    // IMS_PHOTO_IP + "a/b.png".
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"), ivPhoto, mDisplayImageOptions);
                }

            }

        }
    }

    @OnClick({R.id.ivPhoto, R.id.tvAgainTake, R.id.tvConfirm})

    public void onViewClicked(View view) {
        // A tap on the photo opens it full screen, preferring the local file over the server URL
        // in the same order as initData.
        switch (view.getId()) {
            case R.id.ivPhoto:
                //点击查看大图
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).exists()) {
                    String imageUrllocal = ImageDownloader.Scheme.FILE.wrap(mLocalPath);
                    openPhoto(imageUrllocal);
                } else {
                    if (!TextUtils.isEmpty(mUrl)) {
                        openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + mUrl.replace("#", "/"));
                    }
                }
                break;
            case R.id.tvAgainTake:
                //再次拍照
                PhotoUtil photoUtil = new PhotoUtil(this);
                // Request code 0. With mId "12" and mPositionGrid 3, the name is
                // "inspectDetailId123.png", which is the same name that tvConfirm and
                // onActivityResult rebuild.
                photoUtil.takePhoto("inspectDetailId" + mId + mPositionGrid + ".png", 0);
                break;
            case R.id.tvConfirm:
                //确认
                boolean one = TextUtils.isEmpty(mUrl);
                String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + mId + mPositionGrid + ".png";
                File file = new File(localpath);
                boolean two;
                if (!file.exists()) {
                    two = true;
                } else {
                    two = false;
                }
                if (one && two) {//两个都为空
                    showToast("请完成拍照，再确认！");
                } else {
                    String edstr = edDesc.getText().toString().trim();
                    String timestr = tvTime.getText().toString().trim();
                    // The event carries mUrl as received, not the local file path. It also carries
                    // the trimmed description, the shown time, both positions and the image id,
                    // tagged with the receiving screen's name.
                    String url = mUrl;
                    LogCatUtil.ewayLog("传出mUrl-------" + mUrl);
                    ManagedEventBus.getInstance().
                            post(new ImsCheckPhotoBeanEvent("ImsFillProcedureDetailActivity", url, edstr, timestr, mPosition, mPositionGrid, mImageid));
                    // The activity closes right after posting, so the receiver must already be
                    // registered to get the event.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the image in a full-screen black dialog, and a tap on the image closes it. Unlike the
     * inline preview, this uses the memory cache and RGB_565, which halves bitmap memory compared
     * with ARGB_8888.
     */
    private void openPhoto(String url) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
                .showImageOnLoading(R.drawable.eway_plus_pic_complain)
                .showImageOnFail(R.drawable.eway_plus_pic_complain)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the time, path and image as they were.
        if (resultCode == RESULT_OK) {
            showToast("拍照完成");
            String tempTime = getTime();
            tvTime.setText(tempTime);
            // The time is saved under "time" because the compression step reads it back from
            // preferences as the third stamped line.
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", tempTime);
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + mId + mPositionGrid + ".png";
            mLocalPath = path;
            //处理照片旋转角度
            ImsImageUtil.amendRotatePhoto(path);
            File file = new File(path);
            compressPicWithLuBan(file, mId);
        }
    }

    /**
     * Gives the current device time in the default time zone, formatted as year-month-day and then
     * 24-hour hours:minutes:seconds.
     */
    public String getTime() {
        long l = System.currentTimeMillis();
        Date date = new Date(l);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Runs the Luban compression on the captured file into the ewaycloudims folder. Files no
     * larger than about 100 KB skip compression. onStart shows the loading indicator, and both
     * onSuccess and onError hide it.
     */
    public void compressPicWithLuBan(File fileOldpath, final String id) {
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // This is the same path as finalfile below. It is used to redisplay the result after it is
        // written.
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + id + mPositionGrid + ".png";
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
                        // The stamp's text comes from saved preferences: the user's name and item
                        // name, then the procedure name and detail name, each pair joined by '|',
                        // and finally the capture time.
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsPromanDetailPhotoActivity.this).getData().getInfo().getName()
                                + "|"
                                + SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailPhotoActivity.this, "promanItemname");
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailPhotoActivity.this, "promanProcedureName") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailPhotoActivity.this, "detailname");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsPromanDetailPhotoActivity.this, "time");

                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        // The bitmap is written to a .tmp sibling first, and the old .png is
                        // deleted and replaced by a rename only after that write succeeds. A
                        // failure while writing therefore deletes the temp file and leaves the
                        // previous .png in place.
                        File finalfile = new File(pathDir, "inspectDetailId" + id + mPositionGrid + ".png");
                        File tempfile = new File(pathDir, "inspectDetailId" + id + mPositionGrid + ".tmp");
                        try {
                            FileOutputStream fos = new FileOutputStream(tempfile);
                            // The bitmap is encoded as JPEG at quality 100, whatever the file
                            // extension says.
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            if (finalfile.exists()) {
                                finalfile.delete();
                            }
                            tempfile.renameTo(finalfile);
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                            tempfile.delete();
                            showToast(e.toString());
                        }

                        // The caches are cleared again because the display URI is unchanged, even
                        // though the file under it was just replaced.
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        String imageUrllocalstr = ImageDownloader.Scheme.FILE.wrap(path);
                        ImageLoader.getInstance().displayImage(imageUrllocalstr, ivPhoto, mDisplayImageOptions);
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the preview is not refreshed, but mLocalPath already points
                        // at the rotated, uncompressed capture.
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();
    }
}
