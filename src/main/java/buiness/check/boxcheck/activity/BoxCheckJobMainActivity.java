/*
 * Shows a maintenance job as one tab per device type and manages its local ObjectBox copy, its
 * completeness checks and its submission. initViews reads the extras and saved flow flags.
 * crateData then either reuses the cached tab list or deletes the stored tree and downloads it
 * again through requestCheckTypeDevice and requestCheckDeviceLists. Worker threads report back to
 * the main thread through mhandler. Submitting runs a fixed chain: confirm type, signature image,
 * the server's empty-detail list, per-device validation, photo upload, a confirm dialog and
 * requestAll. State is shared through fields, SharedPreferences entries keyed by checkid, and the
 * ObjectBox store.
 */
package buiness.check.boxcheck.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent;
import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent2;
import buiness.check.boxcheck.bean.BoxCheckJobRBean;
import buiness.check.boxcheck.bean.BoxCheckJobRBean_;
import buiness.check.boxcheck.bean.BoxCheckServerJobBean;
import buiness.check.boxcheck.bean.BoxContentRBean;
import buiness.check.boxcheck.bean.BoxContentRBean_;
import buiness.check.boxcheck.bean.BoxOpjsonRBean;
import buiness.check.boxcheck.bean.BoxOpjsonRBean_;
import buiness.check.boxcheck.bean.BoxPartsRBean;
import buiness.check.boxcheck.bean.BoxPartsRBean_;
import buiness.check.boxcheck.bean.BoxPositionRBean;
import buiness.check.boxcheck.bean.BoxPositionRBean_;
import buiness.check.boxcheck.bean.BoxProjectRBean;
import buiness.check.boxcheck.bean.BoxProjectRBean_;
import buiness.check.boxcheck.bean.BoxRecordRBean;
import buiness.check.boxcheck.fragment.BoxCheckJobListFragment;
import buiness.check.fragment.CheckDeviceEditFragment;
import buiness.check.fragment.CheckNoteFragment;
import buiness.check.fragment.CheckResultFragment;
import buiness.check.model.bean.CheckDevicetypeBean;
import buiness.check.model.bean.CheckDevicetypeListBean;
import buiness.check.model.bean.CheckEmptyCheckdetailBean;
import buiness.check.model.bean.CheckOrderBean;
import buiness.check.model.bean.CheckRecordBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.model.bean.CheckContentBean;
import buiness.check.model.bean.CheckSubmitRecordBean;
import buiness.check.model.bean.CheckTeamBean;
import buiness.check.model.bean.SubmitBean;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.check.widget.CheckContentView;
import buiness.flow.bean.NowFlowStateBean;
import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import buiness.my.helper.SignHelper;
import buiness.repair.adapter.ConfirmTypeChoseAdapter;
import buiness.repair.frament.RepairStoreDetailFragment;
import buiness.repair.model.bean.RepairOrderDetailBean;
import buiness.repair.model.callback.OnEventChosedConfirmType;
import buiness.repair.net.RepairHttpApi;
import buiness.system.MyEwayBaseApplication;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.activity.EWayBaseActivity;
import buiness.system.fragment.NewAssessmentFragment;
import buiness.system.model.bean.EwayEventFinishBean;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.user.device.model.UserCousomConfirmTypeBean;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.TabPageIndicator;

import common.util.AllCommonSpUtil;
import common.util.HttpNetUtils;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;

/**
 * 实时保养基于ObjtBox数据库的解决方案
 */

public class BoxCheckJobMainActivity extends EWayBaseActivity implements View.OnClickListener {
    /**
     * Job id. It keys the SharedPreferences cache entries, every ObjectBox query in this class and
     * the job requests sent from this screen.
     */
    private String checkid = "";
    private String checkno = "";
    /**
     * Extra "ewaytasktype". "1" keeps one tab per device type plus an all tab, and "2" keeps only
     * the all tab. It also chooses whether validation messages start with the device name or the
     * device type name. Any other value leaves the pager unset.
     */
    private String tasktype = "";
    /**
     * Job state from extra "jobFlag". The code branches on 2007, 2009 and 2010 for button labels,
     * cache reuse, upload marks and navigation. The validation dialog can change it from 2009 to
     * 2010 while the screen is open.
     */
    private int mFlag = 0;
    private Button btnCheckResult, btnNote, btnSubmit;
    private TextView tvToolBarLeft, tvToolBarTitle, mTvToolBarRight;
    private RelativeLayout reRefresh;
    private RelativeLayout mRlHeader;
    /**
     * Intent extras, or the copy that onSaveInstanceState stored under "CheckJobMainActivity" when
     * the activity is recreated without extras.
     */
    private Bundle bundle = null;
    private String ewayToken, loginid;
    /**
     * Flow state strings read from the shared job flow info. isChecking "1" or isedit "0" makes
     * the note read-only and blocks submitting.
     */
    private String isChecking;
    private CheckOrderBean mCheckOrderBean;
    /**
     * Team id for the chat menu item. It starts from extra "touserId" and is replaced by
     * getCheckTeam when the server returns a non-empty tid.
     */
    private String mToGroupid;
    /**
     * Extra "canoperOrder". Submitting proceeds only for "1"; "0" shows a message that the order
     * belongs to another worker, and any other value does nothing.
     */
    private String mCanioer;
    private String isedit;
    private String isUserDefined;
    /**
     * Read from the shared job flow info. After a successful submit, "true" opens flow creation
     * and "false" may open the result page.
     */
    private String doFlow;
    private String mNetpointid;
    /**
     * Tab entries, one per device type tab, filled from the network or from cached JSON.
     * TabPageIndicatorAdapter reads it lazily, so it must be set before setTopTab runs.
     */
    private List<CheckDevicetypeBean> mListTop;
    /**
     * Confirm type chosen for this submit. While it is empty, btnSubmit first asks the server for
     * the options. It is sent inside SubmitBean and compared with "1" after a successful submit.
     */
    private String mChosedConfirmtype;
    /**
     * Confirm type from the extras. It is only forwarded to CheckResultFragment and never changes
     * the submit.
     */
    private String confirmtype;
    private LinearLayout mllContent;

    @Override
    protected int getContainerView() {
        return R.layout.testeway_check_devicelist;
    }

    @Override
    protected void initViews() {
        // Extras are required. When they are missing, the only fallback is the state bundle saved
        // by onSaveInstanceState. A fresh launch without either shows a toast and returns before
        // any view, listener or event bus registration is set up.
        bundle = getIntent().getExtras();

        if (null == bundle) {
            if (savedInstanceState == null) {
                Toast.makeText(BoxCheckJobMainActivity.this, "数据丢失错误，请联系E维云", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            bundle = savedInstanceState.getBundle("CheckJobMainActivity");
        }

        if (null == bundle) {
            showToast("获取订单ID失败");
        } else {
            // These four flags come from the shared job flow info rather than the extras, so they
            // hold whatever that store contained when this screen opened.
            doFlow = AllCommonSpUtil.getJobFlowProcessInfo(BoxCheckJobMainActivity.this, "doFlow");
            isUserDefined = AllCommonSpUtil.getJobFlowProcessInfo(BoxCheckJobMainActivity.this, "isUserDefined");
            isChecking = AllCommonSpUtil.getJobFlowProcessInfo(BoxCheckJobMainActivity.this, "isChecking");
            isedit = AllCommonSpUtil.getJobFlowProcessInfo(BoxCheckJobMainActivity.this, "isedit");
            confirmtype = bundle.getString("confirmtype");
            tasktype = bundle.getString("ewaytasktype");
            mFlag = bundle.getInt("jobFlag");
            checkid = bundle.getString("jobid");
            checkno = bundle.getString("checkno");
            mNetpointid = bundle.getString("netpointid");
            mCanioer = bundle.getString("canoperOrder");
            mToGroupid = bundle.getString("touserId");
            // The order bean is needed later by getCheckTeam and by the store item of the
            // more-actions menu; both read it without a null test.
            mCheckOrderBean = (CheckOrderBean) bundle.get("orderDetail");
            mTvToolBarRight = (TextView) findViewById(com.ec.R.id.tvToolBarRight);
            mRlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
            // The right toolbar item shows the more icon and opens the dynamic page through
            // onClick.
            mTvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eway_nav_icon_more, 0, 0, 0);
            mTvToolBarRight.setOnClickListener(BoxCheckJobMainActivity.this);
            btnCheckResult = (Button) findViewById(R.id.btnCheckResult);
            btnNote = (Button) findViewById(R.id.btnNote);
            btnSubmit = (Button) findViewById(R.id.btnSubmit);
            tvToolBarLeft = (TextView) findViewById(com.ec.R.id.tvToolBarLeft);
            tvToolBarTitle = (TextView) findViewById(com.ec.R.id.tvToolBarTitle);
            tvToolBarLeft.setOnClickListener(this);
            tvToolBarTitle.setText("保养作业");
            mllContent = (LinearLayout) findViewById(R.id.llContent);
            reRefresh = (RelativeLayout) findViewById(R.id.reRefresh);
            btnCheckResult.setOnClickListener(BoxCheckJobMainActivity.this);
            btnSubmit.setOnClickListener(BoxCheckJobMainActivity.this);
            reRefresh.setOnClickListener(BoxCheckJobMainActivity.this);
            btnNote.setOnClickListener(BoxCheckJobMainActivity.this);
            // Token and login id are read once here and reused by the network calls below.
            // getFlowInfo and getChoseComfirmType read their own copies when called.
            ewayToken = UserManager.getInstance(BoxCheckJobMainActivity.this).getUserToken();
            loginid = UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getLoginid();
            if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1401 && mCanioer.equals("0")) {
            }
            // Button set-up by user type and flag. For 1401, submit is hidden at 2010 and shown at
            // 2007 and 2009. The result button then reads view result, device edit (2007 outside a
            // flow check) or evaluate. For 1402, submit is always hidden, and view result is shown
            // at 2009 and 2010. onClick repeats the same branching when the button is pressed.
            if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1401) {
                btnSubmit.setText("提交");
                if (mFlag == 2010) {
                    btnSubmit.setVisibility(View.GONE);
                    btnCheckResult.setText("查看结果");
                } else if (mFlag == 2007) {
                    if ("1".equals(isChecking)) {
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnCheckResult.setText("查看结果");
                    } else {
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnCheckResult.setText("设备编辑");
                    }
                } else if (mFlag == 2009) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnCheckResult.setText("去评价");
                }
            }
            if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1402) {
                btnSubmit.setVisibility(View.GONE);
                if (mFlag == 2010 || mFlag == 2009) {
                    btnCheckResult.setText("查看结果");
                }

            }
            if ("1".equals(isChecking)) {
            }
            if (mToGroupid == null || "".equals(mToGroupid)) {

                if (mFlag != 2010) {
                }
            }
            // The application's ObjectBox store. crateData must run after this assignment because
            // its worker thread and every later query use it.
            mAppBoxStore = ((MyEwayBaseApplication) getApplication()).boxStore;
            crateData();
            // 注册EventBus
            ManagedEventBus.getInstance().register(this);
        }
    }

    /**
     * 审核评价
     */
    public void getFlowInfo() {
        String ewayToken = UserManager.getInstance(this).getUserToken();
        String loginid = UserManager.getInstance(this).getLoginid();

        // Asks for the job's flow state and reports it in a dialog. With optag set, the approver
        // name follows an in-approval or approved text chosen by isAllChecked. An empty name
        // becomes a please-wait text only for user type 1401 at flag 2009, and otherwise stays
        // empty. Without optag only the server message is shown.
        RepairHttpApi.requestGetFlowState(BoxCheckJobMainActivity.this, ewayToken, loginid, checkid, new OnCommonCallBack<NowFlowStateBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, NowFlowStateBean nowFlowStateBean) {
                if (nowFlowStateBean.isOptag()) {
                    NowFlowStateBean.OpjsonBean opjsonBean = nowFlowStateBean.getOpjson();
                    String str = opjsonBean.getFlowData().getApproverName();
                    if (TextUtils.isEmpty(str)) {
                        if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1401 && mFlag == 2009) {
                            str = "请等待设备使用单位审批";
                        } else {
                            str = "";
                        }
                    }

                    if (!opjsonBean.isAllChecked()) {
                        showOkDialog("当前工单还在审批中：审批人" + str);
                    } else {
                        showOkDialog("当前工单审批通过：审批人" + str);
                    }
                } else {
                    showToast(nowFlowStateBean.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Shared ObjectBox store. Worker threads read it in crateData and requestCheckDeviceLists; the
     * main thread reads it in the count, validation and submit steps.
     */
    private BoxStore mAppBoxStore;

    /**
     * Chooses between the cached tab list and a fresh download. The cache is used only for user
     * type 1401 at flag 2007 or 2009, and only when the tab JSON for this checkid exists. In that
     * case the ObjectBox rows from the earlier download stay and message 1 shows the tabs.
     * Otherwise the SharedPreferences entries for the checkid are cleared and the stored tree is
     * deleted before message 0 starts the download, so old rows do not mix with new ones.
     */
    private void crateData() {
        //先判断是否有存内存
        String checkheadtop = AllCommonSpUtil.getCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid, "CheckDevicetypeBeanEway");
        LogCatUtil.ewayLog("拿到的头部数据为--" + checkheadtop);
        boolean isSaveInfo = false;
        // isSaveInfo starts false, so user type 1402, any other user type and any other flag
        // always download again.
        if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1401) {
            if (mFlag == 2007 || mFlag == 2009) {
                isSaveInfo = true;
            }
        } else if (UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype() == 1402) {
            isSaveInfo = false;
        }
        if (isSaveInfo && !TextUtils.isEmpty(checkheadtop)) {
            mListTop = JSON.parseArray(checkheadtop, CheckDevicetypeBean.class);
            Message msg = Message.obtain();
            msg.what = 1;
            mhandler.sendMessage(msg);
        } else {
            showLoading();
            AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
            // The delete runs off the main thread. It walks the tree from the job rows down and
            // removes each project's content rows first, then each parent after its children,
            // across six entity levels. Message 0 is sent only after the whole walk ends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Box<BoxCheckJobRBean> db1 = mAppBoxStore.boxFor(BoxCheckJobRBean.class);
                    Box<BoxOpjsonRBean> db2 = mAppBoxStore.boxFor(BoxOpjsonRBean.class);
                    Box<BoxPartsRBean> db3 = mAppBoxStore.boxFor(BoxPartsRBean.class);
                    Box<BoxPositionRBean> db4 = mAppBoxStore.boxFor(BoxPositionRBean.class);
                    Box<BoxProjectRBean> db5 = mAppBoxStore.boxFor(BoxProjectRBean.class);
                    Box<BoxContentRBean> db6 = mAppBoxStore.boxFor(BoxContentRBean.class);
                    // Every job row with this checkid is walked, so all rows left by earlier
                    // downloads of the same job are removed, not just the first.
                    List<BoxCheckJobRBean> list1 = db1.query().equal(BoxCheckJobRBean_.checkid, checkid).build().find();
                    for (int i = 0; i < list1.size(); i++) {
                        BoxCheckJobRBean t1 = list1.get(i);
                        List<BoxOpjsonRBean> list2 = db2.query().equal(BoxOpjsonRBean_.boxCheckJobBeanId, t1.id).build().find();
                        for (int j = 0; j < list2.size(); j++) {
                            BoxOpjsonRBean t2 = list2.get(j);
                            List<BoxPartsRBean> list3 = db3.query().equal(BoxPartsRBean_.boxOpjsonBeanId, t2.id).build().find();
                            for (int k = 0; k < list3.size(); k++) {
                                BoxPartsRBean t3 = list3.get(k);
                                List<BoxPositionRBean> list4 = db4.query().equal(BoxPositionRBean_.boxPartsBeanId, t3.id).build().find();
                                for (int l = 0; l < list4.size(); l++) {
                                    BoxPositionRBean t4 = list4.get(l);
                                    List<BoxProjectRBean> list5 = db5.query().equal(BoxProjectRBean_.boxPositionBeanId, t4.id).build().find();
                                    for (int m = 0; m < list5.size(); m++) {
                                        BoxProjectRBean t5 = list5.get(m);
                                        List<BoxContentRBean> list61 = db6.query().equal(BoxContentRBean_.boxProjectBeanId, t5.id).build().find();
                                        for (int n = 0; n < list61.size(); n++) {
                                            BoxContentRBean t6 = list61.get(n);
                                            db6.remove(t6.id);
                                        }
                                        db5.remove(t5.id);
                                    }
                                    db4.remove(t4.id);
                                }
                                db3.remove(t3.id);
                            }
                            db2.remove(t2.id);
                        }
                        db1.remove(t1.id);
                    }
                    // Message 0 goes to the main-thread handler, so the network request and its
                    // loading UI start on the UI thread rather than on this worker.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    mhandler.sendMessage(msg);
                }
            }).start();//开启线程
        }
    }

    /**
     * Receives results from the worker threads. 0 starts the tab download, 1 hides loading and
     * builds the tabs from mListTop, and 2 reports a cache failure and clears this checkid's
     * SharedPreferences entries. The handler is created with the no-argument constructor while the
     * activity is built, so it runs on the main looper.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    requestCheckTypeDevice();
                    break;
                case 1:
                    stopLoading();
                    setTopTab(mListTop);

                    break;
                case 2:
                    stopLoading();
                    showToast("缓存数据出错，请联系E维云");
                    AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
                    break;
            }
        }
    };

    /**
     * 设备类型列表接口
     */
    private void requestCheckTypeDevice() {
        // Fetches the device-type tabs. A null response shows the refresh area and hides the
        // content. A response with optag and a non-empty list becomes mListTop and is cached as
        // JSON under "CheckDevicetypeBeanEway". The device list download then starts, and the
        // loading indicator stays up until that download's handler message.
        CheckHttpApi.requestCheckDevicetype(BoxCheckJobMainActivity.this, ewayToken, loginid, checkid, new OnCommonCallBack<CheckDevicetypeListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckDevicetypeListBean t) {

                if (t != null) {
                    reRefresh.setVisibility(View.GONE);
                } else {
                    reRefresh.setVisibility(View.VISIBLE);
                    mllContent.setVisibility(View.GONE);
                }
                if (t != null && t.isOptag()) {
                    if (t.getOpjson() != null && t.getOpjson().size() > 0) {
                        mListTop = t.getOpjson();
                        // Sums the per-type counts, skipping null or empty ones. Example: counts
                        // "3" and "5" give all = 8. With tasktype "1" the tabs become A-3, B-5 and
                        // an all tab of 8; with "2" only the all tab of 8 remains.
                        int all = 0;
                        for (int i = 0; i < mListTop.size(); i++) {
                            if (mListTop.get(i).getDtcnt() != null && !"".equals(mListTop.get(i).getDtcnt())) {
                                all = all + Integer.parseInt(mListTop.get(i).getDtcnt());
                            }
                        }
                        if (tasktype != null && tasktype.equals("1")) {
                            CheckDevicetypeBean mCheckDevicetypeBean = new CheckDevicetypeBean();
                            mCheckDevicetypeBean.setDevicetypeid("all");
                            mCheckDevicetypeBean.setDevicetypename("全部");
                            mCheckDevicetypeBean.setDtcnt("" + all);
                            mListTop.add(mCheckDevicetypeBean);
                        } else if (tasktype != null && tasktype.equals("2")) {
                            mListTop.clear();
                            CheckDevicetypeBean mCheckDevicetypeBean = new CheckDevicetypeBean();
                            mCheckDevicetypeBean.setDevicetypeid("all");
                            mCheckDevicetypeBean.setDevicetypename("全部");
                            mCheckDevicetypeBean.setDtcnt("" + all);
                            mListTop.add(mCheckDevicetypeBean);
                        }

                        // getOpjson returns the same list object that mListTop holds, so the
                        // cached JSON already contains the appended all entry, and crateData can
                        // show it again unchanged.
                        String data = JsonUtils.shareJsonUtils().parseObj2Json(t.getOpjson());
                        AllCommonSpUtil.savaCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid, "CheckDevicetypeBeanEway", data);
                        requestCheckDeviceLists();
                    } else {
                        // An empty type list stops loading and shows the server message followed
                        // by a no-data toast. No device download follows.
                        stopLoading();
                        showToast(t.getOpmsg());
                        showToast("没有数据!");
                    }
                } else {
                    stopLoading();
                    if (t != null) {
                        showToast(t.getOpmsg());
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * 保养单设备和项目列表信息接口
     */
    public void requestCheckDeviceLists() {
        // Downloads the full job tree of devices, parts, positions, projects and contents, with
        // empty filter arguments, and stores it in ObjectBox on a worker thread. An empty list or
        // a null response clears this job's cached entries and shows the refresh area. A network
        // failure also clears them and asks the user to reopen the screen.
        CheckHttpApi.requestBoxCheckDeviceList(BoxCheckJobMainActivity.this, ewayToken, loginid, checkid, "", "", new OnCommonCallBack<BoxCheckServerJobBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, final BoxCheckServerJobBean checkDataBean) {
                if (checkDataBean != null) {
                    if (checkDataBean.getOpjson().size() > 0) {
                        if (checkDataBean.isOptag()) {
                            // The server message is kept as the original note under checkid +
                            // "CheckNOte". getRequestData later compares it with the edited note
                            // stored under checkid + "CheckNOteNew".
                            AllCommonSpUtil.savaCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid, checkid + "CheckNOte", checkDataBean.getOpmsg());
                            // Building and storing the tree runs off the main thread. Any
                            // exception inside is turned into message 2, so a partly stored tree
                            // is reported as a cache error and the tab JSON is cleared.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Box<BoxCheckJobRBean> boxdb = mAppBoxStore.boxFor(BoxCheckJobRBean.class);
                                        BoxCheckJobRBean box = new BoxCheckJobRBean();
                                        box.optag = checkDataBean.isOptag();
                                        box.opmsg = checkDataBean.getOpmsg();
                                        box.checkid = checkid;
                                        List<BoxCheckServerJobBean.OpjsonBean> temp1 = checkDataBean.getOpjson();
                                        for (int i = 0; i < temp1.size(); i++) { //设备

                                            BoxOpjsonRBean tempopjson = new BoxOpjsonRBean();
                                            BoxCheckServerJobBean.OpjsonBean tempser = temp1.get(i);
                                            tempopjson.ccnt = tempser.getCcnt();
                                            tempopjson.devicecode = tempser.getDevicecode();
                                            tempopjson.deviceid = tempser.getDeviceid();
                                            tempopjson.devicelabel = tempser.getDevicelabel();
                                            tempopjson.devicemodel = tempser.getDevicemodel();
                                            tempopjson.devicename = tempser.getDevicename();
                                            tempopjson.devicetypeid = tempser.getDevicetypeid();
                                            tempopjson.devicetypename = tempser.getDevicetypename();
                                            tempopjson.idencode = tempser.getIdencode();
                                            tempopjson.pictureurl = tempser.getPictureurl();
                                            tempopjson.placedate = tempser.getPlacedate();
                                            tempopjson.producecode = tempser.getProducecode();
                                            tempopjson.recordflag = tempser.getRecordflag();
                                            // Collects every content id of the device across all
                                            // its parts, positions and projects. Each position and
                                            // project below keeps its own narrower list, and
                                            // addContent fills all three lists together.
                                            List<String> mtempDevicecheklist = new ArrayList<>();
                                            for (int j = 0; j < tempser.getParts().size(); j++) { //部件
                                                BoxPartsRBean tempparts = new BoxPartsRBean();
                                                BoxCheckServerJobBean.OpjsonBean.PartsBean temppartsser = tempser.getParts().get(j);
                                                tempparts.devicecode = temppartsser.getDevicecode();
                                                tempparts.devicepartsmodel = temppartsser.getDevicepartsmodel();
                                                tempparts.devicepartsname = temppartsser.getDevicepartsname();
                                                tempparts.partsid = temppartsser.getPartsid();
                                                for (int k = 0; k < temppartsser.getPosition().size(); k++) { //位置
                                                    List<String> mtempPositioncheklist = new ArrayList<>();
                                                    BoxPositionRBean tempPositionBean = new BoxPositionRBean();
                                                    BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean tempPositionBeanser = temppartsser.getPosition().get(k);
                                                    tempPositionBean.ccnt = tempPositionBeanser.getCcnt();
                                                    tempPositionBean.checkpositionname = tempPositionBeanser.getCheckpositionname();
                                                    tempPositionBean.devicemodel = tempPositionBeanser.getDevicemodel();
                                                    tempPositionBean.devicename = tempPositionBeanser.getDevicename();
                                                    tempPositionBean.positionid = tempPositionBeanser.getPositionid();
                                                    for (int l = 0; l < tempPositionBeanser.getProject().size(); l++) {
                                                        List<String> mtempProjectcheklist = new ArrayList<>();
                                                        BoxProjectRBean tempProjectBean = new BoxProjectRBean();
                                                        BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean tempProjectBeanser = tempPositionBeanser.getProject().get(l);
                                                        tempProjectBean.ccnt = tempProjectBeanser.getCcnt();
                                                        tempProjectBean.checkprojectname = tempProjectBeanser.getCheckprojectname();
                                                        tempProjectBean.projectid = tempProjectBeanser.getProjectid();
                                                        tempProjectBean.checkid = checkid;
                                                        // At flag 2009 every project starts marked as
                                                        // uploaded, so only projects that getRequestData
                                                        // later unmarks from the server's empty-detail list
                                                        // are sent again. At other flags the mark is not set
                                                        // here.
                                                        if (mFlag == 2009) {
                                                            tempProjectBean.isHadUp = true;
                                                        }

                                                        addContent(
                                                                tempProjectBean,
                                                                tempProjectBeanser,
                                                                mtempDevicecheklist,
                                                                mtempPositioncheklist,
                                                                mtempProjectcheklist
                                                        );

                                                        // Records keep the server's JSON and are parsed back
                                                        // in getRequestData. The project's content ids are
                                                        // stored as a JSON string array, for example
                                                        // ["d1","d2"].
                                                        tempProjectBean.record = JSON.toJSONString(tempProjectBeanser.getRecord());
                                                        tempProjectBean.localcheckdetailids = JSON.toJSONString(mtempProjectcheklist);
                                                        tempPositionBean.project.add(tempProjectBean);
                                                    }

                                                    tempPositionBean.localcheckdetailids = JSON.toJSONString(mtempPositioncheklist);
                                                    tempparts.position.add(tempPositionBean);
                                                }
                                                tempopjson.parts.add(tempparts);
                                            }
                                            tempopjson.localcheckdetailids = JSON.toJSONString(mtempDevicecheklist);
                                            box.opjson.add(tempopjson);
                                        }
                                        // Putting the job also writes the children attached to its
                                        // lists. The query by boxCheckJobBeanId below depends on
                                        // those rows having been stored with their parent ids.
                                        boxdb.put(box);

                                        // Takes the first job row for this checkid. For each of
                                        // its devices it counts the completed content rows with
                                        // checkCheckdetailids, stores the result in localccnt and
                                        // writes the device back, so every device carries a
                                        // ready-made completed count.
                                        List<BoxCheckJobRBean> templist1 = boxdb.query().equal(BoxCheckJobRBean_.checkid, checkid).build().find();
                                        BoxCheckJobRBean temcheckjobean = templist1.get(0);
                                        Box<BoxOpjsonRBean> db1 = mAppBoxStore.boxFor(BoxOpjsonRBean.class);
                                        List<BoxOpjsonRBean> templist2 = db1.query().equal(BoxOpjsonRBean_.boxCheckJobBeanId, temcheckjobean.id).build().find();
                                        for (int i = 0; i < templist2.size(); i++) {
                                            BoxOpjsonRBean a1 = templist2.get(i);
                                            int localccnt = checkCheckdetailids(a1.localcheckdetailids);

                                            a1.localccnt = localccnt;
                                            db1.put(a1);
                                        }

                                        // Message 1 is sent only after every device's count has
                                        // been written, so the tabs never read half-updated
                                        // counts.
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        mhandler.sendMessage(msg);
                                    } catch (Exception e) {
                                        Message msg = Message.obtain();
                                        msg.what = 2;
                                        mhandler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        } else {
                            stopLoading();
                            showToast(checkDataBean.getOpmsg());
                        }

                    } else {
                        stopLoading();
                        AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
                        reRefresh.setVisibility(View.VISIBLE);
                        mllContent.setVisibility(View.GONE);
                    }
                } else {
                    stopLoading();
                    AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
                    reRefresh.setVisibility(View.VISIBLE);
                    mllContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
                showToast(msg);
                showToast("请重新进入本界面尝试！");
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * 检测是否所有项目都点了
     *
     * @param contentdetailids
     * @return
     */

    private int checkCheckdetailids(String contentdetailids) {
        // Counts how many of a device's content rows are complete. Every stored row whose
        // checkdetailid is in the JSON list is looked up, so an id stored more than once counts
        // once per row. A row counts when enabled is "0", or when it has a non-empty result, needs
        // no further photo and is not still waiting for a manual risk choice. An empty string, an
        // empty array or a null parse returns 0.
        LogCatUtil.ewayLog("传入的contentdetailids=========" + contentdetailids);
        List<BoxContentRBean> tempBoxContentBeanList = new ArrayList<>();
        int i = 0;
        if (!TextUtils.isEmpty(contentdetailids)) {
            List<String> ids = JSON.parseArray(contentdetailids, String.class);
            if (ids == null || ids.size() == 0) {
                return i;
            }
            // The loop variable i is reused for the lookups and reset to 0 afterwards, before it
            // becomes the count.
            for (i = 0; i < ids.size(); i++) {
                Box<BoxContentRBean> boxOpjsondb = mAppBoxStore.boxFor(BoxContentRBean.class);
                tempBoxContentBeanList.addAll(boxOpjsondb.query().equal(BoxContentRBean_.checkdetailid, ids.get(i)).build().find());
            }
            i = 0;
            LogCatUtil.ewayLog("------tempBoxContentBeanList个数-----" + tempBoxContentBeanList.size());
            for (int j = 0; j < tempBoxContentBeanList.size(); j++) {
                String checkresult = tempBoxContentBeanList.get(j).checkresult;
                String detailEnabled = tempBoxContentBeanList.get(j).enabled;
                boolean isneedchoserisk = true;
                boolean isneedtake = false;
                String isneedphote = tempBoxContentBeanList.get(j).takephoto;
                // Only takephoto "1" asks for a photo. It needs a stored photo list whose first
                // entry has a local path or a server file. Example: photo "[]", or a first entry
                // with both fields empty, still needs a photo, so that row is not counted.
                if ("0".equals(isneedphote)) {
                    isneedtake = false;

                } else if ("1".equals(isneedphote)) {
                    isneedtake = false;
                    if (tempBoxContentBeanList.get(j).photo != null && tempBoxContentBeanList.get(j).photo.length() != 0) {
                        String tempjson = tempBoxContentBeanList.get(j).photo;
                        List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean> mtempphotolist = JSON.parseArray(tempjson, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean.class);
                        if (mtempphotolist == null || mtempphotolist.size() == 0) {
                            isneedtake = true;
                        } else {
                            String photoUri = mtempphotolist.get(0).getLocalpath();
                            String photoUrl = mtempphotolist.get(0).getPhotofile();
                            boolean a1 = (photoUri == null || "".equals(photoUri));
                            boolean a2 = (photoUrl == null || "".equals(photoUrl));
                            if (a1 && a2) {
                                isneedtake = true;
                            }
                        }
                    } else {
                        isneedtake = true;
                    }
                }
                // riskassesstype "1" with the risk result still at the manual-choice text means no
                // risk has been picked yet, which keeps the row incomplete.
                if ("1".equals(tempBoxContentBeanList.get(j).riskassesstype) && "手动选择".equals(tempBoxContentBeanList.get(j).riskresult)) {
                    isneedchoserisk = false;
                }

                // Example: ids a, b and c, where a is disabled, b has a result and takephoto "0",
                // and c has a result but takephoto "1" and no photo. The count is 2.
                if ("0".equals(detailEnabled)) {
                    i = i + 1;
                } else if (checkresult != null && !"".equals(checkresult) && !isneedtake && isneedchoserisk) {
                    i = i + 1;
                }

            }
        }
        return i;
    }

    /**
     * 拼接内容
     */
    private void addContent(BoxProjectRBean tempProjectBean,
                            BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean tempProjectBeanser,
                            List<String> mtempDevicecheklist,
                            List<String> mtempPositioncheklist,
                            List<String> mtempProjectcheklist
    ) {
        // Copies each server content item into a new content row attached to the project. Its
        // checkdetailid is appended to the device, position and project lists, so all three levels
        // can later be recounted or validated. The project name is copied onto each row so that
        // validation dialogs can name it.
        for (int m = 0; m < tempProjectBeanser.getContent().size(); m++) {
            BoxContentRBean contentBean = new BoxContentRBean();
            BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean contentbeanser = tempProjectBeanser.getContent().get(m);
            contentBean.checkcontentname = contentbeanser.getCheckcontentname();
            contentBean.mainflag = contentbeanser.getMainflag();
            contentBean.checkdetailid = contentbeanser.getCheckdetailid();
            contentBean.checkid = contentbeanser.getCheckid();
            contentBean.checkresult = contentbeanser.getCheckresult();
            contentBean.contentid = contentbeanser.getContentid();
            contentBean.descstr = contentbeanser.getDescstr();
            contentBean.deviceflag = contentbeanser.getDeviceflag();
            contentBean.deviceid = contentbeanser.getDeviceid();
            contentBean.doresult = contentbeanser.getDoresult();
            contentBean.remarkphoto = contentbeanser.getRemarkphoto();
            contentBean.endingvalue = contentbeanser.getEndingvalue();
            contentBean.orderno = contentbeanser.getOrderno();
            contentBean.partsid = contentbeanser.getPartsid();
            contentBean.positionid = contentbeanser.getPositionid();
            contentBean.projectid = contentbeanser.getProjectid();
            contentBean.riskassesstype = contentbeanser.getRiskassesstype();
            contentBean.riskjudge = contentbeanser.getRiskjudge();
            contentBean.riskresult = contentbeanser.getRiskresult();
            contentBean.standardtype = contentbeanser.getStandardtype();
            contentBean.standardvalue = contentbeanser.getStandardvalue();
            contentBean.startingvalue = contentbeanser.getStartingvalue();
            contentBean.takephoto = contentbeanser.getTakephoto();
            contentBean.unittype = contentbeanser.getUnittype();
            contentBean.enabled = contentbeanser.getEnabled();
            contentBean.checkprojectname = tempProjectBeanser.getCheckprojectname();
            mtempDevicecheklist.add(contentbeanser.getCheckdetailid());
            mtempPositioncheklist.add(contentbeanser.getCheckdetailid());
            mtempProjectcheklist.add(contentbeanser.getCheckdetailid());
            addContentRiskdetail(contentBean, contentbeanser);
            addContentPhoto(contentBean, contentbeanser);
            tempProjectBean.content.add(contentBean);
        }
    }

    /**
     * 项目下风险明细
     */
    private void addContentRiskdetail(BoxContentRBean contentBean, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean contentbeanser) {
        // Risk details are stored as JSON text built from whatever list the server item holds.
        contentBean.riskdetailjson = JSON.toJSONString(contentbeanser.getRiskdetailjson());

    }


    /**
     * 内容图片
     */
    private void addContentPhoto(BoxContentRBean contentBean, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean contentbeanser) {
        // Photos are stored as JSON text. The completeness checks and getRequestData parse this
        // text back to decide whether a photo exists and which file to upload.
        contentBean.photo = JSON.toJSONString(contentbeanser.getPhoto());

    }

    /**
     * 记录图片
     */
    private void addRecordPhoto(BoxRecordRBean recordBean, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.RecordBean recordbeanser) {
        // Same JSON storage applied to a record's photo list, written into a BoxRecordRBean.
        recordBean.photo = JSON.toJSONString(recordbeanser.getPhoto());
    }


    /**
     * Looks up the chat team for the order. A non-empty tid updates both the order bean and
     * mToGroupid, which the chat menu item uses. A failure leaves both unchanged. mCheckOrderBean
     * from the extras must be present.
     */
    private void getCheckTeam() {
        CheckHttpApi.requestCheckTeamtid(BoxCheckJobMainActivity.this, ewayToken, loginid, mCheckOrderBean.getCheckid(), new OnCommonCallBack<CheckTeamBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckTeamBean checkTeamBean) {
                if (checkTeamBean != null && checkTeamBean.getOpjson() != null && checkTeamBean.getOpjson().getTid() != null && !"".equals(checkTeamBean.getOpjson().getTid())) {

                    mCheckOrderBean.setGroupid(checkTeamBean.getOpjson().getTid());
                    mToGroupid = checkTeamBean.getOpjson().getTid();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the extras so that initViews can rebuild the screen from the state bundle when the
        // activity is recreated without an intent bundle.
        outState.putBundle("CheckJobMainActivity", bundle);
        super.onSaveInstanceState(outState);
    }

    /**
     * Closes this screen when a finish event carries the exact string "BoxCheckJobMainActivity" as
     * its flag name. Any other name is ignored.
     */
    public void onEventMainThread(EwayEventFinishBean event) {
        if (event != null) {
            String str = event.getFlagName();
            if ("BoxCheckJobMainActivity".equals(str)) {
                finish();
            }
        }
    }

    /**
     * Takes the confirm type picked in the confirm-type window, continues the submit chain with
     * the signature check, and closes that window if it was opened here.
     */
    public void onEventMainThread(final OnEventChosedConfirmType event) {
        if (event != null) {
            mChosedConfirmtype = event.getValue();
            ishaveSign();

            if (mListPopWindowChoseType != null) {
                mListPopWindowChoseType.dissmiss();
            }
        }
    }

    /**
     * After a device is added or cancelled, this job's cached tab JSON and notes are cleared so
     * that the next opening downloads again. AddOrCancelDeviceSucessEvent2 is then posted and the
     * screen closes.
     */
    public void onEventMainThread(final AddOrCancelDeviceSucessEvent event) {
        if (event != null) {
            AllCommonSpUtil.clearCheckidBoxInfo(getApplicationContext(), checkid);
            ManagedEventBus.getInstance().post(new AddOrCancelDeviceSucessEvent2());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews so that events stop reaching a destroyed
        // activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Bundle mbundle;
        int id = v.getId();
        if (id == com.ec.R.id.tvToolBarLeft) {
            finish();
        } else if (id == R.id.reRefresh) {
            showLoading();
            requestCheckTypeDevice();
        } else if (id == R.id.btnNote) {
            mbundle = new Bundle();
            // The note page opens with flag 2010 when the job is in a flow check or not editable,
            // and with the real flag otherwise.
            if ("1".equals(isChecking) || "0".equals(isedit)) {
                mbundle.putInt("mFlag", 2010);
            } else {
                mbundle.putInt("mFlag", mFlag);
            }
            mbundle.putString("Checkid", checkid);

            CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckNoteFragment.class, true, mbundle);
        } else if (id == R.id.btnCheckResult) {
            // The result button's action depends on user type 1401 and the flag, mirroring the
            // labels set in initViews.
            if (1401 == UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype()) {
                // At 2007 with isChecking "1", the result page opens in checking mode. The if-else
                // that follows then finds neither 2009 nor 2010 and does nothing more.
                if (mFlag == 2007 && "1".equals(isChecking)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("checkid", checkid);
                    bundle.putString("checkno", checkno);
                    bundle.putString("netpointid", mNetpointid);
                    bundle.putString("canoperOrder", mCanioer);
                    bundle.putInt("jobFlag", mFlag);
                    bundle.putString("confirmtype", confirmtype);
                    bundle.putString("isChecking", "1");
                    CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckResultFragment.class, true, bundle);
                }
                // Device editing at 2007 outside a flow check is allowed only for task type "1".
                // Other task types get a notice instead.
                if (mFlag == 2007 && "0".equals(isChecking)) {  //进入设备信息编辑界面
                    if (tasktype != null && tasktype.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkid", checkid);
                        CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckDeviceEditFragment.class, true, bundle);
                    } else {
                        showOkDialog("设备产生的工单才可以去编辑");
                    }
                } else {
                    // At 2009 this screen finishes after opening the result page. At 2010 it stays
                    // underneath the result page.
                    if (mFlag == 2009) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkid", checkid);
                        bundle.putString("checkno", checkno);
                        bundle.putString("netpointid", mNetpointid);
                        bundle.putString("canoperOrder", mCanioer);
                        bundle.putInt("jobFlag", mFlag);
                        bundle.putString("confirmtype", confirmtype);
                        CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckResultFragment.class, true, bundle);
                        finish();
                    }
                    if (mFlag == 2010) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkid", checkid);
                        bundle.putString("checkno", checkno);
                        bundle.putString("netpointid", mNetpointid);
                        bundle.putString("canoperOrder", mCanioer);
                        bundle.putInt("jobFlag", mFlag);
                        bundle.putString("confirmtype", confirmtype);
                        CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckResultFragment.class, true, bundle);
                    }
                }
            } else {
                // Users who are not type 1401 always get the result page with the current
                // isChecking value, and this screen closes.
                Bundle bundle = new Bundle();
                bundle.putString("checkid", checkid);
                bundle.putString("checkno", checkno);
                bundle.putString("netpointid", mNetpointid);
                bundle.putString("canoperOrder", mCanioer);
                bundle.putInt("jobFlag", mFlag);
                bundle.putString("confirmtype", confirmtype);
                bundle.putString("isChecking", isChecking);
                CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckResultFragment.class, true, bundle);
                finish();
            }
        } else if (id == R.id.btnSubmit) {
            // Submit checks run in this order: the order must be operable ("1"); at 2007 it must
            // not be in flow approval; it must not be checking or non-editable; and the device
            // must be online. The confirm type is then fetched if none was chosen. Otherwise
            // loading starts and the signature check follows.
            if (mCanioer.equals("1")) {
                if (2007 == mFlag && "1".equals(isChecking)) {

                    showOkDialog("工单在流程审批确认中!");
                } else if ("1".equals(isChecking) || "0".equals(isedit)) {
                    showOkDialog("工单需在驳回状态方可修改!");
                } else {
                    if (!HttpNetUtils.isNetworkConnected(BoxCheckJobMainActivity.this)) {
                        showOkDialog("请连网后再进行提交！");
                    } else {
                        if (TextUtils.isEmpty(mChosedConfirmtype)) {
                            getChoseComfirmType();
                        } else {
                            showLoading();
                            ishaveSign();
                        }
                    }
                }
            } else if (mCanioer.equals("0")) {
                showOkDialog("该单已指派给其他维修员处理");
            }
        } else if (id == com.ec.R.id.tvToolBarRight) {
            mbundle = new Bundle();
            // Opens the dynamic page with orderDetail 1171 and the job id, the same request the
            // more-actions menu's dynamic item makes.
            mbundle.putInt("orderDetail", 1171);
            mbundle.putString("jobid", checkid);
            CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, DynamicQueryOrFlowMainFragment.class, true, mbundle);
        }
    }

    /**
     * 获取确认类型
     */
    private void getChoseComfirmType() {
        String ewayToken = UserManager.getInstance(this).getUserToken();
        String loginid = UserManager.getInstance(this).getLoginid();

        // Fetches the confirm types for this job with type "check". Two or more options open the
        // selection window, and exactly one is taken directly before the signature check. An empty
        // list or a false optag stops here without any message.
        RepairHttpApi.requestGetCustomConfirmType(BoxCheckJobMainActivity.this, ewayToken, loginid,
                checkid, "check",
                new OnCommonCallBack<UserCousomConfirmTypeBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UserCousomConfirmTypeBean userCousomConfirmTypeBean) {
                        if (userCousomConfirmTypeBean != null && userCousomConfirmTypeBean.isOptag()) {
                            if (userCousomConfirmTypeBean.getOpjson().size() > 0) {
                                if (userCousomConfirmTypeBean.getOpjson().size() > 1) {
                                    showChoseComfirmTypeDialog(userCousomConfirmTypeBean.getOpjson());
                                } else {
                                    mChosedConfirmtype = userCousomConfirmTypeBean.getOpjson().get(0).getValue();
                                    ishaveSign();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFinsh() {

                    }
                });
    }

    /**
     * Confirm-type window kept as a field so that the OnEventChosedConfirmType handler can dismiss
     * it after a choice.
     */
    private CustomPopWindow mListPopWindowChoseType = null;

    /**
     * 选择确认类型
     *
     * @param mList
     */
    public void showChoseComfirmTypeDialog(List<UserCousomConfirmTypeBean.OpjsonBean> mList) {
        //初始化PopupWindow
        View contentView = LayoutInflater.from(BoxCheckJobMainActivity.this).inflate(R.layout.eway_chose_confirmtype_item, null);
        // The adapter lists the options. The OnEventChosedConfirmType handler takes the chosen
        // value and dismisses this window through mListPopWindowChoseType.
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        //listView适配器
        ConfirmTypeChoseAdapter mRegionAdapter = new ConfirmTypeChoseAdapter(BoxCheckJobMainActivity.this, mList);
        listView.setAdapter(mRegionAdapter);
        // The window fills the width, dims the background to 0.7 and is centred in the window that
        // holds the submit button.
        mListPopWindowChoseType = new CustomPopWindow.PopupWindowBuilder(BoxCheckJobMainActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(btnSubmit, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        // Builds the more-actions menu as a full-screen focusable window dropped below the header,
        // with store details, team chat and the dynamic page. The store item is shown for user
        // type 1401 and hidden for 1402.
        View viewPopWindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eway_widget_dialog_morepick, null);
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDynamic);
        RelativeLayout rlIm = (RelativeLayout) viewPopWindow.findViewById(R.id.rlIm);
        RelativeLayout rlNetPoint = (RelativeLayout) viewPopWindow.findViewById(R.id.rlNetPoint);
        int userType = UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype();

        if (userType == 1401) {
            rlNetPoint.setVisibility(View.VISIBLE);
        } else if (userType == 1402) {
            rlNetPoint.setVisibility(View.GONE);
        }


        ImageView imgAnimationBg = (ImageView) viewPopWindow.findViewById(R.id.imgAnimtion);
        Animation animation = AnimationUtils.loadAnimation(BoxCheckJobMainActivity.this, R.anim.eway_anim_alpha);
        animation.setFillAfter(true);
        imgAnimationBg.startAnimation(animation);

        // Copies the order's outlet, contact, area, position and type fields into a
        // RepairOrderDetailBean so that the repair store detail page can show this maintenance
        // order. It needs mCheckOrderBean from the extras.
        rlNetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                RepairOrderDetailBean orderDetail = new RepairOrderDetailBean();
                orderDetail.setNetpointaddr(mCheckOrderBean.getNetpointaddr()); //网点地址
                orderDetail.setNetpoint(mCheckOrderBean.getCompanyname()); //网点名称
                orderDetail.setCustomername(mCheckOrderBean.getCustomername()); //客户名称
                orderDetail.setCallmanname(mCheckOrderBean.getEmployeename()); //客户联系人名称
                orderDetail.setTel(mCheckOrderBean.getEmployeetel()); //客户联系人电话
                orderDetail.setJobid(mCheckOrderBean.getCheckid()); //任务id
                orderDetail.setCallmanewaytoken(mCheckOrderBean.getEmployeeewaytoken()); //联系人TOKEN
                orderDetail.setCallmanloginid(mCheckOrderBean.getEmployeeloginid());  //联系人LOGINID
                orderDetail.setRepairareaname(mCheckOrderBean.getAreaname());
                orderDetail.setPosx(mCheckOrderBean.getPosx());
                orderDetail.setPosy(mCheckOrderBean.getPosy());
                orderDetail.setNetpointid(mCheckOrderBean.getCompanyid()); //网点id
                orderDetail.setBelongcompanyid(mCheckOrderBean.getCompanyid());
                orderDetail.setDevicetypecode(mCheckOrderBean.getTypecode());
                orderDetail.setTradetypename(mCheckOrderBean.getTypename());
                bundle.putString("jobid", mCheckOrderBean.getCheckid());
                bundle.putSerializable("orderdetail", orderDetail);
                CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, RepairStoreDetailFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });

        rlIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only when the flag is not 2010, the NIM client status reads LOGINED
                // and a team id is known. The menu closes in every case.
                if (mFlag != 2010) {
                    StatusCode status = NIMClient.getStatus();
                    Log.v("EWayHttp", status.toString());
                    if ("LOGINED".equals(status.toString())) {
                        if (mToGroupid != null && !"".equals(mToGroupid)) {
                            SessionHelper.startTeamSession(BoxCheckJobMainActivity.this, mToGroupid);
                        } else {
                            showToast(R.string.eway_cannot_findteam);
                        }
                    } else {
                        showToast("帐号异常，请重新登录尝试！");
                    }
                }
                popupWindow.dismiss();
            }
        });

        rlDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderDetail", 1171);
                bundle.putString("jobid", checkid);
                CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, DynamicQueryOrFlowMainFragment.class, true, bundle);
                popupWindow.dismiss();
            }
        });


        // Tapping the animated background outside the menu items closes the menu.
        imgAnimationBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set before showing. On older platform versions a PopupWindow
        // needs one to close on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mRlHeader, 0, 0);
    }

    /**
     * Checks that the user's signature image exists on the file server by trying to load it.
     * Example: mobile 123 gives <fileserver>/ims_file/sign/sign123.png. A successful load
     * continues with getEmptyCheckDetail. A failure stops loading and offers signature setup, and
     * a cancel only stops loading.
     */
    private void ishaveSign() {

        String mobile = UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getMobile();
        String fileName = "sign" + mobile + ".png";
        String url = UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getFileserver()
                + "/ims_file/sign/" + fileName;

        LogCatUtil.ewayLog("sign-------------" + url);

        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                stopLoading();
                showOkSignDialog("请完善您的签名信息后再次提交！");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                getEmptyCheckDetail();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                stopLoading();
            }
        });
    }


    /**
     * 请求数据(真正的提交按钮)
     */
    private void getRequestData(List<String> tempEmptyList) {
        // Runs after the server's empty-detail list arrives. At least one stored job row for this
        // checkid must exist, since the first row is used. Devices are validated in stored order,
        // and the first invalid one stops the whole submit and shows its dialog.
        Box<BoxCheckJobRBean> db1 = mAppBoxStore.boxFor(BoxCheckJobRBean.class);
        Box<BoxProjectRBean> db5 = mAppBoxStore.boxFor(BoxProjectRBean.class);
        List<BoxCheckJobRBean> list1 = db1.query().equal(BoxCheckJobRBean_.checkid, checkid).build().find();
        BoxCheckJobRBean nowOrderBean = list1.get(0);
        boolean needContinue = false;
        for (int i = 0; i < nowOrderBean.opjson.size(); i++) {
            BoxOpjsonRBean tempdevice = nowOrderBean.opjson.get(i);
            String texthint = "";
            // Validation messages start with the device name for task "1" and the device type name
            // for "2"; other task types use an empty prefix.
            if (("1").equals(tasktype)) {
                texthint = tempdevice.devicename;
            } else if (("2").equals(tasktype)) {
                texthint = tempdevice.devicetypename;
            }
            needContinue = checkCheckdetailidsDialog(texthint, tempdevice.localcheckdetailids, tempdevice);
            if (!needContinue) {
                stopLoading();
                break;
            }
        }

        // needContinue also stays false when the job has no devices, so an empty job submits
        // nothing and only stops loading.
        if (!needContinue) {
            stopLoading();
        } else {
            stopLoading();
            LogCatUtil.ewayLog("内容检测完成,继续执行----------------");

            // Projects whose content ids include an id that the server reports as empty are
            // unmarked and written back, so they are sent again. The test is a substring search in
            // the stored JSON text; for example, id "d2" is found in ["d1","d2"].
            List<BoxProjectRBean> templist1 = db5.query().equal(BoxProjectRBean_.checkid, checkid).build().find();
            for (int j = 0; j < templist1.size(); j++) {
                BoxProjectRBean tempboxprojec = templist1.get(j);
                for (int k = 0; k < tempEmptyList.size(); k++) {
                    String tempcheckdetailid = tempEmptyList.get(k);
                    if (tempboxprojec.localcheckdetailids.contains(tempcheckdetailid)) {
                        tempboxprojec.isHadUp = false;
                        db5.put(tempboxprojec);
                    }
                }

            }


            List<CheckContentBean> CheckSubmitBeanList = new ArrayList<>();
            List<CheckSubmitRecordBean> CheckSubmitRecordBeanList = new ArrayList<>();
            List<String> photoList = new ArrayList<>();

            // Only this job's projects still marked as not uploaded are sent. Each content row
            // becomes a CheckContentBean, and the local path of its first photo is collected for
            // upload.
            List<BoxProjectRBean> templistFinalUp = db5.query().equal(BoxProjectRBean_.checkid, checkid)
                    .equal(BoxProjectRBean_.isHadUp, false).build().find();
            for (int j = 0; j < templistFinalUp.size(); j++) {
                BoxProjectRBean tempprojc = templistFinalUp.get(j);
                for (int l = 0; l < tempprojc.content.size(); l++) {
                    BoxContentRBean tempcon = tempprojc.content.get(l);
                    CheckContentBean checkSubmitBean = new CheckContentBean();

                    checkSubmitBean.setCheckdetailid(tempcon.checkdetailid);
                    checkSubmitBean.setDeviceid(tempcon.deviceid);
                    checkSubmitBean.setPartsid(tempcon.partsid);
                    checkSubmitBean.setCheckid(checkid);
                    checkSubmitBean.setPositionid(tempcon.positionid);
                    checkSubmitBean.setProjectid(tempcon.projectid);
                    checkSubmitBean.setContentid(tempcon.contentid);
                    checkSubmitBean.setRiskresult(tempcon.riskresult);
                    checkSubmitBean.setCheckresult(tempcon.checkresult);
                    checkSubmitBean.setDoresult(tempcon.doresult);
                    checkSubmitBean.setDescstr(tempcon.descstr);
                    checkSubmitBean.setEnabled(tempcon.enabled);
                    List<CheckResultDetailPhotoBean> temphotoList = JSON.parseArray(tempcon.photo, CheckResultDetailPhotoBean.class);
                    if (temphotoList != null && temphotoList.size() > 0) {
                        checkSubmitBean.setPhoto(JSON.parseArray(tempcon.photo, CheckResultDetailPhotoBean.class));
                        if (temphotoList.get(0) != null && !"".equals(temphotoList.get(0))) {
                            photoList.add(temphotoList.get(0).getLocalPath());
                        }
                    }
                    checkSubmitBean.setDeviceflag(tempcon.deviceflag);
                    checkSubmitBean.setStandardvalue(tempcon.standardvalue);
                    checkSubmitBean.setStartingvalue(tempcon.startingvalue);
                    checkSubmitBean.setEndingvalue(tempcon.endingvalue);
                    CheckSubmitBeanList.add(checkSubmitBean);
                }
                // Records are parsed back from the JSON saved in requestCheckDeviceLists. Each
                // becomes a CheckSubmitRecordBean, and the local path of its first photo is
                // collected as well.
                String tempreco = tempprojc.record;
                if (!TextUtils.isEmpty(tempreco)) {
                    List<CheckRecordBean> temprecordlist = JSON.parseArray(tempreco, CheckRecordBean.class);
                    for (int m = 0; m < temprecordlist.size(); m++) {
                        CheckRecordBean recordBean = temprecordlist.get(m);
                        CheckSubmitRecordBean checkSubmitRecordBean = new CheckSubmitRecordBean();
                        checkSubmitRecordBean.setCheckid(recordBean.getCheckid());
                        checkSubmitRecordBean.setDescstr(recordBean.getDescstr());
                        checkSubmitRecordBean.setDeviceid(recordBean.getDeviceid());
                        checkSubmitRecordBean.setDoidea(recordBean.getDoidea());
                        checkSubmitRecordBean.setPositionid(recordBean.getPositionid());
                        checkSubmitRecordBean.setProjectid(recordBean.getProjectid());
                        checkSubmitRecordBean.setRecordid(recordBean.getRecordid());
                        checkSubmitRecordBean.setRiskresult(recordBean.getRiskresult());
                        checkSubmitRecordBean.setPartsid(recordBean.getPartsid());
                        checkSubmitRecordBean.setPhoto(recordBean.getPhoto());
                        checkSubmitRecordBean.setDevicecode(recordBean.getDevicecode());
                        checkSubmitRecordBean.setDevicename(recordBean.getDevicename());
                        checkSubmitRecordBean.setDevicemodel(recordBean.getDevicemodel());
                        checkSubmitRecordBean.setDevicetypeid(recordBean.getDevicetypeid());
                        CheckSubmitRecordBeanList.add(checkSubmitRecordBean);
                        if (recordBean.getPhoto() != null && recordBean.getPhoto().size() != 0 && !"".equals(recordBean.getPhoto().get(0))) {
                            photoList.add(recordBean.getPhoto().get(0).getLocalPath());
                        }
                    }
                }
            }

            // The edited note is used when it is non-empty; otherwise the original note from the
            // download is used.
            String checknote = AllCommonSpUtil.getCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid, checkid + "CheckNOte");
            String checknoteNew = AllCommonSpUtil.getCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid, checkid + "CheckNOteNew");
            String note = "";
            if (!TextUtils.isEmpty(checknoteNew)) {
                note = checknoteNew;
            } else {
                note = checknote;
            }
            String tempMajor = AllCommonSpUtil.getCheckMajorType(this);
            // For a major type containing "电梯", the note must list companions: split on the
            // literal [{eway_cloud}] marker, it needs at least two parts. Example:
            // "text[{eway_cloud}]name" splits into 2 and passes. "text" gives 1, and the marker
            // alone gives 0 because String.split drops trailing empty strings, so both stop the
            // submit.
            if (tempMajor.contains("电梯")) {
                if (TextUtils.isEmpty(note)) {
                    showDialog("备注签名中同行人员未填写，请增加同行人员。", 0, null);
                    return;
                } else {
                    String sskey = "\\[\\{eway_cloud\\}\\]";
                    if (note.split(sskey).length == 0 || note.split(sskey).length == 1) {
                        showDialog("备注签名中同行人员未填写，请增加同行人员。", 0, null);
                        return;
                    }
                }
            }

            LogCatUtil.ewayLog("同行人检测完成,继续执行----------------");
            // The request is serialised once here. The same string is passed to the confirm dialog
            // directly, or after the photo upload, so later edits do not change what is sent.
            SubmitBean submitBean = new SubmitBean(
                    ewayToken,
                    loginid,
                    checkid,
                    CheckSubmitBeanList,
                    CheckSubmitRecordBeanList,
                    note,
                    mChosedConfirmtype);
            String requestData = JsonUtils.shareJsonUtils().parseObj2Json(submitBean);
            LogCatUtil.ewayLogger("将要请求提交的数据---" + requestData);
            if (!HttpNetUtils.isNetworkConnected(BoxCheckJobMainActivity.this)) {
                Toast.makeText(BoxCheckJobMainActivity.this, "请连网后再进行提交！", Toast.LENGTH_SHORT).show();
            } else {
                // Only non-empty photo paths that exist as files are uploaded, and entries without
                // a local file are dropped. If any paths remain, upPhoto uploads them before the
                // confirm dialog appears.
                List<String> tempPhotoList = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!TextUtils.isEmpty(photoList.get(i)) && new File(photoList.get(i)).exists()) {
                        tempPhotoList.add(photoList.get(i));
                    }
                }
                photoList.clear();
                photoList.addAll(tempPhotoList);
                if (photoList.size() > 0) {
                    LogCatUtil.ewayLog("图片地址list-----" + photoList.toString());
                    upPhoto(photoList, requestData, checknoteNew, checknote, CheckSubmitBeanList, CheckSubmitRecordBeanList);
                } else {
                    // At 2007 the confirm dialog always appears. At other flags nothing is sent
                    // when there are no content or record changes and the note is either unedited
                    // or equal to the original. A changed, non-empty note alone is enough to show
                    // the confirm dialog.
                    if (mFlag == 2007) {
                        showDialog("请确认是否提交", 1, requestData);
                    } else {
                        if (TextUtils.isEmpty(checknoteNew) && CheckSubmitBeanList.size() == 0 && CheckSubmitRecordBeanList.size() == 0) {
                            showOkDialog("所有改动已提交，请点击去评价查看结果！");
                        } else if (checknote.equals(checknoteNew) && CheckSubmitBeanList.size() == 0 && CheckSubmitRecordBeanList.size() == 0) {
                            showOkDialog("所有改动已提交，请点击去评价查看结果！");
                        } else {
                            LogCatUtil.ewayLog("新：" + checknoteNew + "---旧：" + checknote);
                            showDialog("请确认是否提交", 1, requestData);
                        }
                    }
                }
            }

        }

    }

    /**
     * @param photoList
     * @param requestData
     * @desc 上传照片
     */
    private void upPhoto(List<String> photoList, String requestData, String checknoteNew, String checknote, List<CheckContentBean> CheckSubmitBeanList, List<CheckSubmitRecordBean> CheckSubmitRecordBeanList) {
        // Uploads the collected photo files with type "1". On optag it makes the same choice as
        // getRequestData between the confirm dialog and the nothing-changed message. The loading
        // indicator is cleared on success, on failure and in onFinsh.
        showLoading();
        EWayCommonHttpApi.requestUpPhotosss(getApplicationContext(), ewayToken, loginid, photoList, "1",
                new OnCommonCallBack<BaseBeans>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, BaseBeans t) {
                        stopLoading();
                        if (t.isOptag()) {
                            if (mFlag == 2007) {
                                showDialog("请确认是否提交", 1, requestData);
                            } else {
                                if (TextUtils.isEmpty(checknoteNew) && CheckSubmitBeanList.size() == 0 && CheckSubmitRecordBeanList.size() == 0) {
                                    showOkDialog("所有改动已提交，请点击去评价查看结果！");
                                } else if (checknote.equals(checknoteNew) && CheckSubmitBeanList.size() == 0 && CheckSubmitRecordBeanList.size() == 0) {
                                    showOkDialog("所有改动已提交，请点击去评价查看结果！");
                                } else {
                                    LogCatUtil.ewayLog(checknoteNew + "---" + checknote);
                                    showDialog("请确认是否提交", 1, requestData);
                                }
                            }
                        } else {
                            showToast(t.getOpmsg());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        stopLoading();
                        showToast(msg);
                        showToast("请检查网络再进行提交！");
                    }

                    @Override
                    public void onFinsh() {
                        stopLoading();
                    }
                });
    }

    /**
     * Validates one device's content items in stored order and shows a dialog for the first
     * problem, returning false. The order of the checks decides which message wins: missing
     * result, then missing photo, then risk still at manual choice, then risk without a remark
     * photo. Items whose enabled is not "1" are skipped. An empty id
     * string returns true without any lookup.
     */
    private boolean checkCheckdetailidsDialog(String deviceortype, String contentdetailids, BoxOpjsonRBean tempdevice) {
        // result stays true unless a dialog is shown, so the caller continues only when every
        // checked row passes.
        boolean result = true;
        LogCatUtil.ewayLog("传入的contentdetailids=========" + contentdetailids);
        List<BoxContentRBean> tempBoxContentBeanList = new ArrayList<>();

        if (!TextUtils.isEmpty(contentdetailids)) {
            List<String> ids = JSON.parseArray(contentdetailids, String.class);
            for (int i = 0; i < ids.size(); i++) {
                Box<BoxContentRBean> boxOpjsondb = mAppBoxStore.boxFor(BoxContentRBean.class);
                tempBoxContentBeanList.addAll(boxOpjsondb.query().equal(BoxContentRBean_.checkdetailid, ids.get(i)).build().find());
            }

            LogCatUtil.ewayLog("------tempBoxContentBeanList个数-----" + tempBoxContentBeanList.size());
            for (int j = 0; j < tempBoxContentBeanList.size(); j++) {
                BoxContentRBean tempboxcont = tempBoxContentBeanList.get(j);

                String checkresult = tempboxcont.checkresult;
                boolean isneedchoserisk = true;
                boolean isneedtake = false;
                String isneedphote = tempboxcont.takephoto;
                String tempEnabled = tempboxcont.enabled;
                String tempnotephoto = tempboxcont.remarkphoto;
                if ("0".equals(isneedphote)) {
                    isneedtake = false;

                } else if ("1".equals(isneedphote)) {
                    isneedtake = false;
                    if (tempboxcont.photo != null && tempboxcont.photo.length() != 0) {
                        String tempjson = tempboxcont.photo;
                        List<BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean> mtempphotolist = JSON.parseArray(tempjson, BoxCheckServerJobBean.OpjsonBean.PartsBean.PositionBean.ProjectBean.ContentBean.PhotoBean.class);
                        if (mtempphotolist == null || mtempphotolist.size() == 0) {
                            isneedtake = true;
                        } else {
                            String photoUri = mtempphotolist.get(0).getLocalpath();
                            String photoUrl = mtempphotolist.get(0).getPhotofile();
                            boolean a1 = (photoUri == null || "".equals(photoUri));
                            boolean a2 = (photoUrl == null || "".equals(photoUrl));
                            if (a1 && a2) {
                                isneedtake = true;
                            }
                        }
                    } else {
                        isneedtake = true;
                    }
                }
                if ("1".equals(tempboxcont.riskassesstype) && "手动选择".equals(tempboxcont.riskresult)) {
                    isneedchoserisk = false;
                }

                // Unlike checkCheckdetailids, only rows whose enabled is "1" are validated here;
                // there, every row whose enabled is not "0" must be complete.
                if (!"1".equals(tempEnabled)) {
                    result = true;
                    continue;
                } else if (TextUtils.isEmpty(checkresult)) {
                    result = false;
                    showDialog(deviceortype + tempboxcont.checkprojectname + "请完成点检内容", tempdevice);
                    break;
                } else if (isneedtake) {
                    result = false;
                    showDialog(deviceortype + tempboxcont.checkprojectname + "请添加图片", tempdevice);
                    break;
                } else if (!isneedchoserisk) {
                    result = false;
                    showDialog(deviceortype + tempboxcont.checkprojectname + "请手动选择风险", tempdevice);
                    break;
                } else if (!("0").equals(tempboxcont.riskassesstype) && !CheckContentView.RISK_NONE.equals(tempboxcont.riskresult)
                        && TextUtils.isEmpty(tempnotephoto)) {
                    result = false;
                    showDialog(deviceortype + tempboxcont.checkprojectname + "有风险，请在备注中完成拍照！", tempdevice);
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Validation dialog. The left button closes it, and the right one opens the project list for
     * the failing device. For user type 1402 at 2009 the flag on this activity also switches to
     * 2010, so later clicks here see 2010.
     */
    private void showDialog(String text, BoxOpjsonRBean tempbean) {
        final HintDialog hintDialog = new HintDialog(BoxCheckJobMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!BoxCheckJobMainActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!BoxCheckJobMainActivity.this.isFinishing()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jobid", checkid);
                    bundle.putInt("jobFlag", mFlag);
                    bundle.putString("deviceid", tempbean.deviceid);
                    bundle.putString("ewaytasktype", tasktype);
                    bundle.putLong("OpjsonBeanId",tempbean.id);
                    // A device name containing "公共" is also passed as devicenamecommon, so the
                    // project list receives the name of this kind of device.
                    if(tempbean.devicename.contains("公共")){
                        bundle.putString("devicenamecommon",tempbean.devicename);
                    }
                    if (mFlag == 2009 && 1402 == UserManager.getInstance(BoxCheckJobMainActivity.this).getUserInfo().getUsertype()) {
                        mFlag = 2010;
                    }
                    // The flag and the device type id are written to the "mCheckFlag" preferences
                    // with commit before the next screen starts, so that screen can read them as
                    // soon as it opens.
                    SharedPreferences mflagsp = getApplicationContext().getSharedPreferences("mCheckFlag", 0);
                    mflagsp.edit().putInt("mFlag", mFlag).commit();
                    mflagsp.edit().putString("mDeviceTypeidFlag", tempbean.devicetypeid).commit();
                    Intent intent = new Intent(BoxCheckJobMainActivity.this, BoxCheckProjectListActivity.class);
                    intent.putExtra("mBundle", bundle);
                    intent.putExtra("isSwipeBack", true);
                    startActivity(intent);
                    hintDialog.dismiss();
                }
            }
        });
    }


    /**
     * Asks the server which check details are empty. A null response or an empty list becomes an
     * empty list, and getRequestData always follows on success. A failure stops loading and shows
     * the message.
     */
    private void getEmptyCheckDetail() {
        CheckHttpApi.requestCheckGetEmptyCheckDetails(BoxCheckJobMainActivity.this, ewayToken, loginid, checkid, new OnCommonCallBack<CheckEmptyCheckdetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckEmptyCheckdetailBean checkEmptyCheckdetailBean) {
                List<String> tempEmptyList;
                LogCatUtil.ewayLogger("" + (checkEmptyCheckdetailBean == null ? null : checkEmptyCheckdetailBean.getOpjson()));
                if (checkEmptyCheckdetailBean != null &&
                        checkEmptyCheckdetailBean.getOpjson() != null && checkEmptyCheckdetailBean.getOpjson().size() > 0) {

                    tempEmptyList = checkEmptyCheckdetailBean.getOpjson();
                } else {
                    tempEmptyList = new ArrayList<>();
                }
                getRequestData(tempEmptyList);
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Single-button notice. The visible right button opens signature setup through SignHelper and
     * then closes the dialog.
     */
    private void showOkSignDialog(String text) {
        final HintDialog hintDialog = new HintDialog(BoxCheckJobMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("退出");
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setRightText("确定");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new SignHelper(BoxCheckJobMainActivity.this).showSignDialogNoCheck("签名设置");
                hintDialog.dismiss();

            }
        });
    }

    /**
     * Single-button notice. The left button is hidden, and the right one only closes the dialog.
     */
    private void showOkDialog(String text) {
        final HintDialog hintDialog = new HintDialog(BoxCheckJobMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("退出");
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setRightText("确定");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog. Only type 1 submits the serialised request, and only when the right button
     * is pressed while the activity is not finishing. Other types just close.
     */
    private void showDialog(String text, final int type, final String data) {
        final HintDialog hintDialog = new HintDialog(BoxCheckJobMainActivity.this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!BoxCheckJobMainActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!BoxCheckJobMainActivity.this.isFinishing()) {
                    if (type == 1) {
                        requestAll(data);
                    }
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the serialised SubmitBean. Duplicate-submit and in-progress texts appear in a dialog,
     * and other messages as toasts. On optag, this job's cached preferences are cleared and the
     * screen closes after any follow-up page opens. Without optag the screen stays open and the
     * list refresh is posted.
     */
    private void requestAll(String data) {
        showLoading("请稍后...");
        CheckHttpApi.requestSubmit(BoxCheckJobMainActivity.this, data, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (t != null && (t.opmsg.contains("提交中，请勿重复提交。") || t.opmsg.contains("保养单正在处理..."))) {
                    showOkDialog(t.opmsg);
                } else if (t != null) {
                    showToast(t.opmsg);
                }
                if (t != null && t.isOptag()) {
                    AllCommonSpUtil.clearCheckidBoxInfo(BoxCheckJobMainActivity.this, checkid);
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());//刷新列表
                    LogCatUtil.ewayLog("发送前checkid:---" + checkid);
                    // The result page opens with flag 2009 only when the chosen confirm type is
                    // not "1" and doFlow is "false". doFlow "true" opens flow creation with
                    // flowType "5" instead, and any other doFlow value opens neither page.
                    if (!"1".equals(mChosedConfirmtype) && ("false").equals(doFlow)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkid", checkid);
                        bundle.putString("checkno", checkno);
                        bundle.putString("netpointid", mNetpointid);
                        bundle.putString("canoperOrder", mCanioer);
                        bundle.putString("confirmtype", mChosedConfirmtype);
                        bundle.putInt("jobFlag", 2009);
                        CommonFragmentActivity.startCommonActivity(BoxCheckJobMainActivity.this, CheckResultFragment.class, true, bundle);
                    }

                    if (("true").equals(doFlow)) {
                        Bundle bundle = new Bundle();

                        bundle.putString("isUserDefined", "false");
                        bundle.putString("jobType", "1");
                        bundle.putString("jobId", checkid);
                        bundle.putString("mJobCode", checkno);
                        bundle.putInt("mAssessmentTag", NewAssessmentFragment.TAG_CHECK);

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("jobId", checkid);
                        bundle1.putString("flowType", "5");

                        ImsCommonFragmentBaseActivity.startCommonActivity(BoxCheckJobMainActivity.this,
                                ImsFlowCreateFragment.class, true, bundle1);
                    }

                    finish();
                } else {
                    if (t != null) {
                        showToast(t.opmsg);
                    }
                    ManagedEventBus.getInstance().post(new OnEventCheckRefresh());//刷新列表
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast("网络超时，请稍后尝试重新提交！");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFinsh() {
                // The refresh event is also posted from onFinsh, in addition to the posts inside
                // onSuccess.
                ManagedEventBus.getInstance().post(new OnEventCheckRefresh());//刷新列表
            }
        });
    }


    /**
     * Current time in the default time zone, formatted as yyyy-MM-dd HH:mm:ss.
     */
    public String getTime() {
        long l = System.currentTimeMillis();//获取当前时间的毫秒数
        Date date = new Date(l);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Builds the pager and the tab indicator. The adapter reads the field mListTop, which every
     * call here passes as mList. Task type "1" also makes the indicator visible, "2" leaves its
     * visibility as the layout sets it, and other values build nothing. The page listeners do
     * nothing.
     */
    private void setTopTab(final List<CheckDevicetypeBean> mList) {
        if (tasktype != null && tasktype.equals("1")) {
            TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
            FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            indicator.setVisibility(View.VISIBLE);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

            });
        } else if (tasktype != null && tasktype.equals("2")) {
            TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
            FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

            });
        }


    }

    /**
     * Creates one BoxCheckJobListFragment per tab, on demand, with the tab position, type id and
     * name, checkid, flag and task type. Titles read "name-count"; for example, the all tab from
     * the earlier example shows "全部-8".
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BoxCheckJobListFragment mCheckJobListFragment = new BoxCheckJobListFragment();
            Bundle nbundle = new Bundle();
            nbundle.putInt("typecodeindex", position);
            nbundle.putString("devicetypeid", mListTop.get(position).getDevicetypeid());
            nbundle.putString("devicetypename", mListTop.get(position).getDevicetypename());
            nbundle.putString("checkid", checkid);
            nbundle.putInt("mFlag", mFlag);
            nbundle.putString("ewaytasktype", tasktype);
            mCheckJobListFragment.setArguments(nbundle);
            return mCheckJobListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.e("test", "" + position);
            return mListTop.get(position).getDevicetypename() + "-" + mListTop.get(position).getDtcnt();
        }

        @Override
        public int getCount() {
            // The tab count comes straight from mListTop, so that list must be non-null once the
            // adapter is attached.
            return mListTop.size();

        }
    }
}
