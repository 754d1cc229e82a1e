/*
 * Shows the detail of one alarm and lets the user pick how to handle it. initData parses the alarm
 * row passed as JSON in the "data" argument and marks it read when readFlag is "0". It then loads
 * the handling-mode dictionary and the alarm detail, and the detail's callback fills the labels.
 * Tapping tvToReceive opens a picker over the loaded modes: value "1" opens order creation, value
 * "2" goes to repair ordering after a binding check, and any other mode is posted to the server.
 * The event bus ties the screen to the alarm list, and token and mId, set in initData, are shared
 * by every request, so initData must run first.
 */
package net.lorrilio.ewaycloudims.work.warn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.activity.CommonFragmentActivity;
import buiness.system.model.bean.ImsBindEwayRestultBean;
import buiness.system.model.callback.ImsNeedToGetEwayTokenAndLogin;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.UserDeviceBean;
import buiness.user.device.model.UserDeviceListBean;
import buiness.user.repair.fragment.UserOrderBaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ec.util.AllLibCacheUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.SysSpUtil;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogBindEwayValue;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorHistoryActivity;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorSingleSetFragment;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnDetailInfoBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnHandleResultBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnListRefreshBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnOrderListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The layout's labels are bound by ButterKnife. The request callbacks write to them on the main
 * thread, so they must be bound before any request can answer.
 */
public class WarnDetailFragment extends ImsCommonBaseFragment {
    @BindView(R.id.tvPointName)
    TextView tvPointName;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvWarnValue)
    TextView tvWarnValue;
    @BindView(R.id.tvSetValue)
    TextView tvSetValue;
    @BindView(R.id.tvWarnLevel)
    TextView tvWarnLevel;
    @BindView(R.id.tvReceivePepple)
    TextView tvReceivePepple;
    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.tvNowState)
    TextView tvNowState;
    @BindView(R.id.tvToReceive)
    TextView tvToReceive;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.tvHandleMethod)
    TextView tvHandleMethod;

    Unbinder unbinder;
    /**
     * Filled by requetGetHandleMethod and read by index in showFeeSelectDialog, so picker position
     * i is entry i of this list. Entries are only appended here, never cleared.
     */
    List<ImsBaseCodeDictionary.DataBean> dataWarnHandleTypeList = new ArrayList<>();
    /**
     * The list row taken from the "data" argument; only its id is used after parsing.
     */
    WarnOrderListBean.DataBean.RowsBean mDataBean;
    /**
     * Stays null until requestGetInfo gets a status-0 answer; the history tap and the handle
     * picker read it.
     */
    WarnDetailInfoBean.DataBean dataDetailBean = null;
    /**
     * IMS login token read from stored login info in initData and sent with every request of this
     * fragment.
     */
    private String token;
    /**
     * Alarm id from the parsed row. It stays empty when the row does not parse, and then no
     * request is made.
     */
    private String mId = "";
    /**
     * "0" marks an unread alarm, which makes initData call hadReadData.
     */
    private String readFlag = "";
    /**
     * The detail, dictionary and handle requests, which may run at once; onDestroyView cancels them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Override
    protected int getContainerView() {
        return R.layout.ims_warn_item_detail;
    }

    @Override
    public String getHeaderTitle() {
        return "警报详情";
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView);
        ButterKnife.bind(this, paramView);
        ManagedEventBus.getInstance().register(this);
        initData();
        initHeader(paramView);
    }

    @Override
    public void initHeader(View container) {
        super.initHeader(container);
        TextView ivToolBarRight = (TextView) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "tvToolBarRight"));
        ivToolBarRight.setText("进度");
        ivToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsWarnDongTaiFragment.class, true, bundle);
            }
        });
    }

    /**
     * Requires arguments holding "data" as JSON of a list row. If fastjson yields null, nothing is
     * loaded and the labels stay as inflated.
     */
    public void initData() {
        String tempstr = getArguments().getString("data");
        readFlag = getArguments().getString("readFlag");
        mDataBean = JSON.parseObject(tempstr, WarnOrderListBean.DataBean.RowsBean.class);
        if (mDataBean != null) {
            token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            mId = mDataBean.getId();
            // Only an unread alarm is marked read. The dictionary request then shows the loading
            // indicator, and the detail request's onCompleted or the dictionary's onNext hides it,
            // whichever comes first.
            if ("0".equals(readFlag))
                hadReadData();
            requetGetHandleMethod();
            requestGetInfo();
        }
    }

    //监听到控件刷新后，界面改刷新
    public void onEventMainThread(WarnListRefreshBean event) {
        if (event != null) {
            if (!"justread".equals(event.getmFlag())) {
                tvToReceive.setVisibility(View.GONE);
                requestGetInfo();
            }
        }
    }

    //点击警告项后先标记为已读
    public void hadReadData() {
        // Errors are ignored. On status 0 a refresh flagged "justread" is posted so list screens
        // can update their unread state without making this screen reload.
        DeviceNetService.getImsMonitorReadWarnInfoAPI()
                .getData(token, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            if (baseBean.getStatus() == 0) {
                                WarnListRefreshBean temp = new WarnListRefreshBean();
                                temp.setmFlag("justread");
                                ManagedEventBus.getInstance().post(temp);
                            }
                        }
                    }
                });
    }

    //获取详情数据
    public void requestGetInfo() {
        // On status 0 the detail is kept in dataDetailBean and every label is filled from it.
        // Other statuses change nothing on screen.
        subscriptions.add(DeviceNetService.getImsMonitorWarnDetailInfoAPI()
                .getData(token, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarnDetailInfoBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(WarnDetailInfoBean warnDetailInfoBean) {
                        if (warnDetailInfoBean != null) {
                            if (warnDetailInfoBean.getStatus() == 0) {
                                dataDetailBean = warnDetailInfoBean.getData();
                                // doFlag "0" means unhandled, so only then is the handle button
                                // shown.
                                if ("0".equals(dataDetailBean.getDoFlag())) {
                                    tvToReceive.setVisibility(View.VISIBLE);
                                } else {
                                    tvToReceive.setVisibility(View.GONE);
                                }
                                tvPointName.setText(dataDetailBean.getSpName());
                                tvDeviceName.setText(dataDetailBean.getModuleNo());
                                tvWarnValue.setText(dataDetailBean.getAlarmValue());
                                tvSetValue.setText(dataDetailBean.getNormalValue());
                                String warnlevelTemp = dataDetailBean.getAlarmLevel();
                                // Maps the level code to a label, for example "2" shows 二级 (level
                                // two) and "0" shows 正常 (normal). A code not listed leaves the
                                // label's earlier text.
                                switch (warnlevelTemp) {
                                    case "0":
                                        tvWarnLevel.setText("正常");
                                        break;
                                    case "1":
                                        tvWarnLevel.setText("一级");
                                        break;
                                    case "2":
                                        tvWarnLevel.setText("二级");
                                        break;
                                    case "3":
                                        tvWarnLevel.setText("三级");
                                        break;
                                }
                                tvReceivePepple.setText(dataDetailBean.getWorkManName());
                                tvReceiveTime.setText(dataDetailBean.getWorkDate());
                                String tempstate = dataDetailBean.getDoFlag();
                                // State codes: "0" 未处理 (unhandled), "1" 已处理 (handled), "2" 处理中 (in
                                // progress). Any other code keeps the previous text.
                                switch (tempstate) {
                                    case "0":
                                        tvNowState.setText("未处理");
                                        break;
                                    case "1":
                                        tvNowState.setText("已处理");
                                        break;
                                    case "2":
                                        tvNowState.setText("处理中");
                                        break;
                                }
                                tvHandleMethod.setText(dataDetailBean.getWorkMode());
                            }
                        }
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder kept here is what onDestroyView releases.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered and cancelled before the views are unbound, so no event or answer can reach
        // an unbound TextView.
        ManagedEventBus.getInstance().unregister(this);
        subscriptions.clear();
        super.onDestroyView();
        unbinder.unbind();
    }

    //请求获取处理方式
    public void requetGetHandleMethod() {
        // Loads the dictionary under the key "ALARMWORKMODE" and appends every entry to
        // dataWarnHandleTypeList. The picker is built from that list, so opening it before this
        // answer arrives shows no choices. onCompleted does nothing, so onNext and onError each
        // hide the indicator themselves.
        showLoading();
        subscriptions.add(SysNetService.getImsGetBaseCodeDictionaryAPI()
                .getData(token, "ALARMWORKMODE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsBaseCodeDictionary>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                        stopLoading();
                        if (imsBaseCodeDictionary.getStatus() == 0) {
                            for (int i = 0; i < imsBaseCodeDictionary.getData().size(); i++) {
                                dataWarnHandleTypeList.add(imsBaseCodeDictionary.getData().get(i));
                            }
                        }
                    }
                }));
    }

    @OnClick({R.id.tvToReceive, R.id.llHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The handle button opens the mode picker.
            case R.id.tvToReceive:
                showFeeSelectDialog();
                break;
            case R.id.llHistory:
                // Needs dataDetailBean, which is set only once requestGetInfo succeeds. Until then
                // the tap does nothing.
                if (dataDetailBean == null) {
                    break;
                }
                // The data type picks which screen shows the point's history or settings.
                String dataTypeTemp = dataDetailBean.getDataType();

                if ("100001.已废弃所有类型全走下方".equals(dataTypeTemp) ||
                        "100004.已废弃所有类型全走下方".equals(dataTypeTemp)) {
                    // Passes the point's fields, its raw value and its write and confirmation
                    // flags to ImsMonitorSingleSetFragment as a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("spId", dataDetailBean.getSpId());
                    bundle.putString("spName", dataDetailBean.getSpName());
                    bundle.putString("dataType", dataDetailBean.getDataType());
                    bundle.putString("originValue", dataDetailBean.getOriginValue());//原始输入的值
                    bundle.putString("editPermission", dataDetailBean.getEditSpPermission());
                    bundle.putString("isWritable", dataDetailBean.getIsWritable());
                    bundle.putString("isSecondConfirm", dataDetailBean.getIsSecondConfirm());//服务器返回的是否二次确认标志
                    ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsMonitorSingleSetFragment.class, true, bundle);

                } else {
                    // The history activity gets the same point fields as Intent extras, plus the
                    // displayed value and unit.
                    Intent intent = new Intent();
                    intent.putExtra("spId", dataDetailBean.getSpId());
                    intent.putExtra("spName", dataDetailBean.getSpName());
                    intent.putExtra("editPermission", dataDetailBean.getEditSpPermission());
                    intent.putExtra("isWritable", dataDetailBean.getIsWritable());
                    intent.putExtra("dataType", dataDetailBean.getDataType());
                    intent.putExtra("originValue", dataDetailBean.getOriginValue());
                    intent.putExtra("showValue", dataDetailBean.getValue());
                    intent.putExtra("unit", dataDetailBean.getSpTypeUnit());
                    intent.putExtra("isSecondConfirm", dataDetailBean.getIsSecondConfirm());//是否二次确认
                    intent.setClass(getActivity(), ImsMonitorHistoryActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    private void showFeeSelectDialog()
    {
        // Names are copied in list order, so the position reported by onItemClick indexes straight
        // back into dataWarnHandleTypeList.
        String[] list = new String[dataWarnHandleTypeList.size()];
        for (int i = 0; i < dataWarnHandleTypeList.size(); i++) {
            list[i] = dataWarnHandleTypeList.get(i).getName();
        }
        final PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, R.style.HintDialog, list,"WarnHandleChose");
        pickDialog.show();
        pickDialog.setDialogTitle("请选择");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, int position, long arg3) {
                // Mode value "1" opens ImsCreateOrderActivity with Type "CreateOrder" and an
                // AlarmBean JSON holding the alarm id and the chosen mode id. Detail fields for
                // the order form are added only if the detail has loaded.
                if ("1".equals(dataWarnHandleTypeList.get(position).getValue()))
                {
                    Intent intent = new Intent();
                    intent.putExtra("Type", "CreateOrder");
                    WarnHandleBean.AlarmBean alarm = new WarnHandleBean.AlarmBean();
                    alarm.setId(mId);
                    alarm.setWorkModeId(dataWarnHandleTypeList.get(position).getId());
                    intent.putExtra("alarm", JSON.toJSONString(alarm));
                    if (dataDetailBean!=null)
                    {
                        intent.putExtra("normalValue",dataDetailBean.getNormalValue());
                        intent.putExtra("alarmValue",dataDetailBean.getAlarmValue());
                        intent.putExtra("spTypeUnit",dataDetailBean.getSpTypeUnit());
                        intent.putExtra("sourceDesc",dataDetailBean.getModuleNo());
                        intent.putExtra("spName",dataDetailBean.getSpName());
                    }
                    intent.setClass(getActivity(), ImsCreateOrderActivity.class);
                    startActivity(intent);
                }else if ("2".equals(dataWarnHandleTypeList.get(position).getValue())){
                        // Mode value "2" needs a stored bind result with status 0, the one
                        // showRequestGetBindResult saves under this key. Without it, the bind
                        // prompt opens instead.
                        String tempjson = AllCommonSpUtil.getImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean");
                        ImsBindEwayRestultBean mImsBindEwayRestultBean = null;
                        if (!TextUtils.isEmpty(tempjson)) {
                            mImsBindEwayRestultBean = JSON.parseObject(tempjson, ImsBindEwayRestultBean.class);
                        }

                        if (mImsBindEwayRestultBean == null || mImsBindEwayRestultBean.getStatus() != 0) {
                            showToBindImsEwayDialog();
                            pickDialog.dismiss();
                            // Returning here skips the dismiss at the end, so the picker is closed
                            // just above.
                            return;
                        }
                        // With a device id, the device is checked first in
                        // requestDeviceDetailInfo. Without one, the repair order screen opens with
                        // only the alarm id as originid.
                        if (!TextUtils.isEmpty(dataDetailBean.getDeviceId())) {
                            requestDeviceDetailInfo(dataDetailBean.getDeviceId());
                        } else {
                            Bundle mbundle = new Bundle();
                            mbundle.putString("originid", dataDetailBean.getId());
                            CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, mbundle);
                        }

                }else {
                    // Any other mode value is sent straight to the server as the new handling
                    // mode.
                    requetUpHandleMethod(dataWarnHandleTypeList.get(position).getId());
                }

                // Closes the picker after each choice except the bind-prompt path, which closed it
                // already.
                pickDialog.dismiss();
            }
        });
    }
    private void requestDeviceDetailInfo(String deviceid) {
        // Looks the device up by id with the user's token and login id. onFinsh hides the
        // indicator shown here.
        showLoading();
        String employeeewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        String employeeloginid = UserManager.getInstance(getActivity()).getLoginid();
        EWayCommonHttpApi.requestUserDevice(getActivity(), "", employeeewaytoken, employeeloginid, "", "", "", "", "", "", deviceid, "", "", "", new OnCommonCallBack<UserDeviceListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, UserDeviceListBean tempbean) {
                // Exactly one match is required. Zero matches, several matches or a null list show
                // the server's opmsg instead.
                if (tempbean.getOpjson() != null && tempbean.getOpjson().size() == 1) {
                    String tempDevicecompnayid = tempbean.getOpjson().get(0).getCompanyid();
                    String tempcompanyid = AllLibCacheUtil.getLocCompanyidInfo(getActivity());
                    // The device must belong to the company cached locally. Otherwise the user is
                    // told only devices of their current unit can be reported.
                    if (!tempcompanyid.equals(tempDevicecompnayid)) {
                        showToast("仅支持本人当前所在单位的设备报修");
                    } else {
                        // A UserDeviceBean with id, code, name and model, plus the alarm id as
                        // originid, goes to UserOrderBaseFragment so the order is linked to this
                        // alarm.
                        UserDeviceBean mUserDeviceBeanTemp = new UserDeviceBean();
                        mUserDeviceBeanTemp.setDeviceid(tempbean.getOpjson().get(0).getDeviceid());
                        mUserDeviceBeanTemp.setDevicecode(tempbean.getOpjson().get(0).getDevicecode());
                        mUserDeviceBeanTemp.setDevicename(tempbean.getOpjson().get(0).getDevicename());
                        mUserDeviceBeanTemp.setDevicemodel(tempbean.getOpjson().get(0).getDevicemodel());

                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("UserDeviceBean", mUserDeviceBeanTemp);
                        mbundle.putString("originid",dataDetailBean.getId());
                        CommonFragmentActivity.startCommonActivity(getActivity(), UserOrderBaseFragment.class, true, mbundle);
                    }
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
    public void showToBindImsEwayDialog() {
        // The first dialog only invites the user to bind. Its right button replaces it with the
        // input dialog from showBindImsEwayDialog, and its close icon just dismisses it.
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
                showBindImsEwayDialog();
                hintDialog.dismiss();
            }
        });
    }

    public void showBindImsEwayDialog() {
        // The right button needs both account and password filled. If either is empty, a toast
        // asks for them and the dialog stays open, so the user can correct the input.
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
                    //请求绑定，绑定成功后重新请求登陆获取新token替换原token
                    String account = hintDialog.edLogin.getText().toString();
                    String password = hintDialog.edPassword.getText().toString();
                    // The request is started before the dialog closes; the dialog's text is
                    // already copied into account and password.
                    showRequestGetBindResult(account, password);
                    hintDialog.dismiss();
                }

            }
        });
    }
    public void showRequestGetBindResult(String account, String password) {
        // Sends the IMS token with the entered account and password. Every non-null answer shows
        // the server's message. The bind result is stored only on status 0, and then a listener is
        // told to fetch a fresh login.
        showLoading();
        SysNetService.getImsRequestBindDataAPI()
                .getData(token, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsBindEwayRestultBean>() {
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
                                // Saved as JSON under "ImsBindEwayRestultBean", the key
                                // showFeeSelectDialog reads. The next "2" choice then passes the
                                // binding check.
                                AllCommonSpUtil.saveImsLoginedEwayTokenInfo(getActivity(), "ImsBindEwayRestultBean", JSON.toJSONString(imsBindEwayRestultBean));
                                //重新获取登陆信息
                                ManagedEventBus.getInstance().post(new ImsNeedToGetEwayTokenAndLogin());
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


    //请求切换处理方式
    private void requetUpHandleMethod(String id) {
        // Wraps the alarm id and the chosen mode id in a WarnHandleBean, the same AlarmBean shape
        // the order-creation path sends.
        WarnHandleBean upbean = new WarnHandleBean();
        WarnHandleBean.AlarmBean alarm = new WarnHandleBean.AlarmBean();
        alarm.setId(mId);
        alarm.setWorkModeId(id);
        upbean.setAlarm(alarm);
        showLoading();
        subscriptions.add(DeviceNetService.getImsHandleWarninfoAPI()
                .getData(token, upbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarnHandleResultBean>() {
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
                        // On status 0 the handler, time, state and mode labels come from the
                        // response, and the handle button is hidden. The server message is shown
                        // for any status.
                        if (temp.getStatus() == 0) {
                            //处理方式切换成功后，刷新处理状态
                            tvToReceive.setVisibility(View.GONE);
                            tvReceivePepple.setText(temp.getData().getWorkManName());
                            tvReceiveTime.setText(temp.getData().getWorkDate());
                            String tempstate = temp.getData().getDoFlag();
                            switch (tempstate) {
                                case "0":
                                    tvNowState.setText("未处理");
                                    break;
                                case "1":
                                    tvNowState.setText("已处理");
                                    break;
                                case "2":
                                    tvNowState.setText("处理中");
                                    break;
                            }
                            tvHandleMethod.setText(temp.getData().getWorkMode());
                            // The flagless refresh updates list screens. Because its flag is not
                            // "justread", this fragment's own onEventMainThread also reloads the
                            // full detail.
                            ManagedEventBus.getInstance().post(new WarnListRefreshBean());
                        }
                    }
                }));


    }
}
