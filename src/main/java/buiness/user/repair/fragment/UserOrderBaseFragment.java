/*
 * Builds and submits a repair report. The user enters device name, model and code, picks a
 * specialty, fault content, repair company, area, repairman and address, and may add up to three
 * photos and one voice clip. Results from other screens arrive as bus events in onEventMainThread,
 * and the specialty id, specialty code and fault id are kept in ACache under "tradetypeid",
 * "typecodemajor" and "faulttypeid" until onDestroy removes them. Photos are compressed,
 * watermarked and uploaded, and two TreeMaps keyed "0" to "2" track them, which setPictureView
 * redraws. On confirm the clip is uploaded first when present, then requestOrderFinal saves the
 * report as a local draft, sends it and closes the screen.
 */
package buiness.user.repair.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.execption.bean.EwayRereshExecptionEvent;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import buiness.repair.frament.RepairPickCompanyFragment;
import buiness.repair.frament.RepairPickDataFragment;
import buiness.repair.frament.UserOrderAddressFragment;
import buiness.repair.model.callback.OnEventClass;
import buiness.sliding.model.EwayCompanyBean;
import buiness.sliding.model.PersonMessInfoBean;
import buiness.sliding.model.UserInfo;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import buiness.user.device.fragment.NullDeviceInfoFragment;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceListBean;
import buiness.user.repair.adapter.UserChoseCompanyAdapter;
import buiness.user.repair.model.bean.CreateOrderBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import buiness.user.repair.model.bean.RepairMessBean;
import buiness.user.repair.model.bean.RepairMessInfoBean;
import buiness.user.repair.model.bean.Repaircompanylist;
import buiness.user.repair.model.bean.ReportOrderBean;
import buiness.user.repair.model.callback.OnEventCallSelfCreate;
import buiness.user.repair.net.UserRepairHttpApi;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.cache.ACache;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import common.util.AllCommonSpUtil;
import common.util.HttpNetUtils;
import common.util.ImageUtil;
import common.util.TimeUtil;

import core.bean.BaseBeans;
import core.forconvert.SysSpUtil;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;
import core.record.AudioRecorder;
import core.record.RecordButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceMainActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This fragment is the single click listener for every interactive view, and onClick dispatches on
 * the view id. initViews registers it on ManagedEventBus so that onEventMainThread receives picker
 * results, and onDestroy unregisters it.
 */
public class UserOrderBaseFragment extends EWayBaseFragment implements
        OnClickListener {
    /**
     * Session token read once in initViews from the stored login info. Every HTTP call and
     * multipart upload in this screen reuses it.
     */
    private String ewayToken;
    /**
     * Set to the empty string in initViews and passed unchanged to each request, including the
     * saved draft bean.
     */
    private String loginid;
    // 如果是企业用户，点击选择设备进来选择的无限设备
    private String mImsDeviceName;
    /**
     * Read from the "mImsDeviceMoudle" argument and copied into the model field only when it is
     * non-empty.
     */
    private String mImsDeviceMoudle;
    private  TextView tvType1;
    private TextView tvChoseDevice;
    private  EditText mEtDeviceName, mEtDeviceModel, mEtDeviceNum;
    private TextView mTvType, mTvContent, mTvAddress;
    private ImageView mImgCode, imgDisplay1, imgDisplay2, imgDisplay3,
            delete_image_view1, delete_image_view2, delete_image_view3;
    private RelativeLayout mRlContent, mRlType, mRlType1, mRlAddress,
            rlTypeArea, rlTypeRepairman, reLative1, reLative2, reLative3;
    private EditText mEtDescstr;
    private TextView tvTypeRepairman, tvTypeArea;
    private Button mBtnCancel, mBtnConfirm, bTimeHint, btBoFang, btSpeaker,
            btDelete,tvBindRepair, btDeviceDetail;
    private View viewDevide;
    /**
     * Inline record button. It is hidden once a clip exists, either recorded or restored from a
     * draft, and shown again when btDelete removes the clip.
     */
    private RecordButton mRecordButton;
    /**
     * Set only in the play branch of onClick, before startPlaying runs. The player's completion
     * listener stops this drawable, so playback must go through that branch.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Shared by the inline RecordButton and the speak dialog's button. onDestroy stops it and
     * ignores any exception.
     */
    private AudioRecorder mAudioRecorder;// 录音

    /**
     * deviceid stays empty until a device lookup fills it. A non-empty deviceid locks the
     * specialty picker and enables the device-detail button. companyid comes from the company
     * result and gates area selection. faulttypeid is reloaded from the cache just before
     * validation.
     */
    private String companyid, deviceid = "", faulttypeid;

    /**
     * Starts empty, and submission is refused while it is empty. The area-result handler calls
     * equals on it, so it must stay non-null.
     */
    private String areaid = "";

    /**
     * Chosen repairman. Submitting and binding both require it, and it is cleared whenever the
     * specialty changes or the area changes to a different value.
     */
    private String employid;

    /**
     * Specialties the user may report for, loaded by getdevicesupertype. When it is null or empty,
     * requestDeviceInfo treats every scanned device as outside the user's permissions.
     */
    private DeviceSupertypeListBean mDeviceSupertypeListBean;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_userorderbase;
    }

    /**
     * Taken from the arguments and copied into each report. When it is non-empty, a server reply
     * also posts EwayRereshExecptionEvent.
     */
    private String exceptionid = "";
    /**
     * Taken from the arguments and set on the ReportOrderBean before the bean is saved locally and
     * sent.
     */
    private String originid = "";
    /**
     * Uploaded photo names in slot order. Confirm rebuilds it from pathlist. A restored draft uses
     * it to seed pathlist with keys "0", "1" and so on.
     */
    private List<String> mPhotoUri = new ArrayList<String>();

    /**
     * Binds views and listeners, starts a warm-up recorder and registers on the bus. It then fills
     * the form from the arguments: device name and model, a saved draft when mcreateOrderID is
     * given, and a preset specialty. Last, it starts the company refresh, whose onFinsh loads the
     * specialty list.
     */
    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        // The token is cached here once and reused, rather than read again before each call.
        ewayToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData()
                .getToken();
        loginid = "";
        tvChoseDevice = (TextView) paramView.findViewById(R.id.tvChoseDevice);
        tvChoseDevice.setOnClickListener(this);
        btDelete = (Button) paramView.findViewById(R.id.btDelete);
        btDeviceDetail = (Button) paramView.findViewById(R.id.btDeviceDetail);
        btDelete.setOnClickListener(this);
        btDeviceDetail.setOnClickListener(this);
        btSpeaker = (Button) paramView.findViewById(R.id.btSpeaker);
        btSpeaker.setOnClickListener(this);
        mAudioRecorder = new AudioRecorder(getActivity());
        // A second recorder is started at once. If starting throws, temp is nulled and
        // canClickAudio is set to false. Otherwise requestUpdateCompanyInfo's onFinsh stops it,
        // deletes its file and drops it.
        try {
            temp = new AudioRecorder(getActivity());
            temp.ready();
            temp.start();
        } catch (Exception e) {
            temp = null;
            canClickAudio = false;
            LogCatUtil.ewayLog("录音出错---" + e.toString());
        }
        mEtDeviceName = (EditText) paramView.findViewById(R.id.etDeviceName);
        mEtDeviceModel = (EditText) paramView.findViewById(R.id.etDeviceModel);
        mEtDeviceNum = (EditText) paramView.findViewById(R.id.etDeviceNum);
        mEtDescstr = (EditText) paramView.findViewById(R.id.etDescstr);
        mTvType = (TextView) paramView.findViewById(R.id.tvType);
        mTvContent = (TextView) paramView.findViewById(R.id.tvContent);
        mRlContent = (RelativeLayout) paramView.findViewById(R.id.rlContent);
        mRlType = (RelativeLayout) paramView.findViewById(R.id.rlType);
        mRlType1 = (RelativeLayout) paramView.findViewById(R.id.rlType1);

        rlTypeRepairman = (RelativeLayout) paramView
                .findViewById(R.id.rlTypeRepairman);
        tvTypeRepairman = (TextView) paramView
                .findViewById(R.id.tvTypeRepairman);

        mRlAddress = (RelativeLayout) paramView.findViewById(R.id.rlAddress);
        mTvAddress = (TextView) paramView.findViewById(R.id.tvAddress);
        rlTypeArea = (RelativeLayout) paramView.findViewById(R.id.rlTypeArea);
        tvTypeArea = (TextView) paramView.findViewById(R.id.tvTypeArea);
        tvType1 = (TextView) paramView.findViewById(R.id.tvType1);
        tvBindRepair= (Button)paramView.findViewById(R.id.tvBindRepair);
        mBtnCancel = (Button) paramView.findViewById(R.id.btnCancel);
        mBtnConfirm = (Button) paramView.findViewById(R.id.btnConfirm);
        bTimeHint = (Button) paramView.findViewById(R.id.bTimeHint);
        btBoFang = (Button) paramView.findViewById(R.id.btBoFang);
        viewDevide = (View) paramView.findViewById(R.id.viewDevide);
        mImgCode = (ImageView) paramView.findViewById(R.id.imgCode);
        reLative1 = (RelativeLayout) paramView.findViewById(R.id.reLative1);
        delete_image_view1 = (ImageView) paramView
                .findViewById(R.id.delete_image_view1);
        imgDisplay1 = (ImageView) paramView.findViewById(R.id.imgDisplay1);
        reLative2 = (RelativeLayout) paramView.findViewById(R.id.reLative2);
        delete_image_view2 = (ImageView) paramView
                .findViewById(R.id.delete_image_view2);
        imgDisplay2 = (ImageView) paramView.findViewById(R.id.imgDisplay2);
        reLative3 = (RelativeLayout) paramView.findViewById(R.id.reLative3);
        delete_image_view3 = (ImageView) paramView
                .findViewById(R.id.delete_image_view3);
        imgDisplay3 = (ImageView) paramView.findViewById(R.id.imgDisplay3);

        imgDisplay1.setOnClickListener(this);
        imgDisplay2.setOnClickListener(this);
        imgDisplay3.setOnClickListener(this);
        delete_image_view3.setOnClickListener(this);
        delete_image_view2.setOnClickListener(this);
        delete_image_view1.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlContent.setOnClickListener(this);
        mRlType.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mImgCode.setOnClickListener(this);
        mRlType1.setOnClickListener(this);
        btBoFang.setOnClickListener(this);
        rlTypeArea.setOnClickListener(this);
        rlTypeRepairman.setOnClickListener(this);
        tvBindRepair.setOnClickListener(this);
        // Picker results reach onEventMainThread only while this registration lasts, that is,
        // until onDestroy unregisters.
        ManagedEventBus.getInstance().register(this);
        mRecordButton = (RecordButton) paramView
                .findViewById(R.id.mRecordButton);
        // The button records through mAudioRecorder, the same instance onDestroy stops.
        mRecordButton.setAudioRecord(mAudioRecorder);
        // The path returned when recording ends becomes voicefilepath. At confirm time, whether
        // that file exists decides if the voice upload runs before the order. The playback, delete
        // and duration controls then replace the record button.
        mRecordButton.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String filePath) {
                voicefilepath = filePath;
                btDelete.setVisibility(View.VISIBLE);
                btSpeaker.setVisibility(View.VISIBLE);
                viewDevide.setVisibility(View.VISIBLE);
                btBoFang.setVisibility(View.VISIBLE);
                bTimeHint.setVisibility(View.VISIBLE);
                // The pattern "#.00" always prints two decimals. For example, 3.5 prints as "3.50"
                // and 0.5 prints as ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                bTimeHint.setText(df.format(mRecordButton.getRecodeTime())
                        + "秒");
                mRecordButton.setVisibility(View.GONE);
            }
        });
        // Stops parent containers from intercepting the touch, so a drag while recording stays
        // with the button. Returning false leaves the button's own touch handling in place.
        mRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRecordButton.getParent().requestDisallowInterceptTouchEvent(
                        true);
                return false;
            }
        });
        //如果是企业用户
        if (getArguments() != null) {
            exceptionid = getArguments().getString("exceptionid");
            originid = getArguments().getString("originid");
            //设备名称
            mImsDeviceName = getArguments().getString("imsDeviceName");
            //设备型号
            mImsDeviceMoudle = getArguments().getString(
                    "mImsDeviceMoudle");
            if (!TextUtils.isEmpty(mImsDeviceName)) {
                mEtDeviceName.setText(mImsDeviceName);
            }
            if (!TextUtils.isEmpty(mImsDeviceMoudle)) {
                mEtDeviceModel.setText(mImsDeviceMoudle);
            }
            //如果草稿箱的再次编辑

            if (!TextUtils.isEmpty(getArguments().getString("mcreateOrderID"))) {
                //找到这个本地报修，通过id查
                String mcreateOrderID = getArguments().getString(
                        "mcreateOrderID");
                // The draft id is the millisecond timestamp that requestOrderFinal stored as
                // mcreateOrderID, so it must parse as a long. The saved draft list is scanned in
                // full, and each entry with that id is applied to the form.
                long tempid = Long.parseLong(mcreateOrderID);
                String dataListjson = AllCommonSpUtil.getRepairOrderCreateInfoState(getActivity());
                List<CreateOrderBean> temparry = JSON.parseArray(
                        dataListjson, CreateOrderBean.class);
                for (int i = 0; i < temparry.size(); i++) {
                    if (tempid == temparry.get(i).getDatajson()
                            .getMcreateOrderID()) {
                        ReportOrderBean tempcreateBean = temparry.get(i)
                                .getDatajson();
                        mEtDeviceName.setText(tempcreateBean.getDevicename());
                        mEtDeviceModel.setText(tempcreateBean.getDevicemodel());
                        mEtDeviceNum.setText(tempcreateBean.getDevicecode());
                        // Only the specialty name goes into a view. Its id goes back into the
                        // cache next, because validation and the content picker read the id from
                        // the cache rather than from a field.
                        mTvType.setText(tempcreateBean.getTradetypename());
                        //保存交易类型ID
                        ACache.get(getActivity())
                                .put("tradetypeid",
                                        tempcreateBean.getTradetypeid());

                        tvType1.setText(tempcreateBean.getCompanynameTemp());
                        tvTypeArea.setText(tempcreateBean.getAreanameTemep());
                        areaid = tempcreateBean.getAreaid();
                        tvTypeRepairman.setText(tempcreateBean.getRepairname());
                        employid = tempcreateBean.getRepairerid();
                        //保存故障ID
                        ACache.get(getActivity())
                                .put("faulttypeid",
                                        tempcreateBean.getFaulttypeid());
                        mTvContent.setText(tempcreateBean.getFaulttypename());
                        // Draft photo names refill pathlist under keys "0", "1", "2" in list
                        // order, and pathlocallist is restored as saved. Both maps are then in
                        // step for setPictureView and the delete handlers.
                        mPhotoUri = tempcreateBean.getPhotofile();
                        pathlocallist = tempcreateBean.getPathlocallist();
                        if (mPhotoUri != null) {
                            for (int j = 0; j < mPhotoUri.size(); j++) {
                                pathlist.put("" + j, mPhotoUri.get(j));
                            }
                        }

                        setPictureView();
                        // Both the uploaded voice name and the local path are restored. Playback
                        // controls appear only if the local file still exists. At confirm, an
                        // existing file is uploaded again, replacing the restored name.
                        mVoiceFile = tempcreateBean.getFilename();
                        voicefilepath = tempcreateBean.getVoicefilepath();
                        if (voicefilepath != null
                                && new File(voicefilepath).exists()) {
                            btDelete.setVisibility(View.VISIBLE);
                            btSpeaker.setVisibility(View.VISIBLE);
                            viewDevide.setVisibility(View.VISIBLE);
                            btBoFang.setVisibility(View.VISIBLE);
                            mRecordButton.setVisibility(View.GONE);
                            // A temporary player is prepared only to read the clip's length in
                            // milliseconds. time / 1000 is integer division, so 3700 ms gives 3,
                            // which shows as "3.00".
                            try {
                                MediaPlayer mediaPlayerTemp = new MediaPlayer();
                                mediaPlayerTemp.setDataSource(voicefilepath);
                                mediaPlayerTemp.prepare();
                                int time = mediaPlayerTemp.getDuration();
                                DecimalFormat df = new DecimalFormat("#.00");
                                bTimeHint.setVisibility(View.VISIBLE);
                                bTimeHint
                                        .setText("" + df.format(time / 1000));
                            } catch (IOException e) {
                                LogCatUtil.ewayLog(e.toString());
                            }
                        }
                    }
                }
            }
        }
        //选择无限设备预填专业
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("devicetypeid"))
                && !TextUtils.isEmpty(getArguments().getString("devicetypename"))) {
            // This runs after the draft block. When the caller passes both a specialty id and a
            // name, they override whatever the draft restored.
            mTvType.setText(getArguments().getString("devicetypename"));
            //保存交易类型ID
            ACache.get(getActivity()).put("tradetypeid",
                    getArguments().getString("devicetypeid"));
        }
        //请求更新单位信息
        requestUpdateCompanyInfo();
    }

    /**
     * Offers album or camera for one photo slot. flag is the slot index, 0 to 2. It becomes the
     * album request code and part of the camera file name, which lets onActivityResult route the
     * image back to the same slot.
     */
    private void showPickDialog(int flag) {
        String[] list = {"本地相册", "拍照"};
        PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, R.style.HintDialog, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Positions follow the array order: 0 is the album and 1 is the camera. Any other
                // position just dismisses the dialog.
                if (position == 0) {
                    pickLocalImage(flag);
                } else if (position == 1) {
                    pickImage(flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Splits the scanned text on underscores and chooses by part count. Five parts are rejected
     * with a message. Four parts use the first part as the device id, and two parts use the
     * second. Any other count is a read failure. For example, "a_b" looks up "b" and "a_b_c_d"
     * looks up "a". Null or empty input does nothing. The tag 1190 event also comes through here.
     */
    private void setQrcode(String data) {
        if (data != null && !data.equals("")) {
            String[] parts = data.split("_");
            if (parts.length == 5) {
                showToast("旧二维码已停用，请下载新的二维码打印粘贴");
            } else if (parts.length == 4) {
                setDefaultData();
                requestDeviceInfo(parts[0]);
            } else if (parts.length == 2) {
                setDefaultData();
                requestDeviceInfo(parts[1]);
            } else {
                showToast("读取二维码失败，请检查重试！");
            }
        }
    }

    /**
     * Clears every selection tied to a device before a new lookup: both specialty cache keys, the
     * device fields and ids, the area with issetting reset to "0", the company, the repairman and
     * the fault. Address, description, photos and voice are kept.
     */
    private void setDefaultData() {
        //默认值
        mTvType.setText("");
        //保存交易类型ID
        ACache.get(getActivity()).put("tradetypeid", "");
        ACache.get(getActivity()).put("typecodemajor", "");
        mEtDeviceName.setText("");
        mEtDeviceModel.setText("");
        mEtDeviceNum.setText("");
        deviceid = "";
        devicecode = "";

        areaid = "";
        tvTypeArea.setText("");
        issetting = "0";

        tvType1.setText("");
        companyid = "";

        employid = "";
        tvTypeRepairman.setText("");

        mTvContent.setText("");
        //保存故障ID
        ACache.get(getActivity()).put("faulttypeid", "");
    }

    /**
     * Looks up one device by id. If the reply carries a specialty code, it checks that code
     * against mDeviceSupertypeListBean. On a match it stores the specialty id and code in the
     * cache, shows the specialty name and opens the company dialog filtered by that code. With no
     * match it clears the typed device text and shows the no-permission dialog.
     */
    private void requestDeviceInfo(String deviceidTemp) {
        showLoading();
        UserRepairHttpApi.requestRepairMessDetail(getActivity(), ewayToken, loginid, "", "", "", deviceidTemp, new OnCommonCallBack<RepairMessInfoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, RepairMessInfoBean tempresult) {
                stopLoading();
                if (tempresult != null
                        && tempresult.getOpjson() != null
                        && !TextUtils.isEmpty(tempresult.getOpjson()
                        .getDevicetypecode())) {
                    RepairMessBean tempResultdevicebean = tempresult.getOpjson();
                    // The device fields and ids are filled only when the reply has a device id.
                    // Without one, the specialty check still runs and the fields stay as
                    // setDefaultData left them.
                    if (!TextUtils.isEmpty(tempResultdevicebean
                            .getDeviceid())) {
                        mEtDeviceName.setText(tempResultdevicebean
                                .getDevicename());
                        mEtDeviceModel.setText(tempResultdevicebean
                                .getDevicemodel());
                        mEtDeviceNum.setText(tempResultdevicebean
                                .getDevicecode());
                        deviceid = tempResultdevicebean.getDeviceid();
                        devicecode = tempResultdevicebean.getDevicecode();
                    }
                    if (!TextUtils.isEmpty(tempResultdevicebean
                            .getDevicetypecode())) {
                        //获取到设备专业和编码
                        boolean isSelfMajor = false;
                        String tempMajorcode = tempResultdevicebean
                                .getDevicetypecode();
                        String tempMajorId = "";
                        // 并且判断是不是自己拥有的权限
                        if (mDeviceSupertypeListBean != null
                                && mDeviceSupertypeListBean.getOpjson() != null
                                && mDeviceSupertypeListBean.getOpjson().size() > 0) {
                            // The loop does not stop at the first hit. If several entries share
                            // the code, the last match's id is the one stored.
                            for (int i = 0; i < mDeviceSupertypeListBean
                                    .getOpjson().size(); i++) {
                                if (mDeviceSupertypeListBean.getOpjson().get(i)
                                        .getTypecode().equals(tempMajorcode)) {
                                    isSelfMajor = true;
                                    tempMajorId = mDeviceSupertypeListBean
                                            .getOpjson().get(i)
                                            .getDevicetypeid();
                                }
                            }
                        } else {
                            isSelfMajor = false;
                        }
                        if (isSelfMajor == false) {
                            // 弹窗提示。如果没有权限，清空
                            mEtDeviceName.setText("");
                            mEtDeviceModel.setText("");
                            mEtDeviceNum.setText("");
                            showDeviceNotEqualSelfMajor();
                        } else {
                            //保存交易类型ID
                            ACache.get(getActivity()).put("tradetypeid",
                                    tempMajorId);
                            ACache.get(getActivity()).put("typecodemajor",
                                    tempMajorcode);
                            mTvType.setText(tempResultdevicebean
                                    .getTypename());
                            // showChoseCompanyDialog filters companies by the "typecodemajor"
                            // cache entry, so that entry must be written before this call. null
                            // selects the path with no empty-list message.
                            showChoseCompanyDialog(null);
                        }
                    }
                } else if (tempresult != null
                        && tempresult.getOpjson() != null
                        && TextUtils.isEmpty(tempresult.getOpjson()
                        .getDevicetypecode())) {
                    // The reply has opjson but no specialty code. Only a message is shown, and the
                    // form stays cleared by setDefaultData.
                    showToast("设备专业为空");
                } else {
                    showToast(tempresult.getOpmsg());
                }
            }

            @Override
            public void onFinsh() {

            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast("查询设备信息失败，请稍后重试");
                showToast(msg);
            }
        });
    }

    /**
     * Loads the specialties the user may report for. Then, if the caller passed a UserDeviceBean
     * with a device id, it resets the form and looks that device up. Starting the lookup only here
     * means the permission list is already set when requestDeviceInfo compares codes.
     */
    private void getdevicesupertype() {
        EWayCommonHttpApi.getdevicesupertype(getActivity(), ewayToken,
                loginid, new OnCommonCallBack<DeviceSupertypeListBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, DeviceSupertypeListBean t) {
                        stopLoading();
                        mDeviceSupertypeListBean = t;
                        //如果传入设备，给设备选择初始化
                        if (getArguments().getSerializable("UserDeviceBean") != null) {
                            mUserDeviceBean = (UserDeviceBean) getArguments()
                                    .getSerializable("UserDeviceBean");
                            if (mUserDeviceBean != null && !TextUtils.isEmpty(mUserDeviceBean.getDeviceid())) {
                                setDefaultData();
                                requestDeviceInfo(mUserDeviceBean.getDeviceid());
                            }
                        }
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        stopLoading();
                    }
                });
    }

    /**
     * Checks in a fixed order and shows only the first failure: network, area, device name,
     * specialty, fault, repairman, address. Model and code may be blank. When all pass, it shows a
     * confirm dialog naming the specialty, device and company. Tapping OK sends the snapshot
     * either through the voice upload or straight to requestOrderFinal.
     */
    private void requestReportOrder() {
        if (!HttpNetUtils.isNetworkConnected(getActivity())) {
            showToast("网络不给力，请稍后重试！");
        } else {
            // These values are stored in fields rather than locals. The OK listener reads
            // devicename, devicemodel, devicecode and address from these fields, and
            // requestOrderFinal reads address the same way.
            devicename = mEtDeviceName.getText().toString();
            devicemodel = mEtDeviceModel.getText().toString();
            devicecode = mEtDeviceNum.getText().toString();
            address = mTvAddress.getText().toString();
            String tradetypename = mTvType.getText().toString();
            String companynameTemp = tvType1.getText().toString();
            String areanameTemep = tvTypeArea.getText().toString();
            String faulttypename = mTvContent.getText().toString();
            String descstr = mEtDescstr.getText().toString();
            String repairname = tvTypeRepairman.getText().toString();
            // Submission time from TimeUtil, saved with the draft so the draft list can show when
            // the report was made.
            String timetemp = TimeUtil.getTimeMinute();
            // The specialty and fault ids live in the cache, not in fields, because picker events
            // and draft restores both write them there.
            faulttypeid = ACache.get(getActivity()).getAsString("faulttypeid");
            String tradetypeid = ACache.get(getActivity()).getAsString(
                    "tradetypeid");

            // Area is checked before the device name, so a report with neither shows only the area
            // message.
            if (areaid == null || "".equals(areaid)) {
                showToast("没有配置维修片区，请选择！");
            } else if (devicename == null || devicename.equals("")) {
                showToast("请输入设备名称");
            } else {
                if (devicemodel == null || devicemodel.equals("")) {
                    devicemodel = "";
                }
                if (devicecode == null || devicecode.equals("")) {
                    devicecode = "";
                }
                if (tradetypeid == null || tradetypeid.equals("")) {
                    showToast("请选择专业类型");
                } else if (faulttypeid == null || faulttypeid.equals("")) {
                    showToast("请选择报修内容");
                } else if (TextUtils.isEmpty(employid)) {
                    showToast("请选择维修员");
                } else if (address == null || address.equals("")) {
                    showToast("请选择报修地址");
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(
                            getActivity()).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.eway_dialog_theme_two);
                    TextView tv_title = (TextView) window
                            .findViewById(com.ec.R.id.tv_dialog_title);
                    tv_title.setText("报修确认");
                    tv_title.setTextColor(getResources().getColor(
                            R.color.eway_black));
                    tv_title.setBackgroundDrawable(null);
                    TextView tv_message = (TextView) window
                            .findViewById(R.id.tv_dialog_message);
                    TextView tv_message1 = (TextView) window
                            .findViewById(R.id.tv_dialog_message1);
                    tv_message.setText("您即将报修" + mTvType.getText().toString()
                            + "-" + devicename + "到：");
                    tv_message1.setText(tvType1.getText().toString());
                    tv_message.setTextColor(getResources().getColor(
                            R.color.eway_black));
                    tv_message1.setTextColor(getResources().getColor(
                            R.color.eway_black));
                    tv_message1.setVisibility(View.VISIBLE);
                    View vLine = (View) window.findViewById(R.id.vLine);
                    View vLine1 = (View) window.findViewById(R.id.vLine1);
                    vLine.setVisibility(View.VISIBLE);
                    vLine1.setVisibility(View.VISIBLE);
                    final Button btCancle = (Button) window
                            .findViewById(R.id.btCancle);
                    final Button btOK = (Button) window.findViewById(R.id.btOK);
                    btCancle.setBackgroundDrawable(null);
                    btOK.setBackgroundDrawable(null);
                    btOK.setTextColor(getResources().getColor(R.color.eway_blue));
                    btCancle.setTextColor(getResources().getColor(R.color.eway_blue));
                    btOK.setText("确认");
                    btCancle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    // Final copies of the locals are what the OK listener captures. Area, device
                    // id, device fields and fault id are read from fields when OK is tapped.
                    final String tradetypeidTemp = tradetypeid;
                    final String faulttypenameTemp = faulttypename;
                    final String desstrTemp = descstr;
                    final String companynameTempTemp = companynameTemp;
                    final String areanameTempTemp = areanameTemep;
                    final String tradetypenameTemp = tradetypename;
                    final String timetempTemp = timetemp;
                    final String repairnameTemp = repairname;
                    btOK.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK is disabled at once, so a second tap cannot start a second upload
                            // or a duplicate report.
                            btOK.setClickable(false);
                            // Photo names are read from pathlist by keys "0" up to size - 1. This
                            // relies on the keys staying contiguous, which the delete handlers
                            // ensure by shifting later slots down. With two photos the list is
                            // [pathlist "0", pathlist "1"].
                            List<String> templist = new ArrayList<String>();
                            for (int i = 0; i < pathlist.size(); i++) {
                                templist.add(pathlist.get("" + i));
                            }
                            mPhotoUri = templist;
                            if (voicefilepath != null
                                    && new File(voicefilepath).exists()) {
                                // 有音频，要先上传。上传成功后再调用添加
                                requestUpVedio(areaid, deviceid, devicename,
                                        devicemodel, devicecode,
                                        tradetypeidTemp, faulttypeid,
                                        faulttypenameTemp, desstrTemp,
                                        mPhotoUri, companynameTempTemp,
                                        areanameTempTemp, tradetypenameTemp,
                                        timetempTemp, repairnameTemp);
                            } else {
                                // 添加到请求报修队列中
                                requestOrderFinal(areaid, deviceid, devicename,
                                        devicemodel, devicecode,
                                        tradetypeidTemp, faulttypeid,
                                        faulttypenameTemp, desstrTemp,
                                        mPhotoUri, mVoiceFile, companynameTempTemp,
                                        areanameTempTemp, tradetypenameTemp,
                                        timetempTemp, repairnameTemp, address,
                                        latitude, longitude);
                            }
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        }
    }


    /**
     * Maps the volume keys to the music stream. It returns true for any key code, including those
     * it ignores.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            lowerVoice();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            raiseVoice();
        }
        return true;//可以屏蔽系统声音
    }

    /**
     * 提高音量
     */
    public void raiseVoice() {
        // Raises STREAM_MUSIC by one step, the default stream MediaPlayer uses for the clip. It
        // shows the system volume UI and plays the feedback sound.
        AudioManager am = (AudioManager) getActivity().getSystemService(
                Context.AUDIO_SERVICE);

        am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 降低音量
     */
    public void lowerVoice() {
        // Mirror of raiseVoice: lowers STREAM_MUSIC by one step with the same UI and sound flags.
        AudioManager am = (AudioManager) getActivity().getSystemService(
                Context.AUDIO_SERVICE);

        am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public String getHeaderTitle() {
        return "我要报修";
    }

    /**
     * Warm-up recorder started in initViews. It is stopped, its file deleted and the field nulled
     * in requestUpdateCompanyInfo's onFinsh.
     */
    private AudioRecorder temp;
    /**
     * Local path of the clip, or null when none exists. btDelete deletes the file but keeps this
     * path. Confirm tests whether the file exists, so after a delete the report is sent without an
     * upload.
     */
    private String voicefilepath = null;
    /**
     * Server name of the uploaded clip. It stays empty until requestUpVedio's reply or a draft
     * sets it, and requestOrderFinal sends it as is.
     */
    private String mVoiceFile = "";

    /**
     * Set to false when the warm-up recorder fails to start, fails to stop, or is already null at
     * onFinsh.
     */
    private boolean canClickAudio = true;

    /**
     * Creates a new MediaPlayer on each call. prepare is synchronous, so start runs only after the
     * file is loaded. On completion it stops animationDrawable and restores the still speaker
     * image. An IOException is only logged.
     */
    private void startPlaying(String mFileName) {
        try {
            MediaPlayer mVedioPlayer = new MediaPlayer();
            mVedioPlayer.setDataSource(mFileName);

            mVedioPlayer.prepare();
            mVedioPlayer.start();
            mVedioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    btSpeaker.setBackgroundResource(R.drawable.eway_img_speaker);
                }
            });
        } catch (IOException e) {
            Log.e("testr", e.toString() + "------");
        }
    }

    /**
     * Device passed in by the caller. getdevicesupertype reads it once the specialty list has
     * loaded.
     */
    private UserDeviceBean mUserDeviceBean;

    /**
     * Dispatches on the view id. Each picker gets a "classify" value that matches the tag
     * onEventMainThread checks for its result: 1142 for content, 1141 for specialty, 1145 for area
     * and 1139 for repairman. The company picker's result is handled under tag 11410.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.btDeviceDetail) {
            if (TextUtils.isEmpty(deviceid)) {
                showToast("选中设备报修才可以查看");
            } else {
                Intent intent = new Intent();
                intent.putExtra("data", deviceid);
                intent.setClass(getActivity(),
                        ImsDeviceDetialMainActivity.class);
                startActivity(intent);

            }
        } else if (id == R.id.imgDisplay1) {
            showPickDialog(0);
        } else if (id == R.id.imgDisplay2) {
            showPickDialog(1);
        } else if (id == R.id.imgDisplay3) {
            showPickDialog(2);
        } else if (id == R.id.delete_image_view1) {
            // Deleting the first photo shifts the later ones down so the keys stay "0" to "n-1".
            // With three photos, "1" moves to "0", "2" moves to "1", and "2" is removed. Both maps
            // change together, driven by the size of pathlocallist.
            if (pathlocallist.size() == 1) {
                pathlist.remove("0");
                pathlocallist.remove("0");
                setPictureView();
            } else if (pathlocallist.size() == 2) {
                String localvalue1 = pathlocallist.get("1");
                String urlvalue1 = pathlist.get("1");
                pathlocallist.put("0", localvalue1);
                pathlist.put("0", urlvalue1);
                pathlist.remove("1");
                pathlocallist.remove("1");
                setPictureView();
            } else if (pathlocallist.size() == 3) {
                String localvalue1 = pathlocallist.get("1");
                String urlvalue1 = pathlist.get("1");
                String localvalue2 = pathlocallist.get("2");
                String urlvalue2 = pathlist.get("2");
                pathlocallist.put("0", localvalue1);
                pathlist.put("0", urlvalue1);
                pathlocallist.put("1", localvalue2);
                pathlist.put("1", urlvalue2);
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();
            }
        } else if (id == R.id.delete_image_view2) {
            // With three photos, slot "2" moves into "1". With two, "1" is simply removed. With
            // one, slot 2 has no photo and nothing changes.
            if (pathlocallist.size() == 2) {
                pathlist.remove("1");
                pathlocallist.remove("1");
                setPictureView();
            } else if (pathlocallist.size() == 3) {
                String localvalue2 = pathlocallist.get("2");
                String urlvalue2 = pathlist.get("2");
                pathlocallist.put("1", localvalue2);
                pathlist.put("1", urlvalue2);
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();
            }
        } else if (id == R.id.delete_image_view3) {
            // The third slot is the last one, so removing key "2" needs no shift.
            pathlist.remove("2");
            pathlocallist.remove("2");
            setPictureView();
        } else if (id == R.id.btBoFang || id == R.id.btSpeaker) {
            // Plays only if the file still exists. The animated background is set and started
            // first, because the completion listener in startPlaying stops this drawable.
            if (voicefilepath != null) {
                File mVoice = new File(voicefilepath);
                if (mVoice.exists()) {
                    btSpeaker
                            .setBackgroundResource(R.drawable.eway_speaker_anim);
                    animationDrawable = (AnimationDrawable) btSpeaker
                            .getBackground();
                    animationDrawable.start();
                    startPlaying(voicefilepath);
                }
            }
        } else if (id == R.id.btDelete) {
            // Removes the local clip and brings back the record button. voicefilepath keeps its
            // value, but the existence check at confirm ignores it from then on.
            if (voicefilepath != null) {
                File mVoice = new File(voicefilepath);
                if (mVoice.exists()) {
                    mVoice.delete();
                }
            }
            btDelete.setVisibility(View.GONE);
            btSpeaker.setVisibility(View.GONE);
            viewDevide.setVisibility(View.GONE);
            btBoFang.setVisibility(View.GONE);
            bTimeHint.setVisibility(View.GONE);
            mRecordButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.rlContent) {
            // Content can be picked only after a specialty name is shown. The cached specialty id
            // is passed as "tradeTypeId".
            if (mTvType.getText().toString() == null
                    || mTvType.getText().toString().equals("")) {
                showToast("请先选择专业类型");
            } else {
                // 跳转报修内容
                String tradetypeid = ACache.get(getActivity())
                        .getAsString("tradetypeid");
                LogCatUtil.ewayLogger("跳转报修内容时传入的专业id:"
                        + tradetypeid);
                bundle.putString("tradeTypeId", tradetypeid);
                bundle.putInt("classify", 1142);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickDataFragment.class, true, bundle);
            }
        } else if (id == R.id.rlType) {
            // Once a device has fixed the specialty, a dialog refuses the change instead of
            // opening the picker.
            if (!TextUtils.isEmpty(deviceid)) {
                showChangeMajorDialog();
            } else {
                // 跳转报修专业
                bundle.putInt("classify", 1141);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickDataFragment.class, true, bundle);
            }
        } else if (id == R.id.rlType1) {
            // 跳转报修单位
            String typecodemajor = ACache.get(getActivity()).getAsString(
                    "typecodemajor");
            // Both the specialty id and the specialty code must be in the cache. The code is
            // passed as "typecodemajor", the same key showChoseCompanyDialog filters on.
            String tradetypeid2 = ACache.get(getActivity()).getAsString(
                    "tradetypeid");
            if (TextUtils.isEmpty(tradetypeid2)
                    || TextUtils.isEmpty(typecodemajor)) {
                showToast("请先选择专业！");
            } else {
                LogCatUtil.ewayLogger("进入时带着专业code：" + typecodemajor);
                bundle.putString("typecodemajor", typecodemajor);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickCompanyFragment.class, true, bundle);
            }
        } else if (id == R.id.rlTypeArea) {
            // An area needs a company first. When the company result set issetting to "1", the
            // user must confirm in showOkDialog, whose OK opens this same area picker.
            if (TextUtils.isEmpty(companyid)) {
                showToast("请先选择维修单位！");
            } else {
                if ("1".equals(issetting)) {
                    showOkDialog("已配置过片区，请确认是否继续修改？");
                } else {
                    bundle.putInt("classify", 1145);
                    bundle.putString("companyid", companyid);
                    CommonFragmentActivity.startCommonActivity(getActivity(),
                            RepairPickDataFragment.class, true, bundle);
                }
            }
        } else if (id == R.id.rlTypeRepairman) {
            // The repairman picker is scoped to the current area, so an area is required first.
            if (TextUtils.isEmpty(areaid)) {
                showToast("请先选择片区！");
            } else {
                // 跳转维修员
                bundle.putInt("classify", 1139);
                bundle.putString("areaid", areaid);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickDataFragment.class, true, bundle);
            }
        } else if (id == R.id.tvBindRepair) {
            showBindDialog();
        } else if (id == R.id.btnCancel) {
            getActivity().finish();
        } else if (id == R.id.btnConfirm) {
            requestReportOrder();
        } else if (id == R.id.imgCode) {
            // Started from the activity with request code 1150, the code that onActivityResult
            // treats as a scan.
            Intent intent = new Intent(getActivity(), SweepActivity.class);
            intent.putExtra("orderKey", "orderKey");
            intent.putExtra("qrcode", 1150);
            getActivity().startActivityForResult(intent, 1150);
        } else if (id == R.id.tvChoseDevice) {
            //==============设备选择=========
            AllCommonSpUtil.saveChoseDeviceInfo(getActivity(),"-1");
            // Opens the device list in choose-to-repair mode with the cached specialty id.
            // saveChoseDeviceInfo stores "-1" just before the list opens.
            Intent intentDevice = new Intent();
            intentDevice.setClass(getActivity(),
                    ImsDeviceMainActivity.class);
            //从报修这里来的
            intentDevice
                    .putExtra("type", "choseDeviceToRepair");
            String deviceTypeidTmpe= ACache.get(getActivity())
                    .getAsString("tradetypeid");
            intentDevice
                    .putExtra("specialtyId", deviceTypeidTmpe);
            getActivity().startActivity(intentDevice);
        } else if (id == R.id.rlAddress) {
            //跳转地址
            if(longitude!=0&&latitude!=0){
                // Previous coordinates are passed only when both are non-zero, as
                // "longitude,latitude", for example "120.1,30.2".
                bundle.putString("reportAddress", longitude+","+latitude);
            }
            CommonFragmentActivity.startCommonActivity(getActivity(),
                    UserOrderAddressFragment.class, true, bundle);
        }

    }

    /**
     * Looks up a device by id, or by the trimmed code when there is no id. An empty result opens
     * NullDeviceInfoFragment. Otherwise the first match opens the device detail fragment. With
     * neither id nor code, a message is shown and no request is sent.
     */
    private void requestDeviceDetail() {
        // 获取设备信息可以根据条码查询，不一定有设备ID
        devicecode = mEtDeviceNum.getText().toString().trim();
        if (TextUtils.isEmpty(deviceid) && TextUtils.isEmpty(devicecode)) {
            showToast("缺少设备信息无法查看");
        } else {
            showLoading();
            EWayCommonHttpApi.requestUserDevice(getActivity(), "", ewayToken,
                    loginid, "", "", "", "", "", "", deviceid, "", devicecode,
                    "", new OnCommonCallBack<UserDeviceListBean>() {
                        @Override
                        public void onSuccess(int statusCode, String msg, UserDeviceListBean t) {
                            if (t.getOpjson() == null
                                    || t.getOpjson().size() == 0) {
                                CommonFragmentActivity.startCommonActivity(getActivity(), NullDeviceInfoFragment.class, true, null);
                            } else {
                                List<UserDeviceBean> list = t.getOpjson();
                                Intent intent = new Intent(getActivity(),
                                        CommonFragmentActivity.class);
                                intent.putExtra("packageName",
                                        "buiness.user.device.fragment.MainUserDetailDeviceFragment");
                                intent.putExtra("isSwipeBack", true);
                                intent.putExtra("UserDeviceBean", list.get(0));
                                getActivity().startActivity(intent);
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
    }

    /**
     * Bottom-aligned recording dialog. Its RecordButton uses the shared recorder and, when
     * recording ends, stores the path and shows the delete and speaker buttons. The dialog does
     * not dismiss itself.
     */
    private void showspeckDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_chose_vioce);
        window.setGravity(Gravity.BOTTOM);

        RecordButton camButton = (RecordButton) window
                .findViewById(R.id.choose_cam);
        Button cancelButton = (Button) window
                .findViewById(R.id.choose_cancel);
        camButton.setAudioRecord(mAudioRecorder);
        camButton.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String filePath) {
                voicefilepath = filePath;
                btDelete.setVisibility(View.VISIBLE);
                btSpeaker.setVisibility(View.VISIBLE);
            }
        });
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Address text from the address picker event. Submitting requires it, and it is sent together
     * with latitude and longitude.
     */
    private String address;

    // 拍照

    private void pickImage(int flag) {
        // The camera capture is named "ewayuprepairmessphoto" plus the slot index plus ".png".
        // onActivityResult rebuilds that name from the request code in the ewaycloudims folder on
        // external storage.
        PhotoUtil photoUtil = new PhotoUtil(getActivity());
        photoUtil.takePhoto("ewayuprepairmessphoto" + flag + ".png", flag);
    }

    /**
     * The album pick uses the slot index as its request code. It is started from the fragment, so
     * the result returns to this fragment's onActivityResult.
     */
    public void pickLocalImage(int flag) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, flag);
    }

    /**
     * Has three routes. Request 1150 is a scan and goes to setQrcode. Any result carrying a
     * content Uri is an album pick. A RESULT_OK with no Uri is a camera shot read from its fixed
     * file. Both photo routes compress and watermark first, then upload into slot requestCode 0 to
     * 2. Other codes are compressed but not uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理结果
        if (requestCode == 1150) {
            if (data != null) {
                setQrcode(data.getStringExtra("qrcodeData"));
            } else {
                showToast("取消扫描");
            }
        } else if (data != null && data.getData() != null) {
            // This branch tests only for a Uri, not resultCode. The Uri is resolved to a file path
            // before compression.
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            String currentFilePath = ImageUtil
                    .getImageAbsolutePath(getActivity(), uri);
            File file = new File(currentFilePath);
            String uppath = compressPic(file);
            String imageUrl = ImageDownloader.Scheme.FILE.wrap(uppath);
            switch (requestCode) {
                case 0:
                    requestUpPhoto(uppath, imageUrl, imgDisplay1, 0);
                    break;
                case 1:
                    requestUpPhoto(uppath, imageUrl, imgDisplay2, 1);
                    break;
                case 2:
                    requestUpPhoto(uppath, imageUrl, imgDisplay3, 2);
                    break;
                default:
                    break;
            }
        } else {
            // A camera shot returns no Uri, so the file is found by rebuilding its name from the
            // request code.
            if (resultCode == getActivity().RESULT_OK) {
                Log.e("onActivityResult", "=拍照=" + requestCode);
                String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "ewayuprepairmessphoto"
                        + requestCode + ".png";// 原始文件目录
                File file = new File(path);
                String uppath = compressPic(file);

                String imageUrl = ImageDownloader.Scheme.FILE.wrap(uppath);
                switch (requestCode) {
                    case 0:
                        requestUpPhoto(uppath, imageUrl, imgDisplay1, 0);
                        break;
                    case 1:
                        requestUpPhoto(uppath, imageUrl, imgDisplay2, 1);
                        break;
                    case 2:
                        requestUpPhoto(uppath, imageUrl, imgDisplay3, 2);
                        break;
                    default:
                        break;
                }
            }
        }
        // After local handling, the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩图片
     */

    public String compressPic(File filepath) {
        // Writes a re-encoded copy to a new file named with the current time and returns its path,
        // or "" on any exception. Files over 1 MiB are decoded at inSampleSize 5 and saved as JPEG
        // quality 40. Smaller files keep full size at quality 100. The copy is then decoded again,
        // and addFlag overwrites it with the watermarked image.
        try {
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "ewayuprepairmessphoto"
                    + System.currentTimeMillis() + ".png";// 压缩后文件路径
            File file = new File(path);
            FileInputStream is = new FileInputStream(filepath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // The decoder rounds inSampleSize down to a power of two, so 5 acts as 4. For example,
            // a 4000×3000 image over 1,048,576 bytes decodes at 1000×750.
            if (filepath.length() > 1024 * 1024) {// 1M以上的
                options.inSampleSize = 5;
                Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                fos.flush();
                fos.close();
            } else {
                options.inSampleSize = 1;
                //如果小于一兆，不缩小
                Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            // 处理图片时间水印
            Bitmap tempBitmap = BitmapFactory.decodeFile(path);
            addFlag(tempBitmap, TimeUtil.getSSNowTime(), path);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return "";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads the logged-in person's getSupcompanyname and getTenantname values from stored JSON,
     * using empty strings if parsing fails or opjson is missing. It draws them with the time
     * through ImageUtil.addTimeFlag and overwrites path as PNG quality 100. Exceptions are only
     * printed.
     */
    public void addFlag(Bitmap tempBitmap, String time, String path) {
        String json = AllCommonSpUtil.getLoginPersonInfo(getActivity());
        PersonMessInfoBean personMessInfotemp = null;
        try {
            personMessInfotemp = JSON.parseObject(
                    json, PersonMessInfoBean.class);
        } catch (Exception e) {
        }

        // 添加水印
        try {
            File file2 = new File(path);
            String supName = "";
            String tenantName = "";
            if (personMessInfotemp != null
                    && personMessInfotemp.getOpjson() != null) {
                supName = personMessInfotemp.getOpjson().getSupcompanyname();
                tenantName = personMessInfotemp.getOpjson().getTenantname();
            }
            android.graphics.Bitmap tempbm = ImageUtil.addTimeFlag(tempBitmap, time,
                    tenantName, supName);
            FileOutputStream fos2 = new FileOutputStream(file2);
            tempbm.compress(Bitmap.CompressFormat.PNG, 100, fos2);
            fos2.flush();
            fos2.close();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Uploads one file as multipart part "pic" on an IO thread and handles the reply on the main
     * thread. On status 0 with a non-empty first name, it shows the image and stores the server
     * name in pathlist and the file url in pathlocallist under the slot key, replacing any earlier
     * photo there. An error or an empty name deletes the local file and redraws. A non-zero status
     * only shows the message.
     */
    private void requestUpPhoto(String localPath, String imgurl, ImageView img, int position) {
        showLoading();
        File tempfile = new File(localPath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic",
                tempfile.getName(), imageRequestBody);

        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, ewayToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoServerPathBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        stopLoading();
                        showToast("请求出错，请稍后重试！");
                        // 请求失败要删掉本地文件并刷新显示
                        File file = new File(localPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        setPictureView();

                    }

                    @Override
                    public void onNext(PhotoServerPathBean info) {
                        stopLoading();
                        if (info.getStatus() == 0) {
                            String fileurl = info.getData().get(0);//文件上传名字
                            if (fileurl != null && !fileurl.equals("")) {
                                ImageLoader.getInstance().displayImage(imgurl, img);
                                pathlist.put("" + position, fileurl);
                                pathlocallist.put("" + position, imgurl);
                                setPictureView();
                            } else {
                                showToast("图片地址返回错误！请重试！");
                                File file = new File(localPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                setPictureView();
                            }
                        } else {
                            showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles picker results by tag and ignores a null event or an unknown tag. The choices depend
     * on each other in order: specialty, company, area, repairman. A new upper choice clears the
     * dependent ones, as the handlers below show.
     */
    public void onEventMainThread(OnEventClass event) {
        if (event != null) {
            // Fault content result: the name is shown and the fault id is stored under
            // "faulttypeid", the key requestReportOrder reads.
            if (event.getTag() == 1142) {
                // 收到一个报修内容返回
                mTvContent.setText(event.getContent());
                //保存故障ID名称
                String faulttypeid = event.getFaulttypeid();
                ACache.get(getActivity()).put("faulttypeid", faulttypeid);
            } else if (event.getTag() == 1141) {
                // 收到一个报修专业返回
                // 清空所有设备信息
                if (!TextUtils.isEmpty(deviceid)) {
                    // A device implies its own specialty, so picking a specialty by hand drops any
                    // looked-up device.
                    mEtDeviceName.setText("");
                    mEtDeviceModel.setText("");
                    mEtDeviceNum.setText("");
                    deviceid = "";
                    devicecode = "";
                }

                // Both the specialty id and its code are cached, because the company dialog
                // filters by the code and the content picker uses the id. Content, company, area
                // and repairman are then cleared, since each was chosen under the old specialty.
                mTvType.setText(event.getContent());
                //保存交易类型ID--和专业code
                String tradetypeid = event.getTradetypeid();
                String typecodemajor = event.getTypecode();
                ACache.get(getActivity()).put("tradetypeid", tradetypeid);
                ACache.get(getActivity()).put("typecodemajor", typecodemajor);
                // 清空所有内容信息
                mTvContent.setText("");
                // 清空所有单位信息
                tvType1.setText("");
                companyid = "";
                // 清空所有片区信息
                tvTypeArea.setText("");
                areaid = "";
                // 清空所有维修员信息
                tvTypeRepairman.setText("");
                employid = "";
            } else if (event.getTag() == 11410) {
                // 收到一个报修单位返回
                LogCatUtil.ewayLog("选择维修单位返回-------" + event.toString());
                // The company result also carries the company's area, repairman and issetting
                // flag, so one pick can fill three rows.
                tvType1.setText(event.getCompanyname());
                companyid = event.getCompanyid();
                // 片区信息
                tvTypeArea.setText(event.getAreaidname());
                areaid = event.getAreaid();
                // 维修员信息
                tvTypeRepairman.setText(event.getEmployidname());
                employid = event.getEmployid();
                issetting = event.getIssetting();
                // The company list dialog, if it is still open, is closed once a company arrives.
                if (mChoseCompanyDialog != null
                        && mChoseCompanyDialog.isShowing()) {
                    mChoseCompanyDialog.dismiss();
                }
                // overdueflag "1" opens the expired-contract dialog, and "0" runs the area and
                // repairman reminder. Any other value does neither.
                if ("1".equals(event.getOverdueflag())) {
                    // 过期弹窗
                    showCompanyOverDueDialog();
                } else if ("0".equals(event.getOverdueflag())) {
                    // 检查片区和维修员
                    requestGetEmployeeStatus();
                }
            } else if (event.getTag() == 1145) {
                // 收到一个片区返回
                LogCatUtil.ewayLog("选择片区返回-------" + event.toString());
                // The repairman is cleared only when the area actually changes. Picking the same
                // area again keeps the current repairman.
                if (!areaid.equals(event.getAreaid())) {
                    areaid = event.getAreaid();
                    tvTypeArea.setText(event.getAreaidname());
                    // 清空所有维修员信息
                    tvTypeRepairman.setText("");
                    employid = "";
                }
            } else if (event.getTag() == 1139) {
                // 收到一个维修员返回
                tvTypeRepairman.setText(event.getEmployidname());
                employid = event.getEmployid();
                // After a repairman pick, this only reminds about a missing area or repairman; it
                // makes no request.
                requestGetEmployeeStatus();
            } else if (event.getTag() == 1190) {
                // 收到一个设备档案
                LogCatUtil.ewayLog("选择设备档案返回-------" + event.getContent());
                // The device-archive result is handled like scanned text, so it must follow the
                // same underscore format.
                setQrcode(event.getContent());
            } else if (event.getTag() == 1143) {
                // 收到一个地址.给地址赋值
                mTvAddress.setText(event.getAddress());
                address = event.getAddress();
                // Stored coordinates go with the order and are offered back to the address picker
                // the next time it opens.
                longitude = event.getLocation().longitude;
                latitude = event.getLocation().latitude;
            }
        }
    }

    /**
     * Filled from the form by requestReportOrder. devicecode is also set by device lookups and
     * cleared by setDefaultData.
     */
    private String devicename, devicemodel, devicecode;

    /**
     * Sends the clip through the same upload call as photos, as part "pic". On a reply it takes
     * the first returned name as mVoiceFile and calls requestOrderFinal with the captured values
     * plus the address and coordinate fields. On error only a message is shown and no order is
     * created. The confirm dialog is already closed by then.
     */
    private void requestUpVedio(final String areaid, final String deviceid, final String devicename, final String devicemodel, final String devicecode, final String tradetypeid, final String faulttypeid,
                                 final String faulttypename, final String descstr, final List<String> mPhotoUri, final String companynameTemp, final String areanameTemep, final String tradetypename,
                                 final String timetemp, final String repairname) {

        File tempfile = new File(voicefilepath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic",
                tempfile.getName(), imageRequestBody);

        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, ewayToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        mVoiceFile = info.getData().get(0);//文件上传名字
                        requestOrderFinal( areaid,  deviceid,  devicename,  devicemodel,  devicecode,  tradetypeid,  faulttypeid,
                                 faulttypename,  descstr,  mPhotoUri,  mVoiceFile,  companynameTemp,  areanameTemep,  tradetypename,
                                 timetemp,  repairname,  address,  latitude,  longitude);
                    }
                });
    }

    /**
     * 0.0 means no location has been chosen yet.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * The last company list dialog, kept so that the company result can close it.
     */
    private AlertDialog mChoseCompanyDialog;

    /**
     * Flag from the company result. "1" routes area editing through a confirm dialog.
     * setDefaultData resets it to "0".
     */
    private String issetting = "0";

    /**
     * Makes no network call. It shows a message for the first missing item, area before repairman,
     * and does nothing when both are set.
     */
    public void requestGetEmployeeStatus() {

        if (TextUtils.isEmpty(areaid)) {
            showToast("请继续选择片区");
        } else if (TextUtils.isEmpty(employid)) {
            showToast("请继续选择维修员");
        }
    }

    /**
     * Company list from the latest successful refresh.
     */
    private List<EwayCompanyBean> mCompanylist;

    /**
     * 请求更新单位信息
     */
    public void requestUpdateCompanyInfo() {
        // Refreshes the user's repair companies. When optag is set and the list is non-empty, it
        // saves the list in UserInfo with the first company's employee, area and company as
        // defaults. onFinsh then drops the warm-up recorder and calls getdevicesupertype. After a
        // success, the loading indicator stays up until the getdevicesupertype callbacks stop it.
        showLoading();
        UserRepairHttpApi
                .requestUpdateCompany(getActivity(), ewayToken, loginid,
                        new OnCommonCallBack<Repaircompanylist>() {
                            @Override
                            public void onSuccess(int statusCode, String msg, Repaircompanylist repaircompanylist) {
                                if (repaircompanylist.isOptag()
                                        && repaircompanylist.getOpjson() != null
                                        && repaircompanylist.getOpjson().size() > 0) {
                                    mCompanylist = repaircompanylist
                                            .getOpjson();
                                    //维修员从原始状态刷新成新状态，需要更新一下
                                    UserInfo userInfoResult = UserManager
                                            .getInstance(getActivity())
                                            .getUserInfo();
                                    // showChoseCompanyDialog filters this saved list, not
                                    // mCompanylist, so the UserManager save is what makes the new
                                    // companies selectable.
                                    userInfoResult.setRepaircompanylist(repaircompanylist
                                            .getOpjson());
                                    userInfoResult
                                            .setEmployeeid(repaircompanylist
                                                    .getOpjson().get(0)
                                                    .getEmployeeid());
                                    userInfoResult
                                            .setEmployeename(repaircompanylist
                                                    .getOpjson().get(0)
                                                    .getEmployeename());
                                    userInfoResult.setAreaid(repaircompanylist
                                            .getOpjson().get(0).getAreaid());
                                    userInfoResult
                                            .setAreaname(repaircompanylist
                                                    .getOpjson().get(0)
                                                    .getAreaname());
                                    userInfoResult
                                            .setRepaircompanyname(repaircompanylist
                                                    .getOpjson().get(0)
                                                    .getCompanyname());
                                    userInfoResult
                                            .setRepaircompanyid(repaircompanylist
                                                    .getOpjson().get(0)
                                                    .getCompanyid());
                                    UserManager.getInstance(getActivity())
                                            .saveUserInfo(getActivity(),
                                                    userInfoResult);

                                    LogCatUtil.ewayLog("更新用户信息成功--");
                                }
                            }

                            @Override
                            public void onFail(int statusCode, String msg) {
                                stopLoading();
                            }

                            @Override
                            public void onFinsh() {
                                try {
                                    if (temp != null) {
                                        //页面创建的时候提前开启录音，给下一步录音准备，省去点开始后的缓慢的时间等待
                                        temp.stop();
                                        temp.deleteOldFile();
                                        temp = null;
                                    } else {
                                        canClickAudio = false;
                                    }
                                } catch (Exception e) {
                                    canClickAudio = false;
                                    LogCatUtil.ewayLog("录音出错---" + e.toString());
                                }
                                getdevicesupertype();
                            }
                        });
    }

    //绑定方法
    public void requestBindRepair(String tradetypeid) {
        // Sends company, area, repairman and specialty to bind them, then shows the server's
        // message. showBindDialog checks that all four are set before this runs.
        showLoading();
        UserRepairHttpApi.requestBindRepair(getActivity(), ewayToken, loginid, companyid, areaid, employid, tradetypeid, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                if (baseBeans != null) {
                    showToast(baseBeans.getOpmsg());
                } else {
                    showToast("操作失败！");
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
     * Builds a ReportOrderBean whose id is the current time in milliseconds and saves it locally.
     * It posts OnEventCallSelfCreate "2" with the bean, then sends it. A reply posts "0" when
     * optag is set and "1" otherwise. onFail also posts "1", each with the same id. employid,
     * pathlocallist, voicefilepath and exceptionid come from fields, not parameters.
     */
    public void requestOrderFinal(String areaid, String deviceid, String devicename, String devicemodel, String devicecode, String tradetypeid, String faulttypeid,
                                  String faulttypename, String descstr, List<String> mPhotoUri, String mVoiceFile, String companynameTemp, String areanameTemep, String tradetypename,
                                  String timetemp, String repairname, String address, double latitude, double longitude) {

        String accountTypeTemp = UserManager.getInstance(getActivity())
                .getUserInfo().getAccounttype();
        String callmanname = "";
        // A nickname is sent as the caller name only when the account type is "1"; otherwise it is
        // empty. The mobile number is sent in every case.
        if ("1".equals(accountTypeTemp)) {
            callmanname = UserManager.getInstance(getActivity()).getUserInfo()
                    .getNickname();
        }
        String tel = UserManager.getInstance(getActivity()).getUserInfo()
                .getMobile();
        // 加入预创建的请求列表中，然后展示一个loading，成功或者失败，都不需要关闭了
        // 唯一标识---时间戳
        long mcreateOrderID = System.currentTimeMillis();
        // The timestamp id is what initViews later matches when the draft is reopened through the
        // "mcreateOrderID" argument.
        ReportOrderBean reportOrderBean = new ReportOrderBean(
                employid, repairname, areaid, deviceid,
                devicename, devicemodel, devicecode, tradetypeid,
                faulttypeid, faulttypename, descstr, mPhotoUri,
                pathlocallist, mVoiceFile, voicefilepath,
                companynameTemp, areanameTemep, tradetypename,
                timetemp, "0", mcreateOrderID, callmanname, tel,
                exceptionid, address, latitude, longitude);
        reportOrderBean.setOriginid(originid);
        CreateOrderBean bean = new CreateOrderBean(ewayToken, loginid, reportOrderBean);
        // 保存本地
        String dataListjson = AllCommonSpUtil
                .getRepairOrderCreateInfoState(getActivity());
        List<CreateOrderBean> temparry = JSON
                .parseArray(dataListjson, CreateOrderBean.class);
        // A missing or empty saved list starts a new list. Otherwise the entry is inserted at
        // index 0, so the newest draft comes first.
        if (temparry == null || temparry.size() == 0) {
            temparry = new ArrayList<CreateOrderBean>();
            temparry.add(bean);// 添加
        } else {
            temparry.add(0, bean);// 添加
        }
        // The draft is stored before the request starts, so it exists even if the screen closes
        // before the reply.
        AllCommonSpUtil.savaRepairOrderCreateInfoState(getActivity(),
                JsonUtils.shareJsonUtils().parseObj2Json(temparry));

        // Status "2" announces the new draft before any network result. "0" and "1" later carry
        // the outcome for the same id.
        ManagedEventBus.getInstance().post(
                new OnEventCallSelfCreate("2", mcreateOrderID, bean));
        showLoading();
        // 请求创建订单，成功或失败都通知预创建列表更新
        UserRepairHttpApi.requestReportOrder(getActivity(), bean,
                new OnCommonCallBack<BaseBeans>() {

                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans t) {
                        showToast(t.getOpmsg());
                        if (t.isOptag()) {
                            // 成功
                            // 从预创建列表中删除
                            ManagedEventBus.getInstance().post(
                                    new OnEventCallSelfCreate("0",
                                            mcreateOrderID));
                        } else {
                            // 失败
                            ManagedEventBus.getInstance().post(
                                    new OnEventCallSelfCreate("1",
                                            mcreateOrderID));
                        }
                        // The exception refresh is posted for every successful reply, whatever
                        // optag says, but not on onFail.
                        if (!TextUtils.isEmpty(exceptionid)) {
                            //通知异常页面刷新数据
                            ManagedEventBus.getInstance().post(new EwayRereshExecptionEvent());
                        }
                    }

                    @Override
                    public void onFinsh() {

                    }

                    @Override
                    public void onFail(int statusCode, String error) {
                        ManagedEventBus.getInstance().post(
                                new OnEventCallSelfCreate("1", mcreateOrderID));
                    }
                });
        // finish does not wait for the reply. The outcome reaches other screens only through the
        // events posted above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
                getActivity().finish();
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        // Clears the three cache keys so the next report starts with no specialty or fault. It
        // stops the shared recorder, ignoring errors, and unregisters from the bus before the base
        // teardown.
        ACache.get(getActivity()).remove("faulttypeid");
        ACache.get(getActivity()).remove("tradetypeid");
        ACache.get(getActivity()).remove("typecodemajor");
        mPhotoUri = null;
        try {
            if (mAudioRecorder != null) {
                mAudioRecorder.stop();
            }
        } catch (Exception e) {
            LogCatUtil.ewayLog(e.toString());
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();

    }

    /**
     * Maps slot key "0" to "2" to the server file name. For single-digit keys, TreeMap string
     * order matches slot order, which confirm relies on.
     */
    private Map<String, String> pathlist = new TreeMap<String, String>();
    /**
     * Maps slot key to the file url shown in that slot. Its size drives setPictureView and the
     * delete handlers, so it and pathlist must change together.
     */
    private Map<String, String> pathlocallist = new TreeMap<String, String>();

    /**
     * Shows one more slot than there are photos, up to three. With n photos, slots 1 to n show
     * images with delete buttons and slot n + 1 shows the add icon from assets. For example, two
     * photos fill slots 1 and 2 and put the add icon in slot 3, and three photos leave no add
     * slot. Any other size changes nothing.
     */
    public void setPictureView() {
        Log.d("EWayHttp", pathlocallist.toString());
        if (pathlocallist.size() == 0) {
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.INVISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.INVISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.INVISIBLE);
            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);
            String imageUrl = ImageDownloader.Scheme.ASSETS
                    .wrap("eway_icon_addphoto.png");

            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay1);
        } else if (pathlocallist.size() == 1) {
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);
            // With one entry, the loop draws that single value into slot 1.
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                ImageLoader.getInstance().displayImage(iter.next(), imgDisplay1);
            }
            String imageUrl = ImageDownloader.Scheme.ASSETS
                    .wrap("eway_icon_addphoto.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay2);
        } else if (pathlocallist.size() == 2) {
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.VISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.VISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.VISIBLE);
            List<String> templist = new ArrayList<String>();
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                templist.add(iter.next());
            }
            ImageLoader.getInstance().displayImage(templist.get(0), imgDisplay1);
            ImageLoader.getInstance().displayImage(templist.get(1), imgDisplay2);
            String imageUrl = ImageDownloader.Scheme.ASSETS
                    .wrap("eway_icon_addphoto.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay3);
        } else if (pathlocallist.size() == 3) {
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.VISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.VISIBLE);
            delete_image_view3.setVisibility(View.VISIBLE);
            imgDisplay3.setVisibility(View.VISIBLE);
            List<String> templist = new ArrayList<String>();
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                templist.add(iter.next());
            }
            ImageLoader.getInstance().displayImage(templist.get(0), imgDisplay1);
            ImageLoader.getInstance().displayImage(templist.get(1), imgDisplay2);
            ImageLoader.getInstance().displayImage(templist.get(2), imgDisplay3);
        }
    }

    /**
     * Requires specialty, company, area and repairman in that order and returns after the first
     * missing one. OK passes the specialty id read here to requestBindRepair.
     */
    private void showBindDialog() {
        String tradetypeid=ACache.get(getActivity()).getAsString("tradetypeid");
        if(TextUtils.isEmpty(tradetypeid)){
            showToast("请先选定专业！");
            return;
        }
        if(TextUtils.isEmpty(companyid)){
            showToast("请先选定单位！");
            return;
        }
        if(TextUtils.isEmpty(areaid)){
            showToast("请先选定片区！");
            return;
        }
        if(TextUtils.isEmpty(employid)){
            showToast("请选择维修员！");
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_dialog_theme_two);
        TextView tv_title = (TextView) window
                .findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText("绑定确认");
        tv_title.setTextColor(getResources().getColor(
                R.color.eway_black));
        tv_title.setBackgroundDrawable(null);
        TextView tv_message = (TextView) window
                .findViewById(R.id.tv_dialog_message);
        tv_message.setText("绑定确认后，以后维修单均指派给选择的维修员，继续请选择【确认】，否则请取消，仅限本此报修使用。");
        tv_message
                .setTextColor(getResources().getColor(
                        R.color.eway_black));
        View vLine = (View) window.findViewById(R.id.vLine);
        View vLine1 = (View) window.findViewById(R.id.vLine1);
        vLine.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.VISIBLE);
        final Button btCancle = (Button) window
                .findViewById(R.id.btCancle);
        final Button btOK = (Button) window.findViewById(R.id.btOK);
        btCancle.setBackgroundDrawable(null);
        btOK.setBackgroundDrawable(null);
        btCancle.setTextColor(getResources().getColor(R.color.eway_blue));
        btOK.setTextColor(getResources().getColor(R.color.eway_blue));
        btOK.setText("确认");
        btCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBindRepair(tradetypeid);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 显示选择维修单位列表
     */
    public void showChoseCompanyDialog(String flag) {
        // Keeps the cached companies whose codes contain the cached specialty code and shows them
        // in a cancelable list. A null cached list always shows a message. An empty filtered list
        // shows a message only when flag is "OverDue"; otherwise nothing appears.
        List<EwayCompanyBean> mTempCompanyList = new ArrayList<EwayCompanyBean>();
        List<EwayCompanyBean> mCacheCompanyList = UserManager.getInstance(
                getActivity()).getUserInfo().getRepaircompanylist();
        if (mCacheCompanyList == null) {
            showToast("没有单位信息，请维护数据");
            return;
        } else {
            String temptypecodemajor = ACache.get(getActivity()).getAsString(
                    "typecodemajor");
            for (int i = 0; i < mCacheCompanyList.size(); i++) {
                if (mCacheCompanyList.get(i) != null
                        && mCacheCompanyList.get(i).getCodes() != null
                        && mCacheCompanyList.get(i).getCodes()
                        .contains(temptypecodemajor)) {
                    mTempCompanyList.add(mCacheCompanyList.get(i));
                }
            }
            // Reached with a null flag from requestDeviceInfo, where an empty result stays silent.
            if (mTempCompanyList.size() == 0) {
                if ("OverDue".equals(flag)) {
                    // 过期弹窗选择维修单位点击取消，没有可选单位的情况
                    showToast("没有单位可以选择，请维护数据");
                    return;
                }
            } else {
                mChoseCompanyDialog = new AlertDialog.Builder(getActivity())
                        .create();
                mChoseCompanyDialog.show();
                mChoseCompanyDialog.setCancelable(true);
                mChoseCompanyDialog.getWindow().setContentView(
                        R.layout.user_chosecompany_dialog);
                ListView listView = (ListView) mChoseCompanyDialog
                        .findViewById(R.id.listview);
                UserChoseCompanyAdapter tempadapter = new UserChoseCompanyAdapter(
                        getActivity(), mTempCompanyList);
                listView.setAdapter(tempadapter);
            }

        }
    }

    /**
     * 维修员状态已变更---弹窗提示不可报修---跳转选择维修员
     */
    public void showEmployeeInvalidDialog() {
        // One-button dialog: OK reopens the repairman picker for the current area and then closes.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setContentView(
                R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog
                .findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog
                .findViewById(R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(R.id.btOK);
        tvTittle.setText("提示");
        tvContent.setText("当前选择维修员状态已变更，无法报修，请重新选择接单人");
        btOK.setText("重新选择");
        btCancle.setVisibility(View.INVISIBLE);
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转选择维修员
                Bundle bundle = new Bundle();
                bundle.putInt("classify", 1139);
                bundle.putString("areaid", areaid);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickDataFragment.class, true, bundle);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 单位合同过期---弹窗提示是否继续报修---取消则重新选择单位
     */
    public void showCompanyOverDueDialog() {
        // Cannot be dismissed by back or an outside tap. Cancel reopens the company list with
        // "OverDue", so an empty list is reported. OK keeps the expired company and runs the area
        // and repairman reminder.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(
                R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog
                .findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog
                .findViewById(R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(R.id.btOK);
        tvContent.setText("您选择的维修单位合同已到期，是否继续报修。");
        tvTittle.setText("提示");
        btCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company list opens before this dialog closes, so the user goes straight to a
                // new pick.
                showChoseCompanyDialog("OverDue");
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查片区和维修员
                requestGetEmployeeStatus();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 修改专业弹窗
     */
    public void showChangeMajorDialog() {
        // Cannot be dismissed by back or an outside tap. Only the OK button is visible, labelled
        // as cancel, and both buttons just close the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(
                R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog
                .findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog
                .findViewById(R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(R.id.btOK);
        btCancle.setText("取消");
        btCancle.setVisibility(View.INVISIBLE);
        btOK.setText("取消");
        tvContent.setText("选定设备时已自动选择专业，不可切换，若需切换请重新报修");
        tvTittle.setText("提示");
        btCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消弹窗
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 选择的设备与本专业不同，不允许操作
     */
    private void showDeviceNotEqualSelfMajor() {
        // Cancel ends the whole report by finishing the activity. OK only closes the dialog,
        // leaving the cleared device fields, so the user can choose another device or specialty.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(
                R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog.findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog
                .findViewById(R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(R.id.btOK);
        btCancle.setText("结束报修");
        btOK.setText("重新报修");
        tvContent.setText("您无报修该设备类型的权限，您可选择已授权专业重新报修或结束报修。");
        tvTittle.setText("提示");
        btCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束报修
                getActivity().finish();
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新选择设备
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 显示提示弹窗
     */
    private void showOkDialog(String text) {
        // Cannot be dismissed by back or an outside tap. OK opens the area picker for the current
        // company, the same screen rlTypeArea opens when issetting is not "1". Exit only closes.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(
                R.layout.eway_dialog_user_report_common);
        TextView tvTittle = (TextView) alertDialog.findViewById(com.ec.R.id.tvTittle);
        TextView tvContent = (TextView) alertDialog
                .findViewById(R.id.tvContent);
        Button btCancle = (Button) alertDialog.findViewById(R.id.btCancle);
        Button btOK = (Button) alertDialog.findViewById(R.id.btOK);
        btCancle.setText("退出");
        btOK.setText("确定");
        tvContent.setText(text);
        tvTittle.setText("提示");
        btCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹窗
                alertDialog.dismiss();
            }
        });
        btOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入选择维修片区页面
                Bundle bundle = new Bundle();
                bundle.putInt("classify", 1145);
                bundle.putString("companyid", companyid);
                CommonFragmentActivity.startCommonActivity(getActivity(),
                        RepairPickDataFragment.class, true, bundle);
                alertDialog.dismiss();
            }
        });
    }
}
