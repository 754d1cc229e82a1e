/*
 * Lets the user take, retake, view and describe one photo for a single inspection sub-item, then
 * hands the result back to the item screen. initViews takes the ids from the arguments, or from
 * the saved bundle if the fragment was recreated. It then shows a photo from one of three sources:
 * a locally cached list, a server path passed in, or a fresh camera shot. A camera result goes
 * through onActivityResult and compressPic, which sets localuri and path. The confirm button
 * stores these as JSON in SharedPreferences and posts an OnEventAddPhoto on the event bus.
 */
package buiness.check.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.model.callback.OnEventAddPhoto;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.log.Log;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import common.util.AllCommonSpUtil;
import common.util.ImageUtil;

import core.manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

/**
 * 类描述：点检添加或编辑照片
 *
 * @class： CheckAddPhotoFragment
 */

public class CheckAddPhotoFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Read from the "mCheckFlag" preferences in initViews; the value 2010 hides both buttons and
     * changes the header title.
     */
    private int mFlag; // 其他地方传入的flag

    public Button mBtnComfirm;

    public Button mBtnAnew;

    public ImageView mImgAddPhoto;

    /**
     * Read from the "photoTag" argument and passed through unchanged in OnEventAddPhoto.
     */
    private int mTag = 0; // 标记
    private String mCheckdetailid;// 检查的子条目id
    private String mContentId; // 单据详情的id
    private String mCheckId;// 跳转的服务详情id
    /**
     * Reused on every confirm and cleared first, so the stored JSON always holds exactly one bean.
     */
    List<CheckResultDetailPhotoBean> mList = null;

    private DisplayImageOptions mDisplayImageOptions;// 图片处理工具
    private String myphotodata = null;

    private TextView tvPosition;// 检查位置

    private EditText etPhotoDesc;// 描述

    private TextView tvPhotoTime;// 时间

    String fileName = ""; // 文件名字
    /**
     * Absolute path of the photo on this device; when it is non-empty, it wins over path for
     * display.
     */
    String localuri = null;// 本地路径
    String ArgumentsPhotoUri = "";// 网络地址
    String photoUri = "";// 本地缓存路径
    /**
     * Kept so onSaveInstanceState can put the arguments back if the activity is recreated while
     * the camera is open.
     */
    private Bundle mBundle = null;
    private String photoid = null;

    /**
     * 拍照返回码
     */
    private int CAMERA_CODE = 2222;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_addphoto;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without this, a fragment recreated after returning from the camera would have no ids and
        // would stop with a toast in initViews.
        outState.putBundle("CheckAddPhotoFragment", mBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(final View view) {
        super.initViews(view);

        // The arguments come first; the saved bundle is used only when there are no arguments.
        mBundle = getArguments();
        if (mBundle == null) {
            // 为了解决点开相机拍照，内存回收后，数据恢复
            if (savedInstanceState == null) {
                Toast.makeText(getActivity(), "数据丢失错误，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            mBundle = savedInstanceState.getBundle("CheckAddPhotoFragment");
        }
        // 重初始化值
        mCheckdetailid = mBundle.getString("getCheckdetailid");// 子条目id
        mContentId = mBundle.getString("orderdetail");// 主单据详情id
        mCheckId = mBundle.getString("jobid");// 服务详情id
        mTag = mBundle.getInt("photoTag"); // 是添加还是编辑
        ArgumentsPhotoUri = mBundle.getString("addphoto"); // 网络地址
        String netDescstr = mBundle.getString("netDescstr"); // 网络描述
        String netDodate = mBundle.getString("netDodate"); // 网络时间
        photoid = mBundle.getString("photoid", null); // 照片id
        fileName = mBundle.getString("photoname", ""); // 网络所传问文件名字
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.eway_icon_photo_1)
                .showImageOnLoading(R.drawable.eway_icon_photo_1).bitmapConfig(Bitmap.Config.RGB_565).build();

        mBtnComfirm = (Button) view.findViewById(R.id.btnComfirm);
        mBtnAnew = (Button) view.findViewById(R.id.btnAnew);
        mImgAddPhoto = (ImageView) view.findViewById(R.id.imgRepairAddPhoto);
        tvPosition = (TextView) view.findViewById(R.id.tvPosition);
        etPhotoDesc = (EditText) view.findViewById(R.id.etPhotoDesc);
        tvPhotoTime = (TextView) view.findViewById(R.id.tvPhotoTime);
        mFlag = getActivity().getApplicationContext().getSharedPreferences("mCheckFlag", Context.MODE_PRIVATE)
                .getInt("mFlag", 0);
        // Only the flag 2010 has an effect here; any other value leaves both buttons visible.
        if (mFlag != 0) {
            if (mFlag == 2010) {
                mBtnAnew.setVisibility(View.GONE);
                mBtnComfirm.setVisibility(View.GONE);
            }
        }
        mImgAddPhoto.setOnClickListener(this);
        String checkprojectnameposition = getActivity().getApplicationContext()
                .getSharedPreferences("checkprojectnamep", Context.MODE_PRIVATE)
                .getString("checkprojectnameposition", "");
        tvPosition.setText(checkprojectnameposition);

        mBtnComfirm.setOnClickListener(this);
        mBtnAnew.setOnClickListener(this);
        // The preferences file is named by the check id, and the key joins the check id and the
        // sub-item id; for example, check "c9" and item "d3" use file "c9", key "c9d3". The
        // confirm button writes to the same key.
        SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences(mCheckId,
                Context.MODE_PRIVATE);
        String str = sp.getString(mCheckId + mCheckdetailid, "");
        List<CheckResultDetailPhotoBean> localList = null;
        if (str == null || "".equals(str)) {

        } else {
            localList = JSON.parseArray(sp.getString(mCheckId + mCheckdetailid, ""), CheckResultDetailPhotoBean.class);
        }
        if (localList != null && localList.size() > 0) {
            photoUri = localList.get(0).getLocalPath();
        }
        // A cached local photo wins over the server photo; if neither exists, the camera opens at
        // once.
        if (!TextUtils.isEmpty(photoUri)) {
            ImageLoader.getInstance().displayImage("file://" + photoUri, mImgAddPhoto, mDisplayImageOptions);
            localuri = photoUri;
            // Brings back the server path, description and time saved by an earlier confirm, so an
            // unchanged confirm keeps them.
            path = localList.get(0).getPhotofile();
            etPhotoDesc.setText(localList.get(0).getDescstr());
            tvPhotoTime.setText(localList.get(0).getDodate());
        } else {
            if (!TextUtils.isEmpty(ArgumentsPhotoUri)) {
                showLoading();
                // The server path from the arguments is relative and is prefixed with the file
                // server base of the logged-in user.
                ImageLoader.getInstance().displayImage(
                        UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + ArgumentsPhotoUri,
                        mImgAddPhoto, mDisplayImageOptions);
                Log.e("EWayHttp", UserManager.getInstance(getActivity()).getUserInfo().getFileserver()
                        + ArgumentsPhotoUri);
                path = ArgumentsPhotoUri;
                // Clearing localuri makes openPhoto and the confirm step use the server path.
                localuri = null;
                etPhotoDesc.setText(netDescstr);
                tvPhotoTime.setText(netDodate);
                stopLoading();
            } else {
                doPickPhotoAction();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnComfirm) { // 确定
            // 把图片路径和描述发送到点检项页面
            if (mList == null) {
                mList = new ArrayList<CheckResultDetailPhotoBean>();
            }
            mList.clear();
            // Builds the single record from the current fields: the description comes from the
            // edit text and the time from the text view.
            CheckResultDetailPhotoBean cb = new CheckResultDetailPhotoBean();
            cb.setPhotoid(photoid);
            cb.setPhotofile(path);
            cb.setPhotoname(fileName);
            cb.setLocalPath(localuri);
            cb.setDescstr(etPhotoDesc.getText().toString().trim());
            cb.setDodate(tvPhotoTime.getText().toString().trim());
            mList.add(cb);
            myphotodata = JSON.toJSONString(mList);
            if (mList != null && mList.get(0) != null) {
                // The record is rejected only when it has neither a local path nor a server path;
                // in that case the page stays open.
                if (TextUtils.isEmpty(mList.get(0).getLocalPath()) && TextUtils.isEmpty(mList.get(0).getPhotofile())) {
                    showToast("照片为空！如不需要拍照请点击返回！");
                    return;
                } else {
                    SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences(mCheckId,
                            Context.MODE_PRIVATE);
                    if (myphotodata != null) {
                        // commit() writes synchronously, so the stored JSON is in place before the
                        // event is posted and the page closes.
                        sp.edit().putString(mCheckId + mCheckdetailid, myphotodata).commit();
                        OnEventAddPhoto onEventAddPhoto = new OnEventAddPhoto();
                        onEventAddPhoto.setCheckid(mCheckId);
                        onEventAddPhoto.setContentid(mContentId);
                        onEventAddPhoto.setmCheckdetailid(mCheckdetailid);
                        onEventAddPhoto.setTag(mTag);
                        ManagedEventBus.getInstance().post(onEventAddPhoto);
                    }
                }
            }
            // 关闭该页面
            getActivity().finish();
        } else if (id == R.id.btnAnew) { // 重新拍照
            pickImage(); // 拍照
        } else if (id == R.id.imgRepairAddPhoto) {// 查看大图片
            openPhoto();
        }
    }

    /**
     * Shows the photo full screen in a dialog; tapping the image closes it. The local file is
     * tried first, then the file server plus path.
     */
    private void openPhoto() {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(getActivity());
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_icon_addphoto).showImageOnLoading(R.drawable.eway_icon_addphoto)
                .showImageOnFail(R.drawable.eway_icon_addphoto).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        if (localuri != null && !"".equals(localuri)) {
            ImageLoader.getInstance().displayImage("file://" + localuri, imgView, displayImageOptions);
        } else {
            if (path != null && !"".equals(path)) {
                ImageLoader.getInstance().displayImage(
                        UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + path, imgView,
                        displayImageOptions);
            } else {
                ImageLoader.getInstance().displayImage(null, mImgAddPhoto, displayImageOptions);
            }
        }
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
     * 检查存储卡可用后拍照
     */
    private void doPickPhotoAction() {
        // Check if the SD card is mounted
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The camera is only started when external storage is mounted, because the shot is
            // written there.
            pickImage();
        } else {
            showToast("没有可用的存储卡");
        }
    }

    /**
     * Resets the time to now and clears the description, so a retake starts with a new time; the
     * same time text is later drawn onto the photo as a watermark.
     */
    private void pickImage() {
        Date curDate = new Date(System.currentTimeMillis());
        tvPhotoTime.setText(getTime(curDate));
        etPhotoDesc.setText("");
        try {
            PhotoUtil photoUtil = new PhotoUtil(getActivity());
            // The camera writes to ewaycloud/<checkId>/<detailId>.jpg on external storage, so each
            // shot for the same sub-item replaces the previous one; onActivityResult rebuilds the
            // same path.
            String fileparent = Environment.getExternalStorageDirectory() + "/ewaycloud/" + mCheckId + "/";
            photoUtil.takePhotoewaytwo(mCheckdetailid + ".jpg", fileparent, CAMERA_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Could not find the sd card", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed captures are ignored, so the current photo stays as it was.
        if (requestCode == CAMERA_CODE) {
            if (getActivity().RESULT_OK == resultCode) {
                String imagePath = Environment.getExternalStorageDirectory() + "/ewaycloud/" + mCheckId + "/"
                        + mCheckdetailid + ".jpg";
                // 判断拍照旋转角度
                ImageUtil.amendRotatePhoto(imagePath);
                compressPic(new File(imagePath));
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        if (mFlag != 0) {
            if (mFlag == 2010) {
                return "查看照片";
            }
        }
        return "添加照片";
    }

    /**
     * Relative file path used for upload and server display; set from the cache, from the
     * arguments, or by compressPic.
     */
    String path;

    /**
     * Returns the new relative path, or "" if storage is not mounted or any step throws. The steps
     * are: decode as RGB_565, save a copy at JPEG quality 40 under a unique name, delete the raw
     * capture, decode that copy again, add the time and two watermark texts from preferences, and
     * overwrite it at quality 100.
     */
    public String compressPic(File filepath) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud/" + mCheckId);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            //获取过程中可能存在内存不足情况，需要捕获异常
            try {
                // The millisecond stamp makes each name unique; for example, item "A1" at 12345 ms
                // gives "CheckContentA112345.jpg", which is stored as path
                // "upload/sys/CheckContentA112345.jpg".
                fileName = "CheckContent" + mCheckdetailid + System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);

                // 以RGB_565解码原图，减少内存占用
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inSampleSize = 1;
                Bitmap bmp = BitmapFactory.decodeFile(filepath.getAbsolutePath(), opts);
                // 以40%的质量压缩保存
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                fos.flush();
                fos.close();

                // 清理资源
                if (filepath != null) {
                    // The raw capture is deleted only after the compressed copy has been written,
                    // so a failure during decode or write keeps the original.
                    filepath.delete();
                }

                // 添加水印
                File file2 = new File(appDir, fileName);
                Bitmap tempbm = BitmapFactory.decodeFile(file2.getAbsolutePath());
                tempbm = ImageUtil.addTimeFlag(tempbm, tvPhotoTime.getText().toString(),
                        AllCommonSpUtil.gettSignAddrWaterInfo(getActivity()),
                        AllCommonSpUtil.getChekcWaterInfo(getActivity()));
                FileOutputStream fos2 = new FileOutputStream(file2);
                tempbm.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                fos2.flush();
                fos2.close();

                // 显示压缩后的图片
                localuri = file.getAbsolutePath();// 得到字符串路径
                path = "upload/sys/" + fileName;
                final String imageUrl = ImageDownloader.Scheme.FILE.wrap(localuri);
                ImageLoader.getInstance().displayImage(imageUrl, mImgAddPhoto, mDisplayImageOptions);
                return path;
            } catch (Exception e) {
                e.printStackTrace();
                LogCatUtil.ewayLog(e.toString());
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Produces the "yyyy-MM-dd HH:mm:ss" text that is shown, stored as dodate, and drawn as the
     * watermark.
     */
    public String getTime(Date date) {// 可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
