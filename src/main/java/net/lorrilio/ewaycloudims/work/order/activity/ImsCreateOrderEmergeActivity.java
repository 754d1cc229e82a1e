/*
 * Builds and submits an emergency repair work order. initData pre-fills the shared request bean
 * mImsCreateOrderUpBean from the stored login info. Each click, scan result, dialog choice and
 * event-bus event then writes one more field into that bean. Up to three photos are compressed,
 * uploaded, and tracked by slot in pathlist (server URLs) and pathlocallist (local URIs);
 * setPictureView redraws the three slots from those maps. Choices made in other screens come back
 * through ManagedEventBus, which is registered in onCreate and unregistered in onDestroy.
 * requestAllData copies photos, devices and the note into the bean and posts it only after
 * onViewClicked has checked the required fields.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.model.callback.FreshWorkFragmentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.activity.ImsChoseContactActivity;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowDefautlBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.system.widget.rating.MyRatingBar;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsCreateEmergencyChoseEventAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosedEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsCreateOrderUpBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.InspectSiteIdBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.LinearScanDeviceView;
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
 * Relies on ImsBaseActivity for showLoading, stopLoading, showToast and the header, whose title
 * comes from the overridden getHeaderTitle.
 */
public class ImsCreateOrderEmergeActivity extends ImsBaseActivity {

    @BindView(R.id.imgDisplay1)
    ImageView imgDisplay1;
    @BindView(R.id.delete_image_view1)
    ImageView delete_image_view1;
    @BindView(R.id.reLative1)
    RelativeLayout reLative1;
    @BindView(R.id.imgDisplay2)
    ImageView imgDisplay2;
    @BindView(R.id.delete_image_view2)
    ImageView delete_image_view2;
    @BindView(R.id.reLative2)
    RelativeLayout reLative2;
    @BindView(R.id.imgDisplay3)
    ImageView imgDisplay3;
    @BindView(R.id.delete_image_view3)
    ImageView delete_image_view3;
    @BindView(R.id.reLative3)
    RelativeLayout reLative3;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPheno)
    TextView tvPheno;
    @BindView(R.id.rbState)
    MyRatingBar rbState;
    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    @BindView(R.id.tvGuZhangDanWei)
    TextView tvGuZhangDanWei;
    @BindView(R.id.llGuZhangDanWei)
    LinearLayout llGuZhangDanWei;
    @BindView(R.id.llCompanyReport)
    LinearLayout llCompanyReport;
    @BindView(R.id.llAddDeviceListInfo)
    LinearLayout llAddDeviceListInfo;
    @BindView(R.id.tvComany)
    TextView tvComany;
    @BindView(R.id.llEmergenceEvent)
    LinearLayout llEmergenceEvent;
    @BindView(R.id.tvChoseEmergence)
    TextView tvChoseEmergence;
    @BindView(R.id.accepterName)
    TextView accepterName;
    @BindView(R.id.llExpectFinishTime)
    LinearLayout llExpectFinishTime;
    @BindView(R.id.llchoseContact)
    LinearLayout llchoseContact;

    /**
     * Read from the "Type" intent extra in initData. Only the value "CreateOrder" changes the
     * bottom button texts, shows the fault-unit row and gives a header title; null or any other
     * value keeps the layout defaults and an empty title.
     */
    private String mType;

    /**
     * Holds the person from the latest ImsChosePepleEvent. It is overwritten by every such event,
     * whatever its source code, even when that code is neither "2" nor "3".
     */
    private UserEntity mChoseEntity;

    /**
     * Server URLs of uploaded photos, keyed by slot "0", "1", "2". The delete handlers keep the
     * keys contiguous from "0", and requestAllData depends on this because it looks up "" + i for
     * every i below size. With single-digit keys the TreeMap iterates in slot order.
     */
    private Map<String, String> pathlist = new TreeMap<>();
    /**
     * Local file URIs of the same photos under the same keys. Its size drives setPictureView and
     * the delete branches, so every change must be made to both maps together.
     */
    private Map<String, String> pathlocallist = new TreeMap<>();
    /**
     * Devices added by scans, in scan order, each id at most once because requestDetailData checks
     * for duplicates. Only entries whose getChosed() is "0" are submitted.
     */
    private List<ImsDeviceDetailBean.DataBean> mAllDeviceList = new ArrayList<>();

    /**
     * Request body that every handler fills in and requestAllData sends in a single request.
     */
    private ImsCreateOrderUpBean mImsCreateOrderUpBean = new ImsCreateOrderUpBean();

    /**
     * Created in initData. onActivityResult treats the request code of album and camera results as
     * the photo slot, which matches the flag passed to openAlbum and takePhoto in showPickDialog.
     */
    PhotoUtil photoUtil;

    /**
     * Maps a rating to a label and stores the rating as the order level. Below 3 gives "一般"; 3 to
     * 4 inclusive gives "急"; above 4 gives "紧急". For example, 3.5 shows "急" and 4.5 shows "紧急".
     */
    RatingBar.OnRatingBarChangeListener myOnRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating,
                                    boolean fromUser) {
            LogCatUtil.ewayLog("" + rating);
            mImsCreateOrderUpBean.setLevel(rating);
            // The three ranges meet at their bounds, so every rating sets some label.
            if (rating < 3) {
                tvState.setText("一般");
            } else if (rating >= 3 && rating <= 4) {
                tvState.setText("急");
            } else if (rating > 4) {
                tvState.setText("紧急");
            }
        }
    };

    /**
     * 选择紧急事件
     */
    Dialog mChoseEventDialog;

    /**
     * 所选择的 紧急事件
     */
    public ImsBaseCodeDictionary.DataBean mChosedEvenBean;
    /**
     * Filled once by requestGetChoseEvent and handed to the event dialog's adapter. It stays empty
     * if that request fails or returns a non-zero status, leaving nothing to pick; submission then
     * stops because mChosedEvenBean stays null.
     */
    List<ImsBaseCodeDictionary.DataBean> mChoseEventlist = new ArrayList<>();

    /**
     * Set in initData and sent with every request this screen makes.
     */
    private String token;//登录令牌

    /**
     * Created on first use and reused for both the content and the phenomenon edits. Each
     * showEditDialog call installs new button listeners, so the most recent target TextView and
     * flag are the ones used.
     */
    public HintDialog mEditDialog;

    /**
     * Fixed when the activity is created, so every camera shot from this screen uses the same file
     * name. onActivityResult rebuilds exactly this name to find the picture.
     */
    private String takePhotoTime = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_create_show_emergencyorder_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        // Scales the whole content view for the screen size once the views are bound.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initData must run first: it sets mType, which getHeaderTitle reads, and the token that
        // requestGetChoseEvent sends.
        initData();
        initHeader();
        requestGetChoseEvent();
        // Registration lets the onEventMainThread handlers receive choices made in
        // ImsChoseUnitActivity, ImsChoseContactActivity and the event dialog.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops bus events from reaching a destroyed activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void initData() {
        // Reads the company name, company id, token and user id from the stored login info. It
        // fills both the visible fields and the bean.
        tvComany.setText(SysSpUtil.getImsLoginInfoBean(this).getData()
                .getInfo().getName());
        llCompanyReport.setVisibility(View.GONE);
        // The rating is fixed at 5 and made indicator-only, so the user cannot lower the urgency
        // and every order from here is sent with level 5.
        rbState.setRating(5);
        tvState.setText("紧急");
        mImsCreateOrderUpBean.setLevel(5);
        rbState.setIsIndicator(true);
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        mImsCreateOrderUpBean.setToken(token);
        photoUtil = new PhotoUtil(this);

        // With the listener cleared, the level stays at the value set a few lines above.
        rbState.setOnRatingBarChangeListener(null);
        mType = getIntent().getStringExtra("Type");
        // A null type changes nothing; only "CreateOrder" rewrites the buttons and shows the unit
        // row.
        if (mType == null) {
        } else if (mType.equals("CreateOrder")) {
            //这是创建工单
            tvBottomLeft.setText("取消");
            tvBottomRight.setText("提交");
            llGuZhangDanWei.setVisibility(View.VISIBLE);
        }
        // Every order created here is sent with source type "2".
        mImsCreateOrderUpBean.setSourceType("2");
        String companyname = SysSpUtil.getImsLoginInfoBean(this).getData()
                .getInfo().getName();
        tvGuZhangDanWei.setText(companyname);
        String companyid = SysSpUtil.getImsLoginInfoBean(this).getData()
                .getInfo().getId();
        mImsCreateOrderUpBean.setCompanyId(companyid);
        // The applier defaults to the logged-in user; an ImsChosePepleEvent with source "2"
        // replaces it.
        ImsCreateOrderUpBean.ApplierBean applier = new ImsCreateOrderUpBean.ApplierBean();
        applier.setUserId(SysSpUtil.getImsLoginInfoBean(this).getData().getId());
        mImsCreateOrderUpBean.setApplier(applier);
    }

    @Override
    public String getHeaderTitle() {
        if (mType == null) {
            return "";
        } else if (mType.equals("CreateOrder")) {
            return "紧急报修";
        } else {
            return "";
        }
    }

    /**
     * Appends the device, then rebuilds every row from scratch. The first entry gets
     * NeedShowTittle "0" and every later one "1", so the flags stay right whatever the list
     * length.
     */
    public void refreshDevicelistInfo(ImsDeviceDetailBean.DataBean tempData) {
        mAllDeviceList.add(tempData);
        llAddDeviceListInfo.removeAllViews();
        for (int i = 0; i < mAllDeviceList.size(); i++) {
            if (i == 0) {
                mAllDeviceList.get(i).setNeedShowTittle("0");
            } else {
                mAllDeviceList.get(i).setNeedShowTittle("1");
            }
            LinearScanDeviceView tempdevice = new LinearScanDeviceView(this,
                    mAllDeviceList.get(i), true);
            llAddDeviceListInfo.addView(tempdevice, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * type:
     * <p/>
     * content
     * pheno
     *
     * @param tv
     */
    private void showEditDialog(final TextView tv, final String flag) {
        // The same dialog is reused; only its content and listeners change per call.
        if (mEditDialog == null) {
            mEditDialog = new HintDialog(this, R.style.HintDialog, false);
        }
        mEditDialog.show();
        mEditDialog.setEdit();
        // Pre-fills the editor with the field's current text so the user edits rather than
        // retypes.
        mEditDialog.setEditContent(tv.getText().toString());
        mEditDialog.showKeyboard("");
        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean changes only when the trimmed edit differs from the shown text. In that
                // case the id is cleared and the free text is kept. For example, a field "Pump A"
                // filled by a scan, confirmed as "Pump A ", trims to equal, so the scanned
                // SourceId survives.
                if (flag.equals("content")) {
                    if (!tv.getText().toString()
                            .equals(mEditDialog.getEdit().trim())) {
                        mImsCreateOrderUpBean.setContentDesc(mEditDialog
                                .getEdit());
                        mImsCreateOrderUpBean.setContentId("");
                    }
                } else if (flag.equals("pheno")) {
                    if (!tv.getText().toString()
                            .equals(mEditDialog.getEdit().trim())) {
                        mImsCreateOrderUpBean.setSourceId("");
                        mImsCreateOrderUpBean.setSourceDesc(mEditDialog
                                .getEdit());
                    }
                }
                // The TextView takes the untrimmed edit whether or not the bean changed.
                tv.setText(mEditDialog.getEdit());
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves both the field and the bean untouched.
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }

    /**
     * Loads a device by id. Any flag other than "guanlianshebei" (the fault-object scan passes
     * "guzhangduixiang") also makes the device the fault object: name in tvPheno and SourceDesc,
     * id in SourceId. Both flags add the device to mAllDeviceList unless its id is already there.
     * A non-zero status shows the server message instead.
     */
    public void requestDetailData(String tempDeviceId, final String flag) {
        showLoading();
        DeviceNetService.getmImsDeviceDetailAPI()
                .getData(token, tempDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loader and shows a toast; the bean is
                        // not touched.
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {
                        stopLoading();
                        if (imsDeviceDetailBean.getStatus() == 0) {
                            if (!"guanlianshebei".equals(flag)) {
                                tvPheno.setText(""
                                        + imsDeviceDetailBean.getData().getName());
                                mImsCreateOrderUpBean.setSourceDesc(""
                                        + imsDeviceDetailBean.getData().getName());
                                mImsCreateOrderUpBean.setSourceId(""
                                        + tempDeviceId);
                            }
                            // Duplicate detection by id, so scanning the same device twice never
                            // adds a second row.
                            boolean needAddDevice = true;
                            for (int i = 0; i < mAllDeviceList.size(); i++) {
                                if (imsDeviceDetailBean.getData().getId()
                                        .equals(mAllDeviceList.get(i).getId())) {
                                    needAddDevice = false;
                                }
                            }
                            if (needAddDevice) {
                                refreshDevicelistInfo(imsDeviceDetailBean
                                        .getData());
                            }
                        } else {
                            showToast(imsDeviceDetailBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.delete_image_view1, R.id.imgDisplay1,
            R.id.llEmergenceEvent, R.id.tvGuZhangDanWei, R.id.tvContent,
            R.id.llContactDevice, R.id.llExpectFinishTime, R.id.tvBottomLeft,
            R.id.llchoseContact, R.id.tvBottomRight, R.id.delete_image_view2,
            R.id.imgDisplay2, R.id.delete_image_view3, R.id.imgDisplay3,
            R.id.llpheno, R.id.tvPheno})
    public void onViewClicked(View view) {
        // Each case maps one bound view to its action; photo deletes, pick dialogs, scans and
        // choosers, and submission are all routed through here.
        switch (view.getId()) {
            case R.id.delete_image_view1:
                // Deleting slot 1 shifts the later photos down so keys stay "0".."n-1". For
                // example, photos A, B, C become B, C: "0" takes B, "1" takes C, and "2" is
                // removed. With no photos nothing happens.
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
                break;
            case R.id.delete_image_view2: {
                // Deleting slot 2 moves a third photo into slot "1"; the first photo is left in
                // place.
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
            }
            break;
            case R.id.delete_image_view3: {
                // The third delete icon is visible only when three photos exist, so removing key
                // "2" is enough.
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();
            }
            break;
            case R.id.imgDisplay1: {
                // Tapping a slot picks a new image for it; a successful upload overwrites that
                // slot's key in both maps.
                showPickDialog(0);
            }
            break;
            case R.id.imgDisplay2: {
                showPickDialog(1);
            }
            break;
            case R.id.imgDisplay3: {
                showPickDialog(2);
            }
            break;
            case R.id.llEmergenceEvent: {
                showChoseEventHintDialog();
            }
            break;
            case R.id.tvGuZhangDanWei: {
                Intent intentGuZhangDanWei = new Intent();
                // The "ImsCreateOrderActivity" dataType is echoed back in ImsCheckRefreshCompany,
                // and the handler below ignores any other value.
                intentGuZhangDanWei.putExtra("type", "单选");
                intentGuZhangDanWei.putExtra("dataType", "ImsCreateOrderActivity");
                intentGuZhangDanWei.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intentGuZhangDanWei);
            }
            break;
            case R.id.tvPheno:
                showEditDialog(tvPheno, "pheno");
                break;
            case R.id.llpheno: {
                //扫描故障对象二维码
                Intent intent = new Intent(this, SweepActivity.class);
                intent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                startActivityForResult(intent, 50);
            }
            break;
            case R.id.llContactDevice: {
                //扫描关联设备二维码
                Intent intentd = new Intent(this, SweepActivity.class);
                intentd.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                startActivityForResult(intentd, 51);
            }
            break;
            case R.id.llExpectFinishTime:
                showPicTimeDialog();
                break;
            case R.id.llchoseContact:
                Intent intent1 = new Intent(this, ImsChoseContactActivity.class);
                // "chosefrom" "3" makes the returned ImsChosePepleEvent set the accepter rather
                // than the applier.
                intent1.putExtra("chosefrom", "3");
                startActivity(intent1);
                break;
            case R.id.tvBottomLeft:
                finish();
                break;
            case R.id.tvBottomRight: {
                // Checks run in order: emergency event, fault object, accepter user id, finish
                // time. The first missing one shows a toast and break skips the request.
                if (mChosedEvenBean == null) {
                    showToast("请先选择紧急事件！");
                    break;
                }
                // The fault object is checked in the bean, not in tvPheno, so the text must have
                // come through a scan or a confirmed edit.
                String temppsource = mImsCreateOrderUpBean.getSourceDesc();
                if (TextUtils.isEmpty(temppsource)) {
                    showToast("请先填写故障对象！");
                    break;
                }
                if (mImsCreateOrderUpBean.getAccepter() == null) {
                    showToast("请先选择接单人！");
                    break;
                } else if (TextUtils.isEmpty(mImsCreateOrderUpBean.getAccepter().getUserId())) {
                    showToast("请先选择接单人！");
                    break;
                }
                // tvTime is set only together with the bean's expected finish date in
                // showPicTimeDialog, so checking the text covers both.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请先选择完成时间！");
                    break;
                }
                requestAllData();
            }
            break;
        }
    }

    void showChoseEventHintDialog() {
        // A new dialog is built on each open. It is kept in a field because
        // onEventMainThread(ImsChosedEvent) closes it once an event is chosen.
        mChoseEventDialog = new Dialog(this,
                R.style.ims_createemergentychose_dialog);
        Window window = mChoseEventDialog.getWindow();
        mChoseEventDialog.setContentView(R.layout.ims_create_emergencyorder_choseevent);
        final ListView listView = (ListView) mChoseEventDialog.findViewById(R.id.listview);

        final ImsCreateEmergencyChoseEventAdapter tempadapter = new ImsCreateEmergencyChoseEventAdapter(this, mChoseEventlist, 0);
        listView.setAdapter(tempadapter);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_w = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // The dialog is 80% of the screen width; for example, a 1080 px wide screen gives 864 px.
        layoutParams.width = (int) (screen_w * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        mChoseEventDialog.show();
    }

    void requestGetChoseEvent() {
        showLoading();
        // Loads the dictionary entries under the code "URGENTCONTENT"; they become the emergency
        // events offered in the dialog.
        SysNetService.getImsGetBaseCodeDictionaryAPI().getData(token, "URGENTCONTENT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsBaseCodeDictionary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loader is hidden, and the event list stays empty.
                        stopLoading();
                    }

                    @Override
                    public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                        stopLoading();
                        if (imsBaseCodeDictionary != null && imsBaseCodeDictionary.getStatus() == 0) {
                            // Appends to the list; this runs once from onCreate, so entries are
                            // not duplicated.
                            mChoseEventlist.addAll(imsBaseCodeDictionary.getData());
                        }
                    }
                });


    }

    /**
     * 请求所有数据<br>
     */
    public void requestAllData() {
        // Builds the image list in slot order from pathlist; photos in slots "0" and "1" give two
        // entries in that order.
        List<ImsCreateOrderUpBean.ImgsBean> imgs = new ArrayList<>();
        for (int i = 0; i < pathlist.size(); i++) {
            ImsCreateOrderUpBean.ImgsBean tempimsg = new ImsCreateOrderUpBean.ImgsBean();
            tempimsg.setUrl(pathlist.get("" + i));
            imgs.add(tempimsg);
        }
        mImsCreateOrderUpBean.setImgs(imgs);
        // Marks every order sent from this screen as urgent.
        mImsCreateOrderUpBean.setIsUrgent("1");//设置紧急

        mImsCreateOrderUpBean.setReportRemark(edNote.getText().toString().trim());

        // Joins the ids of the devices whose chosen flag is "0" with commas; ids 7 and 9 give
        // "7,9". When no device is chosen, DeviceId is not set at all.
        StringBuilder tempSb = new StringBuilder();
        List<ImsDeviceDetailBean.DataBean> mAllDeviceListTemp = new ArrayList<>();
        for (int i = 0; i < mAllDeviceList.size(); i++) {
            if ("0".equals(mAllDeviceList.get(i).getChosed())) {
                mAllDeviceListTemp.add(mAllDeviceList.get(i));
            }
        }
        for (int i = 0; i < mAllDeviceListTemp.size(); i++) {
            if (i == mAllDeviceListTemp.size() - 1) {
                tempSb.append(mAllDeviceListTemp.get(i).getId());
            } else {
                tempSb.append(mAllDeviceListTemp.get(i).getId() + ",");
            }
        }
        if (!TextUtils.isEmpty(tempSb.toString())) {
            String tempDeviceids = tempSb.toString();
            mImsCreateOrderUpBean.setDeviceId(tempDeviceids);
        }

        showLoading();

        OrderNetService.getmImsCreateOrderAPI()
                .getData(token,
                        mImsCreateOrderUpBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // In RxJava 1, onCompleted follows onNext on success, so FreshWorkFragmentBean
                    // is posted after any response, including a non-zero status; on error it is
                    // not posted. Loading is hidden here rather than in onNext.
                    @Override
                    public void onCompleted() {
                        stopLoading();
                        ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败！");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            // Only status 0 posts the two list-refresh events, with codes 2003 and
                            // 0, and closes the screen. Any other status shows the server message
                            // and keeps the screen for another try.
                            if (baseBean.getStatus() == 0) {
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                                ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));
                                finish();
                            }
                        }
                    }
                });
    }

    public void requestGetDefault(final String jobId) {
        showLoading();
        // Asks for the default flow of type "4".
        FlowNetService.getImsGetFlowDefaultAPI()
                .getData(token, "4", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsFlowDefautlBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错,请稍后重试！");
                    }

                    @Override
                    public void onNext(ImsFlowDefautlBean imsFlowDefautlBean) {
                        stopLoading();
                        // Status 0 opens ImsFlowCreateFragment through the common activity with
                        // jobId, flowType "4" and an empty price, then closes this screen. Status
                        // 20412 only closes it; any other status leaves the screen open without a
                        // message.
                        if (imsFlowDefautlBean.getStatus() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", jobId);
                            /**
                             * 报修流程
                             */
                            bundle.putString("flowType", "4");
                            /**
                             * 价格
                             */
                            bundle.putString("price", "");
                            ImsCommonFragmentBaseActivity.startCommonActivity(ImsCreateOrderEmergeActivity.this, ImsFlowCreateFragment.class,
                                    true, bundle);
                            finish();
                        } else if (imsFlowDefautlBean.getStatus() == 20412) {
                            finish();
                        }
                    }
                });
    }

    /**
     * 选择了紧急事件
     *
     * @param event
     */
    public void onEventMainThread(ImsChosedEvent event) {
        // The chosen event's name fills both the event label and the content field and becomes
        // ContentDesc. Because tvContent now shows that name, a later edit in showEditDialog that
        // changes it clears ContentId.
        if (event != null) {
            if (mChoseEventDialog != null && mChoseEventDialog.isShowing()) {
                mChoseEventDialog.dismiss();
            }
            mChosedEvenBean = event.getmData();
            tvChoseEmergence.setText(mChosedEvenBean.getName());
            tvContent.setText(mChosedEvenBean.getName());
            mImsCreateOrderUpBean.setContentDesc(mChosedEvenBean.getName());
        }
    }

    /**
     * 选择单位
     *
     * @param event
     */
    public void onEventMainThread(ImsCheckRefreshCompany event) {
        if (event != null) {
            // Unit choices made for other screens travel on the same bus and are skipped here.
            if (!"ImsCreateOrderActivity".equals(event.getDataType())) {
                return;
            }
            // Only the first item is used, cast to RowsBean, matching the single-choice mode
            // requested when the chooser is opened.
            mImsCreateOrderUpBean.setCompanyId(((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getId());
            tvGuZhangDanWei.setText(((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getName());
        }
    }


    public void onEventMainThread(ImsChosePepleEvent event) {
        // Source "2" replaces the applier and shows nick, mobile and department, with "空" for any
        // blank value. Source "3" sets the accepter that submission requires and shows the nick.
        // Other sources change only mChoseEntity.
        if (event != null) {
            mChoseEntity = event.getEntity();
            if ("2".equals(event.getmChosedFrom())) {

                if (mChoseEntity != null) {
                    ImsCreateOrderUpBean.ApplierBean tempbean = new ImsCreateOrderUpBean.ApplierBean();
                    tempbean.setUserId(mChoseEntity.getId());
                    mImsCreateOrderUpBean.setApplier(tempbean);

                    if (TextUtils.isEmpty(mChoseEntity.getNick())) {
                        tvName.setText("空");
                    } else {
                        tvName.setText(mChoseEntity.getNick());
                    }
                    if (TextUtils.isEmpty(mChoseEntity.getMobile())) {
                        tvPhone.setText("空");
                    } else {
                        tvPhone.setText(mChoseEntity.getMobile());
                    }
                    if (TextUtils.isEmpty(mChoseEntity.getDept())) {
                        tvPart.setText("空");
                    } else {
                        tvPart.setText(mChoseEntity.getDept());
                    }
                }
            } else if ("3".equals(event.getmChosedFrom())) {
                if (mChoseEntity != null) {
                    ImsCreateOrderUpBean.AccepterBean tempbean = new ImsCreateOrderUpBean.AccepterBean();
                    tempbean.setUserId(mChoseEntity.getId());
                    mImsCreateOrderUpBean.setAccepter(tempbean);

                    if (TextUtils.isEmpty(mChoseEntity.getNick())) {
                        accepterName.setText("空");
                    } else {
                        accepterName.setText(mChoseEntity.getNick());
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch order matters: the two scan request codes come first, then album results, told
        // apart by a data Uri not containing "ewaycloudims", then camera results by RESULT_OK.
        Log.e("onActivityResult", "=|||=" + requestCode);
        if (requestCode == 50 && resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION) {
            //扫描故障对象二维码
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // A code "a_b" has two parts, and "b" is loaded as a device id. A code without
                    // "_" is loaded as an inspection-site id. Three or more parts fail to parse.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length == 2) {
                        //走请求设备id流程
                        requestDetailData(arr[1], "guzhangduixiang");
                    } else if (arr.length == 1) {
                        requsetGetXunjianDianWei(arr[0]);
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        } else if (requestCode == 51 && resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION) {
            //扫描关联设备二维码
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // Related devices accept only two-part codes; a site code is rejected here.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length == 2) {
                        //走请求设备id流程
                        requestDetailData(arr[1], "guanlianshebei");
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        } else if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            //相册文件
            Log.e("onActivityResult", "=相册=" + requestCode);
            // Resolves the album Uri to a file path; a path with no file behind it stops with a
            // toast before any compression.
            Uri uri = data.getData();
            String currentFilePath = ImageAlbumUtil
                    .getImageAbsolutePath(this, uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
                return;
            }
            compressPicWithLuBan(file, requestCode);
        } else if (resultCode == RESULT_OK) {
            //拍照文件
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // Rebuilds the camera file path from takePhotoTime, the same name showPickDialog
            // handed to takePhoto.
            String path = Environment.getExternalStorageDirectory()
                    + "/ewaycloudims/crateOrderTemp" + takePhotoTime + ".png";
            File file = new File(path);
            compressPicWithLuBan(file, requestCode);
        }
    }

    private void showPickDialog(final int flag) {
        // Position 0 opens the album and position 1 the camera; both receive the slot index as the
        // flag.
        String[] list = new String[]{"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(this, R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    photoUtil.takePhoto("crateOrderTemp" + takePhotoTime + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Compresses the picked image into the app folder and then uploads it to the slot given by
     * requestCode. ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
     */
    public void compressPicWithLuBan(File fileOldpath, final int requestCode) {
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // The name includes the current time, so each compressed file gets its own name. The same
        // path is later read by requestUpPhoto, which is why the result is renamed to it.
        final String nameWantToUp = "crateOrder" + System.currentTimeMillis() + ".png";
        final String oldPath = fileOldpath.getAbsolutePath();
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + nameWantToUp;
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
                        // The output is moved to nameWantToUp when it is a new file. An
                        // uncompressed original, or a failed rename, is uploaded from where it is.
                        String upPath = path;
                        String newFileName = file.getName();
                        if (!newFileName.equals(nameWantToUp)) {
                            // The original is never moved when Luban hands it back unchanged; its
                            // own path is uploaded instead.
                            if (file.getAbsolutePath().equals(oldPath)
                                    || !file.renameTo(new File(path))) {
                                upPath = file.getAbsolutePath();
                            }
                        }
                        stopLoading();
                        final String imageUrl = ImageDownloader.Scheme.FILE.wrap(upPath);
                        // requestCode selects the photo slot; any other code drops the image
                        // without a message.
                        switch (requestCode) {
                            case 0:
                                requestUpPhoto(upPath, imageUrl, imgDisplay1, 0);
                                break;
                            case 1:
                                requestUpPhoto(upPath, imageUrl, imgDisplay2, 1);
                                break;
                            case 2:
                                requestUpPhoto(upPath, imageUrl, imgDisplay3, 2);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // The toast shows the exception's own text.
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * 预计完成时间
     */
    public void showPicTimeDialog() {
        // Offers a year, month, day, hour and minute picker limited to 30 years; the chosen time
        // sets both tvTime and the bean's finish date.
        final DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(30);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMDHM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                long nowTime = System.currentTimeMillis();
                long choseTime = date.getTime();
                // The chosen time must be strictly later than now. Otherwise the toast appears and
                // the dialog is shown again if it has closed.
                if (choseTime - nowTime <= 0) {
                    showToast("所选时间应晚于当前时间，请重新选择");
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    String timeTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    tvTime.setText(timeTemp);
                    // The bean gets the shown text plus ":00", so a minute-level pick like "14:30"
                    // is sent as "14:30:00".
                    mImsCreateOrderUpBean.setExpectFinishedDate(timeTemp + ":00");
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up a scanned inspection-site id. A found name becomes the fault object text and
     * SourceDesc, with the scanned id as SourceId. A missing or empty name only shows a toast.
     */
    public void requsetGetXunjianDianWei(String id) {
        showLoading();
        OrderNetService.getImsGetCheckPointNameAPI().getData(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InspectSiteIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("网络故障，请稍后重试！");
                    }

                    @Override
                    public void onNext(InspectSiteIdBean inspectSiteIdBean) {
                        stopLoading();
                        if (inspectSiteIdBean.getStatus() == 0) {
                            if (inspectSiteIdBean.getData() != null && !TextUtils.isEmpty(inspectSiteIdBean.getData().getName())) {
                                tvPheno.setText(inspectSiteIdBean.getData().getName());
                                mImsCreateOrderUpBean.setSourceDesc(inspectSiteIdBean.getData().getName());
                                mImsCreateOrderUpBean.setSourceId(id);

                            } else {
                                showToast("没有查到相应数据");
                            }
                        } else {
                            showToast(inspectSiteIdBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends the file as multipart field "pic" with type image/png. The first returned URL is
     * stored in pathlist and the local URI in pathlocallist under the slot key, then the slots are
     * redrawn.
     */
    public void requestUpPhoto(String uppath, final String imageUrl, final ImageView img, final int position) {
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);
        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, token)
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
                        if (info == null || info.getData() == null || info.getData().size() <= 0) {
                            showToast(info.getMsg());
                        } else {
                            LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                            //显示图片
                            ImageLoader.getInstance().displayImage(imageUrl, img);
                            // Both maps use the same key, so uploading into a filled slot replaces
                            // its photo in both.
                            pathlist.put("" + position, info.getData().get(0));
                            pathlocallist.put("" + position, imageUrl);
                            setPictureView();
                        }
                    }
                });
    }


    /**
     * Redraws the three slots from pathlocallist's size. Filled slots show their photo with a
     * delete icon. The next slot shows the plus image without one, and the remaining slots are
     * hidden. With three photos there is no plus slot.
     */
    public void setPictureView() {
        LogCatUtil.ewayLog(pathlocallist.toString());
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

            final String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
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

            // With one entry the loop shows just that photo in the first slot.
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                ImageLoader.getInstance().displayImage(iter.next(), imgDisplay1);
            }
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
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
            // TreeMap values come out in key order, so templist index 0 is slot "0" and index 1 is
            // slot "1".
            List<String> templist = new ArrayList<>();
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                templist.add(iter.next());
            }
            ImageLoader.getInstance().displayImage(templist.get(0), imgDisplay1);
            ImageLoader.getInstance().displayImage(templist.get(1), imgDisplay2);
            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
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
            List<String> templist = new ArrayList<>();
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

}
