/*
 * Shows one device's details, taken from a JSON string in the fragment arguments, and lets the
 * user replace the device picture or start a repair order for it. onCreateView binds the views and
 * calls initData, which reads the arguments and passes the JSON to requestDetailData to fill the
 * fields and lists. Tapping the picture opens either a picker (album or camera) or a viewer; a
 * picked image comes back through onActivityResult, is compressed by compressPicWithLuBan,
 * uploaded by requestUpPhoto, and the returned server path is saved to the device by
 * requestEditPhoto. The add button either posts the chosen device back over the event bus and
 * closes the activity, or opens a dialog to create a normal or emergency order. takePhotoTime,
 * imgurl, hasRequestOk and mDeviceDetailBean carry state between these steps.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.bean.ImsBindEwayRestultBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceListBean;
import buiness.user.repair.fragment.UserOrderBaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.util.AllLibCacheUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import common.util.AllCommonSpUtil;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.util.Locale;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogBindEwayValue;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogShawDevice;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsDeviceFileListAdapter;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsDeviceParamAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsRereshDevicePicEvent;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Fragment whose views are bound by ButterKnife in onCreateView and released in onDestroyView;
 * every field below that touches a view is only valid between those two calls.
 */
public class ImsDeviceBaseMessFragment extends ImsBaseFragment {

    @BindView(R.id.tvChuChangbianhao)
    TextView tvChuChangbianhao;
    @BindView(R.id.tvChuChangriqi)
    TextView tvChuChangriqi;
    @BindView(R.id.tvShiyongriqi)
    TextView tvShiyongriqi;
    @BindView(R.id.tvShebeibiaoqian)
    TextView tvShebeibiaoqian;
    @BindView(R.id.tvAnzhuangweizhi)
    TextView tvAnzhuangweizhi;
    @BindView(R.id.tvShebeizhuangtai)
    TextView tvShebeizhuangtai;
    @BindView(R.id.tvTezhongshebei)
    TextView tvTezhongshebei;
    @BindView(R.id.tvZhucema)
    TextView tvZhucema;
    @BindView(R.id.tvNianshenriqi)
    TextView tvNianshenriqi;
    @BindView(R.id.lvList)
    ListViewForScrollView lvList;
    @BindView(R.id.lvListFile)
    ListViewForScrollView lvListFile;
    @BindView(R.id.eddevicecode)
    EditText eddevicecode;
    @BindView(R.id.eddevicename)
    EditText eddevicename;
    @BindView(R.id.eddevicemodule)
    EditText eddevicemodule;
    @BindView(R.id.eddevicetype)
    EditText eddevicetype;
    @BindView(R.id.tvdevicebrand)
    TextView tvdevicebrand;
    @BindView(R.id.ivImgaeDevice)
    ImageView ivImgaeDevice;
    @BindView(R.id.frlayoutAdd)
    FrameLayout frlayoutAdd;
    /**
     * Created in onCreateView and used by showPickDialog to start the album or camera; the result
     * comes back to onActivityResult with the flag as the request code.
     */
    public PhotoUtil photoUtil;
    @BindView(R.id.tvHintRisk1)
    TextView tvHintRisk1;
    private DisplayImageOptions mDisplayImageOptions;
    private ImsDeviceParamAdapter mImsDeviceParamAdapter;
    private ImsDeviceFileListAdapter mImsDeviceFileListAdapter;
    /**
     * Device id from the "data" argument; it is sent with the picture update and passed to both
     * repair-order screens.
     */
    private String mDeviceID;
    private String mDeviceName;
    private String mType;
    private String token;
    /**
     * Server-relative picture path, prefixed with IMS_PHOTO_IP when displayed. An empty value
     * makes a tap on the picture open the picker instead of the viewer, and requestEditPhoto sets
     * it after a successful upload.
     */
    private String imgurl = "";
    /**
     * Set only when the passed JSON has status 0; the add button refuses to act while it is false,
     * since mDeviceDetailBean would still be null.
     */
    private boolean hasRequestOk = false;
    /**
     * Parsed device data; read later by the add button, the order dialog and
     * requestDeviceDetailInfo, so those paths depend on requestDetailData having succeeded.
     */
    private ImsDeviceDetailBean.DataBean mDeviceDetailBean;

    Unbinder unbinder;
    /**
     * Value read from shared preferences in initData; it is parsed with Integer.parseInt when a
     * device is confirmed, so it must then hold an integer string or a NumberFormatException is
     * thrown.
     */
    private String chosedeviceposiion = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initData, because initData writes text into the bound views;
        // scaling runs on the inflated tree before binding.
        View view = inflater.inflate(R.layout.ims_device_basemess_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        photoUtil = new PhotoUtil(getActivity());
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Reads the arguments: "data" is the device id, "type" selects the mode and
     * "imsDeviceDetailBean" is the JSON for the details. Without arguments nothing is filled in.
     */
    public void initData() {
        if (getArguments() != null) {
            token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            mDeviceID = getArguments().getString("data");
            mType = getArguments().getString("type");
            //记录是从哪个地方传入的值
            chosedeviceposiion = AllCommonSpUtil.getChoseDeviceInfo(getActivity());
            String tempimsDeviceDetailBean = getArguments().getString("imsDeviceDetailBean");
            /**加载图片*/
            mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ims_qing_tian_jia_shebeitupian)
                    .showImageForEmptyUri(R.drawable.ims_qing_tian_jia_shebeitupian)
                    .showImageOnFail(R.drawable.ims_qing_tian_jia_shebeitupian)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .build();
            LogCatUtil.ewayLog("获取设备id-------" + mDeviceID);
            requestDetailData(tempimsDeviceDetailBean);
            //仅展示时添加设备按钮消失
            if (!TextUtils.isEmpty(mType) && "justToshow".equals(mType)) {
                // In display-only mode the add button is hidden, so no order can be started from
                // this screen.
                frlayoutAdd.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mType) && "choseDeviceToRepair".equals(mType)) {
                // The label "确定" is what onViewClicked checks to choose between returning the
                // device and opening the order dialog.
                tvHintRisk1.setText("确定");
            }
        }
    }

    /**
     * Parses the passed JSON locally rather than calling the network; only status 0 fills the
     * screen. Each text field falls back to "" when the value is null or empty, so setText never
     * shows the word null.
     */
    public void requestDetailData(String tempimsDeviceDetailBean) {
        ImsDeviceDetailBean tempImsDeviceDetailBean = JSON.parseObject(tempimsDeviceDetailBean, ImsDeviceDetailBean.class);
        if (tempImsDeviceDetailBean.getStatus() == 0) {
            hasRequestOk = true;
            mDeviceDetailBean = tempImsDeviceDetailBean.getData();
            eddevicecode.setText(TextUtils.isEmpty(mDeviceDetailBean.getCode()) ? "" : mDeviceDetailBean.getCode());
            mDeviceName = TextUtils.isEmpty(mDeviceDetailBean.getName()) ? "" : mDeviceDetailBean.getName();
            eddevicename.setText(mDeviceName);
            eddevicemodule.setText(TextUtils.isEmpty(mDeviceDetailBean.getModelCode()) ? "" : mDeviceDetailBean.getModelCode());
            eddevicetype.setText(TextUtils.isEmpty(mDeviceDetailBean.getFirstDeviceTypeName()) ? "" : mDeviceDetailBean.getFirstDeviceTypeName());
            tvdevicebrand.setText(TextUtils.isEmpty(mDeviceDetailBean.getBrand()) ? "" : mDeviceDetailBean.getBrand());
            tvChuChangbianhao.setText(TextUtils.isEmpty(mDeviceDetailBean.getProduceCode()) ? "" : mDeviceDetailBean.getProduceCode());
            tvChuChangriqi.setText(TextUtils.isEmpty(mDeviceDetailBean.getProduceDate()) ? "" : mDeviceDetailBean.getProduceDate());
            tvShiyongriqi.setText(TextUtils.isEmpty(mDeviceDetailBean.getUseDate()) ? "" : mDeviceDetailBean.getUseDate());
            tvShebeibiaoqian.setText(TextUtils.isEmpty(mDeviceDetailBean.getTag()) ? "" : mDeviceDetailBean.getTag());
            tvAnzhuangweizhi.setText(TextUtils.isEmpty(mDeviceDetailBean.getPosition()) ? "" : mDeviceDetailBean.getPosition());
            // Concatenating with "" turns the value into text, so a numeric 1 or a string "1" both
            // match, while null becomes "null" and falls to the stopped state.
            if ("1".equals("" + mDeviceDetailBean.getIsUse())) {
                tvShebeizhuangtai.setText("启用");
            } else {
                tvShebeizhuangtai.setText("停用");
            }
            if ("1".equals("" + mDeviceDetailBean.getIsSpecial())) {
                tvTezhongshebei.setText("是");
            } else {
                tvTezhongshebei.setText("否");
            }
            tvZhucema.setText(TextUtils.isEmpty(mDeviceDetailBean.getRegisterCode()) ? "" : mDeviceDetailBean.getRegisterCode());
            tvNianshenriqi.setText(TextUtils.isEmpty(mDeviceDetailBean.getCheckDate()) ? "" : mDeviceDetailBean.getCheckDate());
            imgurl = mDeviceDetailBean.getImg();
            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + imgurl, ivImgaeDevice, mDisplayImageOptions);
            // The parameter list and the file list are both built only inside this branch, so a
            // device with no parameters shows neither list.
            if (mDeviceDetailBean.getParams() != null && mDeviceDetailBean.getParams().size() > 0) {

                mImsDeviceParamAdapter = new ImsDeviceParamAdapter(getActivity(), mDeviceDetailBean.getParams());
                lvList.setAdapter(mImsDeviceParamAdapter);

                //文件列表
                String[] files = mDeviceDetailBean.getFileUrl() == null ? new String[0] : mDeviceDetailBean.getFileUrl().split(",");
                // A comma-separated value such as "a.pdf,b.doc" gives two entries; an empty string
                // splits into one empty entry, which the isEmpty check on files[0] turns away so
                // no empty adapter is set.
                if (mDeviceDetailBean.getFileUrl() != null && files.length > 0 && !TextUtils.isEmpty(files[0])) {
                    mImsDeviceFileListAdapter = new ImsDeviceFileListAdapter(this, files);
                    lvListFile.setAdapter(mImsDeviceFileListAdapter);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; callbacks that still arrive after this point would
        // touch unbound views.
        unbinder.unbind();
    }

    @OnClick({R.id.ivImgaeDevice, R.id.frlayoutAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImgaeDevice:
                if (TextUtils.isEmpty(imgurl)) {
                    // 1024 is passed on as the request code for the picker and comes back
                    // unchanged to onActivityResult.
                    showPickDialog(1024);
                } else {
                    openPhoto(imgurl);
                }
                break;
            //确定报修，可以返回
            case R.id.frlayoutAdd:
                if (!hasRequestOk) {
                    showToast("请求数据失败，请重新进入本界面尝试");
                    return;
                }
                if (tvHintRisk1.getText().toString().equals("确定")) {
                    // Removing the listener keeps a second tap from posting the event again while
                    // the activity is finishing.
                    frlayoutAdd.setOnClickListener(null);
                    // The device is sent as id, name, model and code joined with "_", for example
                    // 12_Pump_P100_A01, together with the code 1190 and the stored position.
                    String content = mDeviceDetailBean.getId() + "_" + mDeviceDetailBean.getName() + "_" + mDeviceDetailBean.getModelCode() + "_" + mDeviceDetailBean.getCode();
                    OnEventClass onEventClass = new OnEventClass(content, 1190, Integer.parseInt(chosedeviceposiion));
                    ManagedEventBus.getInstance().post(onEventClass);
                    getActivity().finish();
                } else {
                    showChoseOrderTypeDialog();
                }
                break;
            default:
                break;
        }
    }

    //选择报修方式
    public void showChoseOrderTypeDialog() {
        // Shows a dialog with two order paths. The normal path opens ImsCreateOrderActivity with
        // the id, name and the whole detail bean as JSON; the emergency path builds a
        // UserDeviceBean from the current text of the edit fields and opens UserOrderBaseFragment
        // inside CommonFragmentActivity.
        Dialog mChoseEventDialog = new Dialog(getActivity(), R.style.ims_createemergentychose_dialog);
        Window window = mChoseEventDialog.getWindow();
        mChoseEventDialog.setContentView(R.layout.ims_chose_createorderimsoreway);
        LinearLayout llChoseNormal = (LinearLayout) mChoseEventDialog.findViewById(R.id.llChoseNormal);
        LinearLayout llChoseEmergence = (LinearLayout) mChoseEventDialog.findViewById(R.id.llChoseEmergence);
        llChoseNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCreateNormal = new Intent();
                intentCreateNormal.putExtra("Type", "CreateOrder");
                intentCreateNormal.putExtra("deviceId", mDeviceID);
                intentCreateNormal.putExtra("mDeviceName", mDeviceName);
                intentCreateNormal.putExtra("allDeviceDetailData", JSON.toJSONString(mDeviceDetailBean));
                intentCreateNormal.setClass(getActivity(), ImsCreateOrderActivity.class);
                startActivity(intentCreateNormal);
                mChoseEventDialog.dismiss();

            }
        });
        llChoseEmergence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDeviceBean mUserDeviceBeanTemp = new UserDeviceBean();
                mUserDeviceBeanTemp.setDeviceid(mDeviceID);
                // Values are read from the edit fields at click time, so the text currently shown
                // in those fields is what gets passed on.
                mUserDeviceBeanTemp.setDevicecode(eddevicecode.getText().toString());
                mUserDeviceBeanTemp.setDevicename(eddevicename.getText().toString());
                mUserDeviceBeanTemp.setDevicemodel(eddevicemodule.getText().toString());
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("UserDeviceBean", mUserDeviceBeanTemp);
                CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, mbundle);
                mChoseEventDialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        // The dialog takes 80% of the screen width; on a 1080 px wide screen that is 864 px, while
        // its height follows its content.
        layoutParams.width = (int) (screen_w * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog.show();
    }

    /**
     * Shows the bind prompt variant of the dialog; both the close icon and the right button only
     * dismiss it.
     */
    public void showToBindImsEwayDialog() {
        final HintDialogBindEwayValue hintDialog = new HintDialogBindEwayValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.showHintToBind();
        hintDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Shows the account and password variant; the right button shows a toast when either field is
     * empty, and otherwise reads both values and dismisses the dialog.
     */
    public void showBindImsEwayDialog() {
        final HintDialogBindEwayValue hintDialog = new HintDialogBindEwayValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hintDialog.edLogin.getText().toString()) || TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    showToast("请输入完成后再点击绑定");
                } else {
                    String mEdLoginInfo = hintDialog.edLogin.getText().toString();
                    String mEdPassword = hintDialog.edPassword.getText().toString();
                    hintDialog.dismiss();
                }
            }
        });
    }

    //去绑定
    public void showRequestGetBindResult(String account, String password) {
        // Sends the account and password with the stored token on an io thread and handles the
        // answer on the main thread. Only status 0 stores the whole result as JSON under the key
        // "ImsBindEwayRestultBean"; every status shows the server message, and a null result shows
        // nothing.
        SysNetService.getImsRequestBindDataAPI()
                .getData(token, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ImsBindEwayRestultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsBindEwayRestultBean imsBindEwayRestultBean) {
                        stopLoading();
                        if (imsBindEwayRestultBean != null) {

                            if (imsBindEwayRestultBean.getStatus() == 0) {
                                showToast(imsBindEwayRestultBean.getMsg());
                                AllCommonSpUtil.saveImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean", JSON.toJSONString(imsBindEwayRestultBean));
                            } else if (imsBindEwayRestultBean.getStatus() == 20110) {
                                showToast(imsBindEwayRestultBean.getMsg());
                            } else if (imsBindEwayRestultBean.getStatus() == -1) {
                                showToast(imsBindEwayRestultBean.getMsg());
                            } else {
                                showToast(imsBindEwayRestultBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Looks the device up by id using the user token and login id from UserManager. One match
     * opens the repair screen only when its company id equals the locally cached one; zero matches
     * opens it with just the name and model from mDeviceDetailBean; a null list or several matches
     * show the server message.
     */
    private void requestDeviceDetailInfo(String deviceid) {
        showToast("涉及设备是否属于个人所在单位，是否可以报修，暂不实现");
        String employeeewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        String employeeloginid = UserManager.getInstance(getActivity()).getLoginid();
        EWayCommonHttpApi.requestUserDevice(getActivity(), "", employeeewaytoken, employeeloginid,
                "", "", "", "", "", "", deviceid, "", "", "", new OnCommonCallBack<UserDeviceListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UserDeviceListBean tempbean) {
                        if (tempbean.getOpjson() != null && tempbean.getOpjson().size() == 1) {
                            String tempDevicecompnayid = tempbean.getOpjson().get(0).getCompanyid();
                            String tempcompanyid = AllLibCacheUtil.getLocCompanyidInfo(getActivity());
                            if (!tempcompanyid.equals(tempDevicecompnayid)) {
                                showToast("仅支持本人当前所在单位的设备报修");
                            } else {
                                UserDeviceBean mUserDeviceBeanTemp = new UserDeviceBean();
                                mUserDeviceBeanTemp.setDeviceid(tempbean.getOpjson().get(0).getDeviceid());
                                mUserDeviceBeanTemp.setDevicecode(tempbean.getOpjson().get(0).getDevicecode());
                                mUserDeviceBeanTemp.setDevicename(tempbean.getOpjson().get(0).getDevicename());
                                mUserDeviceBeanTemp.setDevicemodel(tempbean.getOpjson().get(0).getDevicemodel());
                                Bundle mbundle = new Bundle();
                                mbundle.putSerializable("UserDeviceBean", mUserDeviceBeanTemp);
                                CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, mbundle);
                            }
                        } else if (tempbean.getOpjson() != null && tempbean.getOpjson().size() == 0) {
                            Bundle mbundle = new Bundle();
                            mbundle.putString("imsDeviceName", TextUtils.isEmpty(mDeviceDetailBean.getName()) ? "" : mDeviceDetailBean.getName());
                            mbundle.putString("mImsDeviceMoudle", TextUtils.isEmpty(mDeviceDetailBean.getModelCode()) ? "" : mDeviceDetailBean.getModelCode());
                            CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, mbundle);
                        } else {
                            showToast(tempbean.getOpmsg());
                        }
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        showToast(msg);
                    }
                });
    }


    /**
     * Downloads path + fileData into the ewaycloudims folder under external storage and opens it
     * with a VIEW intent. The name is the text after the last "/": for "doc/manual.pdf" it is
     * "manual.pdf", and with no "/" lastIndexOf gives -1 so the whole string is used.
     */
    public void downAndOpenFile(String path, String fileData) {
        if (TextUtils.isEmpty(fileData)) {
            showToast("下载错误！");
        } else {
            int pos = fileData.lastIndexOf("/");
            //取名
            String fileName = fileData.substring(pos + 1, fileData.length());

            //扩展名
            int posHouzhui = fileData.lastIndexOf(".");
            String houzhui = fileData.substring(posHouzhui + 1, fileData.length());

            // This file must be at the place the download is written to, because the success
            // callback only opens it when it exists there and is not empty.
            final File tempfile = new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/" + fileName);
            OkHttpDownUtil.get().download(
                    path + fileData,
                    fileName,
                    "ewaycloudims",
                    new OkHttpDownUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            stopLoading();
                            if (tempfile.exists() && tempfile.length() > 0) {
                                Intent i = new Intent("android.intent.action.VIEW");
                                i.addCategory("android.intent.category.DEFAULT");
                                // NEW_TASK is added so the viewer activity can be started from
                                // this intent even though it is launched to another app.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromFile(tempfile); //文件路径
                                String type = getMIMEType(tempfile);//文件类型,例如type = "image/*";
                                i.setDataAndType(uri, type);
                                startActivity(i);
                            }
                        }


                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadFailed() {
                            stopLoading();
                            // The failure toast is posted through runOnUiThread; stopLoading above
                            // is called directly.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("下载失败！");

                                }
                            });
                        }
                    });
        }
    }

    /**
     * 根据文件名获取MIME类型
     */
    public static String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase(Locale.CHINA);
        if (end.equals("")) return type;
        String extention = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extention);//根据拓展名获得MimeType
        return type;
    }


    //显示设备图片
    private void openPhoto() {
        // Full-screen dialog holding one ImageView that loads imgurl with the shared display
        // options; a tap on the image closes it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(getActivity());
        imgView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + imgurl, imgView, mDisplayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public String takePhotoTime = "";

    /**
     * takePhotoTime is stamped here, before the camera starts, because onActivityResult rebuilds
     * the photo path from the same value; position 0 opens the album and position 1 the camera,
     * both with flag as request code.
     */
    public void showPickDialog(final int flag) {
        takePhotoTime = System.currentTimeMillis() + "";
        String[] list = {"本地相册", "拍照"};
        PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                if (position == 0) {
                    // 相册
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    // 拍照
                    photoUtil.takePhoto("crateTemp" + takePhotoTime + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Kept so requestEditPhoto can refresh the open viewer after the picture is replaced; it is
     * null until a viewer has been opened.
     */
    HintDialogShawDevice dialogShawDevicePic;

    /**
     * Opens the viewer with the current picture path; this fragment is passed in so the viewer can
     * call back into it.
     */
    private void openPhoto(String url) {
        dialogShawDevicePic = new HintDialogShawDevice(getActivity(), url, this);
        dialogShawDevicePic.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose data URI does not contain "ewaycloudims" is treated as an album pick and
        // resolved to a real file path; otherwise an OK result is treated as a camera shot.
        if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            //相册
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(getActivity(), uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuBan(file, requestCode);
            }

        } else if (resultCode == getActivity().RESULT_OK) {
            //拍照
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // Rebuilds the camera file path from takePhotoTime, so showPickDialog must have run
            // for this result or the name will not match the saved photo.
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "crateTemp" + takePhotoTime + ".png";
            File file = new File(path);
            compressPicWithLuBan(file, requestCode);
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed (ignoreBy(100)). A compressed output is renamed
     * to editDevice<millis>.png in the same directory before upload.
     */
    public void compressPicWithLuBan(File fileOldpath, int requestCode) {
        // The target name uses the current time once, before compression starts, so the rename in
        // onSuccess and the upload use the same path.
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        String nameWantToUp = "editDevice" + System.currentTimeMillis() + ".png";
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + nameWantToUp;
        Luban.with(getActivity())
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
                        String newFileName = file.getName();
                        String upPath = path;
                        // Luban picks its own output name in pathDir. Renaming makes the uploaded
                        // file carry the name built above. An image left uncompressed is the
                        // picked file itself: it is uploaded from where it is, not moved.
                        if (file.equals(fileOldpath)) {
                            upPath = file.getAbsolutePath();
                        } else if (!newFileName.equals(nameWantToUp)) {
                            file.renameTo(new File(path));
                        }
                        stopLoading();
                        // The wrapped file URL is handed on with the path; requestUpPhoto builds
                        // the upload from the path.
                        String imageUrl = ImageDownloader.Scheme.FILE.wrap(upPath);
                        requestUpPhoto(upPath, imageUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();

    }

    /**
     * Uploads the file as a multipart part named "pic" with type image/png, using its own file
     * name. The first path in the returned list is passed to requestEditPhoto; when the list is
     * empty the server message is shown.
     */
    public void requestUpPhoto(String uppath, String imageUrl) {
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI()
                .getImsPhotoUrlInfo(photPart, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        if (info != null && info.getData() != null && info.getData().size() > 0) {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            requestEditPhoto(info.getData().get(0));
                        } else {
                            showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * Saves the uploaded path as the device picture. On status 0 it reloads the main image,
     * updates any open viewer, sets imgurl so the next tap opens the viewer instead of the picker,
     * and posts ImsRereshDevicePicEvent so subscribers can reload the picture.
     */
    public void requestEditPhoto(final String str) {
        showLoading();
        DeviceNetService.getImsDeviceUpdateimgAPI()
                .getData(token, mDeviceID, str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean.getStatus() == 0) {
                            ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + str, ivImgaeDevice);
                            if (dialogShawDevicePic != null) {
                                dialogShawDevicePic.showPic(str);
                            }
                            imgurl = str;
                            com.netease.nim.uikit.imscontent.event.ManagedEventBus.getInstance().post(new ImsRereshDevicePicEvent());
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }
}
