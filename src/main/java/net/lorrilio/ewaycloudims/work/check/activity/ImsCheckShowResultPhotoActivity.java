/*
 * Shows one stored inspection photo read-only. The data extra holds the image as JSON: its remark
 * and creation time fill the text fields, and its url, prefixed with IMS_PHOTO_IP, is loaded into
 * the photo view. The retake control and viewbg are hidden and the remark field is disabled.
 * Tapping the photo opens it full screen in a dialog, and the confirm button closes the screen.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;

public class ImsCheckShowResultPhotoActivity extends ImsBaseActivity {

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
    @BindView(R.id.viewbg)
    View viewbg;

    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Assigned only when the data extra is non-empty; the photo tap reads its url.
     */
    private ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean tempbean;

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

    public void initData() {
        String jsondata = getIntent().getStringExtra("data");
        // With no data only a toast is shown, and every field keeps its layout default.
        if (TextUtils.isEmpty(jsondata)) {
            showToast("请重新进入");
        } else {
            viewbg.setVisibility(View.GONE);
            tvAgainTake.setVisibility(View.GONE);
            // All three placeholder cases use the same drawable; images are cached on disk but not
            // in memory, and EXIF orientation is applied when decoding.
            mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ims_photo_take_position) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.ims_photo_take_position) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.ims_photo_take_position) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(false) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .build();
            tempbean = JSON.parseObject(jsondata, ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.ImgsBean.class);
            //赋值
            edDesc.setText(tempbean.getRemark());
            edDesc.setEnabled(false);
            tvTime.setText(tempbean.getCreatedDate());
            // The logged url, the loaded url and the one the photo tap opens are all IMS_PHOTO_IP
            // followed by the bean's url.
            LogCatUtil.ewayLog("照片路径-----"+ ImsCommonHttpSetting.IMS_PHOTO_IP+tempbean.getUrl());
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getUrl(), ivPhoto, mDisplayImageOptions);

        }
    }

    @OnClick({R.id.ivPhoto, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
                openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + tempbean.getUrl());
                break;
            case R.id.tvConfirm:
                ImsCheckShowResultPhotoActivity.this.finish();
                break;
        }
    }

    /**
     * Opens url in a full-screen black dialog that holds one ImageView filling it; a tap on the
     * image dismisses the dialog.
     */
    private void openPhoto(String url) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(this);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Unlike the inline view, this copy is also cached in memory and decoded as RGB_565, two
        // bytes per pixel instead of four for ARGB_8888, without alpha.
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
}
