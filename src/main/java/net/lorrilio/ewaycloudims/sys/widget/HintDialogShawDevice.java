/*
 * Shows a full-screen, cancelable dialog that displays a device picture in a zoomable PhotoView
 * and offers to replace it. Universal Image Loader loads the picture from the server prefix plus
 * the given name. Tapping tvChage opens a chooser, and the album or camera choice goes to the
 * fragment's PhotoUtil with flag 1024. The fragment supplies the PhotoUtil and receives the
 * capture timestamp.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceBaseMessFragment;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import uk.co.senab.photoview.PhotoView;

public class HintDialogShawDevice extends Dialog {
    public Activity mContext;
    private String url;
    private PhotoUtil photoUtil;
    PhotoView photoView;

    DisplayImageOptions displayImageOptions;
    private ImsDeviceBaseMessFragment imsDeviceBaseMessFragment;


    public HintDialogShawDevice(Activity context, String name, ImsDeviceBaseMessFragment imsDeviceBaseMessFragment) {
        super(context, R.style.MyFullScreenDialog);
        mContext = context;
        this.setCancelable(true);
        url = name;
        // photoUtil is read once here, so the fragment's photoUtil must already be set; a null
        // fragment throws NullPointerException.
        this.photoUtil = imsDeviceBaseMessFragment.photoUtil;
        this.imsDeviceBaseMessFragment = imsDeviceBaseMessFragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_widget_showdevicepic_hintdialog);
        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving the memory
        // taken by cached bitmaps. The default picture covers an empty uri, loading and failure.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ims_default_pic)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnLoading(R.drawable.ims_default_pic)        //设置图片加载期间显示的图片
                .showImageOnFail(R.drawable.ims_default_pic)        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                                  //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                                   //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)                    //保存的每个缓存图像像素的编码
                .build();

        photoView = (PhotoView) findViewById(R.id.photo_view);
        showPic(url);

        TextView tvChage = (TextView) findViewById(R.id.tvChage);
        tvChage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickDialog(1024);
            }
        });
    }

    /**
     * ImageLoader.getInstance() must be initialised before this runs. The url is appended to
     * ImsCommonHttpSetting.IMS_PHOTO_IP, so it must be a path relative to that prefix, and
     * photoView exists only after onCreate.
     */
    public void showPic(String url) {
        //加载图片
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + url, photoView, displayImageOptions);
    }

    public void showPickDialog(final int flag) {

        // The same millisecond string is stored on the fragment and used in the camera file name
        // crateTemp<time>.png.
        final String takePhotoTime = System.currentTimeMillis() + "";
        imsDeviceBaseMessFragment.takePhotoTime = takePhotoTime;
        /**
         * 显示上传照片的页面
         */

        String[] list = {"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(mContext, R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Positions follow the list order: 0 opens the album and 1 starts the camera, each
                // passing flag on. The chooser closes after either choice.
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    photoUtil.takePhoto("crateTemp" + takePhotoTime + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }
}
