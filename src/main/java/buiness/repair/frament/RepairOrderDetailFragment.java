/*
 * Shows one repair work order, passed in the arguments under "orderdetail", and lets the user act
 * on it. initViews reads the bean and the order flag, then initUI fills the text fields, up to
 * three photos and a voice attachment, and picks button labels and visibility from the flag, the
 * manager flags and the user type. Every tap goes to onClick, which opens other screens through
 * CommonFragmentActivity or starts the sign-in activity, often finishing this one. When the
 * arguments ask for a sign dialog, onResume shows it with request code 2000, and the scan result
 * comes back through onActivityResult to requestIsSignCodeOk. The fragment registers on the event
 * bus in initViews and unregisters in onDestroy, and every other method reads mOrderDetail, so
 * initViews must have run first.
 */
package buiness.repair.frament;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import buiness.my.helper.SignHelper;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.callback.OnEventRepairRefresh;
import buiness.repair.model.callback.RepairDetailFinishBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.activity.EwaySignActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.fragment.NullDeviceInfoFragment;
import buiness.user.repair.model.bean.CancelDetailBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.util.AllCommonSpUtil;
import common.util.DownLoadService;
import common.util.OkHttpDownUtil;

import core.bean.BaseBeans;
import core.forconvert.SysSpUtil;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;

/**
 * Implements OnClickListener itself so every interactive view, popup rows excepted, can hand its
 * taps to the one onClick dispatcher, which branches on the view id.
 */
public class RepairOrderDetailFragment extends EWayBaseFragment implements OnClickListener {

    private TextView tvHintNoPic;
    private TextView tvHintNoVoice;
    private RelativeLayout reportOpenMap;
    private TextView reportAddressText;
    private TextView tvTextTimeHint;
    private LinearLayout llBtn;
    private LinearLayout llPicLayout;
    private LinearLayout llVoiceLayout;
    private LinearLayout llDeviceName;
    private TextView mTvRepairShop;
    private TextView mTvDeviceName;
    private TextView mTvDeviceModel;
    private TextView mTvDeviceNum;
    private TextView mTvSource;
    private TextView mTvRepairContent;
    private TextView mTvRepairExplain;
    private RelativeLayout mRlNetPoin;

    private Button mBtnRepeal;
    private Button mBtn400Repeal;
    private Button mBtnIm;
    private Button mBtnSendOrder;
    private Button mBtnAccept;

    private ImageView mImgDetailPhoto;
    private ImageView mImgDetailPhoto1;
    private ImageView mImgDetailPhoto2;
    private ImageView imgSpeaker;

    /**
     * Player for the current playback. startPlaying releases any earlier one before creating a new
     * one, and stopPlaying and onDestroy release it, so the field holds at most one player at a
     * time.
     */
    private MediaPlayer mPlayer;
    private Button btSpeck;

    /**
     * Order being shown, taken from the arguments in initViews. Later methods dereference it
     * without a null check, so they rely on it having been set.
     */
    private RepairOrderDetailBean mOrderDetail;
    private DisplayImageOptions mDisplayImageOptions;

    private TextView mTvToolBarRight;
    private RelativeLayout mRlHeader;

    /**
     * Frame animation on the speaker icon, assigned on each play tap. The player's completion
     * listener stops it, so it has to be assigned before playback can end.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Status code copied from the order. It picks the button texts and visibility in initUI and
     * decides where the send and accept taps lead.
     */
    private int mFlag = 0;
    /**
     * Type of the signed-in user. The value 1402 hides the send-order button whatever the flag is.
     */
    private int mUserType  = 0;
    private TextView mTvRepairCancle;
    private LinearLayout llCancleReason;
    private LinearLayout llCancleReasonContent;
    /**
     * Local cache path of the voice attachment, built in initUI. It stays empty when the order has
     * no voice file, and both play handlers do nothing while it is empty.
     */
    private String fileVoicePath = "";

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repairdetail;
    }


    /**
     * Registers on the event bus before anything else so finish events can reach
     * onEventMainThread, reads the job-flow setting, then unpacks the arguments and builds the UI.
     */
    @Override
    protected void initViews(View rootView){
        super.initViews(rootView);
        ManagedEventBus.getInstance().register(this);
        // Stored job-flow setting, forwarded unchanged to the sign dialog in onResume.
        doFlow = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "doFlow");

        Bundle bundle = getArguments();
        if(bundle != null){
            // With no arguments nothing is bound and only a toast is shown. With arguments the
            // bean is used at once (toString, getFlag), so the key is expected to be present.
            mOrderDetail = (RepairOrderDetailBean) bundle.get("orderdetail");
            LogCatUtil.ewayLog(mOrderDetail.toString());
            mFlag = mOrderDetail.getFlag();
            // getBoolean returns false when the key is missing, so the sign dialog is shown only
            // when a caller asks for it.
            needShowSignDialog  = bundle.getBoolean("needShowSignDialog");
            mUserType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();//用户身份类型
            initUI(rootView);
            // While the sign dialog is in play the whole button row is hidden, so the order can't
            // be acted on from the buttons on this screen.
            if(needShowSignDialog){
                llBtn.setVisibility(View.GONE);
            }

        }else{
            showToast("数据错误");
        }
    }
    /**
     * Set from the arguments. When true, onResume shows the sign code dialog on every resume as
     * long as canoper is still "1".
     */
    boolean  needShowSignDialog  = false;
    /**
     * Defaults to the text "false" and is replaced in initViews by the stored setting before it is
     * passed to the sign dialog.
     */
    private String doFlow = "false";



    /**
     * Runs on every resume, so coming back from another screen with the flag still set shows the
     * dialog again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The same canoper "1" check also gates the send and accept taps in onClick.
        if(needShowSignDialog&&mOrderDetail.getCanoper().equals("1")){
            String  dialogTittle = "维修接单";
            LogCatUtil.ewayLog("--onResume-repair--新增弹窗---");
            // The request code 2000 passed here is the one onActivityResult tests, so the two
            // values must stay equal.
            new SignHelper(getActivity()).showSignCodeHintDialog(2000, mOrderDetail.getJobid(), dialogTittle,mOrderDetail, mFlag,doFlow);
        }

    }

    //注意：requestcode要和调用打开相机的fragment里的requestcode要一致
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog(requestCode+"--*****--"+resultCode+"--****---");
        // Only a reply with request and result code both 2000 and non-null data counts as a scan.
        // Any other result is ignored without a message.
        if (requestCode == 2000 && resultCode == 2000 && data != null) {
            String result = data.getStringExtra("qrcodeData");
            if (!TextUtils.isEmpty(result)) {
                requestIsSignCodeOk(result);
            } else {
                showToast("扫码失败，请尝试手动输入！");
            }
        }

    }


    /**
     * Sends the scanned code together with the token, login id, the type "repair" and the job id.
     * On success it opens the fault-fill screen with a bundle of order fields and posts a refresh
     * event; when the request finishes this screen is closed.
     */
    public void requestIsSignCodeOk(String result) {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        EWayCommonHttpApi.requestComfirmReportCode(getActivity(), ewayToken, loginid,"repair",mOrderDetail.getJobid(), result,new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                // optag false means the server did not accept the code, and its opmsg text is
                // shown instead of moving on.
                if (baseBeans.isOptag()) {
                    RepairOrderDetailBean Order = mOrderDetail;
                    Bundle bundle = new Bundle();
                    bundle.putInt("jobFlag", Order.getFlag());
                    bundle.putString("canoperOrder", Order.getCanoper());
                    bundle.putString("jobid", Order.getJobid());
                    bundle.putString("jobCode", Order.getJobcode());
                    bundle.putString("origin", Order.getWltypename());
                    bundle.putString("mBelongcompanyid", Order.getBelongcompanyid());
                    bundle.putString("customername", Order.getCustomername());
                    bundle.putString("netpoint", Order.getNetpoint());
                    bundle.putString("callmanname", Order.getCallmanname());
                    bundle.putString("signdatetime", Order.getSigndatetime());
                    bundle.putString("tel", Order.getTel());
                    bundle.putString("confirmtype", Order.getConfirmtype());
                    bundle.putString("touserId", Order.getGroupid());
                    bundle.putSerializable("orderdetail", Order);
                    // Swipe-to-close is allowed for every flag except 2007. For example, flag 2006
                    // gives true and flag 2007 gives false.
                    boolean isslideclose = true;
                    if (Order.getFlag() == 2007) {
                        isslideclose = false;
                    }
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairFaultFillFragment.class, isslideclose, bundle);

                    //接单后，自己页面刷新
                    ManagedEventBus.getInstance().post(new OnEventRepairRefresh());
                } else {
                    showToast(baseBeans.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                // getActivity() returns null once the fragment is detached, so the check keeps
                // finish from throwing when the reply arrives late.
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * Binds every view, fills the sections from mOrderDetail, and attaches the click listeners at
     * the end. The photo and voice sections hide themselves when the order has no attachment.
     */
    private void initUI(View rootView){
        reportAddressText = (TextView) rootView.findViewById(R.id.reportAddressText);
        llBtn = (LinearLayout) rootView.findViewById(R.id.llBtn);
        llPicLayout = (LinearLayout) rootView.findViewById(R.id.llPicLayout);
        llVoiceLayout = (LinearLayout) rootView.findViewById(R.id.llVoiceLayout);
        llDeviceName = (LinearLayout) rootView.findViewById(R.id.llDeviceName);
        mTvRepairShop = (TextView) rootView.findViewById(R.id.tvRepairShop);
        mTvDeviceName = (TextView) rootView.findViewById(R.id.tvDeviceName);
        mTvDeviceModel = (TextView) rootView.findViewById(R.id.tvDeviceModel);
        tvHintNoPic = (TextView) rootView.findViewById(R.id.tvHintNoPic);
        tvHintNoVoice = (TextView) rootView.findViewById(R.id.tvHintNoVoice);
        tvTextTimeHint = (TextView) rootView.findViewById(R.id.tvTextTimeHint);
        mTvDeviceNum = (TextView) rootView.findViewById(R.id.tvDeviceNum);
        mTvSource = (TextView) rootView.findViewById(R.id.tvSource);
        mTvRepairContent = (TextView) rootView.findViewById(R.id.tvRepairContent);
        mTvRepairExplain = (TextView) rootView.findViewById(R.id.tvRepairExplain);
        mRlNetPoin = (RelativeLayout) rootView.findViewById(R.id.rlNetPoin);

        mBtnRepeal = (Button) rootView.findViewById(R.id.btnRepeal);
        mBtn400Repeal = (Button) rootView.findViewById(R.id.mBtn400Repeal);
        mBtnIm = (Button) rootView.findViewById(R.id.btnIm);
        mBtnSendOrder = (Button) rootView.findViewById(R.id.btnSendOrder);
        mBtnAccept = (Button) rootView.findViewById(R.id.btnAccept);

        mImgDetailPhoto = (ImageView) rootView.findViewById(R.id.imgDetailPhoto);
        mImgDetailPhoto1 = (ImageView) rootView.findViewById(R.id.imgDetailPhoto1);
        mImgDetailPhoto2 = (ImageView) rootView.findViewById(R.id.imgDetailPhoto2);
        imgSpeaker = (ImageView) rootView.findViewById(R.id.imgSpeaker);
        btSpeck = (Button) rootView.findViewById(R.id.btSpeck);

        // The toolbar's right text view comes from a different resource package, com.ec.R, and
        // gets the "more" icon that opens the popup menu.
        mTvToolBarRight = (TextView)rootView.findViewById(com.ec.R.id.tvToolBarRight);
        mRlHeader = (RelativeLayout) rootView.findViewById(R.id.rlHeader);
        mTvRepairCancle = (TextView) rootView.findViewById(R.id.tvRepairCancle);
        llCancleReason = (LinearLayout) rootView.findViewById(R.id.llCancleReason);
        llCancleReasonContent = (LinearLayout) rootView.findViewById(R.id.llCancleReasonContent);

        mTvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eway_nav_icon_more, 0, 0, 0);
        mTvToolBarRight.setOnClickListener(this);
        btSpeck.setOnClickListener(this);

        //反向地址
        reportOpenMap = (RelativeLayout) rootView.findViewById(R.id.reportOpenMap);
        reportOpenMap.setOnClickListener(this);


        // The same placeholder is used for an empty URI, for loading and for failure. Images are
        // cached in memory and on disk, and RGB_565 uses 2 bytes per pixel against 4 for
        // ARGB_8888.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.eway_icon_addphoto)
                .showImageOnLoading(R.drawable.eway_icon_addphoto)
                .showImageOnFail(R.drawable.eway_icon_addphoto)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        /**报修地址信息显示*/
        String   reportPosition =  mOrderDetail.getReportPosition();
        LogCatUtil.ewayLog("开始填充报修地址");
        // A null address becomes an empty string so the log call and the check below both get a
        // string. The empty case then shows the "空" text.
        if(TextUtils.isEmpty(reportPosition)){
            reportPosition = "";
        }
        LogCatUtil.ewayLog(reportPosition);
        LogCatUtil.ewayLog(mOrderDetail.getReportPosx());
        LogCatUtil.ewayLog(mOrderDetail.getReportPosy());

        if(TextUtils.isEmpty(reportPosition)){
            reportAddressText.setText("空");
        }else{
            reportAddressText.setText(reportPosition);
        }

        String origin = mOrderDetail.getWltypename();
        String ismanager = mOrderDetail.getIsmanager();
        if (TextUtils.isEmpty(origin)){
            mTvSource.setText("空");
        } else {
            mTvSource.setText(origin);
        }
        // Manager flag from the stored login info. The 400-cancel button appears only when the
        // source name contains "400", this flag is "1" and the order flag is 2004. With flag 2003
        // it stays hidden even if the other two conditions hold.
        String loginmanager = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getManagerFlag();
        if (!TextUtils.isEmpty(origin) && origin.contains("400") && "1".equals(loginmanager)&&mFlag == 2004){
            mBtn400Repeal.setVisibility(View.VISIBLE);

        }
        // Only flag 2006 changes the accept label to the sign-in text and the send label to
        // reassign. Flag 2003 with ismanager "1" keeps the accept text and labels send as
        // dispatch; every other case keeps the accept text.
        if (mFlag == 2003 && "1".equals(ismanager)){//客服
            mBtnAccept.setText("接单");
            mBtnSendOrder.setText("派单");
        } else if (mFlag == 2006){
            mBtnAccept.setText("签到");
            mBtnSendOrder.setText("改派单");
        }else if(mFlag == 2005 ){
            mBtnAccept.setText("接单");
        } else {
            mBtnAccept.setText("接单");
        }

        // The first matching branch wins. Type 1402 or flag 2005 hides only send. 2004 turns
        // repeal into a reason button and hides accept and send. 2001 shows the cancel reason and
        // hides both. 2003 with ismanager "0" hides send, and anything else shows it. For example,
        // type 1402 with flag 2004 takes the first branch, so accept stays visible.
        if (mUserType == 1402 || mFlag == 2005){
            mBtnSendOrder.setVisibility(View.GONE);
        } else if (mFlag == 2004){
            mBtnRepeal.setText("撤单原因");
            mBtnAccept.setVisibility(View.GONE);
            mBtnSendOrder.setVisibility(View.GONE);
        } else if (mFlag == 2001){
            mTvRepairCancle.setText(mOrderDetail.getRepaircanclereson());
            llCancleReason.setVisibility(View.VISIBLE);
            llCancleReasonContent.setVisibility(View.VISIBLE);
            mBtnRepeal.setText("已撤单");
            mBtnAccept.setVisibility(View.GONE);
            mBtnSendOrder.setVisibility(View.GONE);
        } else if (mFlag == 2003 && "0".equals(ismanager)){//客服
            mBtnSendOrder.setVisibility(View.GONE);
        } else {
            mBtnSendOrder.setVisibility(View.VISIBLE);
        }

        // Each of these four fields shows the "空" text when its value is null or empty, the same
        // rule used for the address and the source.
        String netPoint = mOrderDetail.getNetpoint();
        if (netPoint == null || netPoint.equals("")){
            mTvRepairShop.setText("空");
        } else {
            mTvRepairShop.setText(netPoint);
        }
        String devicename = mOrderDetail.getDevicename();
        if (devicename == null || devicename.equals("")){
            mTvDeviceName.setText("空");
        } else {
            mTvDeviceName.setText(devicename);
        }

        String devicemodel = mOrderDetail.getDevicemodel();
        if (devicemodel == null || devicemodel.equals("")){
            mTvDeviceModel.setText("空");
        } else {
            mTvDeviceModel.setText(devicemodel);
        }

        String devicecode = mOrderDetail.getDevicecode();
        if (devicecode == null || devicecode.equals("")){
            mTvDeviceNum.setText("空");
        } else {
            mTvDeviceNum.setText(devicecode);
        }


        //图片附件
        if ( mOrderDetail != null && mOrderDetail.getPhotofiles().size() > 0){
            tvHintNoPic.setVisibility(View.GONE);
            // Only indexes 0 to 2 reach an image view, so photos past the third are never loaded.
            // Each URL is the user's file server prefix followed by the stored relative path.
            for(int i = 0; i < mOrderDetail.getPhotofiles().size(); i++) {
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + mOrderDetail.getPhotofiles().get(i), mImgDetailPhoto, mDisplayImageOptions);
                } else if (i == 1) {
                    ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + mOrderDetail.getPhotofiles().get(i), mImgDetailPhoto1, mDisplayImageOptions);
                } else if (i == 2) {
                    ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + mOrderDetail.getPhotofiles().get(i), mImgDetailPhoto2, mDisplayImageOptions);
                }
            }
            // Visibility follows the count: 1 shows the first view, 2 the first two, and 3 all
            // three. With more than three no branch matches, and the views keep the visibility
            // they had when inflated.
            if (mOrderDetail.getPhotofiles().size() == 1) {
                mImgDetailPhoto.setVisibility(View.VISIBLE);
                mImgDetailPhoto1.setVisibility(View.GONE);
                mImgDetailPhoto2.setVisibility(View.GONE);
            } else if (mOrderDetail.getPhotofiles().size() == 2) {
                mImgDetailPhoto.setVisibility(View.VISIBLE);
                mImgDetailPhoto1.setVisibility(View.VISIBLE);
                mImgDetailPhoto2.setVisibility(View.GONE);
            } else if (mOrderDetail.getPhotofiles().size() == 3) {
                mImgDetailPhoto.setVisibility(View.VISIBLE);
                mImgDetailPhoto1.setVisibility(View.VISIBLE);
                mImgDetailPhoto2.setVisibility(View.VISIBLE);
            }
        } else {
            // With no photos the hint is shown and the whole photo row is collapsed.
            tvHintNoPic.setVisibility(View.VISIBLE);
            mImgDetailPhoto.setVisibility(View.GONE);
            mImgDetailPhoto1.setVisibility(View.GONE);
            mImgDetailPhoto2.setVisibility(View.GONE);
            llPicLayout.setVisibility(View.GONE);
        }


        //语音附件的处理
        String voiceUrlpath = mOrderDetail.getFilename();
        // With no voice file name the voice row is collapsed and fileVoicePath stays empty, so
        // later play taps do nothing.
        if (voiceUrlpath == null || "".equals(voiceUrlpath)) {
            imgSpeaker.setVisibility(View.GONE);
            btSpeck.setVisibility(View.GONE);
            tvTextTimeHint.setVisibility(View.GONE);
            tvHintNoVoice.setVisibility(View.VISIBLE);
            llVoiceLayout.setVisibility(View.GONE);
        } else {
            tvHintNoVoice.setVisibility(View.GONE);
            // The cache name is the last path segment of the full URL. For example, a URL ending
            // in "/a/b/x.amr" is looked up as "x.amr" inside the ewaycloud folder on external
            // storage.
            voiceUrlpath =  UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + voiceUrlpath;
            String[] strings = voiceUrlpath.split("/");
            String filename = strings[strings.length - 1];
            fileVoicePath = Environment.getExternalStorageDirectory().getPath() + "/ewaycloud/" + filename;
            File voicefile = new File(fileVoicePath);
            // A cached, non-empty file is reused without downloading. Its length is read by
            // preparing a temporary player that is used only for getDuration.
            if (voicefile.exists() && voicefile.length() > 0) {
                imgSpeaker.setVisibility(View.VISIBLE);
                btSpeck.setVisibility(View.VISIBLE);
                try {
                    MediaPlayer mediaPlayerTemp = new MediaPlayer();
                    mediaPlayerTemp.setDataSource(fileVoicePath);
                    // prepare() runs synchronously on the calling thread. An IOException here only
                    // logs, and the speaker stays visible without a length.
                    mediaPlayerTemp.prepare();

                    int time = mediaPlayerTemp.getDuration();//计算时长
                    tvTextTimeHint.setVisibility(View.VISIBLE);
                    DecimalFormat df = new DecimalFormat("#.00");
                    // getDuration gives milliseconds and time / 1000 is integer division. For
                    // example, 12345 ms becomes 12, which the "#.00" pattern shows as "12.00".
                    tvTextTimeHint.setText("" + df.format(time / 1000));
                } catch (IOException e) {
                    LogCatUtil.ewayLog(e.toString());
                }
            } else {
                // Without a cached file the download runs. Its success callback checks
                // fileVoicePath again, so the speaker appears only if the file ends up at that
                // exact path.
                downLoadFile2(voiceUrlpath);
            }
        }

        mTvRepairContent.setText(mOrderDetail.getJobname());
        mTvRepairExplain.setText(mOrderDetail.getRepairdesc());

        mBtnRepeal.setOnClickListener(this);
        mBtn400Repeal.setOnClickListener(this);
        mBtnSendOrder.setOnClickListener(this);
        mBtnAccept.setOnClickListener(this);
        mRlNetPoin.setOnClickListener(this);

        mImgDetailPhoto.setOnClickListener(this);
        mImgDetailPhoto1.setOnClickListener(this);
        mImgDetailPhoto2.setOnClickListener(this);

        imgSpeaker.setOnClickListener(this);
        llDeviceName.setOnClickListener(this);


    }

    /**
     * 插件下载
     *
     * @param @param url 下载地址
     * @param @param filename 本地文件名称
     * @return void    返回类型
     */
    private void downLoadFile(final String url, final String filename) {
        // Runs DownLoadService.downLoad on a new thread so the caller returns at once. No result
        // is reported back when the download ends.
        Thread t = new Thread() {
            @Override
            public void run() {
                //下载
                DownLoadService.downLoad(url, filename);
            }
        };
        t.start();
    }


    /**
     * Shows the loading indicator, then downloads into the "ewaycloud" folder. Both result
     * callbacks stop loading on the main looper, and an empty path only shows a toast.
     */
    private void downLoadFile2(String path) {

        if (TextUtils.isEmpty(path)) {
            showToast("下载地址错误");
        } else {
            showLoading();
            OkHttpDownUtil.get().download(path, "ewaycloud", new OkHttpDownUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // Views may only be touched on the main thread, so the result is posted to the
                    // activity's main looper. If the fragment is no longer attached when the
                    // callback fires, the result is dropped.
                    Context context = getActivity();
                    if (context == null) {
                        return;
                    }
                    // The UI work is posted to the main looper with a 20 ms delay because download
                    // callbacks may run off the main thread and views may only be touched there.
                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            stopLoading();
                            File voicefile = new File(fileVoicePath);
                            // The file is checked again, so a missing or empty download leaves the
                            // speaker hidden even though loading has stopped.
                            if (voicefile.exists() && voicefile.length() > 0) {
                                imgSpeaker.setVisibility(View.VISIBLE);
                                btSpeck.setVisibility(View.VISIBLE);

                                try {
                                    MediaPlayer mediaPlayerTemp = new MediaPlayer();
                                    mediaPlayerTemp.setDataSource(fileVoicePath);
                                    mediaPlayerTemp.prepare();

                                    int time = mediaPlayerTemp.getDuration();//计算时长
                                    tvTextTimeHint.setVisibility(View.VISIBLE);
                                    DecimalFormat df = new DecimalFormat("#.00");
                                    tvTextTimeHint.setText("" + df.format(time / 1000));
                                } catch (IOException e) {
                                    LogCatUtil.ewayLog(e.toString());
                                }
                            }
                        }
                    }, 20);

                }

                // Progress is ignored, so the loading indicator shows no percentage.
                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                    // On failure the speaker icon and button are hidden. The "no voice" hint stays
                    // hidden too, since initUI set it to GONE before starting the download.
                    Context context = getActivity();
                    if (context == null) {
                        return;
                    }
                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            stopLoading();
                            imgSpeaker.setVisibility(View.GONE);
                            btSpeck.setVisibility(View.GONE);
                        }
                    }, 20);

                }
            });
        }

    }


    @Override
    public String getHeaderTitle() {
        return "维修接单";
    }


    /**
     * 播放
     * @param mFileName
     */
    private void startPlaying(String mFileName) {
        // The earlier player is released first, so a second tap restarts playback from the start
        // instead of playing two copies over each other.
        stopPlaying();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
            // On completion the speaker animation stops and the static icon comes back. The
            // listener is set only after prepare and start have succeeded.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    imgSpeaker.setBackgroundResource(R.drawable.eway_img_speaker);
                }
            });
        } catch (IOException e) {
            Log.e("tests", "prepare() failed");
        }
    }

    /**
     * 播放停止
     */
    private void stopPlaying() {
        // release frees the native player, and clearing the field stops a released instance from
        // being released again.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }



    /**
     * Volume keys change the music stream with the system slider and a feedback sound. The method
     * returns true for every key code, including keys it does not handle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            lowerVoice();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            raiseVoice();
        }
        return true;
    }

    /**
     * Raises STREAM_MUSIC by one step. That is the stream a MediaPlayer uses when no other stream
     * is set, so it changes the voice playback volume.
     */
    public void raiseVoice() {

        AudioManager mAm = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mAm.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Lowers STREAM_MUSIC by one step, the counterpart of raiseVoice for the volume-down key.
     */
    public void lowerVoice() {

        AudioManager mAm = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mAm.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }



    /**
     * Undoes the registration made in initViews and releases the player, so playback stops when
     * the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        stopPlaying();
        super.onDestroy();
    }


    /**
     * 订阅方法，收到事件时在主线程运行，关闭当前页面
     *
     * @param event
     */
    public void onEventMainThread(RepairDetailFinishBean event) {
        // Checking the activity lets an event that arrives after the fragment has detached be
        // ignored instead of throwing.
        if (event != null && getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Every tap starts from a bundle that already holds jobid. Each branch adds its own keys
        // before opening the target screen.
        Bundle bundle = new Bundle();
        bundle.putString("jobid", mOrderDetail.getJobid()); //工单id
        int id = v.getId();

        //查看设备详情
        if (id == R.id.llDeviceName) {
            requestDeviceDetail();
        } else if (id == R.id.btSpeck) {
            // The play button and the speaker icon do the same thing: start the frame animation,
            // then play the cached file.
            if (!"".equals(fileVoicePath)) {
                imgSpeaker.setBackgroundResource(R.drawable.eway_speaker_anim);
                animationDrawable = (AnimationDrawable) imgSpeaker.getBackground();
                animationDrawable.start();

                startPlaying(fileVoicePath);
            }
        } else if (id == R.id.imgSpeaker) {
            if (!"".equals(fileVoicePath)) {
                imgSpeaker.setBackgroundResource(R.drawable.eway_speaker_anim);
                animationDrawable = (AnimationDrawable) imgSpeaker.getBackground();
                animationDrawable.start();
                startPlaying(fileVoicePath);
            }
        } else if (id == R.id.mBtn400Repeal) {
            requestCancelDetailTo400();
        } else if (id == R.id.btnRepeal) { //撤单
            // canoper "0" blocks cancelling outright. Otherwise the status name decides: cancelled
            // and signed states only show a toast, "cancelling" opens the cancel screen with its
            // bottom buttons hidden, and any other state opens the cancel form with just jobid.
            if (mOrderDetail.getCanoper().equals("0")) {
                showToast("该单已指派给其他维修员处理");
            } else {
                if(mOrderDetail.getFlagname().equals("已撤单")){
                    showToast("该单已成功撤销.");
                }else if(mOrderDetail.getFlagname().equals("撤单中")){
                    bundle.putInt("jobFlag", mFlag);
                    bundle.putString("cancelRepairid", mOrderDetail.getJobid());
                    bundle.putBoolean("hideBottomButton", true);
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairCancelOrderFragment.class, true, bundle);
                }else if(mOrderDetail.getFlagname().equals("已签到")){
                    showToast("已签单不能撤单");
                }else {
                    CommonFragmentActivity.startCommonActivity(getActivity(), RepairCancelOrderFragment.class, true, bundle);
                }
            }
        } else if (id == R.id.btnSendOrder) { //发单
            // Send and accept both need canoper "1". Any other value stops here with a toast and
            // this screen stays open.
            if (!mOrderDetail.getCanoper().equals("1")) {
                showToast("已派单，不能再接单");
                return;
            }
            bundle.putString("touserId", mOrderDetail.getCallman());
            // Flag 2006 sends repairType 1124 and flag 2003 sends 1121. For other flags the people
            // picker gets no repairType. This screen finishes right after launching it.
            if (mFlag == 2006){
                bundle.putInt("repairType", 1124); //发单未接单
            }
            if (mFlag == 2003){
                bundle.putInt("repairType", 1121); //未接,未派单
            }
            CommonFragmentActivity.startCommonActivity(getActivity(), RepairPeoplesFragment.class, true, bundle);
            getActivity().finish();
        } else if (id == R.id.btnAccept) { //接单
            if (!mOrderDetail.getCanoper().equals("1")) {
                showToast("已派单，不能再接单");
                return;
            }
            // Flag 2006 opens the sign-in activity with sign type 1 and coordinates. Any other
            // flag opens the accept screen with jobType 1170. In both cases this screen finishes
            // afterwards.
            if (mFlag == 2006) { //已接待签到
                Intent intent = new Intent(getActivity(), EwaySignActivity.class);
                intent.putExtra("isSwipeBack", true); //是否允许滑动关闭
                intent.putExtra("signtype", 1); //1-维修签到
                intent.putExtra("jobid", mOrderDetail.getJobid());


                // The report coordinates are used unless either one is empty or the literal text
                // "null". In that case both come from the order's own position, read the same way,
                // so the two values always come from one source.
                String posy = mOrderDetail.getReportPosx();
                String posx = mOrderDetail.getReportPosy();
                if (StringUtil.isEmpty(posx)||StringUtil.isEmpty(posy)||"null".equalsIgnoreCase(posy)||"null".equalsIgnoreCase(posx)){
                    posy = mOrderDetail.getPosx();
                    posx = mOrderDetail.getPosy();
                }
                intent.putExtra("posx", posx);
                intent.putExtra("posy", posy);

                startActivity(intent);
                getActivity().finish();
            } else { //接单
                bundle.putInt("jobType", 1170);
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairAcceptOrderFragment.class, true, bundle);
            }
            getActivity().finish();
        } else if (id == R.id.rlNetPoin) { //网点
            // The store detail screen gets the whole order bean as well as jobid.
            bundle.putSerializable("orderdetail", mOrderDetail);
            CommonFragmentActivity.startCommonActivity(getActivity(), RepairStoreDetailFragment.class, true, bundle);
        } else if (id == R.id.imgDetailPhoto) { //放大显示图片
            // Each photo view opens its own index, guarded by the list size, so a tap can't read
            // past the end of the list.
            if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 0) {
                openPhoto(mOrderDetail.getPhotofiles().get(0));
            } else {
                showToast("没有图片！");
            }
        } else if (id == R.id.imgDetailPhoto1) { //放大显示图片
            if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 1) {
                openPhoto(mOrderDetail.getPhotofiles().get(1));
            } else {
                showToast("没有图片！");
            }
        } else if (id == R.id.imgDetailPhoto2) { //放大显示图片
            if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 2) {
                openPhoto(mOrderDetail.getPhotofiles().get(2));
            } else {
                showToast("没有图片！");
            }
        } else if (id == com.ec.R.id.tvToolBarRight) { //顶部菜单栏
            showPopupWindow();
        } else if (id == R.id.reportOpenMap) { //打开地图
            String   posx = mOrderDetail.getReportPosx();
            String   posy = mOrderDetail.getReportPosy();
            // The map needs both report coordinates. A null, empty or "null" text in either one
            // shows an error toast instead.
            if(posx==null||posx.equals("")||posy==null||posy.equals("")||posx.equals("null")||posy.equals("null")){
                showToast("服务器地理坐标返回错误！");
            }else{
                // The coordinate string is built as y then x. For example, x "120.1" and y "30.2"
                // give "30.2,120.1".
                bundle.putString("netAddrCode", posy+","+posx );
                //传入地址
                bundle.putString("netAddr",    mOrderDetail.getReportPosition() );
                bundle.putString("origin", mOrderDetail.getWltypename());
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairNetAddFragment.class, true, bundle);
            }
        }
    }


    /**
     * 撤销400工单
     */
    private void requestCancelDetailTo400(){
        // Fetches the cancel record for this job and opens the 400-cancel screen with its cancel
        // id and the job id. Each callback first checks isAdded and that the activity is not
        // finishing, so a closed screen gets no UI changes.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getLoginid();
        showLoading();
        UserRepairHttpApi.requestCancelDetail(getActivity(), ewayToken, loginid, mOrderDetail.getJobid(), new OnCommonCallBack<CancelDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CancelDetailBean t) {
                // A null bean opens nothing. The loading indicator is still stopped in onFinsh.
                if (isAdded() && !getActivity().isFinishing() && t != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", t.getCancleid());
                    bundle.putString("repairId", mOrderDetail.getJobid());
                    CommonFragmentActivity.startCommonActivity(getActivity(), Repair400CancelOrderFragment.class, true, bundle);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (isAdded() && !getActivity().isFinishing()) {
                    showToast(msg);
                }
            }

            @Override
            public void onFinsh() {
                if (isAdded() && !getActivity().isFinishing()) {
                    stopLoading();
                }
            }
        });

    }

    private void requestDeviceDetail() {
        // With no device id the empty-device page opens with no arguments. Otherwise the device
        // activity gets the id under "data" with the type "justToshow".
        if (TextUtils.isEmpty(mOrderDetail.getDeviceid())){
            CommonFragmentActivity.startCommonActivity(getActivity(), NullDeviceInfoFragment.class, true, null);
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", "justToshow");
            intent.putExtra("data", mOrderDetail.getDeviceid());
            intent.setClass(getActivity(), ImsDeviceDetialMainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 显示 弹出PopupWindow
     */
    private void showPopupWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent into a full-screen, focusable popup. It offers the dynamic flow
        // query and store detail; the IM row is hidden.
        View viewPopWindow = inflater.inflate(R.layout.eway_widget_dialog_morepick, null);

        // 创建PopupWindow实例,LayoutParams.MATCH_PARENT分别是宽度和高度
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 控件点击事件
        RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDynamic);
        RelativeLayout rlIm = (RelativeLayout) viewPopWindow.findViewById(R.id.rlIm);
        // The IM row is hidden, and its listener only dismisses the popup.
        rlIm.setVisibility(View.GONE);
        RelativeLayout rlNetPoint = (RelativeLayout) viewPopWindow.findViewById(R.id.rlNetPoint);
        ImageView imgAnimationBg = (ImageView) viewPopWindow.findViewById(R.id.imgAnimtion);

        // The background image fades in, and fillAfter keeps the end state of the animation after
        // it finishes.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.eway_anim_alpha);
        animation.setFillAfter(true);
        imgAnimationBg.startAnimation(animation);


        // Each option opens its screen first and then dismisses the popup. Store detail gets jobid
        // and the whole order, while the dynamic flow screen below gets jobid only.
        rlNetPoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jobid", mOrderDetail.getJobid());
                bundle.putSerializable("orderdetail", mOrderDetail);
                CommonFragmentActivity.startCommonActivity(getActivity(), RepairStoreDetailFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });
        rlIm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        rlDynamic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jobid", mOrderDetail.getJobid());
                CommonFragmentActivity.startCommonActivity(getActivity(), DynamicQueryOrFlowMainFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });

        // A tap on the dimmed background closes the popup. Setting a background drawable further
        // down also lets taps outside the window dismiss it.
        imgAnimationBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //默认的初始位置在  rlHeader 的正下方
        popupWindow.showAsDropDown(mRlHeader, 0, 0);
    }

    private void openPhoto(String string) {

        // Shows one photo full screen in a black, title-less dialog. The image uses the
        // file-server prefix and the same placeholder options as the thumbnails, and a tap on it
        // dismisses the dialog.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        ImageView imgView = new ImageView(getApplicationContext());
        imgView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + string, imgView, mDisplayImageOptions);
        dialog.setContentView(imgView);
        dialog.show();

        imgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
