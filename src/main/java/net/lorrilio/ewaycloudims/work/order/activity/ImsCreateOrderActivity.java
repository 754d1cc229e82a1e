/*
 * Builds and submits a repair work order from one of several entry points: an inspection item
 * result (for the user's own company or a supplier), an alarm, a device, or a blank form. initData
 * reads Intent extras and the logged-in user from SysSpUtil into the shared request bean
 * mImsCreateOrderUpBean and into the views. The user then completes the order through edit
 * dialogs, QR scans, a date picker, contact and unit choosers that report back as event-bus
 * events, and up to three photos that are compressed, uploaded and tracked in two slot maps. On
 * submit, requestAllData sends the bean either to the alarm-handling API or to the create-order
 * API. requestGetDefault then looks up the default flow for the new job and either opens the flow
 * screen or closes this one.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.model.callback.FreshWorkFragmentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import net.lorrilio.ewaycloudims.sys.bean.PhotoServerPathBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.system.widget.rating.MyRatingBar;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsCreateOrderUpBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;
import net.lorrilio.ewaycloudims.work.order.bean.InspectSiteIdBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.LinearScanDeviceView;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleResultBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnListRefreshBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every network callback below is observed on AndroidSchedulers.mainThread(), so the callbacks
 * update views and the form fields directly.
 */
public class ImsCreateOrderActivity extends ImsBaseActivity {

    /**
     * Three photo slots, each made of a container, a delete badge and an image. setPictureView
     * decides which of these are visible from how many photos pathlocallist holds.
     */
    @BindView(R.id.reLative1)
    RelativeLayout reLative1;
    @BindView(R.id.delete_image_view1)
    ImageView delete_image_view1;
    @BindView(R.id.imgDisplay1)
    ImageView imgDisplay1;
    @BindView(R.id.reLative2)
    RelativeLayout reLative2;
    @BindView(R.id.delete_image_view2)
    ImageView delete_image_view2;
    @BindView(R.id.imgDisplay2)
    ImageView imgDisplay2;
    @BindView(R.id.reLative3)
    RelativeLayout reLative3;
    @BindView(R.id.delete_image_view3)
    ImageView delete_image_view3;
    @BindView(R.id.imgDisplay3)
    ImageView imgDisplay3;
    /**
     * Applier fields are filled from the logged-in user in initData. A ImsChosePepleEvent with
     * chooser "2" replaces them, and submit refuses an empty department.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPart)
    TextView tvPart;
    @BindView(R.id.tvComany)
    TextView tvComany;
    @BindView(R.id.llGuZhangDanWei)
    LinearLayout llGuZhangDanWei;
    @BindView(R.id.llCompanyReport)
    LinearLayout llCompanyReport;
    /**
     * Shows the chosen order taker. The matching AccepterBean is only set through
     * ImsChosePepleEvent with chooser "3", and submit requires it.
     */
    @BindView(R.id.accepterName)
    TextView accepterName;
    @BindView(R.id.llchoseContact)
    LinearLayout llchoseContact;
    /**
     * Shows the picked expected finish time. Submit checks this text, not the bean field, for
     * emptiness.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.edNote)
    EditText edNote;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvGuZhangDanWei)
    TextView tvGuZhangDanWei;
    /**
     * Shows the fault object. Its text follows the bean's sourceDesc, which is set from intent
     * extras, QR scans or the edit dialog.
     */
    @BindView(R.id.tvPheno)
    TextView tvPheno;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvBottomLeft)
    TextView tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextView tvBottomRight;
    /**
     * Urgency rating. Its listener writes the raw rating into the bean's level and picks a label
     * for tvState.
     */
    @BindView(R.id.rbState)
    MyRatingBar rbState;

    @BindView(R.id.llpheno)
    LinearLayout llpheno;
    /**
     * Login token read once in initData and passed to every request made here.
     */
    private String token;
    PhotoUtil photoUtil;
    /**
     * The Intent "Type" extra. Only the value "CreateOrder" changes the bottom button labels and
     * the header title.
     */
    private String mType;
    /**
     * Set only when initData parses an inspection item from the "data" extra. A non-null value
     * marks an inspection source, and showEditDialog then keeps the source id.
     */
    private ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean checkResultBean;
    /**
     * Set only on the alarm entry point. A non-null value switches submit to the alarm-handling
     * API and drops the fault-object requirement.
     */
    private WarnHandleBean.AlarmBean alarm;
    private String spName, normalValue, alarmValue, spTypeUnit;

    /**
     * Server URLs of uploaded photos, keyed by slot "0", "1" or "2". The delete handlers keep
     * these keys contiguous from "0", which requestAllData relies on when it reads keys 0 to
     * size-1. A TreeMap sorts single-digit string keys in the same order as the slots.
     */
    private Map<String, String> pathlist = new TreeMap<>();
    private Map<String, String> pathlocallist = new TreeMap<>();

    /**
     * initData overwrites this with the "deviceId" extra, which may be null. It is only tested
     * with TextUtils.isEmpty, which treats null and empty alike.
     */
    private String mDeviceId = ""; //设备id
    private String mDeviceName = "";

    /**
     * Fixed once per activity instance, so every camera shot taken here uses the same temp file
     * name. onActivityResult rebuilds that exact path to find the photo.
     */
    private String takePhotoTime = "" + System.currentTimeMillis();

    /**
     * Device passed as JSON in "allDeviceDetailData". It is used only on the device entry point,
     * to seed the related-device list.
     */
    private ImsDeviceDetailBean.DataBean mDeviceDetailData;
    /**
     * Related devices, kept in the order they were added. refreshDevicelistInfo appends to it,
     * requestDetailData skips ids already present, and requestAllData sends only devices whose
     * chosed flag is "0".
     */
    private List<ImsDeviceDetailBean.DataBean> mAllDeviceList = new ArrayList<>();//关联设备列表
    @BindView(R.id.llAddDeviceListInfo)
    LinearLayout llAddDeviceListInfo;


    @BindView(R.id.llContactDevice)
    LinearLayout llContactDevice;

    @BindView(R.id.llExpectFinishTime)
    LinearLayout llExpectFinishTime;
    /**
     * The single request body built up across the whole screen. Every handler writes into it, and
     * requestAllData sends it either as is or wrapped in a WarnHandleBean for alarms.
     */
    private ImsCreateOrderUpBean mImsCreateOrderUpBean = new ImsCreateOrderUpBean();
    /**
     * Last contact received from ImsChosePepleEvent, whether it was picked as applier or as
     * accepter.
     */
    private UserEntity mChoseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_create_show_order_activity);
        // Views must be bound before initData, which writes to them.
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        // Scales the whole content view for the current screen before any data is filled in.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initData();
        initHeader();

        // Registers the onEventMainThread handlers below. The unit and contact choosers report
        // back only through these events, so registration must happen before either chooser is
        // opened.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so the bus stops delivering events to this
        // finished activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads login info and Intent extras, then picks the order source by testing, in order:
     * inspection data with no company extras, inspection data with both company extras, an alarm
     * JSON, and a device id. The first match wins; with no match the source type is "2" and no
     * source id is set. In every branch the applier defaults to the logged-in user.
     */
    public void initData() {
        token = SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getToken();
        // The same token is also passed separately as a parameter on each request.
        mImsCreateOrderUpBean.setToken(token);
        photoUtil = new PhotoUtil(this);
        // Set before any rating change so that every change reaches the bean's level.
        rbState.setOnRatingBarChangeListener(myOnRatingBarChangeListener);
        mType = getIntent().getStringExtra("Type");
        // Only "CreateOrder" relabels the bottom buttons to cancel and submit and shows the
        // fault-unit row; other types keep the layout defaults.
        if (mType != null && mType.equals("CreateOrder")) {
            tvBottomLeft.setText("取消");
            tvBottomRight.setText("提交");
            llGuZhangDanWei.setVisibility(View.VISIBLE);
        }

        String datajson = getIntent().getStringExtra("data");
        String sitename = getIntent().getStringExtra("sitename");
        String siteid = getIntent().getStringExtra("siteid");
        String taskId = getIntent().getStringExtra("taskId");

        String tempCompanyName = getIntent().getStringExtra("companyName"); //供应商名字
        String tempCompanyId = getIntent().getStringExtra("companyId"); //供应商id


        // Alarm JSON. It selects the alarm branch below only when neither inspection branch
        // matched first.
        String alarmstr = getIntent().getStringExtra("alarm");
        //报警详情中设备没有名称，需要穿过来
        String sourcedesctemp = getIntent().getStringExtra("sourceDesc");

        //设备档案详情数据传进来了
        if (!TextUtils.isEmpty(getIntent().getStringExtra("allDeviceDetailData"))) {
            String tempdatas = getIntent().getStringExtra("allDeviceDetailData");
            mDeviceDetailData = JSON.parseObject(tempdatas, ImsDeviceDetailBean.DataBean.class);
        }
        // These device and alarm-value extras are read on every entry point. spName, alarmValue
        // and spTypeUnit are used only to build the alarm content text.
        mDeviceId = getIntent().getStringExtra("deviceId");
        mDeviceName = getIntent().getStringExtra("mDeviceName");
        normalValue = getIntent().getStringExtra("normalValue");
        alarmValue = getIntent().getStringExtra("alarmValue");
        spName = getIntent().getStringExtra("spName");
        spTypeUnit = getIntent().getStringExtra("spTypeUnit");

        //我的单位id
        String mycompanyid = SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getId();

        // Inspection item for the user's own company: "data" is present and both company extras
        // are empty. If only one of the two company extras is set, neither inspection branch
        // matches, and the checks fall through to alarm, device or the default.
        if (!TextUtils.isEmpty(datajson) && TextUtils.isEmpty(tempCompanyName) && TextUtils.isEmpty(tempCompanyId)) {
            //巡检项问题
            mImsCreateOrderUpBean.setSourceType("1"); //巡检任务
            mImsCreateOrderUpBean.setTaskId(taskId);
            checkResultBean = JSON.parseObject(datajson, ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.class);
            if (checkResultBean != null) {
                mImsCreateOrderUpBean.setContentId(checkResultBean.getId());
                // Only standard type "3" writes contentDesc, and only when the result equals one
                // of the two compared values; any other result leaves both the text and
                // contentDesc unset. Other standard types show content plus the raw result on
                // screen but leave contentDesc unset. For example, content "Pressure" with result
                // "2.1" shows "Pressure:2.1".
                if ("3".equals(checkResultBean.getStandardType())) {
                    if ("异常".equals(checkResultBean.getInspectResult())) {
                        tvContent.setText(checkResultBean.getContent() + ":" + "异常");
                        mImsCreateOrderUpBean.setContentDesc(checkResultBean.getContent() + ":" + "异常");
                    } else if ("正常".equals(checkResultBean.getInspectResult())) {
                        tvContent.setText(checkResultBean.getContent() + ":" + "正常");
                        mImsCreateOrderUpBean.setContentDesc(checkResultBean.getContent() + ":" + "正常");
                    }
                } else {
                    tvContent.setText(checkResultBean.getContent() + ":" + checkResultBean.getInspectResult());
                }
            }
            tvPheno.setText(sitename);
            mImsCreateOrderUpBean.setSourceDesc(sitename);
            // The inspection site id becomes the source id, and the site name is both shown and
            // sent as the description.
            mImsCreateOrderUpBean.setSourceId(siteid);
            // The fault unit defaults to the user's own company here; the supplier branch uses the
            // passed company instead.
            mImsCreateOrderUpBean.setCompanyId(mycompanyid);
            tvGuZhangDanWei.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getName());

        } else if (!TextUtils.isEmpty(datajson) && !TextUtils.isEmpty(tempCompanyName) && !TextUtils.isEmpty(tempCompanyId)) {
            //巡检任务-供应商巡检
            mImsCreateOrderUpBean.setSourceType("1"); //巡检任务
            // Supplier inspection: the item is handled as above, but the fault unit comes from the
            // passed companyId and companyName.
            mImsCreateOrderUpBean.setTaskId(taskId);
            checkResultBean = JSON.parseObject(datajson, ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean.class);
            if (checkResultBean != null) {
                mImsCreateOrderUpBean.setContentId(checkResultBean.getId());
                if ("3".equals(checkResultBean.getStandardType())) {
                    if ("异常".equals(checkResultBean.getInspectResult())) {
                        tvContent.setText(checkResultBean.getContent() + ":" + "异常");
                        mImsCreateOrderUpBean.setContentDesc(checkResultBean.getContent() + ":" + "异常");
                    } else if ("正常".equals(checkResultBean.getInspectResult())) {
                        tvContent.setText(checkResultBean.getContent() + ":" + "正常");
                        mImsCreateOrderUpBean.setContentDesc(checkResultBean.getContent() + ":" + "正常");
                    }
                } else {
                    tvContent.setText(checkResultBean.getContent() + ":" + checkResultBean.getInspectResult());
                }
            }
            tvPheno.setText(sitename);
            mImsCreateOrderUpBean.setSourceDesc(sitename);
            mImsCreateOrderUpBean.setSourceId(siteid);
            mImsCreateOrderUpBean.setCompanyId(tempCompanyId);
            tvGuZhangDanWei.setText(tempCompanyName);

        } else if (!TextUtils.isEmpty(alarmstr)) {
            //报警
            alarm = JSON.parseObject(alarmstr, WarnHandleBean.AlarmBean.class);
            // Alarm source: source type "3", keyed by the alarm's own id.
            mImsCreateOrderUpBean.setSourceType("3");
            mImsCreateOrderUpBean.setSourceId(alarm.getId());
            mImsCreateOrderUpBean.setSourceDesc(sourcedesctemp);
            tvPheno.setText(sourcedesctemp);
            // The scan row is hidden, so a QR scan cannot replace the fault object of an alarm
            // order.
            llpheno.setVisibility(View.GONE);
            // Builds the content from spName, a fixed alarm label, the alarm value and the unit.
            // For example, "Temp" + label + "85" + "°C".
            tvContent.setText(spName + "报警：" + alarmValue + spTypeUnit);
            mImsCreateOrderUpBean.setCompanyId(mycompanyid);

            tvGuZhangDanWei.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getName());

        } else if (!TextUtils.isEmpty(mDeviceId)) {
            //设备
            mImsCreateOrderUpBean.setSourceId(mDeviceId);
            // Device source: type "2" with the device id and name. A detail JSON passed alongside
            // becomes the first related device.
            mImsCreateOrderUpBean.setSourceDesc(mDeviceName);
            mImsCreateOrderUpBean.setSourceType("2");
            tvPheno.setText(mDeviceName);
            if (mDeviceDetailData != null) {
                refreshDevicelistInfo(mDeviceDetailData);
            }

            mImsCreateOrderUpBean.setCompanyId(mycompanyid);
            tvGuZhangDanWei.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getName());
        } else {
            //其他情况都设置为2
            mImsCreateOrderUpBean.setSourceType("2");
            // No source id is set here, so the fault object has to come from a scan or the edit
            // dialog before submit.
            mImsCreateOrderUpBean.setCompanyId(mycompanyid);
            tvGuZhangDanWei.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getName());
        }

        //报修人信息
        tvName.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getName());
        tvPhone.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getPhone());
        // Shows the first of the user's departments, if there is one. With none the text stays
        // empty and submit is refused.
        if (SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getDept() != null && SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getDept().size() > 0) {
            tvPart.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getDept().get(0).getName());
        }
        tvComany.setText(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getInfo().getName());

        //寻检不再传
        llCompanyReport.setVisibility(View.GONE);

        // The applier starts as the logged-in user; a chooser event with "2" replaces it.
        ImsCreateOrderUpBean.ApplierBean applier = new ImsCreateOrderUpBean.ApplierBean();
        applier.setUserId(SysSpUtil.getImsLoginInfoBean(ImsCreateOrderActivity.this).getData().getId());
        mImsCreateOrderUpBean.setApplier(applier);


    }

    //根据获取到的设备信息刷新设备列表
    public void refreshDevicelistInfo(ImsDeviceDetailBean.DataBean tempData) {

        // Appends without a duplicate check; requestDetailData does that check before calling. All
        // rows are then rebuilt from the list so the title flags stay right: the first row gets
        // "0" (no title) and every later row gets "1".
        mAllDeviceList.add(tempData);

        //刷新设备列表信息
        llAddDeviceListInfo.removeAllViews();
        for (int i = 0; i < mAllDeviceList.size(); i++) {
            if (i == 0) {
                mAllDeviceList.get(i).setNeedShowTittle("0");//第一项不要标题
            } else {
                mAllDeviceList.get(i).setNeedShowTittle("1");//要标题
            }
            LinearScanDeviceView tempdevice = new LinearScanDeviceView(this,
                    mAllDeviceList.get(i),
                    true);
            // Each row gets MATCH_PARENT in both directions inside the container.
            llAddDeviceListInfo.addView(tempdevice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    @Override
    public String getHeaderTitle() {
        // The title is set only for the create type; any other type leaves the header title empty.
        if (mType != null && mType.equals("CreateOrder")) {
            return "新建工单";
        } else {
            return "";
        }
    }


    /**
     * Fetches one device's details by id. With flag "guanlianshebei" the device is only added to
     * the related list; any other flag also makes it the fault object by setting sourceDesc and
     * sourceId. In both cases it is appended unless a device with the same id is already listed. A
     * status other than 0 shows the server message, and a transport error shows a generic toast.
     */
    public void requestDetailData(String tempDeviceId, final String flag) {
        showLoading();
        DeviceNetService.getmImsDeviceDetailAPI().getData(token, tempDeviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsDeviceDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败");
            }

            @Override
            public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {

                // Loading stops before the status check, so the spinner is off whichever way the
                // response goes.
                stopLoading();
                if (imsDeviceDetailBean.getStatus() == 0) {

                    if (!"guanlianshebei".equals(flag)) {
                        //故障对象
                        tvPheno.setText("" + (imsDeviceDetailBean.getData().getName()));
                        mImsCreateOrderUpBean.setSourceDesc("" + (imsDeviceDetailBean.getData().getName()));
                        mImsCreateOrderUpBean.setSourceId("" + (tempDeviceId));
                    }

                    // Scans the whole list for an id match, so a device that is already listed,
                    // for example one scanned twice, is not added again.
                    boolean needAddDevice = true;
                    for (int i = 0; i < mAllDeviceList.size(); i++) {
                        if (imsDeviceDetailBean.getData().getId().equals(mAllDeviceList.get(i).getId())) {
                            needAddDevice = false;
                        }
                    }
                    if (needAddDevice) {
                        //新建工单的话
                        refreshDevicelistInfo(imsDeviceDetailBean.getData());
                    }

                } else {
                    showToast(imsDeviceDetailBean.getMsg());
                }


            }
        });
    }


    /**
     * Reuses one HintDialog for both editable fields and replaces its button listeners on each
     * call, so they capture the current tv and flag. Confirm always writes the edited text back to
     * tv, but the bean only changes when the trimmed edit differs from the current text.
     */
    private void showEditDialog(final TextView tv, final String flag) {
        if (mEditDialog == null) {
            mEditDialog = new HintDialog(ImsCreateOrderActivity.this, R.style.HintDialog, false);
        }
        mEditDialog.show();
        mEditDialog.setEdit();
        mEditDialog.setEditContent(tv.getText().toString());
        mEditDialog.showKeyboard("");

        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed content replaces contentDesc and clears contentId, detaching the reason
                // from any inspection item it came from. The comparison trims the edit, but the
                // stored value is the untrimmed text.
                if (flag.equals("content") && !tv.getText().toString().equals(mEditDialog.getEdit().trim())) {
                    //报修事由
                    mImsCreateOrderUpBean.setContentDesc(mEditDialog.getEdit());
                    mImsCreateOrderUpBean.setContentId("");
                } else if (flag.equals("pheno") && !tv.getText().toString().equals(mEditDialog.getEdit().trim())) {
                    //报警/报修不管怎么更改都不需要更改
                    if (alarm == null && checkResultBean == null && TextUtils.isEmpty(mDeviceId)) {
                        // Clears the source id only for orders with no alarm, inspection item or
                        // device behind them, so a typed name does not keep a previously scanned
                        // id. For those three sources the id stays and only the description
                        // changes.
                        mImsCreateOrderUpBean.setSourceId("");
                    }
                    mImsCreateOrderUpBean.setSourceDesc(mEditDialog.getEdit());
                }
                tv.setText(mEditDialog.getEdit());
                // Clearing before dismissing leaves the shared dialog empty for the next field.
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }

    /**
     * flag is the photo slot, 0 to 2, and is handed to PhotoUtil for both choices.
     * compressPicWithLuBan later reads the returned requestCode as that slot. List position 0
     * opens the album and position 1 the camera.
     */
    private void showPickDialog(final int flag) {
        final String[] list = {"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(this, R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    photoUtil.openAlbum(flag);
                } else if (position == 1) {
                    // The file name uses the fixed takePhotoTime, matching the path
                    // onActivityResult reads back.
                    photoUtil.takePhoto("crateOrderTemp" + takePhotoTime + ".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch order: request 50 is a fault-object scan and 51 a related-device scan, both
        // only when the scanner returns KEY_ORDER_REPORT_POSITION as result code. Next, any result
        // whose data URI lacks "ewaycloudims" is an album pick. Last, any other RESULT_OK is taken
        // as a camera shot. The last two pass requestCode on as the photo slot.
        Log.e("onActivityResult", "=|||=" + requestCode);

        //扫描工单对象
        if (requestCode == 50 && resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION) {
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // Splits the QR text on "_": two parts hold the device id in the second part,
                    // four parts hold it in the first, and one part is an inspection point id. For
                    // example, "x_42" requests device "42"; three or five parts fail to parse.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length == 2) { //新格式二维码
                        requestDetailData(arr[1], "guzhangduixiang");
                    } else if (arr.length == 4) { //老格式二维码
                        requestDetailData(arr[0], "guzhangduixiang");
                    } else if (arr.length == 1) {
                        //巡检点位id
                        requsetGetXunjianDianWei(arr[0]);
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        } else if (requestCode == 51 && resultCode == ImsKeyConstants.KEY_ORDER_REPORT_POSITION) {
            //关联设备
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // Same split as above, but a one-part code is refused here because only
                    // devices can be related.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length == 2) { //新格式二维码
                        requestDetailData(arr[1], "guanlianshebei");

                    } else if (arr.length == 4) { //老格式二维码
                        requestDetailData(arr[0], "guanlianshebei");
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        } else if (data != null && data.getData() != null && !data.getData().toString().contains("ewaycloudims")) {
            //三个图片框从相册选择
            Log.e("onActivityResult", "=相册=" + requestCode);
            // Album pick: the URI is resolved to a file path, and a file that does not exist is
            // reported instead of being compressed.
            Uri uri = data.getData();
            String currentFilePath = ImageAlbumUtil.getImageAbsolutePath(this, uri);
            File file = new File(currentFilePath);
            if (!file.exists()) {
                showToast("没有找到文件，请选择其他文件尝试");
            } else {
                compressPicWithLuBan(file, requestCode);
            }

        } else if (resultCode == RESULT_OK) {
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // Camera shot: the file is looked up under ewaycloudims on external storage, with the
            // name showPickDialog gave it.
            String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "crateOrderTemp" + takePhotoTime + ".png";
            File file = new File(path);
            compressPicWithLuBan(file, requestCode);
        }
    }

    /**
     * Resolves a one-part QR code as an inspection point. A non-empty name makes it the fault
     * object, with the scanned id as source id. Status 0 with no data or no name shows a not-found
     * toast. Unlike requestDetailData, nothing is added to the related devices.
     */
    public void requsetGetXunjianDianWei(String id) {
        showLoading();
        OrderNetService.getImsGetCheckPointNameAPI().getData(token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InspectSiteIdBean>() {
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
                        //故障对象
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
     * Compresses the picked file into the ewaycloudims folder, renames the result to a time-based
     * name, and uploads it into the slot given by requestCode. Luban leaves files under the
     * ignoreBy threshold of 100 KB uncompressed and returns the original, which is then uploaded
     * from its own location.
     */
    public void compressPicWithLuBan(File fileOldpath, final int requestCode) {
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // Unique upload name from the current time, so each compressed photo gets its own file.
        final String nameWantToUp = "crateOrder" + System.currentTimeMillis() + ".png";
        // Kept so onSuccess can tell an untouched original apart from a newly written compressed
        // file.
        final String oldPath = fileOldpath.getAbsolutePath();
        final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + nameWantToUp;
        Luban.with(this)
                .load(fileOldpath) //传人要压缩的图片
                .ignoreBy(100) //忽略不压缩图片的大小
                .setTargetDir(pathDir) //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoading();
                        // 压缩开始前调用，启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // upPath starts as the planned name and falls back to the file's real path
                        // when that name cannot be used. For example, a 60 KB photo comes back as
                        // the original, its path equals oldPath, and it is uploaded unchanged.
                        String upPath = path;
                        String newFileName = file.getName();
                        if (!newFileName.equals(nameWantToUp)) {
                            // Renamed to the planned name, so upPath points at the compressed
                            // file. An uncompressed original, or a failed rename, is uploaded
                            // from where it is.
                            if (file.getAbsolutePath().equals(oldPath)
                                    || !file.renameTo(new File(path))) {
                                upPath = file.getAbsolutePath();
                            }
                        }
                        stopLoading();
                        // 压缩成功后调用，返回压缩后的图片文件
                        String imageUrl = ImageDownloader.Scheme.FILE.wrap(upPath);
                        // Maps requestCode 0, 1 and 2 to the three image views. Any other code
                        // drops the compressed file without uploading it.
                        switch (requestCode) {
                            case 0:
                                requestUpPhoto(upPath, imageUrl, imgDisplay1, requestCode);

                                break;
                            case 1:
                                requestUpPhoto(upPath, imageUrl, imgDisplay2, requestCode);
                                break;
                            case 2:
                                requestUpPhoto(upPath, imageUrl, imgDisplay3, requestCode);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // 当压缩过程出现问题时调用
                        showToast(e.toString());
                    }
                }).launch();
    }

    /**
     * Uploads the file as multipart part "pic" with type image/png. When the server returns at
     * least one URL, it shows the local copy in img, records both the server URL and the local URL
     * under the slot key, and redraws. Reusing a slot key overwrites that slot's earlier photo in
     * both maps. Only the first returned URL is kept.
     */
    public void requestUpPhoto(String uppath, final String imageUrl, final ImageView img, final int position) {
        File tempfile = new File(uppath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), tempfile);
        MultipartBody.Part photPart = MultipartBody.Part.createFormData("pic", tempfile.getName(), imageRequestBody);

        SysNetService.getImsUrlInfoAPI().getImsPhotoUrlInfo(photPart, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhotoServerPathBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PhotoServerPathBean info) {
                // A response with no URL list shows the server message and leaves both maps
                // unchanged.
                if (info != null && info.getData() != null && info.getData().size() > 0) {
                    LogCatUtil.ewayLog("图片地址-------" + info.getData().get(0));
                    ImageLoader.getInstance().displayImage(imageUrl, img);
                    pathlist.put("" + position, info.getData().get(0));
                    pathlocallist.put("" + position, imageUrl);
                    // Redraws only after both maps hold the new entry, since setPictureView counts
                    // pathlocallist.
                    setPictureView();
                } else {
                    showToast(info.getMsg());
                }

            }
        });

    }


    /**
     * Unit chooser result. Only events tagged "ImsCreateOrderActivity", the tag this screen sends
     * to ImsChoseUnitActivity, are used. Only the first unit in the list becomes the fault unit,
     * matching the single-choice mode requested.
     */
    public void onEventMainThread(ImsCheckRefreshCompany event) {

        if (event != null && "ImsCreateOrderActivity".equals(event.getDataType())) {
            mImsCreateOrderUpBean.setCompanyId(event.getListstr().get(0).getId());
            tvGuZhangDanWei.setText(event.getListstr().get(0).getName());
        }
    }

    /**
     * Contact chooser result: chooser "2" replaces the applier and its four display fields, and
     * chooser "3" sets the accepter and its name. Any empty field shows a placeholder text instead
     * of staying blank. For the department, that placeholder also lets the submit check pass.
     */
    public void onEventMainThread(ImsChosePepleEvent event) {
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
                    if (TextUtils.isEmpty(mChoseEntity.getCompanyName())) {
                        tvComany.setText("空");
                    } else {
                        tvComany.setText(mChoseEntity.getCompanyName());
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

    /**
     * Date-and-minute picker limited to ten years either way. A time not later than now shows a
     * toast and reopens the dialog if it has closed. A later time is shown as yyyy-MM-dd HH:mm and
     * stored in the bean with ":00" appended for the seconds, so "… 14:30" becomes "… 14:30:00".
     */
    public void showPicTimeDialog() {
        final DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(10);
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
                // Equality counts as too early, so the chosen minute must fall strictly after the
                // current time.
                if (choseTime - nowTime <= 0) {
                    showToast("所选时间应晚于当前时间，请重新选择");
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    String timeTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    tvTime.setText(timeTemp);
                    // Both the screen and the bean keep the value, but submit checks only tvTime.
                    mImsCreateOrderUpBean.setExpectFinishedDate(timeTemp + ":00");
                }

            }
        });
        dialog.show();
    }

    /**
     * Single click handler for every bound view, dispatched by view id.
     */
    @OnClick({R.id.llcontent, R.id.tvContent, R.id.delete_image_view1, R.id.delete_image_view2, R.id.delete_image_view3,
            R.id.imgDisplay1, R.id.imgDisplay2, R.id.imgDisplay3, R.id.tvComany, R.id.llname, R.id.llphone, R.id.llpart,
            R.id.tvGuZhangDanWei, R.id.tvPheno, R.id.llpheno, R.id.llContactDevice, R.id.llExpectFinishTime,
            R.id.llchoseContact, R.id.tvBottomLeft, R.id.tvBottomRight})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.llcontent:
                //报修事由
                Intent intent3 = new Intent(ImsCreateOrderActivity.this, ImsOrderChoseAllDataActivity.class);
                intent3.putExtra("Type", "报修内容");
                startActivity(intent3);
                break;
            case R.id.tvContent:
                showEditDialog(tvContent, "content");
                break;

            // Deleting the first photo shifts the later photos down one key in both maps and
            // removes the highest key. For example, photos A, B, C under keys 0–2 become B under
            // "0" and C under "1". This keeps the keys contiguous from "0".
            case R.id.delete_image_view1:
                //从下到上删除
                if (pathlocallist.size() == 1) { //一共一个图
                    pathlist.remove("0");
                    pathlocallist.remove("0");
                    setPictureView();//重新设置图片框
                } else if (pathlocallist.size() == 2) { //一共两个图
                    String localvalue1 = pathlocallist.get("1");
                    String urlvalue1 = pathlist.get("1");
                    pathlocallist.put("0", localvalue1);
                    pathlist.put("0", urlvalue1);
                    pathlist.remove("1");
                    pathlocallist.remove("1");
                    setPictureView();//重新设置图片框
                } else if (pathlocallist.size() == 3) { //一共三个图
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
                    setPictureView();//重新设置图片框
                }

                break;
            // Deleting the second photo moves the third one down if there is one, then drops the
            // last key. This badge is only visible with two or more photos, so a size of 1 needs
            // no case.
            case R.id.delete_image_view2:
                //从下到上删除
                if (pathlocallist.size() == 2) { //一共两个图
                    pathlist.remove("1");
                    pathlocallist.remove("1");
                    setPictureView();//重新设置图片框
                } else if (pathlocallist.size() == 3) { //一共三个图
                    String localvalue2 = pathlocallist.get("2");
                    String urlvalue2 = pathlist.get("2");
                    pathlocallist.put("1", localvalue2);
                    pathlist.put("1", urlvalue2);
                    pathlist.remove("2");
                    pathlocallist.remove("2");
                    setPictureView();//重新设置图片框
                }

                break;
            // The third badge is visible only with three photos, so dropping key "2" is enough.
            case R.id.delete_image_view3:
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();//重新设置图片框
                break;
            // Tapping a slot image opens the album-or-camera choice for that slot. This includes
            // the placeholder in the next empty slot; tapping a filled slot replaces its photo.
            case R.id.imgDisplay1:
                //进入navtive图片选择界面，相册、拍照
                showPickDialog(0);
                break;
            case R.id.imgDisplay2:
                //进入navtive图片选择界面，相册、拍照
                showPickDialog(1);
                break;
            case R.id.imgDisplay3:
                //进入navtive图片选择界面，相册、拍照
                showPickDialog(2);
                break;

            case R.id.tvComany:
                Intent intent011 = new Intent(ImsCreateOrderActivity.this, ImsChoseContactActivity.class);
                intent011.putExtra("chosefrom", "2");   //2是选择报修人，3是选择接单人
                showToast("不可更改");
                break;
            case R.id.llname:
                Intent intent0 = new Intent(ImsCreateOrderActivity.this, ImsChoseContactActivity.class);
                intent0.putExtra("chosefrom", "2");   //2是选择报修人，3是选择接单人
                showToast("不可更改");
                break;
            case R.id.llphone:
                Intent intent01 = new Intent(ImsCreateOrderActivity.this, ImsChoseContactActivity.class);
                intent01.putExtra("chosefrom", "2");   //2是选择报修人，3是选择接单人
                showToast("不可更改");
                break;
            case R.id.llpart:
                Intent intent02 = new Intent(ImsCreateOrderActivity.this, ImsChoseContactActivity.class);
                intent02.putExtra("chosefrom", "2");   //2是选择报修人，3是选择接单人
                showToast("不可更改");
                break;
            // Opens the single-choice unit chooser tagged with this class name, which
            // onEventMainThread(ImsCheckRefreshCompany) filters on.
            case R.id.tvGuZhangDanWei:
                Intent intentGuZhangDanWei = new Intent();
                intentGuZhangDanWei.putExtra("type", "单选");
                intentGuZhangDanWei.putExtra("dataType", "ImsCreateOrderActivity");
                intentGuZhangDanWei.setClass(ImsCreateOrderActivity.this, ImsChoseUnitActivity.class);
                startActivity(intentGuZhangDanWei);
                break;
            case R.id.tvPheno:
                showEditDialog(tvPheno, "pheno");
                break;
            case R.id.llpheno:
                //扫码调取故障对象
                Intent intent = new Intent(this, SweepActivity.class);
                intent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                // Request code 50 marks a fault-object scan in onActivityResult.
                startActivityForResult(intent, 50);
                break;
            case R.id.llContactDevice:
                //扫码调取关联设备
                Intent intentd = new Intent(this, SweepActivity.class);
                intentd.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                // Request code 51 marks a related-device scan in onActivityResult.
                startActivityForResult(intentd, 51);
                break;
            case R.id.llExpectFinishTime:

                showPicTimeDialog();
                break;
            // Chooser "3" selects the accepter. The answer returns through ImsChosePepleEvent, not
            // through onActivityResult.
            case R.id.llchoseContact:
                Intent intent2 = new Intent(ImsCreateOrderActivity.this, ImsChoseContactActivity.class);
                intent2.putExtra("chosefrom", "3");   //2是选择报修人，3是选择接单人
                startActivity(intent2);
                break;
            case R.id.tvBottomLeft:
                finish();
                break;
            case R.id.tvBottomRight:
                // Submit checks, in order: a fault object (not needed for alarm orders), an
                // accepter with a user id, a finish time, and a department. The first failure
                // shows its toast and nothing is sent.
                String temppsource = mImsCreateOrderUpBean.getSourceDesc();
                if (alarm == null && TextUtils.isEmpty(temppsource)) {
                    showToast("请先填写故障对象！");
                } else if (mImsCreateOrderUpBean.getAccepter() == null || TextUtils.isEmpty(mImsCreateOrderUpBean.getAccepter().getUserId())) {
                    showToast("请先选择接单人！");
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请先选择完成时间！");
                } else if (TextUtils.isEmpty(tvPart.getText().toString())) {
                    showToast("报修人部门信息不完整");
                } else {
                    requestAllData();
                }

                break;
        }
    }

    /**
     * Fills the bean's last fields (images, urgency flag "0", remark, related device ids) and
     * sends it. Alarm orders go to the alarm-handling API wrapped together with the alarm; all
     * others go to the create-order API. On status 0, both paths pass the new job id to
     * requestGetDefault.
     */
    public void requestAllData() {
        //获取图片url
        List<ImsCreateOrderUpBean.ImgsBean> imgs = new ArrayList<>();
        // Reads keys "0" to size-1, which works because the delete handlers keep the keys
        // contiguous. For example, two photos give the URLs from "0" and "1" in slot order.
        for (int i = 0; i < pathlist.size(); i++) {
            ImsCreateOrderUpBean.ImgsBean tempimsg = new ImsCreateOrderUpBean.ImgsBean();
            tempimsg.setUrl(pathlist.get("" + i));
            imgs.add(tempimsg);
        }
        mImsCreateOrderUpBean.setImgs(imgs);
        mImsCreateOrderUpBean.setIsUrgent("0");
        mImsCreateOrderUpBean.setReportRemark(edNote.getText().toString().trim());
        StringBuilder tempSb = new StringBuilder();
        //过滤掉不使用的数据
        List<ImsDeviceDetailBean.DataBean> mAllDeviceListTemp = new ArrayList<>();
        // Only devices whose chosed flag is "0" are sent. For example, ids A, B, C flagged "0",
        // "1", "0" give "A,C".
        for (int i = 0; i < mAllDeviceList.size(); i++) {
            if ("0".equals(mAllDeviceList.get(i).getChosed())) {
                mAllDeviceListTemp.add(mAllDeviceList.get(i));
            }
        }

        for (int i = 0; i < mAllDeviceListTemp.size(); i++) {
            if (i == mAllDeviceListTemp.size() - 1) {
                tempSb = tempSb.append(mAllDeviceListTemp.get(i).getId());
            } else {
                tempSb = tempSb.append(mAllDeviceListTemp.get(i).getId() + ",");
            }

        }
        // With no chosen device, deviceId is left as it was rather than cleared.
        if (!TextUtils.isEmpty(tempSb.toString())) {
            String tempDeviceids = "";
            tempDeviceids = tempSb.toString();
            mImsCreateOrderUpBean.setDeviceId(tempDeviceids);
        }

        //报警要走不同的接口
        showLoading();
        // Alarm orders send the on-screen content text as the description with no content id,
        // whatever was stored before.
        if (alarm != null) {
            //保存事由内容
            mImsCreateOrderUpBean.setContentDesc(tvContent.getText().toString().trim());
            mImsCreateOrderUpBean.setContentId("");
            WarnHandleBean upbean = new WarnHandleBean();
            upbean.setAlarm(alarm);
            upbean.setRepair(mImsCreateOrderUpBean);
            DeviceNetService.getImsHandleWarninfoAPI().getData(token, upbean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WarnHandleResultBean>() {
                @Override
                public void onCompleted() {
                    stopLoading();
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast("请求出错，请稍后重试");
                }

                @Override
                public void onNext(WarnHandleResultBean temp) {
                    stopLoading();

                    showToast(temp.getMsg());
                    if (temp.getStatus() == 0) {
                        // Alarm lists are told to refresh before moving on to the flow lookup.
                        ManagedEventBus.getInstance().post(new WarnListRefreshBean());
                        requestGetDefault(temp.getData().getJobId());
                    }
                }
            });

        } else {
            OrderNetService.getmImsCreateOrderAPI().getData(token, mImsCreateOrderUpBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
                @Override
                public void onCompleted() {
                    // Runs after a successful onNext whatever status the body carried, so the work
                    // fragment refresh is posted even for a non-zero status.
                    stopLoading();
                    ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                    showToast(e.toString());
                    showToast("请求失败！");
                }

                @Override
                public void onNext(BaseBean baseBean) {
                    if (baseBean != null) {
                        showToast(baseBean.getMsg());
                        if (baseBean.getStatus() == 0) {
                            // Order lists refresh for the two ids given. The job id is then read
                            // from the data field, which holds JSON text.
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(2003));
                            ManagedEventBus.getInstance().post(new ImsOrderListRefresh(0));

                            String tempjson = baseBean.getData();
                            // The cast expects "jobId" in that JSON to hold a string.
                            String tempJobId = (String) JSON.parseObject(tempjson).get("jobId");

                            requestGetDefault(tempJobId);
                        }
                    }
                }
            });
        }

    }

    /**
     * Asks for the default flow of type "4". Status 0 opens ImsFlowCreateFragment with the job id,
     * flow type "4" and an empty price, then closes this screen. Status 20412 closes it without
     * opening anything. Any other status leaves the screen open, with the order already created.
     */
    public void requestGetDefault(final String jobId) {
        showLoading();
        FlowNetService.getImsGetFlowDefaultAPI().getData(token, "4", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsFlowDefautlBean>() {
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
                if (imsFlowDefautlBean.getStatus() == 0) {
                    //有默认流程，直接跳转到提交界面

                    Bundle bundle = new Bundle();
                    bundle.putString("jobId", jobId);
                    bundle.putString("flowType", "4");
                    bundle.putString("price", "");
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsCreateOrderActivity.this, ImsFlowCreateFragment.class, true, bundle);

                    ImsCreateOrderActivity.this.finish();

                } else if (imsFlowDefautlBean.getStatus() == 20412) {
                    ImsCreateOrderActivity.this.finish();
                }
            }
        });
    }

    /**
     * Redraws the three slots from the size n of pathlocallist: slots 1 to n show photos with
     * delete badges, slot n+1 shows the add placeholder from assets without a badge, and later
     * slots are hidden. With three photos there is no placeholder. Sizes above three match no case
     * and change nothing.
     */
    public void setPictureView() {
        LogCatUtil.ewayLog(pathlocallist.toString());
        if (pathlocallist.size() == 0) {//一个图都没有
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.INVISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);

            reLative2.setVisibility(View.INVISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.INVISIBLE);

            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);

            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay1);

        } else if (pathlocallist.size() == 1) {//一个图
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);

            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);

            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);


            // There is exactly one value here, so the loop just loads it into the first slot.
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                ImageLoader.getInstance().displayImage(iter.next(), imgDisplay1);
            }

            String imageUrl = ImageDownloader.Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay2);

        } else if (pathlocallist.size() == 2) {//两个图
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);

            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.VISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);

            reLative3.setVisibility(View.VISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.VISIBLE);

            // values() of the TreeMap come in key order, so list index 0 is slot "0".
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

        } else if (pathlocallist.size() == 3) {//三个图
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

    /**
     * Maps the rating to one of three labels: below 3, from 3 to 4 inclusive, and above 4. For
     * example, 3.5 falls in the middle band. The bean receives the raw float.
     */
    RatingBar.OnRatingBarChangeListener myOnRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            LogCatUtil.ewayLog("" + rating);
            mImsCreateOrderUpBean.setLevel(rating);

            if (rating < 3) {
                tvState.setText("一般");
            }
            if (rating >= 3 && rating <= 4) {
                tvState.setText("急");
            }
            if (rating > 4) {
                tvState.setText("紧急");
            }
        }
    };
    /**
     * One edit dialog shared by both editable fields, created on first use in showEditDialog.
     */
    public HintDialog mEditDialog;
}
