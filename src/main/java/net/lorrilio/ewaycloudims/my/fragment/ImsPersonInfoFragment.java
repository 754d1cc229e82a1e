/*
 * Shows the signed-in user's profile and lets them replace their avatar or open the phone-change
 * screen. initViews builds the avatar display options and calls requestDetail. requestDetail reads
 * the token and id from stored login info, fetches the profile and fills the name, phone, email,
 * position, department and avatar views. Picking a picture from the dialog comes back through
 * onActivityResult, which finds the file and compresses it with Luban. The compressed file is
 * uploaded, the returned server path is written to the profile and to stored login info, and the
 * details are reloaded. The upload and edit calls reuse the token, nickName and userid that
 * requestDetail last stored, so those calls rely on it having run first.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.io.File;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.bean.ImsEventPhotoRefreshEvent;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.EditInfoDataBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsInfoDataBean;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImsPersonInfoFragment extends ImsCommonBaseFragment {


    @BindView(R.id.icon_iv)
    CircleImageView icon_iv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.edEamil)
    EditText edEamil;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.llicon)
    LinearLayout llicon;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;


    /**
     * User id read from stored login info on each requestDetail and sent as the profile lookup
     * key.
     */
    private String id;
    private String token;
    private PhotoUtil photoUtil;
    /**
     * Millisecond timestamp naming the last camera capture; showPickDialog sets it and
     * onActivityResult rebuilds the photo's path from it.
     */
    private String photoName;
    /**
     * Relative server path of the last uploaded avatar; requestUpPhoto sets it and
     * requestEditPersonInfo sends it as headImg.
     */
    private String newPhotoUrl = "";
    /**
     * Name and id from the last successful profile fetch, sent back unchanged when only the avatar
     * is edited.
     */
    private String nickName = "";
    private String userid = "";

    private DisplayImageOptions mDisplayImageOptions;

    @Override
    protected int getContainerView() {
        return R.layout.ims_personinfo_fragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        ButterKnife.bind(this, view);
        photoUtil = new PhotoUtil(getActivity());
        // The default avatar is shown while loading, for an empty URI and on failure; images are
        // cached on disk but not in memory, and EXIF orientation is honoured.
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ims_eway_useravatar_nav65)
                .showImageForEmptyUri(R.mipmap.ims_eway_useravatar_nav65).showImageOnFail(R.mipmap.ims_eway_useravatar_nav65).cacheInMemory
                        (false).cacheOnDisk(true).considerExifParams(true).build();
        // Loads the profile only after the views are bound, because the response callback writes
        // straight into them.
        requestDetail();

    }

    @Override
    public String getHeaderTitle() {
        return "个人信息";
    }

    /**
     * Offers album or camera and passes flag through to PhotoUtil for either choice; the only
     * caller passes 0.
     */
    private void showPickDialog(final int flag) {
        final String[] list = {"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    // The current time in ms gives each capture its own file name, and the same
                    // value is read back in onActivityResult to locate the image.
                    photoName = System.currentTimeMillis() + "";
                    photoUtil.takePhoto(photoName + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying a content Uri whose text lacks "ewaycloudims" is treated as an album
        // pick. Anything else, including no data or a Uri into the app's own folder, is treated as
        // a camera capture. Only the camera branch checks for RESULT_OK.
        if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            //相册选取

            Uri uri = data.getData();
            // Turns the picked Uri into a filesystem path so Luban can load it as a File.
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(getActivity(), uri);

            File file = new File(currentFilePath);
            // If the resolved file does not exist, nothing is compressed or uploaded and the user
            // is asked to pick another file.
            if (!file.exists()) {

                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuBan(file, requestCode);
            }
        } else {
            //拍照返回
            if (resultCode == Activity.RESULT_OK) {
                // Rebuilds the capture path as external storage + "/ewaycloudims/" + photoName +
                // ".png", which matches the name takePhoto was given.
                String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + photoName + ".png";
                File file = new File(path);
                compressPicWithLuBan(file, requestCode);
            }
        }
    }

    public void compressPicWithLuBan(File fileOldpath, final int requestCode) {
        // Compressed output goes into the same ewaycloudims folder on external storage.
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // Luban's ignoreBy(100) skips compression for images under 100 KB. Compression runs
        // asynchronously and reports back through the listener.
        Luban.with(getActivity()).load(fileOldpath).ignoreBy(100).setTargetDir(pathDir).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用
            }

            @Override
            public void onSuccess(File file) {
                String uppath = file.getAbsolutePath();
                // The compressed file's absolute path is handed straight to the upload step.
                requestUpPhoto(uppath);
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                showToast(e.toString());
            }
        }).launch();    //启动压缩

    }

    /**
     * 调用编辑人员界面，更新头像信息
     */
    public void requestEditPersonInfo() {
        // The payload combines the id and name from the last profile fetch with the newly uploaded
        // avatar path.
        EditInfoDataBean temp = new EditInfoDataBean();
        temp.setId(userid);
        temp.setHeadImg(newPhotoUrl);
        temp.setName(nickName);

        // Runs the request on the io scheduler and delivers results on the main thread. Any
        // response reloads the profile whatever its status, while onError does nothing, so a
        // failed edit leaves the screen as it was.
        SysNetService.getImsGetEditPersonInfoAPI().getData(token, temp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        requestDetail();


                    }
                });

    }

    /**
     * 上传图片，获得返回的图片地址
     *
     * @param uppath
     */
    public void requestUpPhoto(String uppath) {
        File tempfile = new File(uppath);
        // The file is always declared as image/png and sent as multipart field "pic" under its own
        // file name.
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);

        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);

        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        showToast("请求出错，请稍后重试！");
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {

                        // Takes the first path in the returned list as the new avatar location.
                        newPhotoUrl = info.getData().get(0);
                        // Starts the asynchronous profile edit, then updates the cached login info
                        // right away without waiting for the edit to finish.
                        requestEditPersonInfo();
                        // Rewrites headImg in the stored login JSON so that screens reading login
                        // info see the new avatar.
                        ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(getActivity());
                        ImsLoginInfoBean.DataBean data = templogin.getData();
                        data.setHeadImg(newPhotoUrl);
                        SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(templogin));

                        //更新头像
                        ManagedEventBus.getInstance().post(new ImsEventPhotoRefreshEvent("ImsPersonInfoFragment"));

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the views and keeps the Unbinder so onDestroyView can release the view references.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder;

    public void requestDetail() {
        // Logs the device manufacturer and model before each fetch.
        LogCatUtil.ewayLog(Build.MANUFACTURER + "-------" + Build.MODEL);
        showLoading();
        // Token and id are re-read from stored login info on every call. The token field set here
        // is the one later used by the upload and edit requests.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        id = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getId();
        SysNetService.getImsGetPersonInfoAPI().getData(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsInfoDataBean>() {
                    @Override
                    public void onCompleted() {
                        // The loading indicator is stopped both when the stream completes and when
                        // it fails.
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onNext(ImsInfoDataBean imsInfoDataBean) {
                        if (imsInfoDataBean != null) {
                            // Status 0 means success; any other status shows the server's message
                            // and leaves the views unchanged.
                            if (imsInfoDataBean.getStatus() == 0) {
                                nickName = imsInfoDataBean.getData().getName();
                                userid = imsInfoDataBean.getData().getId();

                                tvName.setText(imsInfoDataBean.getData().getName());
                                tvPhone.setText(imsInfoDataBean.getData().getPhone());
                                edEamil.setText(imsInfoDataBean.getData().getEmail());
                                tvPosition.setText(imsInfoDataBean.getData().getPostion());
                                StringBuilder sb = new StringBuilder();
                                // Joins department names with commas and no trailing separator:
                                // for example, ["Sales","HR"] gives "Sales,HR", and an empty list
                                // gives "".
                                for (int i = 0; i < imsInfoDataBean.getData().getDepts().size(); i++) {
                                    if (i == imsInfoDataBean.getData().getDepts().size() - 1) {
                                        sb.append(imsInfoDataBean.getData().getDepts().get(i).getName());
                                    } else {
                                        sb.append(imsInfoDataBean.getData().getDepts().get(i).getName() + ",");
                                    }
                                }
                                String departParts = sb.toString();
                                tvPart.setText(departParts);
                                LogCatUtil.ewayLog(ImsCommonHttpSetting.IMS_PHOTO_IP + imsInfoDataBean.getData().getHeadImg());
                                // The avatar URL is the IMS_PHOTO_IP prefix followed by the
                                // relative headImg path that the server returns.
                                ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + imsInfoDataBean.getData().getHeadImg
                                        (), icon_iv, mDisplayImageOptions);

                            } else {
                                showToast(imsInfoDataBean.getMsg());
                            }


                        }
                    }
                });
    }

    @OnClick({R.id.llicon, R.id.llPhone, R.id.tvPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar row opens the picture picker with flag 0.
            case R.id.llicon:
                showPickDialog(0);
                break;
            case R.id.llPhone:
                // Opens ImsChangePhoneFragment in "Change" mode. Only mType is put in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("mType", "Change");
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsChangePhoneFragment.class, true, bundle);
                break;
        }
    }
}
