/*
 * Shows one exception photo record read-only. initViews parses the JSON passed under the "data"
 * argument into a task image bean, fills the description and time fields from it, and loads the
 * image from the photo host prefix joined to the bean's url. Tapping the thumbnail passes the same
 * full URL to openPhoto, which shows it in a full-screen dialog that closes when the image is
 * tapped. Both image loads share one set of display options.
 */
package net.lorrilio.ewaycloudims.work.exception.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsCheckEXBean;

/**
 * 异常查看照片页面
 * ImsShowPhotoFragment
 */
public class ImsShowPhotoFragment extends ImsCommonBaseFragment {
    ImageView ivPhoto;
    EditText edDesc;
    TextView tvTime;

    //重新初始化图片加载框架，不使用全局配置
    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.eway_plus_pic_complain)
            .showImageOnLoading(R.drawable.eway_plus_pic_complain)
            .showImageOnFail(R.drawable.eway_plus_pic_complain)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    LinearLayout llbootom;

    @Override
    protected int getContainerView() {
        return R.layout.ims_check_photo_layout;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        edDesc = (EditText) view.findViewById(R.id.edDesc);
        // Disabled so the remark can only be displayed here, not edited.
        edDesc.setEnabled(false);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        llbootom = (LinearLayout) view.findViewById(R.id.llbootom);
        llbootom.setVisibility(View.GONE);
        // With no arguments, or no "data" string, the views keep their layout defaults and the
        // photo gets no click handler.
        if (getArguments() != null) {
            String json = getArguments().getString("data");
            if (json != null) {
                ImsCheckEXBean.DataBean.RowsBean.TaskImgsBean imgbean = JSON.parseObject(json, ImsCheckEXBean.DataBean.RowsBean.TaskImgsBean.class);
                edDesc.setText(imgbean.getRemark());
                tvTime.setText(imgbean.getCreatedDate());
                LogCatUtil.ewayLog(ImsCommonHttpSetting.IMS_PHOTO_IP + imgbean.getUrl());
                // The relative url is appended to the host prefix with no separator added. The
                // same string is logged, loaded here and handed to openPhoto on tap.
                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + imgbean.getUrl(), ivPhoto, displayImageOptions);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPhoto(ImsCommonHttpSetting.IMS_PHOTO_IP + imgbean.getUrl());
                    }
                });
            }
        }

    }

    @Override
    public String getHeaderTitle() {
        return "查看照片";
    }

    /**
     * 弹窗查看大图
     */
    private void openPhoto(String url) {
        // The black no-title-bar theme makes the dialog cover the screen with a plain background
        // behind the image.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(getActivity());
        // -1 is MATCH_PARENT for both width and height, so the image fills the dialog.
        imgView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ImageLoader.getInstance().displayImage(url, imgView, displayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        // Tapping the image is the only close action the dialog sets up itself.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
