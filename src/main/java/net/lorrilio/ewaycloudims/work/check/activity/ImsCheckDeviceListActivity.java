/*
 * Shows the devices of one inspection task item, loaded from the local ObjectBox store by task,
 * item and project id taken from the launching intent, and lets the user filter them by a search
 * term. Two lists are kept: mListdataAll holds every matching device and mListdata holds what the
 * adapter shows, so filtering only ever copies from the first into the second. When an
 * OnEventDeviceListFresh event arrives, each device's finish count is recomputed from its detail
 * records, written back to the store, and the current filter is applied again to the reloaded
 * list.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckDeviceListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.OnEventDeviceListFresh;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;

//巡检设备列表页面
public class ImsCheckDeviceListActivity extends ImsBaseActivity {

    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    @BindView(R.id.ivSerchCode)
    ImageView ivSerchCode;
    @BindView(R.id.llAgain)
    LinearLayout llAgain;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tvError)
    TextView tvError;

    private CheckEntryType mCheckEntryType;//1 巡检设备2 巡店设备3 维保设备

    private ImsCheckDeviceListAdapter mImsCheckDeviceListAdapter;

    private String taskId;
    private String taksitemid;
    private String projectId;
    private String projectName;
    private String mFlag = "";
    private String token;

    /**
     * This is the list object passed to the adapter, so it is cleared and refilled in place
     * instead of being reassigned.
     */
    private List<TDeviceRBean> mListdata = new ArrayList<>();//显示
    private List<TDeviceRBean> mListdataAll = new ArrayList<>();//数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ims_check_device_list);
        ButterKnife.bind(this);//不要忘记初始化 ButterKnife bind !!!
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // The watcher only restores the full list when the field is emptied; typed text is applied
        // only through the search action, Enter or the search icon.
        edSearchBox.addTextChangedListener(mTextWatcher);
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, so the Enter check guards against
                // null; returning true consumes the action so the keyboard does not handle it
                // further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    filterData();
                    return true;
                }
                return false;
            }
        });

        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterData();
            }
        });

        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();

        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
        taskId = getIntent().getStringExtra("taskId");
        taksitemid = getIntent().getStringExtra("itemid");
        projectId = getIntent().getStringExtra("projectId");
        mFlag = getIntent().getStringExtra("mFlag");
        projectName = getIntent().getStringExtra("projectName");

        Box<TDeviceRBean> mTDeviceBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        // The same query runs twice so that the shown list and the full list are separate lists,
        // and clearing one during filtering does not empty the other.
        mListdata.addAll(mTDeviceBeanListBox.query()
                .equal(TDeviceRBean_.taskId, taskId)
                .equal(TDeviceRBean_.taskItemId, taksitemid)
                .equal(TDeviceRBean_.projectId, projectId)
                .build()
                .find());
        mListdataAll.addAll(mTDeviceBeanListBox.query()
                .equal(TDeviceRBean_.taskId, taskId)
                .equal(TDeviceRBean_.taskItemId, taksitemid)
                .equal(TDeviceRBean_.projectId, projectId)
                .build()
                .find());
        mImsCheckDeviceListAdapter = new ImsCheckDeviceListAdapter(this, mListdata, taskId, taksitemid, projectId, projectName, mFlag, mCheckEntryType);
        mListView.setAdapter(mImsCheckDeviceListAdapter);
        // Registered here and unregistered in onDestroy, so the refresh event is received only
        // while the activity exists.
        ManagedEventBus.getInstance().register(this);
        initHeader();
    }

    @Override
    public String getHeaderTitle() {
        String title = "";
        // Any entry type other than these three leaves the title as an empty string.
        switch (mCheckEntryType) {
            case CHECK:
                title = "巡检设备";
                break;
            case CHECK_REGION:
                title = "巡店设备";
                break;
            case CHECK_WEIBAO:
                title = "维保设备";
                break;
        }
        return title;
    }

    public void onEventMainThread(OnEventDeviceListFresh event) {
        if (event != null) {
            int tempSdkVersion = Build.VERSION.SDK_INT;
            int staytime;
            // The recompute is delayed 200 ms on SDK levels above 24 and 600 ms otherwise, and the
            // loading indicator is shown now and stopped after the same delay.
            if (tempSdkVersion > 24) {
                staytime = 200;
            } else {
                staytime = 600;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setDataCompare();//更新状态
                    filterData();
                }
            }, staytime);
            showLoading();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    stopLoading();
                }
            }, staytime);
        }
    }

    //更新对比--比对每一项的完成的个数对比
    public void setDataCompare() {
        // Reloads the full list from the store so the fresh finish counts are the ones the later
        // filterData call copies into the shown list.
        mListdataAll.clear();
        Box<TDeviceRBean> mTDeviceBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        mListdataAll.addAll(mTDeviceBeanListBox.query()
                .equal(TDeviceRBean_.taskId, taskId)
                .equal(TDeviceRBean_.taskItemId, taksitemid)
                .equal(TDeviceRBean_.projectId, projectId)
                .build()
                .find());
        for (int i = 0; i < mListdataAll.size(); i++) {
            TDeviceRBean tempdatabean = mListdataAll.get(i);
            String deviceid = tempdatabean.deviceId;
            // A device with an empty id is matched against detail records whose deviceId is
            // "fromCommon", so such devices still get a count instead of matching nothing.
            if (TextUtils.isEmpty(deviceid)) {
                deviceid = "fromCommon";
            }
            String newfinishCount = checkDeviceComplete(deviceid);//每个设备完成个数计算
            tempdatabean.finishCount = newfinishCount;
            // Each device is written back one by one with its new count; the count is stored as a
            // string.
            mTDeviceBeanListBox.put(tempdatabean);
        }
    }

    //每个设备完成个数计算
    public String checkDeviceComplete(String deviceid) {
        // Counts the detail records of this task, item, project and device that pass
        // checkDetailItemisOver and returns the number as text, for example three records with two
        // complete give "2", and no records give "0".
        String tempFinishCount;
        //确认完成
        List<TDetailRBean> templist = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class)
                .query()
                .equal(TDetailRBean_.taskId, taskId)
                .equal(TDetailRBean_.taskItemId, taksitemid)
                .equal(TDetailRBean_.projectId, projectId)
                .equal(TDetailRBean_.deviceId, deviceid)
                .build()
                .find();
        int finishTemp = 0;
        for (int i = 0; i < templist.size(); i++) {
            boolean isOver = checkDetailItemisOver(templist.get(i));
            if (isOver) {
                finishTemp = finishTemp + 1;
            }
        }
        tempFinishCount = "" + finishTemp;
        return tempFinishCount;
    }

    //本地完成策略：
    //（1）不可用的项视为完成
    //（2）需拍照但未拍照的项未完成
    //（3）类型1、2、4需有检查结果，类型3需有状态，其余类型提示并视为未完成
    public boolean checkDetailItemisOver(TDetailRBean bean) {
        // The checks run in a fixed order: a disabled item counts as complete even if its photo is
        // missing, and a missing required photo fails an item before its type is looked at. For
        // example takePhoto 1, havePhotos 0 and type "1" with a result is still incomplete, while
        // type "3" with any non-empty status is complete whatever inspectResult holds.
        boolean iscoun = true;
        int takephtemp = bean.takePhoto;//是否需拍照标识
        int havePhotos = bean.havePhotos;//是否有拍照标识
        String typestrtemp = bean.standardType;//类型
        String statetemp = bean.status;//状态
        String resultTemp = bean.inspectResult;//检查结果
        String enbaled = bean.enabled;
        if ("0".equals(enbaled)) {//本地标识 0不可用不统计 1可用需统计
            iscoun = true;
        } else if (takephtemp == 1 && havePhotos == 0) {//需拍照但未拍照
            iscoun = false;
        } else {
            if (!"1".equals(typestrtemp) && !"2".equals(typestrtemp) && !"4".equals(typestrtemp)) {
                if ("3".equals(typestrtemp)) {
                    if (TextUtils.isEmpty(statetemp)) {
                        iscoun = false;
                    }
                } else {
                    // The toast is raised for each detail record of an unknown type, so one
                    // recompute can show it several times.
                    showToast("有未知数据类型，巡检项目:" + bean.content_content + "，类型为:" + typestrtemp + "，未完成计算");
                    iscoun = false;
                }
            } else {
                if (TextUtils.isEmpty(resultTemp)) {
                    iscoun = false;
                }
            }
        }
        return iscoun;
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.ivSerch, R.id.llAgain, R.id.ivSerchCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSerch:
                break;
            case R.id.llAgain:
                break;
            case R.id.ivSerchCode:
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only an empty field triggers a reset; a field holding only spaces is not reset here,
        // although filterData trims it and treats it as empty.
        public void afterTextChanged(Editable s) {
            if ("".equals(s.toString())) {
                mListdata.clear();
                mListdata.addAll(mListdataAll);
                mImsCheckDeviceListAdapter.notifyDataSetChanged();
            }
        }
    };

    public void filterData() {
        // The term is trimmed and matched case-sensitively with String.contains.
        String search = edSearchBox.getText().toString().trim();
        // An empty term restores every device from the full list.
        if (TextUtils.isEmpty(search)) {
            mListdata.clear();
            mListdata.addAll(mListdataAll);
            mImsCheckDeviceListAdapter.notifyDataSetChanged();
        } else {
            List<TDeviceRBean> mListdataTemp = new ArrayList<>();
            // The else-if chain adds each device at most once, testing name, then model, then
            // code, and a null field is skipped instead of matched; for example a search of "A1"
            // adds a device whose model is "XA12" even when its name does not contain it.
            for (TDeviceRBean bean : mListdataAll) {
                if (bean.deviceName != null && bean.deviceName.contains(search)) {//过滤设备名称包含
                    mListdataTemp.add(bean);
                } else if (bean.deviceModel != null && bean.deviceModel.contains(search)) {//过滤设备型号包含
                    mListdataTemp.add(bean);
                } else if (bean.deviceCode != null && bean.deviceCode.contains(search)) {//过滤设备编号包含
                    mListdataTemp.add(bean);
                }
            }
            // The filtered results are collected in a temporary list first and then copied into
            // mListdata, which the adapter is told has changed.
            mListdata.clear();
            mListdata.addAll(mListdataTemp);
            mImsCheckDeviceListAdapter.notifyDataSetChanged();
        }
    }
}
