/*
 * Shows a live two-pane monitoring table for one device type and lets permitted users change field
 * values or alarm settings for chosen modules. The left list holds one row per module and the
 * right grid holds one column per field, with column headers built from the "data" argument. Both
 * adapters share mListAllData, which is filled over HTTP with Rx (io thread, results on the main
 * thread) and patched in place by websocket pushes. Those pushes travel through ManagedEventBus to
 * the onEventMainThread handlers, each of which first checks deviceTypeId. Two selection modes
 * reuse the rows' chosen flags, and every write first passes a password check whose success is
 * cached for five minutes.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.bean.DateType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogChangePhoneNum;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.websocket.WsReceiveDataBean;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogChoseValue;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogSetValue;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogSetWarnOpenOrNot;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogShowMoulde;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorMainListActivity;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsChoseValueAdapter;
import net.lorrilio.ewaycloudims.work.monitor.adapter.MyLeftTypeTittleAdapter;
import net.lorrilio.ewaycloudims.work.monitor.adapter.MyRightItemValueAdapter;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsPermisitionInfoData;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsChangeAlertBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsLeftTypeTittleChosedEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleListBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorOnSingleClickEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorSockConnBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorToggleAlarmBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsTypeHeadBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsWebViewDayLoadEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.onRightItemLongClickEvent;
import net.lorrilio.ewaycloudims.work.monitor.bean.onRightItemLongClickSingleEvent;
import net.lorrilio.ewaycloudims.work.monitor.util.UtilTools;
import net.lorrilio.ewaycloudims.work.monitor.widget.SyncHorizontalScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Needs the "data", "companyid" and "token" arguments, because initData does nothing without
 * "data". View clicks for both bottom bars come back to onClick through the OnClickListener it
 * implements.
 */
public class ImsMonitorConstantFragment extends ImsBaseFragment implements View.OnClickListener {

    private SyncHorizontalScrollView titleHorsv;
    private SyncHorizontalScrollView contentHorsv;
    private ListView leftListView;
    private ListView rightListView;
    private LayoutInflater mLayoutInflater;
    private XRefreshView refreshView;
    private LinearLayout llChosebootom;
    private TextView tvDialogSelectAll;
    private TextView tvDialogCancle;
    private TextView tvDialogSet;
    private MyLeftTypeTittleAdapter mMyLeftTypeTittleAdapter;
    private MyRightItemValueAdapter mMyRightItemValueAdapter;
    /**
     * The request token taken from the arguments, used for the list, permission and update calls.
     * Password verification instead reads the token stored in the login info.
     */
    private String token = "";
    /**
     * Key that ties events and socket messages to this table. Every bus handler compares it before
     * acting, and the websocket registers with it as businessId.
     */
    private String deviceTypeId = "";
    private ImsTypeHeadBean.DataBean mData;
    private String companyid;
    /**
     * The same list instance is handed to both adapters. It must therefore be cleared and refilled
     * in place and never reassigned, or the adapters would keep showing the old rows.
     */
    private List<ImsMonitorMoudleListBean.DataBean> mListAllData = new ArrayList<>();
    /**
     * Parallel to mRightHeadIdList: index i holds the header text and the field id of the same
     * column.
     */
    private List<String> mRightHeadList = new ArrayList<>();
    private List<String> mRightHeadIdList = new ArrayList<>();
    /**
     * Time of the pending first tap on a left row. Zero means no tap is waiting for a possible
     * second one.
     */
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private boolean isDoubleClick;
    private WebSocket mWs;
    /**
     * Opens the socket a second after setup. onDestroy removes an opening still pending.
     */
    private final Handler mWsHandler = new Handler();
    /**
     * Control permission from requestGetPerssion. Both long-press modes open only when it equals
     * 1, and it stays 0 until a successful response arrives.
     */
    private int editPermissionWarn;
    private LinearLayout right_title_container;
    private View left_title_container;
    /**
     * Field id of the column in field edit mode. An empty value means that mode is off, and the
     * left-row choose handler checks for that.
     */
    private String eventfieldId = "";
    private int alarmEnabled = -1; //启用报警 0-关闭还是1-开启
    /**
     * Picker results in epoch milliseconds for the alarm quiet period, with -1 meaning nothing has
     * been picked yet. showEditDialogWarn resets both.
     */
    private long mChoseWarnBeginTime = -1;
    private long mChoseWarnEndTime = -1;
    /**
     * Switch value chosen in the on/off dialog: "" until the user picks, then "1" for on or "0"
     * for off.
     */
    private String mValueSet = "";
    private LinearLayout llChosebootom1;
    private TextView tvDialogSet1;
    private TextView tvDialogSelectAll1;
    private TextView tvDialogCancle1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params on the root view are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.inspect_constant_layout_fragment_view, null);
        left_title_container = view.findViewById(R.id.left_title_container);
        llChosebootom = (LinearLayout) view.findViewById(R.id.llChosebootom);
        llChosebootom1 = (LinearLayout) view.findViewById(R.id.llChosebootom1);
        tvDialogSet = (TextView) view.findViewById(R.id.tvDialogSet);
        tvDialogSelectAll = (TextView) view.findViewById(R.id.tvDialogSelectAll);
        tvDialogCancle = (TextView) view.findViewById(R.id.tvDialogCancle);

        tvDialogSet1 = (TextView) view.findViewById(R.id.tvDialogSet1);
        tvDialogSelectAll1 = (TextView) view.findViewById(R.id.tvDialogSelectAll1);
        tvDialogCancle1 = (TextView) view.findViewById(R.id.tvDialogCancle1);
        leftListView = (ListView) view.findViewById(R.id.left_container_listview);
        titleHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.title_horsv);
        contentHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.content_horsv);
        right_title_container = (LinearLayout) view.findViewById(R.id.right_title_container);
        rightListView = (ListView) view.findViewById(R.id.right_container_listview);
        refreshView = (XRefreshView) view.findViewById(R.id.custom_view);
        // Configures pull-down refresh only, with load-more disabled, no auto refresh on attach,
        // and horizontal moves still allowed for the side-scrolling grid.
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull reloads both the permission and the module list, because either may have
                // changed on the server.
                requestGetPerssion();
                requetGetData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

        // Links the two scroll views to each other so the header row and the value grid scroll
        // horizontally together.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        tvDialogSet.setOnClickListener(this);
        tvDialogSelectAll.setOnClickListener(this);
        tvDialogCancle.setOnClickListener(this);
        tvDialogSet1.setOnClickListener(this);
        tvDialogSelectAll1.setOnClickListener(this);
        tvDialogCancle1.setOnClickListener(this);
        // Long-pressing the left title opens alarm mode: every row gets a checkbox, all start
        // unchecked, and the llChosebootom1 bar appears. Without permission it only shows a toast.
        left_title_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (1 != editPermissionWarn) {
                    showToast("尚未分配控制权限，请后台开通");
                } else {
                    for (int i = 0; i < mListAllData.size(); i++) {
                        ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                        boolean tempNeedShowNoChose = true;
                        tempDataBean.setNeedShowChose(tempNeedShowNoChose);
                        tempDataBean.setChosed(false);
                    }
                    mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                    mMyRightItemValueAdapter.setShowingDialog(true);
                    mMyRightItemValueAdapter.notifyDataSetChanged();
                    llChosebootom1.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // Must run before register so the adapters exist before any bus event can reach the
        // handlers that notify them.
        initData();
        // Registers this instance for its onEventMainThread handlers. onDestroy unregisters it
        // again.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    public void initData() {
        // Returns without setting anything up when the arguments lack "data". No adapters are
        // created and no requests or socket are started in that case.
        if (getArguments() != null && getArguments().getString("data") != null) {
            mLayoutInflater = LayoutInflater.from(getActivity());
            String temp = getArguments().getString("data");
            mData = JSON.parseObject(temp, ImsTypeHeadBean.DataBean.class);
            deviceTypeId = mData.getDeviceTypeId();
            companyid = getArguments().getString("companyid");
            token = getArguments().getString("token");
            mRightHeadList.clear();
            mRightHeadIdList.clear();
            // Builds the header text as name, newline, unit: a field named "Temp" with unit "C"
            // gives "Temp\nC". The field's id goes into the same index of the id list.
            for (int i = 0; i < mData.getField().size(); i++) {
                mRightHeadList.add(mData.getField().get(i).getFieldName() + "\n" + mData.getField().get(i).getUnit());
                mRightHeadIdList.add(mData.getField().get(i).getFieldId());
            }
            mMyLeftTypeTittleAdapter = new MyLeftTypeTittleAdapter(getActivity(), mListAllData, companyid, deviceTypeId);
            leftListView.setAdapter(mMyLeftTypeTittleAdapter);
            leftListView.setOnItemClickListener(leftItemClickListener);
            mMyRightItemValueAdapter = new MyRightItemValueAdapter(getActivity(), mListAllData, mRightHeadIdList, companyid, deviceTypeId);
            rightListView.setAdapter(mMyRightItemValueAdapter);
            // Headers depend only on mData, so they are built before the module rows load.
            initRightTittleData();
            requestGetPerssion();
            requetGetData();
            // Uses mWsHandler and not a fresh Handler so that onDestroy can drop the connection if
            // the view closes within the 1000 ms delay.
            mWsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    websocketMonitor();
                }
            }, 1000);
        }
    }

    /**
     * Shows the module's number and code. The right button opens the device detail screen only
     * when the module has a device id; otherwise it shows a toast.
     */
    public void doubleClick(ImsMonitorMoudleListBean.DataBean tempbean) {
        LogCatUtil.ewayLog("这是双击事件");
        final HintDialogShowMoulde hintDialog = new HintDialogShowMoulde(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.tvMoudleName.setText(tempbean.getModuleNo());
        hintDialog.tvMoudleCode.setText(tempbean.getModuleCode());

        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(tempbean.getDeviceId())) {
            // The highlight color marks the button as active only when a linked device exists.
            hintDialog.mTvDialogRight.setTextColor(Color.parseColor("#199ED8"));
            hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("data", tempbean.getDeviceId());
                    intent.setClass(getActivity(), ImsDeviceDetialMainActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showToast("无关联设备");
                }
            });
        }

        // Closes the dialog by itself after 5000 ms if the user has not already closed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintDialog != null && hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }
            }
        }, 5000);
    }

    /**
     * Opens the per-module list screen. The module id, number and code plus companyid tell that
     * screen what to load.
     */
    public void onSingleClick(ImsMonitorMoudleListBean.DataBean tempbean) {
        LogCatUtil.ewayLog("这是单击事件");
        Intent intent = new Intent();
        intent.putExtra("moduleId", tempbean.getId());
        intent.putExtra("moduleNo", tempbean.getModuleNo());
        intent.putExtra("moduleCode", tempbean.getModuleCode());
        intent.putExtra("companyid", companyid);
        intent.setClass(getActivity(), ImsMonitorMainListActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Field edit confirm. It gathers every row whose item for eventfieldId is chosen and
            // has a shown value. Data type and unit are taken from the last such row, and any
            // chosen item with isSecondConfirm "1" makes a password check necessary.
            case R.id.tvDialogSet:
                StringBuilder sb = new StringBuilder();
                String dataTypeTmep = "";
                String unitTemp = "";
                boolean needshowCheckPwd1 = false;
                List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc1 = new ArrayList<>();
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    ImsMonitorMoudleListBean.ItemBean itembean = tempDataBean.getField().get(eventfieldId);
                    LogCatUtil.ewayLog(String.valueOf(itembean));
                    if (itembean != null && itembean.isChoed() && !TextUtils.isEmpty(itembean.getShowValue())) {
                        dataTypeTmep = itembean.getDataType();
                        unitTemp = itembean.getUnit();
                        mListAllDataTempc1.add(tempDataBean);
                        if ("1".equals(itembean.getIsSecondConfirm())) {
                            needshowCheckPwd1 = true;
                        }
                    }
                }
                // Joins the chosen spIds with "_": rows with spIds a, b and c give "a_b_c", and a
                // single row gives just its spId.
                for (int i = 0; i < mListAllDataTempc1.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllDataTempc1.get(i);
                    ImsMonitorMoudleListBean.ItemBean itembean = tempDataBean.getField().get(eventfieldId);
                    if (i == mListAllDataTempc1.size() - 1) {
                        sb.append(itembean.getSpId());
                    } else {
                        sb.append(itembean.getSpId() + "_");
                    }
                }
                String uploadsps = sb.toString();
                // The string is empty only when no row passed the filter above.
                if (TextUtils.isEmpty(uploadsps)) {
                    showToast("请先选择需要修改的参数");
                } else {
                    // A cached successful check counts for 300000 ms (five minutes). Verified at
                    // time t, a confirm at t+200000 skips the password, while one at t+400000 asks
                    // again.
                    boolean ishadgspTemp1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                    long cachetime1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                    long nowtime1 = System.currentTimeMillis();
                    boolean bigThan5m1 = false;
                    if (nowtime1 - cachetime1 > 300000) {
                        bigThan5m1 = true;
                    }
                    if (bigThan5m1) {
                        ishadgspTemp1 = false;
                    }
                    if (ishadgspTemp1) {
                        needshowCheckPwd1 = false;
                    }
                    if (needshowCheckPwd1) {
                        checkisNeedPwd(uploadsps, dataTypeTmep, unitTemp);
                    } else {
                        showEditDialog(uploadsps, dataTypeTmep, unitTemp);
                    }
                }
                break;
            // Chooses only rows whose item for eventfieldId has a shown value and neither
            // editPermission nor isWritable equal to "0". Rows that fail the filter keep whatever
            // state they had.
            case R.id.tvDialogSelectAll:
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    boolean tempNeedShowNoChose = false;
                    Map<String, ImsMonitorMoudleListBean.ItemBean> tempMap = tempDataBean.getField();
                    if (tempMap != null && tempMap.size() != 0) {
                        // Looping over the keys only tests whether eventfieldId is present with a
                        // non-empty shown value.
                        for (String key : tempMap.keySet()) {
                            if (eventfieldId.equals(key)) {
                                if (tempMap.get(key) != null && !TextUtils.isEmpty(tempMap.get(key).getShowValue())) {
                                    tempNeedShowNoChose = true;
                                }
                            }
                        }
                        if (tempNeedShowNoChose) {
                            ImsMonitorMoudleListBean.ItemBean itemBeanTemp = tempMap.get(eventfieldId);
                            if ("0".equals(itemBeanTemp.getEditPermission()) || "0".equals(itemBeanTemp.getIsWritable())) {
                                tempNeedShowNoChose = false;
                            }
                        }
                    } else {
                        tempNeedShowNoChose = false;
                    }
                    if (tempNeedShowNoChose) {
                        tempDataBean.setNeedShowChose(tempNeedShowNoChose);
                        tempDataBean.setChosed(true);
                        // The item's own flag must be set as well, because the confirm branch
                        // reads the item flag and not the row flag.
                        tempDataBean.getField().get(eventfieldId).setChoed(true);
                    }
                }
                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                mMyRightItemValueAdapter.notifyDataSetChanged();
                break;
            // Leaves field edit mode. Resetting eventfieldId stops later left-row choose events
            // from touching any field.
            case R.id.tvDialogCancle:
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    tempDataBean.setNeedShowChose(false);
                    tempDataBean.setChosed(false);
                    if (tempDataBean.getField() != null && tempDataBean.getField().get(eventfieldId) != null) {
                        tempDataBean.getField().get(eventfieldId).setChoed(false);
                    }
                }
                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                mMyRightItemValueAdapter.setShowingDialog(false);
                mMyRightItemValueAdapter.notifyDataSetChanged();
                llChosebootom.setVisibility(View.GONE);
                eventfieldId = "";
                break;
            // Alarm confirm for every chosen row. It uses the warn-specific cached flag, which is
            // separate from the field-edit flag, so one kind of check never unlocks the other.
            case R.id.tvDialogSet1:
                List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc = new ArrayList<>();
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    if (tempDataBean.isChosed()) {
                        mListAllDataTempc.add(tempDataBean);
                    }
                }
                if (mListAllDataTempc.size() == 0) {
                    showToast("请先选择需要修改的条目");
                    return;
                }
                boolean ishadgspTemp = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGspWarn();
                long cachetime = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspWarnTime();
                long nowtime = System.currentTimeMillis();
                boolean bigThan5m = false;
                // Same five-minute window as the field path. Unlike that path, no per-item setting
                // can waive the check: only a fresh cache skips it.
                if (nowtime - cachetime > 300000) {
                    bigThan5m = true;
                }
                if (bigThan5m) {
                    ishadgspTemp = false;
                }
                boolean needshowCheckPwd = false;
                if (!ishadgspTemp) {
                    needshowCheckPwd = true;
                }
                if (needshowCheckPwd) {
                    checkisNeedPwdWarn(mListAllDataTempc);
                } else {
                    showEditDialogWarn(mListAllDataTempc);
                }
                break;
            // In alarm mode every row can be chosen, so no permission or value filter is applied
            // here.
            case R.id.tvDialogSelectAll1:
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    tempDataBean.setNeedShowChose(true);
                    tempDataBean.setChosed(true);
                }
                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                mMyRightItemValueAdapter.setShowingDialog(false);
                mMyRightItemValueAdapter.notifyDataSetChanged();
                break;
            // Clears alarm-mode choices and hides its bar. eventfieldId is untouched because this
            // mode never sets it.
            case R.id.tvDialogCancle1:
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    tempDataBean.setNeedShowChose(false);
                    tempDataBean.setChosed(false);
                }
                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                mMyRightItemValueAdapter.setShowingDialog(false);
                mMyRightItemValueAdapter.notifyDataSetChanged();
                llChosebootom1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * On status 0 it stores the control permission and passes it to the right adapter. On error or
     * any other status, editPermissionWarn keeps its previous value.
     */
    void requestGetPerssion() {
        DeviceNetService.getImsWarnGetSpPermissionAPI().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsPermisitionInfoData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsPermisitionInfoData imsPermisitionInfoData) {
                        if (imsPermisitionInfoData.getStatus() == 0) {
                            editPermissionWarn = imsPermisitionInfoData.getData().getEditPermission();
                            mMyRightItemValueAdapter.setEditPermission(editPermissionWarn);
                        }
                    }
                });
    }


    /**
     * Asks for the account password before alarm changes. Empty input keeps the dialog open with a
     * toast. Otherwise the dialog closes at once and the outcome shows up later, either as a toast
     * or as the alarm dialog.
     */
    public void checkisNeedPwdWarn(final List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc) {

        final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setTvHeader("GSP验证");
        hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");

        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT).show();
                } else {
                    String password = hintDialog.edPassword.getText().toString();
                    requestVerifyWarn(mListAllDataTempc, password);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same password prompt for the field value path. The joined spIds, data type and unit pass
     * through unchanged to requestVerify.
     */
    public void checkisNeedPwd(final String spid, final String dataType, final String unitTemp) {
        final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setTvHeader("GSP验证");
        hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");
        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT).show();
                } else {
                    String password = hintDialog.edPassword.getText().toString();
                    requestVerify(password, spid, dataType, unitTemp);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Verifies the password with the token stored in the login info, not the fragment's argument
     * token.
     */
    void requestVerifyWarn(final List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc, String password) {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsRequestVertifyPasswordAPI().getData(token, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // On success it sets the warn flag and its timestamp, saves the whole
                        // login bean back as JSON, and only then opens the alarm dialog so the
                        // next confirm within five minutes skips the prompt.
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(getActivity());
                            ImsLoginInfoBean.DataBean data = templogin.getData();
                            data.setHadGspWarn(true);
                            data.setHadGspWarnTime(System.currentTimeMillis());
                            SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(templogin));
                            showEditDialogWarn(mListAllDataTempc);
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Field path twin of requestVerifyWarn. It records the field-edit flag (HadGsp) instead of the
     * warn flag.
     */
    void requestVerify(String password, final String uploadsps, final String dataTypeTmep, final String unitTemp) {
        showLoading();
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsRequestVertifyPasswordAPI().getData(token, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            // Saving the re-serialized bean is what makes the five-minute window
                            // survive into later confirms.
                            ImsLoginInfoBean templogin = SysSpUtil.getImsLoginInfoBean(getActivity());
                            ImsLoginInfoBean.DataBean data = templogin.getData();
                            data.setHadGsp(true);
                            data.setHadGspTime(System.currentTimeMillis());
                            SysSpUtil.saveImsLoginInfoBean(getActivity(), JSON.toJSONString(templogin));
                            showEditDialog(uploadsps, dataTypeTmep, unitTemp);
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Resets the enable choice and picked times so that a previous dialog's answers do not carry
     * over. alarmEnabled stays -1 until the user taps open or close.
     */
    public void showEditDialogWarn(final List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc) {
        alarmEnabled = -1;
        mChoseWarnBeginTime = -1;
        mChoseWarnEndTime = -1;
        final HintDialogSetWarnOpenOrNot hintDialog = new HintDialogSetWarnOpenOrNot(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.ivImageOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmEnabled = 1;
                hintDialog.ivImageOpen.setBackgroundResource(R.mipmap.ims_yixuanze_mipmap);
                hintDialog.ivImageClose.setBackgroundResource(R.mipmap.ims_weixuanze_mipmap);
            }
        });
        hintDialog.ivImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing close clears the shown times, so a confirm with alarm off sends empty
                // start and end values.
                alarmEnabled = 0;
                hintDialog.tvChoseTime.setText("");
                hintDialog.tvChoseTime1.setText("");
                hintDialog.ivImageOpen.setBackgroundResource(R.mipmap.ims_weixuanze_mipmap);
                hintDialog.ivImageClose.setBackgroundResource(R.mipmap.ims_yixuanze_mipmap);
            }
        });
        hintDialog.tvChoseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time pickers work only after the alarm is switched on. With it unset or off,
                // the user gets a toast instead.
                if (alarmEnabled == -1) {
                    showToast("先选择是否启用报警");
                } else if (alarmEnabled == 0) {
                    showToast("停用状态不可选择关闭时段");
                } else {
                    showPicTimeDialog(hintDialog.tvChoseTime, hintDialog.tvChoseTime1, 0);
                }
            }
        });
        hintDialog.tvChoseTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmEnabled == -1) {
                    showToast("先选择是否启用报警");
                } else if (alarmEnabled == 0) {
                    showToast("停用状态不可选择关闭时段");
                } else {
                    showPicTimeDialog(hintDialog.tvChoseTime, hintDialog.tvChoseTime1, 1);
                }
            }
        });
        hintDialog.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.tvChoseTime.setText("");
                hintDialog.tvChoseTime1.setText("");
            }
        });
        // 取消按钮事件监听
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        // 设置确定按钮点击事件
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With -1 nothing was chosen, so confirm refuses. With 0 the start and end stay
                // empty. With 1 they are the "HH:mm" texts, which may be empty if no time was
                // picked.
                if (alarmEnabled == -1) {
                    showToast("若无需更改，请选择取消");
                } else {
                    String tempstart = "";
                    String tempend = "";
                    if (alarmEnabled == 1) {
                        tempstart = hintDialog.tvChoseTime.getText().toString();
                        tempend = hintDialog.tvChoseTime1.getText().toString();
                        if (!(TextUtils.isEmpty(tempstart))) {
                            if (TextUtils.isEmpty(tempend)) {
                            }
                        }
                    }
                    upDateWarnInfo(mListAllDataTempc, tempstart, tempend);
                    hintDialog.dismiss();
                }
            }
        });

    }


    /**
     * flag 0 picks the start time and flag 1 the end time. An end can be picked only once a start
     * is shown.
     */
    public void showPicTimeDialog(final TextView tvBegin, final TextView tvEnd, final int flag) {
        if (flag == 1) {
            if (TextUtils.isEmpty(tvBegin.getText().toString())) {
                showToast("请先选择开始时间");
                return;
            }
        }
        DatePickDialog dialog = new buiness.system.widget.widget.DatePickDialog(getActivity());
        dialog.setYearLimt(1);
        dialog.setTitle("选择时间");
        // Hour-and-minute picker. The label it writes uses the same "HH:mm" format.
        dialog.setType(DateType.TYPE_HM);
        dialog.setMessageFormat("HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new buiness.system.widget.widget.OnSureLisener() {

            @Override
            public void onSure(Date date) {
                long choseTimetemp = date.getTime();
                LogCatUtil.ewayLog("---1--" + mChoseWarnBeginTime);
                LogCatUtil.ewayLog("---2--" + mChoseWarnEndTime);
                LogCatUtil.ewayLog("---3--" + choseTimetemp);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                String timeTempToshow = simpleDateFormat1.format(date);
                // The equal-time check runs only after at least one time has been recorded, and
                // compares the formatted "HH:mm" texts of start and end.
                if ((mChoseWarnBeginTime != -1) || (mChoseWarnEndTime != -1)) {
                    if (flag == 1) {
                        String tempbegin = tvBegin.getText().toString();
                        if (tempbegin.equals(timeTempToshow)) {
                            showToast("所选时间不能一样，请重新选择");
                            return;
                        }
                    } else if (flag == 0) {
                        String tempend = tvEnd.getText().toString();
                        if (tempend.equals(timeTempToshow)) {
                            showToast("所选时间不能一样，请重新选择");
                            return;
                        }
                    }
                }
                // An end earlier than the recorded start is rejected and the picker stays open.
                // For example, start 08:00 and end 07:30 gives start minus end greater than zero,
                // so a toast is shown.
                if (flag == 1) {
                    if (mChoseWarnBeginTime - choseTimetemp > 0) {
                        showToast("所选时间应晚于开始时间，请重新选择");
                    } else {
                        mChoseWarnEndTime = choseTimetemp;
                        tvEnd.setText(timeTempToshow);
                        dialog.dismiss();
                    }
                } else if (flag == 0) {
                    // A first start pick is stored and the picker closes. In the next branch,
                    // where no end exists yet, the start is replaced but the picker stays open.
                    if (mChoseWarnBeginTime == -1) {
                        mChoseWarnBeginTime = choseTimetemp;
                        tvBegin.setText(timeTempToshow);
                        dialog.dismiss();
                    } else {
                        if (mChoseWarnEndTime == -1) {
                            mChoseWarnBeginTime = choseTimetemp;
                            tvBegin.setText(timeTempToshow);
                        } else {
                            // When an end already exists, a start later than that end is rejected
                            // in the same way.
                            if (choseTimetemp - mChoseWarnEndTime > 0) {
                                showToast("所选时间应晚于开始时间，请重新选择");
                            } else {
                                mChoseWarnBeginTime = choseTimetemp;
                                tvBegin.setText(timeTempToshow);
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds one toggle entry per chosen module. All entries carry the same enable flag and period
     * strings, and the whole batch is sent in one request.
     */
    public void upDateWarnInfo(List<ImsMonitorMoudleListBean.DataBean> mListAllDataTempc, String start, String end) {
        List<ImsMonitorToggleAlarmBean> json = new ArrayList<>();
        for (int i = 0; i < mListAllDataTempc.size(); i++) {
            ImsMonitorToggleAlarmBean tempbean = new ImsMonitorToggleAlarmBean();
            String moduleId = mListAllDataTempc.get(i).getId();
            tempbean.setModuleId(moduleId);
            tempbean.setAlarmEnabled(alarmEnabled);
            tempbean.setIgnoreAlarmBeginTime(start);
            tempbean.setIgnoreAlarmEndTime(end);
            json.add(tempbean);
        }
        showLoading();
        DeviceNetService.getImsAppMonitorModuleTogglealarmAPI().getData(token, json).subscribeOn(Schedulers.io())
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
                        // On status 0 it clears every choice and hides the alarm bar. The list is
                        // not reloaded, so alarm state changes appear only through later pushes or
                        // a refresh.
                        if (baseBean.getStatus() == 0) {
                            showToast(baseBean.getMsg());
                            for (int i = 0; i < mListAllData.size(); i++) {
                                ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                                boolean tempNeedShowNoChose = false;
                                tempDataBean.setNeedShowChose(tempNeedShowNoChose);
                                tempDataBean.setChosed(false);
                            }
                            mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                            mMyRightItemValueAdapter.setShowingDialog(true);
                            mMyRightItemValueAdapter.notifyDataSetChanged();
                            llChosebootom1.setVisibility(View.GONE);
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /*根据不同值类型弹框
     * 100001 布尔类型，弹出开关弹框
     * 100003和100004 不弹框提示（不符合维护规则)
     * 其余类型弹出输入数值的弹框
     * */
    public void showEditDialog(String spid, String dataType, String unitTemp) {
        // dataType and unitTemp come from the last chosen item, so with mixed columns the last row
        // decides which dialog opens.
        LogCatUtil.ewayLog("传入：spid:" + spid + "==dataType:" + dataType + "====unitTemp:" + unitTemp);
        if ("100003".equals(dataType) || "100004".equals(dataType)) {
            showToast("不符合维护规则");
        } else if ("100001".equals(dataType)) {
            showSetOpenAndCloseDialog(spid, dataType);
        } else {
            showSetDefaultDataDialog(spid, unitTemp, dataType);
        }
    }

    /**
     * 输入数值的弹框
     *
     * @param spid
     * @param unit
     */
    public void showSetDefaultDataDialog(final String spid, final String unit, final String dataType) {
        // Hides the control, time, enum and current-value rows, leaving only the value input and
        // its unit.
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.llControl.setVisibility(View.GONE);
        hintDialog.llChoseTime.setVisibility(View.GONE);
        hintDialog.llChoseTimeResult.setVisibility(View.GONE);
        hintDialog.llSelectEnum.setVisibility(View.GONE);
        hintDialog.llNowValue.setVisibility(View.GONE);
        hintDialog.tvUnit2.setText(unit);
        // 取消按钮事件监听
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        // 设置确定按钮点击事件
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String inputTemp = hintDialog.edSetValue.getText().toString().trim();
                if (TextUtils.isEmpty(inputTemp)) {
                    showToast("请完成后再确认");
                } else {
                    // A plain value always takes effect immediately, so the delay sent is 0
                    // minutes.
                    requestUpChangeMonitorData(spid, inputTemp, 0, dataType);
                    hintDialog.dismiss();
                }
            }
        });

    }

    /**
     * “100001”  //布尔 弹框
     *
     * @param spid
     */
    public void showSetOpenAndCloseDialog(final String spid, final String dataType) {
        // Resetting mValueSet forces an explicit on or off choice in each new dialog.
        mValueSet = "";
        final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.llNowValue.setVisibility(View.GONE);
        hintDialog.llSetValue.setVisibility(View.GONE);
        hintDialog.llSelectEnum.setVisibility(View.GONE);
        // 取消按钮事件监听
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        //开关
        hintDialog.ivImageOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches only when the state actually changes, so tapping the already chosen
                // side does nothing.
                if (TextUtils.isEmpty(mValueSet) || "0".equals(mValueSet)) {
                    mValueSet = "1";
                    hintDialog.ivImageOpen.setBackgroundResource(R.mipmap.ims_yixuanze_mipmap);
                    hintDialog.ivImageClose.setBackgroundResource(R.mipmap.ims_weixuanze_mipmap);
                }
            }
        });
        hintDialog.ivImageClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mValueSet) || "1".equals(mValueSet)) {
                    mValueSet = "0";
                    hintDialog.ivImageOpen.setBackgroundResource(R.mipmap.ims_weixuanze_mipmap);
                    hintDialog.ivImageClose.setBackgroundResource(R.mipmap.ims_yixuanze_mipmap);
                }
            }
        });
        // 设置确定按钮点击事件
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int delayMinuteTemp = 0;
                String hourTemp = hintDialog.edHour.getText().toString().trim();
                String minuteTemp = hintDialog.edMinute.getText().toString().trim();
                if (TextUtils.isEmpty(mValueSet)) {
                    showToast("请选择设备状态");
                } else if (TextUtils.isEmpty(hourTemp) && TextUtils.isEmpty(minuteTemp)) {
                    showToast("请输入生效时间");
                } else {
                    // 只填了小时或分钟时，空的一项按0计算
                    int hour = TextUtils.isEmpty(hourTemp) ? 0 : Integer.parseInt(hourTemp);
                    int minute = TextUtils.isEmpty(minuteTemp) ? 0 : Integer.parseInt(minuteTemp);
                    // Delay in minutes: hour "1" with minute "30" gives 90, and only minute "5"
                    // gives 5.
                    delayMinuteTemp = hour * 60 + minute;
                    requestUpChangeMonitorData(spid, mValueSet, delayMinuteTemp, dataType);
                    hintDialog.dismiss();
                }
            }
        });
        // 选择时间
        hintDialog.llChoseTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Preset delays fill the hour and minute fields. For example, position 5 sets hour
                // 1 and minute 0, which confirm turns into a 60-minute delay.
                final HintDialogChoseValue timeChoseDialog = new HintDialogChoseValue(getActivity(), R.style.HintDialog);
                timeChoseDialog.show();
                final List<String> nListResult = new ArrayList<>();
                nListResult.add("立即");
                nListResult.add("1分钟");
                nListResult.add("5分钟");
                nListResult.add("15分钟");
                nListResult.add("30分钟");
                nListResult.add("1小时");
                nListResult.add("2小时");
                nListResult.add("3小时");
                nListResult.add("自定义");
                ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(), nListResult);
                timeChoseDialog.listView.setAdapter(adapter);
                timeChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // The chosen label is shown even for the custom entry, whose position
                        // clears both fields so that confirm asks for input until the user types a
                        // time.
                        hintDialog.tvChoseTime.setText(nListResult.get(pos));
                        switch (pos) {
                            case 0:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 1:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("1");
                                break;
                            case 2:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("5");
                                break;
                            case 3:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("15");
                                break;
                            case 4:
                                hintDialog.edHour.setText("0");
                                hintDialog.edMinute.setText("30");
                                break;
                            case 5:
                                hintDialog.edHour.setText("1");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 6:
                                hintDialog.edHour.setText("2");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 7:
                                hintDialog.edHour.setText("3");
                                hintDialog.edMinute.setText("0");
                                break;
                            case 8:
                                hintDialog.edHour.setText("");
                                hintDialog.edMinute.setText("");
                                break;
                            default:
                                break;
                        }
                        timeChoseDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns screen x and y for a popup. The popup is always right-aligned to the screen edge and
     * opens above the anchor when the space below it is smaller than the popup's height.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Measuring unspecified gives the content's natural size before it is ever shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * Sends one value for the joined spIds along with its delay in minutes and its data type,
     * using the fragment's argument token.
     */
    public void requestUpChangeMonitorData(String spid, String mValue, int mDelayMinute, String dataType) {
        showLoading();
        DeviceNetService.getImsUpMonitorDataAPI().getData(token, spid, mValue, mDelayMinute, dataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Rx calls onCompleted after onNext, so the reset below still sees the
                        // field id. After onError this line does not run and eventfieldId keeps
                        // its value.
                        eventfieldId = "";
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            // On success it reloads permission and rows, clears the choices on the
                            // current row objects, and hides the field bar. The reload's later
                            // onNext then replaces the list contents in place.
                            if (baseBean.getStatus() == 0) {
                                requestGetPerssion();
                                requetGetData();
                                for (int i = 0; i < mListAllData.size(); i++) {
                                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                                    tempDataBean.setNeedShowChose(false);
                                    tempDataBean.setChosed(false);
                                    if (tempDataBean.getField() != null && tempDataBean.getField().get(eventfieldId) != null) {
                                        tempDataBean.getField().get(eventfieldId).setChoed(false);
                                    }
                                }
                                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                                mMyRightItemValueAdapter.setShowingDialog(false);
                                mMyRightItemValueAdapter.notifyDataSetChanged();
                                llChosebootom.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void requetGetData() {
        // Asks for every module of this company and device type.
        DeviceNetService.getmImsAppMonitorModuleListAPI().getData(token, companyid, mData.getDeviceTypeId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorMoudleListBean>() {
                    @Override
                    public void onCompleted() {
                        // Stops the pull-refresh animation 500 ms after completion. The error path
                        // stops it at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshView.mPullRefreshing) {
                                    refreshView.stopRefresh();
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshView.mPullRefreshing) {
                            refreshView.stopRefresh();
                        }
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorMoudleListBean bean) {
                        if (bean != null) {
                            LogCatUtil.ewayLog(JSON.toJSONString(bean));
                            if (bean.getStatus() == 0) {
                                // clear plus addAll keeps the list instance the adapters hold. A
                                // status other than 0 leaves the old rows on screen and shows the
                                // server message.
                                mListAllData.clear();
                                mListAllData.addAll(bean.getData());
                                reshLeftData();
                                reshRightData();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });
    }

    void websocketMonitor() {
        String finalUrl = ImsCommonHttpSetting.IMS_URL.replaceAll("http", "ws") + "/ims-web/monitor" + "?token=" + token;
        try {
            LogCatUtil.ewayLog("websocket", "ws连接=" + deviceTypeId + "----" + ImsCommonHttpSetting.IMS_URL.replaceAll("http", "ws") + "/ims-web/monitor");
            // The 5000 ms is the connect timeout. The connection is opened in the background, so
            // connect failures reach onConnectError and not the catch below. The catch only covers
            // creating the socket. A recreated view's socket replaces the one opened before it.
            if (mWs != null) {
                mWs.disconnect();
            }
            mWs = new WebSocketFactory()
                    .createSocket(finalUrl, 5000)
                    .setFrameQueueSize(5)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(new MWsListener())
                    .connectAsynchronously();
            LogCatUtil.ewayLog("websocket", deviceTypeId + "--第一次连接");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks run on the websocket library's threads. They never touch views and instead post
     * events that the bus delivers to the main-thread handlers.
     */
    class MWsListener extends WebSocketAdapter {

        public MWsListener() {
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            LogCatUtil.ewayLog("websocket", "onTextMessage-----mBusinessId--" + deviceTypeId + text);
            // Expects an envelope with status and a data string. fastjson's getIntValue gives 0
            // for a missing status, so such a message passes whenever data is present.
            JSONObject object = JSON.parseObject(text);
            if (object.getIntValue("status") == 0 && !TextUtils.isEmpty(object.getString("data"))) {
                WsReceiveDataBean dataBean = JSON.parseObject(object.getString("data"), WsReceiveDataBean.class);
                // Both business types are posted as the same event type. The receiving handler
                // tells them apart by business type again.
                if ("SP_LATEST_DATA".equals(dataBean.getBusinessType())) {
                    ImsWebViewDayLoadEvent event = new ImsWebViewDayLoadEvent();
                    event.setDataBean(dataBean);
                    ManagedEventBus.getInstance().post(event);
                } else if ("SP_ALARM_DATA".equals(dataBean.getBusinessType())) {
                    ImsWebViewDayLoadEvent event = new ImsWebViewDayLoadEvent();
                    event.setDataBean(dataBean);
                    ManagedEventBus.getInstance().post(event);
                }
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers)
                throws Exception {
            // Registers for the SP_LATEST_DATA stream of this device type on every successful
            // connect.
            super.onConnected(websocket, headers);
            LogCatUtil.ewayLog("websocket", "连接成功");
            ImsMonitorSockConnBean connBean = new ImsMonitorSockConnBean();
            connBean.setBusinessType("SP_LATEST_DATA");
            connBean.setBusinessId(deviceTypeId);
            connBean.setOperation("REGISTER");
            String json = JSON.toJSONString(connBean);
            mWs.sendText(json);
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception)
                throws Exception {
            // Connect errors and disconnects are only logged. Nothing here opens a new connection,
            // so pushes stop until the view is created again.
            super.onConnectError(websocket, exception);
            LogCatUtil.ewayLog("websocket", deviceTypeId + "连接错误" + exception.toString());
        }

        @Override
        public void onDisconnected(WebSocket websocket,
                                   WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame,
                                   boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame,
                    closedByServer);
            LogCatUtil.ewayLog("websocket", "断开连接");
        }
    }

    @Override
    public void onDestroy() {
        // Disconnecting here stops websocket callbacks after the fragment is destroyed, and a
        // pending opening is dropped. Unregistering stops bus events for this instance.
        mWsHandler.removeCallbacksAndMessages(null);
        if (mWs != null) {
            mWs.disconnect();
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the single-click event posted from the click thread. Only the fragment whose device
     * type matches opens the module screen.
     */
    public void onEventMainThread(ImsMonitorOnSingleClickEvent event) {
        if (event != null) {
            if (deviceTypeId.equals(event.getDeviceTypeId())) {
                onSingleClick(event.getTempbean());
            }
        }
    }

    /**
     * pos is used directly as an index into mListAllData, so only the table of the event's device
     * type takes it. The field column's chosen flag is set too only while a field edit mode is
     * active, that is, while eventfieldId is non-empty.
     */
    public void onEventMainThread(ImsLeftTypeTittleChosedEvent event) {
        if (event != null && deviceTypeId.equals(event.getDeviceTypeId())) {
            ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(event.getPos());
            tempDataBean.setChosed(event.isChosed());
            if (!TextUtils.isEmpty(eventfieldId)) {
                tempDataBean.getField().get(eventfieldId).setChoed(event.isChosed());
            }
            mMyLeftTypeTittleAdapter.notifyDataSetChanged();
            mMyRightItemValueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Long-pressing one cell edits just that item: it sets eventfieldId and uses the item's spId
     * alone. The same five-minute password rule as the field confirm applies.
     */
    public void onEventMainThread(onRightItemLongClickSingleEvent event) {
        if (event != null) {
            if (deviceTypeId.equals(event.getDeviceTypeId())) {
                ImsMonitorMoudleListBean.ItemBean itembean = event.getItemBean();
                eventfieldId = event.getFieldid();
                StringBuilder sb = new StringBuilder();
                String dataTypeTmep = "";
                String unitTemp = "";
                boolean needshowCheckPwd = false;
                LogCatUtil.ewayLog(itembean.toString());
                // With an empty shown value, data type and unit stay empty. showEditDialog then
                // falls through to the numeric input dialog.
                if (itembean != null && !TextUtils.isEmpty(itembean.getShowValue())) {
                    dataTypeTmep = itembean.getDataType();
                    unitTemp = itembean.getUnit();
                    if ("1".equals(itembean.getIsSecondConfirm())) {
                        needshowCheckPwd = true;
                    }
                }
                sb.append(itembean.getSpId());
                String uploadsps = sb.toString();
                if (TextUtils.isEmpty(uploadsps)) {
                    showToast("请先选择需要修改的参数");
                } else {
                    boolean ishadgspTemp = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().isHadGsp();
                    long cachetime = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getHadGspTime();
                    long nowtime = System.currentTimeMillis();
                    boolean bigThan5m = false;
                    if (nowtime - cachetime > 300000) {
                        bigThan5m = true;
                    }
                    if (bigThan5m) {
                        ishadgspTemp = false;
                    }
                    // A cached check younger than five minutes waives the prompt even when the
                    // item asks for second confirmation.
                    if (ishadgspTemp) {
                        needshowCheckPwd = false;
                    }
                    if (needshowCheckPwd) {
                        checkisNeedPwd(uploadsps, dataTypeTmep, unitTemp);
                    } else {
                        showEditDialog(uploadsps, dataTypeTmep, unitTemp);
                    }
                }
            }
        }
    }

    /**
     * Fired by a header long-press, it enters field edit mode for that column. It uses the same
     * eligibility filter as select-all, shows checkboxes only on eligible rows, clears all choices
     * and shows llChosebootom.
     */
    public void onEventMainThread(onRightItemLongClickEvent event) {
        if (event != null) {
            if (deviceTypeId.equals(event.getDeviceTypeId())) {
                eventfieldId = event.getFieldid();
                LogCatUtil.ewayLog("eventfieldId0818:" + "--------" + eventfieldId);
                for (int i = 0; i < mListAllData.size(); i++) {
                    ImsMonitorMoudleListBean.DataBean tempDataBean = mListAllData.get(i);
                    boolean tempNeedShowNoChose = false;
                    Map<String, ImsMonitorMoudleListBean.ItemBean> tempMap = tempDataBean.getField();
                    if (tempMap != null && tempMap.size() != 0) {
                        for (String key : tempMap.keySet()) {
                            if (eventfieldId.equals(key)) {
                                if (tempMap.get(key) != null && !TextUtils.isEmpty(tempMap.get(key).getShowValue())) {
                                    tempNeedShowNoChose = true;
                                }
                            }
                        }
                        if (tempNeedShowNoChose) {
                            ImsMonitorMoudleListBean.ItemBean itemBeanTemp = tempMap.get(eventfieldId);
                            if ("0".equals(itemBeanTemp.getEditPermission()) || "0".equals(itemBeanTemp.getIsWritable())) {
                                tempNeedShowNoChose = false;
                            }
                        }
                    } else {
                        tempNeedShowNoChose = false;
                    }
                    tempDataBean.setNeedShowChose(tempNeedShowNoChose);
                    tempDataBean.setChosed(false);
                    // The item's flag is cleared as well, because the confirm branch selects by
                    // the item flag.
                    if (tempMap != null && tempMap.get(eventfieldId) != null) {
                        tempMap.get(eventfieldId).setChoed(false);
                    }
                }
                mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                mMyRightItemValueAdapter.setShowingDialog(true);
                mMyRightItemValueAdapter.notifyDataSetChanged();
                llChosebootom.setVisibility(View.VISIBLE);

            }
        }
    }

    public void onEventMainThread(ImsWebViewDayLoadEvent event) {
        if (event != null) {
            LogCatUtil.ewayLog(JSON.toJSONString(event.getDataBean()) + "-----这里下面代码仅处理SP_LATEST_DATA和SP_ALARM_DATA----");
        }
        if (event != null) {
            // Acts only on the two handled business types and only when businessId matches
            // deviceTypeId, because every instance on the shared bus receives this event.
            if ("SP_LATEST_DATA".equals(event.getDataBean().getBusinessType()) || "SP_ALARM_DATA".equals(event.getDataBean().getBusinessType())) {
                if (deviceTypeId.equals(event.getDataBean().getBusinessId())) {
                    if ("SP_LATEST_DATA".equals(event.getDataBean().getBusinessType())) {
                        // A latest-data push updates the shown and origin values of the matching
                        // module's field. An unknown module or field leaves the list unchanged.
                        String tempMoudleId = event.getDataBean().getData().getModuleId();
                        String tempFieldid = event.getDataBean().getData().getFieldId();
                        WsReceiveDataBean.value tempValue = event.getDataBean().getData().getValue();
                        for (int i = 0; i < mListAllData.size(); i++) {
                            if (tempMoudleId.equals(mListAllData.get(i).getId())) {
                                Map<String, ImsMonitorMoudleListBean.ItemBean> tempmaps = mListAllData.get(i).getField();
                                ImsMonitorMoudleListBean.ItemBean tempbean = tempmaps.get(tempFieldid);
                                if (tempbean != null) {
                                    tempbean.setShowValue(tempValue.getShowValue());
                                    tempbean.setOriginValue(tempValue.getOriginValue());
                                }
                            }
                        }
                        mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                        mMyRightItemValueAdapter.notifyDataSetChanged();
                    }
                    if ("SP_ALARM_DATA".equals(event.getDataBean().getBusinessType())) { //报警级别，0为正常
                        // An alarm push sets the matching module's status to the parsed level,
                        // where 0 means normal as the inline note says.
                        String tempalerm = event.getDataBean().getData().getLevel();
                        String tempMoudleId = event.getDataBean().getData().getModuleId();
                        for (int i = 0; i < mListAllData.size(); i++) {
                            if (tempMoudleId != null && tempMoudleId.equals(mListAllData.get(i).getId())) {
                                int templevel = Integer.parseInt(tempalerm);
                                mListAllData.get(i).setStatus(templevel);
                            }
                        }
                        mMyLeftTypeTittleAdapter.notifyDataSetChanged();
                        mMyRightItemValueAdapter.notifyDataSetChanged();
                        int tempWarnNum = 0;
                        // Counts modules with a non-zero status and posts "1" if any exists,
                        // otherwise "0". For example, statuses 0, 2 and 0 give a count of 1, so
                        // "1" is posted for this device type.
                        for (int i = 0; i < mListAllData.size(); i++) {
                            if (!"0".equals(mListAllData.get(i).getStatus() + "")) {
                                tempWarnNum = tempWarnNum + 1;
                            }
                        }
                        if (tempWarnNum > 0) {//说明有报警
                            ImsChangeAlertBean tempb = new ImsChangeAlertBean(deviceTypeId, "1");
                            ManagedEventBus.getInstance().post(tempb);
                        } else {
                            ImsChangeAlertBean tempb = new ImsChangeAlertBean(deviceTypeId, "0");
                            ManagedEventBus.getInstance().post(tempb);
                        }
                    }
                }
            }
        }
    }

    /**
     * 左边listviwe的点击事件
     */
    private AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Two taps within 200 ms count as a double tap. The first tap starts a thread that
            // sleeps 200 ms, resets firstClickTime and posts the single-click event only if no
            // double tap happened in between.
            final ImsMonitorMoudleListBean.DataBean tempbean = mListAllData.get(position);
            if (firstClickTime > 0) {
                secondClickTime = System.currentTimeMillis();
                // Example: taps at 0 and 150 ms make a double tap, and the thread waking at 200
                // sees isDoubleClick and posts nothing. Taps at 0 and 250 give a single click at
                // 200 ms and start a new first tap at 250.
                if (secondClickTime - firstClickTime < 200) {
                    firstClickTime = 0;
                    isDoubleClick = true;
                    doubleClick(tempbean);
                    return;
                }
            }
            firstClickTime = System.currentTimeMillis();
            isDoubleClick = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        firstClickTime = 0;
                        if (!isDoubleClick) {
                            // Posted from the worker thread. The bus brings it back to the
                            // main-thread handler, which then starts the activity.
                            ManagedEventBus.getInstance().post(new ImsMonitorOnSingleClickEvent(tempbean, deviceTypeId));
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    };

    /**
     * 动态刷新数据
     */
    private void reshLeftData() {
        // Both adapters are notified because they share the rows. UtilTools then recalculates the
        // left list's height after the data change.
        mMyLeftTypeTittleAdapter.notifyDataSetChanged();
        mMyRightItemValueAdapter.notifyDataSetChanged();
        //测量listview高度展示
        UtilTools.setListViewHeightBasedOnChildren(leftListView);
    }

    /**
     * Same refresh as the left side, with the height recalculated for the right value list.
     */
    private void reshRightData() {
        mMyLeftTypeTittleAdapter.notifyDataSetChanged();
        mMyRightItemValueAdapter.notifyDataSetChanged();
        //测量listview高度展示
        UtilTools.setListViewHeightBasedOnChildren(rightListView);
    }

    /**
     * 初始化右侧标题栏
     */
    private void initRightTittleData() {
        // removeAllViews keeps a repeated build from duplicating headers. Each header is 100 dp
        // wide.
        right_title_container.removeAllViews();
        for (int i = 0; i < mRightHeadList.size(); i++) {
            TextView tempview = (TextView) mLayoutInflater.inflate(R.layout.inspect_layout_right_item_tittle_textview, null);
            LinearLayout.LayoutParams temparms = new LinearLayout.LayoutParams(UtilTools.dip2px(getActivity(), 100), LinearLayout.LayoutParams.WRAP_CONTENT);
            tempview.setText(mRightHeadList.get(i));
            // Captures the column index so each header's long press posts the field id at the same
            // position in mRightHeadIdList.
            final int iFinal = i;
            tempview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (1 != editPermissionWarn) {
                        showToast("尚未分配控制权限，请后台开通");
                    } else {
                        // The event carries the device type so onRightItemLongClickEvent of the
                        // matching fragment enters field edit mode.
                        onRightItemLongClickEvent event = new onRightItemLongClickEvent();
                        event.setDeviceTypeId(deviceTypeId);
                        event.setFieldid(mRightHeadIdList.get(iFinal));
                        ManagedEventBus.getInstance().post(event);
                    }
                    return true;
                }
            });
            right_title_container.addView(tempview, temparms);
        }
    }
}
