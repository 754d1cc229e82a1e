/*
 * Shows the check-content rows of one inspection project and lets the user fill them in, bulk-fill
 * them, switch rows between active and invalid, and attach exception records before saving.
 * initViews reads the order detail from the argument bundle and builds one CheckContentView per
 * content bean. It stores a JSON snapshot of that detail in shared preferences, and
 * isSameCompareToLocal later compares the live view data against it to decide whether anything
 * changed. On save with changes, the data is submitted as JSON and the collected local photos are
 * then uploaded, and saveData writes the outcome into the ObjectBox project and content entities.
 * Event-bus handlers, registered in initViews and unregistered in onDestroy, take in exception
 * records, photo changes and note-screen requests from other screens.
 */
package buiness.check.boxcheck.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.boxcheck.bean.BoxContentRBean;
import buiness.check.boxcheck.bean.BoxProjectRBean;
import buiness.check.boxcheck.bean.BoxRefreshNumEvent;
import buiness.check.fragment.CheckAddContentNoteFragment;
import buiness.check.fragment.CheckAddExceptionFragment;
import buiness.check.fragment.CheckAddExceptionTaskTypeFragment;
import buiness.check.model.bean.CheckContentBean;
import buiness.check.model.bean.CheckDetailViewBean;
import buiness.check.model.bean.CheckRecordBean;
import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.check.model.bean.CheckSubmitResultBean;
import buiness.check.model.bean.SubmitSingleBean;
import buiness.check.model.callback.OnEventAddException;
import buiness.check.model.callback.OnEventAddListRecordException;
import buiness.check.model.callback.OnEventAddPhoto;
import buiness.check.net.CheckHttpApi;
import buiness.check.widget.CheckContentView;
import buiness.system.MyEwayBaseApplication;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点检内容
 */
public class BoxCheckContentFragment extends EWayBaseFragment implements View.OnClickListener {


    /**
     * Opens the exception screen through toAddExceotion; its label changes to a view-only text
     * when mFlag is 2010.
     */
    private Button mBtnAdd;

    /**
     * Holds exactly one CheckContentView per content bean, in content-list order; every
     * validation, save and event loop casts its children back and reads the edited beans from
     * them, so it is the source of truth for user input.
     */
    private LinearLayout mLlContentList;
    private TextView tvToolBarLeft;
    private TextView tvToolBarTitle;
    private TextView tvToolBarRight;

    /**
     * Read from job-list preferences in initViews, compared against 2010 and 2007, and handed to
     * every CheckContentView.
     */
    int mFlag = 0;
    //点检内容 工单详情信息
    private CheckDetailViewBean mCheckDetailViewBean;
    private Button mBtnSave;
    /**
     * Last CheckContentBean received over the event bus, kept so it can be posted again when the
     * note fragment announces it was created.
     */
    CheckContentBean mCheckContentBeanOnClicked;
    private String mCheckProjectName;
    /**
     * Starts true and is only meaningful after isSameCompareToLocal runs; every save and exit path
     * calls that method first, then branches on this flag.
     */
    boolean isSame = true;
    private BoxStore mAppBoxStore;
    private Box<BoxProjectRBean> mBoxProjectBeanDb;
    private Box<BoxContentRBean> boxContentdb;
    /**
     * ObjectBox project entity loaded by the id in the bundle; saveData mutates its content
     * entries, upload flag and record JSON, then puts it back.
     */
    private BoxProjectRBean mBoxProjectBean;
    /**
     * Rebuilt on each save that has changes; requestSingleSubmit checks whether it is empty to
     * decide whether a photo upload follows the JSON submit.
     */
    List<String> photoList = new ArrayList<String>();
    private String mPartid;
    private long mBoxProjectBeanId;
    private Button btnAddAll;
    private LinearLayout llActive;
    private Button btnActive;
    private Button btnInvalid;
    /**
     * Process flags read as strings from preferences; "1" here, or "0" in isedit, blocks both save
     * and fill-all.
     */
    private String isChecking;
    private String isedit;
    private String devicetypeid;
    /**
     * Copied from the first content row in initViews and sent as the header fields of the
     * single-submit request.
     */
    private String checkid = "";
    private String positionid = "";
    private String deviceid = "";
    private String projectid = "";
    private String partsid = "";
    /**
     * Either the fragment arguments or the copy restored from saved state; onSaveInstanceState
     * writes it back under the same key.
     */
    private Bundle bundle = null;
    /**
     * Value "1" opens the single-record exception screen and "2" the list screen; any other value,
     * including null, makes the add button do nothing.
     */
    private String tasktype = null;
    /**
     * Tracks whether the toolbar edit mode, with its per-row chooser and the active/invalid bar,
     * is currently shown.
     */
    private boolean isShowActive = false;

    @Override
    protected int getContainerView() {
        // Layout inflated by the base fragment, containing the content list container and the
        // action buttons looked up in initViews.
        return R.layout.eway_fragment_checkcontent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the arguments so a recreated fragment whose arguments are null can restore them
        // from savedInstanceState in initViews.
        outState.putBundle("CheckContentFragment", bundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(View rootView) {

        // The header goes first because it does not depend on the bundle, so the toolbar is set up
        // even when the data checks below return early.
        initHeader(rootView);

        bundle = getArguments();
        // Falls back to the saved state only when there are no arguments; with neither, a toast is
        // shown and nothing else is initialised, so no rows, listeners or event registration
        // exist.
        if (bundle == null) {
            if (savedInstanceState == null) {
                Toast.makeText(getActivity(), "数据丢失错误，请联系示例科技", Toast.LENGTH_SHORT).show();
                return;
            } else {
                bundle = savedInstanceState.getBundle("CheckContentFragment");
            }
        }

        // Both flags come from shared preferences rather than the bundle and are passed to each
        // row view as well as used in the save gates.
        isChecking = AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isChecking");
        isedit=AllCommonSpUtil.getJobFlowProcessInfo(getActivity(), "isedit");

        devicetypeid = AllCommonSpUtil.getJobListClickInfokey1(getActivity(), "mDeviceTypeidFlag");

        mFlag =  AllCommonSpUtil.getJobListClickInfokey2(getActivity(), "mFlag");
        tasktype = bundle.getString("ewaytasktype",null);
        // Without the serialized order detail there is nothing to show, so the method returns
        // before touching rows or the database.
        mCheckDetailViewBean = (CheckDetailViewBean) bundle.getSerializable("orderDetail");
        if (mCheckDetailViewBean == null) {
            showToast("获取订单详情失败");
            return;
        }
        // Reads getContent().get(0), so from here on the content list must hold at least one row
        // or the fragment fails during setup.
        LogCatUtil.ewayLogger("Bundle传入的数据：mCheckDetailViewBean-" + JSON.toJSONString(mCheckDetailViewBean.getContent().get(0).getDescstr()+mCheckDetailViewBean.getContent().get(0).getDoresult()+
                mCheckDetailViewBean.getContent().get(0).getRemarkphoto()+mCheckDetailViewBean.getContent().get(0).getRemarkphotolocal()));
        // The ids of the first row stand for the whole project in the submit request; all rows are
        // expected to share them.
        checkid = mCheckDetailViewBean.getContent().get(0).getCheckid();
        positionid = mCheckDetailViewBean.getContent().get(0).getPositionid();
        deviceid = mCheckDetailViewBean.getContent().get(0).getDeviceid();
        projectid = mCheckDetailViewBean.getContent().get(0).getProjectid();
        partsid = mCheckDetailViewBean.getContent().get(0).getPartsid();
        mPartid = bundle.getString("checkPartsID");
        mCheckProjectName = bundle.getString("textTitle");

        mLlContentList = rootView.findViewById(R.id.llContentList);

        mBtnAdd = rootView.findViewById(R.id.btnAdd);
        mBtnSave = rootView.findViewById(R.id.btnSave);
        btnAddAll = rootView.findViewById(R.id.btnAddAll);
        llActive = rootView.findViewById(R.id.llActive);
        btnActive = rootView.findViewById(R.id.btnActive);
        btnInvalid = rootView.findViewById(R.id.btnInvalid);

        //查看异常文字修改
        if (mFlag !=  0) {
            // When mFlag is 2010, the add button only views exceptions and the save and fill-all
            // buttons are hidden, leaving the screen effectively read-only.
            if (mFlag == 2010) {
                mBtnAdd.setText("查看异常");
                mBtnSave.setVisibility(View.GONE);
                btnAddAll.setVisibility(View.GONE);
            }
        }
        // The BoxStore lives on the application object; both boxes below come from the same store
        // used to load the project entity.
        mAppBoxStore = ((MyEwayBaseApplication) getActivity().getApplication()).boxStore;
        mBoxProjectBeanId = bundle.getLong("BoxProjectBeanId");
        // Loads the project by id; saveData later writes into this instance, so it has to exist
        // for the id passed in the bundle.
        mBoxProjectBean = mAppBoxStore.boxFor(BoxProjectRBean.class).get(mBoxProjectBeanId);
        mBoxProjectBeanDb = mAppBoxStore.boxFor(BoxProjectRBean.class);
        boxContentdb = mAppBoxStore.boxFor(BoxContentRBean.class);

        btnAddAll.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        btnActive.setOnClickListener(this);
        btnInvalid.setOnClickListener(this);


        // Rows are built from the unedited content, and the JSON snapshot saved right after is the
        // baseline isSameCompareToLocal compares against.
        addContentView(mCheckDetailViewBean.getContent());
        //注册事件接收
        ManagedEventBus.getInstance().register(this);

        //本地数据 保存
        AllCommonSpUtil.savaCheckContentBoxInfo(getActivity(), JSON.toJSONString(mCheckDetailViewBean));
    }

    @Override
    public void initHeader(View container) {
        // Sets the title and wires both toolbar text buttons to this fragment's onClick; the right
        // one toggles row edit mode.
        tvToolBarTitle = container.findViewById(com.ec.R.id.tvToolBarTitle);
        tvToolBarTitle.setText("点检内容");

        tvToolBarLeft = container.findViewById(com.ec.R.id.tvToolBarLeft);
        tvToolBarLeft.setOnClickListener(this);

        tvToolBarRight = container.findViewById(com.ec.R.id.tvToolBarRight);
        tvToolBarRight.setText("编辑");
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setOnClickListener(this);
        // 普通员工不可以编辑
        int tempusetType = UserManager.getInstance(getActivity()).getUserInfo().getUsertype();
        // User type 1401 keeps the edit button and 1402 hides it; any other type keeps the visible
        // state set just above.
        if (1401 == tempusetType) {
            tvToolBarRight.setVisibility(View.VISIBLE);
        } else if (1402 == tempusetType) {
            tvToolBarRight.setVisibility(View.GONE);
        }
    }

    /**
     * 判断网络
     */
    public boolean isNetworkConnected() {
        // Returns true when an active network exists and is connected or connecting; no active
        // network yields null and therefore false.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        // Only delegates to the superclass.
        super.onOptionsMenuClosed(menu);
    }


    // 此次是提交数据(单独提交)
    private void requestSingleSubmit(final String data) {
        // Submission needs a connection and a fast-enough link; otherwise the edits are stored
        // locally as not uploaded and the screen closes without sending anything.
        if (isNetworkConnected()) {
            if (getNetWorkType(getActivity())) {
                showLoading("请稍后...");
                CheckHttpApi.requestSingleSubmit(getActivity(), data, new OnCommonCallBack<CheckSubmitResultBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, CheckSubmitResultBean t) {
                        // Success requires optag, a non-empty opjson and exactly one opjson entry
                        // per displayed row; for example, 5 rows and 5 entries proceed, while 5
                        // rows and 4 entries are saved as not uploaded.
                        if (t.isOptag()) {
                            if (t.getOpjson().size() > 0
                                //当返回数据和本地数据条数一致时 提交
                                && (t.getOpjson().size() == mLlContentList.getChildCount())) {
                                    // With photos pending, the loading indicator stays up and
                                    // requestUpAllPhoto decides the final upload flag; without
                                    // photos, the project is marked uploaded at once.
                                    if (photoList != null && photoList.size() > 0) {
                                        LogCatUtil.ewayLog("执行上传json成功，需要上传图片，图片数据"+photoList.toString());
                                        requestUpAllPhoto();
                                    } else {
                                        stopLoading();
                                        LogCatUtil.ewayLog("执行上传json成功，不需要上传图片，开始改变本地缓存数据");
                                        saveData(true);
                                        if (getActivity() != null)
                                            getActivity().finish();
                                    }
                                } else {
                                    // Accepted but with a count mismatch, so the local copy is
                                    // kept with isHadUp false for a later retry.
                                    stopLoading();
                                    saveData(false);
                                    if (getActivity() != null)
                                        getActivity().finish();
                                }
                        } else {
                            // A refused submit keeps the user on the screen without saving;
                            // leaving afterwards through back triggers saveData(false).
                            stopLoading();
                            showToast("" + t.getOpmsg());
                            showToast("可以点击返回按钮，将把数据缓存在本地，可以稍后再次提交");
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        // Network or server failure keeps the edits locally as not uploaded and
                        // closes the screen.
                        stopLoading();
                        saveData(false);
                        LogCatUtil.ewayLog(msg + "-------------单独提交失败");
                        if (getActivity() != null)
                            getActivity().finish();
                    }

                    @Override
                    public void onFinsh() {
                    }
                });
            } else {
                saveData(false);
                if (getActivity() != null)
                    getActivity().finish();
            }
        } else {
            saveData(false);
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    //上传图片
    private void requestUpAllPhoto() {
        // Uploads every path in photoList with the current token and login id; it is only reached
        // after the JSON submit succeeded.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        EWayCommonHttpApi.requestUpPhotosss(getApplicationContext(), ewayToken, loginid, photoList, "1", new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                stopLoading();
                // Only a fully accepted upload marks the project as uploaded; a refusal just shows
                // the message, leaving the user on the screen with the database unchanged.
                if (t.isOptag()) {
                    LogCatUtil.ewayLog("requestUpAllPhoto ----图片全部提交成功------------");
                    saveData(true);
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    showToast(t.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                LogCatUtil.ewayLog("requestUpAllPhoto ----图片提交失败------------");
                // A failed upload stores the data with isHadUp false even though the JSON part was
                // accepted, so the whole project is treated as not uploaded.
                stopLoading();
                saveData(false);
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onFinsh() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id, and toolbar ids come from a separate resource class; each branch
        // handles one button.
        int id = v.getId();
        if (id == com.ec.R.id.tvToolBarRight) {
            // 判断状态以及赋值
            if (!isShowActive) {
                llActive.setVisibility(View.VISIBLE);
                tvToolBarRight.setText("取消");
                isShowActive = true;
                for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                    CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                    CheckContentBean checkContentBean = checkContentView.getCheckContentData();
                    String mainflag = checkContentBean.getMainflag();
                    if ("1".equals(mainflag)) {
                        checkContentView.setShowChoseLayout(false);
                        checkContentView.setChosed(false);
                    } else {
                        checkContentView.setShowChoseLayout(true);
                        checkContentView.setChosed(false);
                    }
                }
            } else {
                // Leaving edit mode hides the bar and every row chooser but keeps row states
                // unchanged.
                llActive.setVisibility(View.GONE);
                tvToolBarRight.setText("编辑");
                isShowActive = false;
                for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                    CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                    checkContentView.setShowChoseLayout(false);
                }

            }
        } else if (id == R.id.btnActive) {
            // Applies the active state to each chosen row and hides all choosers; unchosen rows
            // keep their current state.
            llActive.setVisibility(View.GONE);
            tvToolBarRight.setText("编辑");
            for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                if (checkContentView.isChosed()) {
                    checkContentView.setStateandInvalidPic(true);
                }
                checkContentView.setShowChoseLayout(false);
            }
        } else if (id == R.id.btnInvalid) {
            // Same as the active branch, but chosen rows are switched to the invalid state.
            llActive.setVisibility(View.GONE);
            tvToolBarRight.setText("编辑");
            for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                if (checkContentView.isChosed()) {
                    checkContentView.setStateandInvalidPic(false);
                }
                checkContentView.setShowChoseLayout(false);
            }
        } else if (id == R.id.btnAdd) {
            //写入布局拿取数据(异常界面)
            //赋值给跳到异常界面的bundle
            toAddExceotion();

        } else if (id == R.id.btnSave) {
            // The 2007-while-checking case is tested first so it gets its own message before the
            // general rejected-state check.
            if (2007==mFlag && "1".equals(isChecking)) {
                showToast("工单在流程审批确认中!");
            } else if ("1".equals(isChecking) || "0".equals(isedit)) {
                showToast("工单需在驳回状态方可修改!");
            } else {
                boolean isbetweennull = false;
                // Also copies the current row beans into mCheckDetailViewBean, which the submit
                // payload below is built from.
                isSameCompareToLocal();
                //检测时候符合条件
                for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                    CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                    CheckContentBean checkContentBean = checkContentView.getCheckContentData();
                    String result = checkContentBean.getCheckresult();
                    String tempenabled = checkContentBean.getEnabled();
                    if (TextUtils.isEmpty(result) && "1".equals(tempenabled)) {
                        showDialog(checkContentBean.getCheckcontentname() + "尚未完成现场值填写！请完成！", 1);
                        return;
                    }
                    String riskassesstype = checkContentBean.getRiskassesstype();
                    //当风险评估为可以评估为  判断评估条件
                    if ("2".equals(riskassesstype) && "1".equals(tempenabled)) {
                        // For riskassesstype "2", an empty standard value fails only when
                        // standardtype is not "0503" and deviceflag is "1".
                        if ((TextUtils.isEmpty(checkContentBean.getStandardvalue())) && (!"0503".equalsIgnoreCase(checkContentBean.getStandardtype()) && "1".equals(checkContentBean.getDeviceflag()))) {
                            showDialog(checkContentBean.getCheckcontentname() + "标准值为空，请补充后继续！", 1);
                            return;
                        } else {
                            // True when either the starting or ending value is empty; for example,
                            // start "10" and end "" gives true.
                            isbetweennull = !(!TextUtils.isEmpty(checkContentBean.getStartingvalue()) && !TextUtils.isEmpty(checkContentBean.getEndingvalue()));
                        }
                        // Range-type rows ("0503") with deviceflag "1" need both bounds filled.
                        if (isbetweennull && "0503".equals(checkContentBean.getStandardtype()) && "1".equals(checkContentBean.getDeviceflag())) {
                            showDialog(checkContentBean.getCheckcontentname() + "最大或最小值为空，请补充后继续！", 1);
                            return;
                        }
                    }
                    if ("1".equals(riskassesstype) && "1".equals(tempenabled)) {
                        String tempriskresult = checkContentBean.getRiskresult();
                        // A risk result still equal to this text means the user has not yet picked
                        // a risk level by hand.
                        if ("手动选择".equals(tempriskresult)) {
                            showDialog(checkContentBean.getCheckcontentname() + "尚未完成风险手动选择！请完成！", 1);
                            return;
                        }
                    }
                    String takephoto = checkContentBean.getTakephoto();
                    // Expects getPhoto() to be non-null for every row that requires a photo.
                    if ( "1".equalsIgnoreCase(takephoto) && "1".equals(tempenabled) && checkContentBean.getPhoto().size() == 0) {
                        showDialog(checkContentBean.getCheckcontentname() + "尚未完成拍照！请完成！", 1);
                        return;
                    }
                    String tempnotephoto = checkContentBean.getRemarkphoto();
                    // Any row whose riskassesstype is not "0" and whose riskresult is not RISK_NONE
                    // needs a remark photo before it can be saved or left.
                    if (!"0".equals(riskassesstype) && !CheckContentView.RISK_NONE.equals(checkContentBean.getRiskresult()) && "1".equals(tempenabled) && TextUtils.isEmpty(tempnotephoto)) {
                        showDialog(checkContentBean.getCheckcontentname() + "有风险，请在备注中完成拍照！", 1);
                        return;
                    }
                }
                // 当此条数据被更改
                if (!isSame) {
                    // Builds the single-submit payload from the process header ids and the full
                    // content and record lists.
                    String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
                    String loginid = UserManager.getInstance(getActivity()).getLoginid();
                    List<CheckContentBean> check = mCheckDetailViewBean.getContent();
                    List<CheckRecordBean> record = mCheckDetailViewBean.getRecord();
                    SubmitSingleBean submitBean = new SubmitSingleBean(ewaytoken, loginid, tasktype, checkid, partsid, positionid, deviceid, projectid, devicetypeid, check, record);
                    // The JSON is produced before photoList is rebuilt; the photo paths travel in
                    // the later upload, not in this payload.
                    String upJson = JsonUtils.shareJsonUtils().parseObj2Json(submitBean);
                    // Cleared so repeated saves do not send the same photos twice.
                    photoList.clear();
                    // Collects local paths of row photos; entries without a local path are
                    // skipped.
                    for (int k = 0; k < check.size(); k++) {
                        if (check.get(k).getPhoto() != null) {
                            for (int k2 = 0; k2 < check.get(k).getPhoto().size(); k2++) {
                                if (check.get(k).getPhoto().get(k2).getLocalPath() != null) {
                                    photoList.add(check.get(k).getPhoto().get(k2).getLocalPath());
                                }
                            }
                        }
                        // Remark photos are stored as one comma-separated string; empty pieces and
                        // the literal "takepos" are dropped, so "a.jpg,takepos,,b.jpg" adds a.jpg
                        // and b.jpg.
                        if (!TextUtils.isEmpty(check.get(k).getRemarkphotolocal())) {
                            String tempremarks = check.get(k).getRemarkphotolocal();
                            String[] tempremarksphoto = tempremarks.split(",");
                            if (tempremarksphoto != null) {
                                for (int j = 0; j < tempremarksphoto.length; j++) {
                                    if (!TextUtils.isEmpty(tempremarksphoto[j]) && !"takepos".equals(tempremarksphoto[j])) {
                                        photoList.add(tempremarksphoto[j]);
                                    }
                                }
                            }
                        }
                    }
                    // Exception record photos are added the same way, and the record list may be
                    // null.
                    if (record != null) {
                        for (int j = 0; j < record.size(); j++) {
                            if (record.get(j).getPhoto() != null) {
                                for (int j3 = 0; j3 < record.get(j).getPhoto().size(); j3++) {
                                    if (record.get(j).getPhoto().get(j3).getLocalPath() != null) {
                                        photoList.add(record.get(j).getPhoto().get(j3).getLocalPath());
                                    }
                                }
                            }
                        }
                    }
                    LogCatUtil.ewayLog("不一致---开始提交数据");
                    requestSingleSubmit(upJson);
                } else {
                    // 当此条数据没有被更改
                    LogCatUtil.ewayLog("一致---没有改动走到这里直接结束界面");
                    // No changes means nothing is submitted or written to the database.
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }
        } else if (id == com.ec.R.id.tvToolBarLeft) {
            // 返回
            //检测时候符合条件
            isSameCompareToLocal();
            // Toolbar back applies the save checks except the standard-value and range checks; its
            // dialog's exit button still saves and closes despite incomplete rows.
            for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                CheckContentBean checkContentBean = checkContentView.getCheckContentData();
                String result = checkContentBean.getCheckresult();
                String tempenabled = checkContentBean.getEnabled();
                if (TextUtils.isEmpty(result) && "1".equals(tempenabled)) {
                    showDialog(checkContentBean.getCheckcontentname() + "尚未完成现场值填写！请完成！");
                    return;
                }
                String riskassesstype = checkContentBean.getRiskassesstype();
                if ("1".equals(riskassesstype) && "1".equals(tempenabled)) {
                    String tempriskresult = checkContentBean.getRiskresult();
                    if ("手动选择".equals(tempriskresult)) {
                        showDialog(checkContentBean.getCheckcontentname() + "尚未完成风险手动选择！请完成！");
                        return;
                    }
                }
                String takephoto = checkContentBean.getTakephoto();
                if ( "1".equalsIgnoreCase(takephoto) && "1".equals(tempenabled) && checkContentBean.getPhoto().size() == 0) {
                    showDialog(checkContentBean.getCheckcontentname() + "尚未完成拍照！请完成！");
                    return;
                }
                String tempnotephoto = checkContentBean.getRemarkphoto();
                if (!"0".equals(riskassesstype) && !CheckContentView.RISK_NONE.equals(checkContentBean.getRiskresult()) && "1".equals(tempenabled) && TextUtils.isEmpty(tempnotephoto)) {
                    showDialog(checkContentBean.getCheckcontentname() + "有风险，请在备注中完成拍照！");
                    return;
                }
            }
            // Unchanged data closes without touching the database; changed data is stored as not
            // uploaded.
            if (isSame) {
                //未做更改时直接退出，不弹提示窗
                LogCatUtil.ewayLog("left---未做任何更改,直接结束界面");
                getActivity().finish();
            } else {
                LogCatUtil.ewayLog("left---有更改,保存后结束界面");
                saveData(false);
                getActivity().finish();
            }
        } else if (id == R.id.btnAddAll) {
            // Same gating as save, so fill-all is unavailable while checking or when editing is
            // not allowed.
            if(2007==mFlag && "1".equals(isChecking)){
                showToast("工单在流程审批确认中!");
            } else if("1".equals(isChecking)||"0".equals(isedit)){
                showToast("工单需在驳回状态方可修改!");
            }
            else {
                // Only confirms; the actual filling happens in the dialog's continue handler.
                showDialogFillAll("本操作将点检结果均默认为正常，请确认是否继续。若有部分异常请选择对应点检内容进行修改或取消本操作。" + "另外，需要手动处理及不参与风险的项目，请进行手动处理。");
            }
        }
    }

    /**
     * Time of the last fully handled back press; -1 means none yet.
     */
    private long mflag = -1;

    /**
     * 实体返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Presses within 1000 ms of the last handled one fall through to return true with no
        // action; for example, mflag 10000 and a press at 10500 is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && (mflag == -1 || System.currentTimeMillis() - mflag > 1000)) {
            // Same checks as toolbar back; the early returns leave mflag unchanged, so the next
            // press validates again at once.
            isSameCompareToLocal();
            for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                CheckContentBean checkContentBean = checkContentView.getCheckContentData();
                String result = checkContentBean.getCheckresult();
                String tempenabled = checkContentBean.getEnabled();
                if (TextUtils.isEmpty(result) && "1".equals(tempenabled)) {
                    showDialog(checkContentBean.getCheckcontentname() + "尚未完成现场值填写！请完成后点击保存！");
                    return true;
                }
                String riskassesstype = checkContentBean.getRiskassesstype();
                if ("1".equals(riskassesstype) && "1".equals(tempenabled)) {
                    String tempriskresult = checkContentBean.getRiskresult();
                    if ("手动选择".equals(tempriskresult)) {
                        showDialog(checkContentBean.getCheckcontentname() + "尚未完成风险手动选择！请完成！");
                        return true;
                    }
                }
                String takephoto = checkContentBean.getTakephoto();
                if ("1".equalsIgnoreCase(takephoto) && "1".equals(tempenabled) && checkContentBean.getPhoto().size() == 0) {
                    showDialog(checkContentBean.getCheckcontentname() + "尚未完成拍照！请完成后点击保存！");
                    return true;
                }
                String tempnotephoto = checkContentBean.getRemarkphoto();
                if (!"0".equals(riskassesstype) && !CheckContentView.RISK_NONE.equals(checkContentBean.getRiskresult()) && "1".equals(tempenabled) && TextUtils.isEmpty(tempnotephoto)) {
                    showDialog(checkContentBean.getCheckcontentname() + "有风险，请在备注中完成拍照！");
                    return true;
                }
            }
            if (isSame) {
                LogCatUtil.ewayLog("backkey---未做任何更改,直接结束界面");
                getActivity().finish();
            } else {
                LogCatUtil.ewayLog("backkey---有更改,保存后结束界面");
                saveData(false);
                getActivity().finish();
            }
            // Recorded only after the screen has been told to finish, which debounces repeated
            // back presses during closing.
            mflag = System.currentTimeMillis();
            return true;
        }
        // Every key code, including non-back keys, is reported as consumed.
        return true;
    }

    private void showDialog(String text) {
        // Two-button variant used when leaving: exit saves with isHadUp false and closes even
        // though a row is incomplete, while continue only dismisses.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("退出");
        hintDialog.setRightText("继续填写");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCatUtil.ewayLog("继续退出");
                saveData(false);
                getActivity().finish();
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    private void showDialog(String text, int level) {
        // Only the continue-filling button is visible, so the user can only dismiss and stay;
        // level does not change the behaviour.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("退出");
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setRightText("继续填写");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hintDialog.dismiss();
            }
        });
    }

    private void showDialog(String text, int level, String ms) {
        // Same as the single-button variant but labelled for going back to edit; used by fill-all
        // validation failures.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setLeftText("取消");
        hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        hintDialog.setRightText("去修改");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();

            }
        });
    }

    private void showDialogFillAll(String text) {
        // Confirmation before bulk filling; cancel just dismisses.
        final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.setLeftText("取消");
        hintDialog.setRightText("继续");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            // Fills enabled rows in order; on the first row failing validation it shows an error
            // and stops, leaving rows before it already filled.
            @Override
            public void onClick(View v) {
                String tempenabled;
                boolean isbetweennull = false;
                for (int i = 0; i < mLlContentList.getChildCount(); i++) {
                    final CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
                    CheckContentBean checkContentBean = checkContentView.getCheckContentData();
                    tempenabled = checkContentBean.getEnabled();
                    if ("1".equals(tempenabled)) {
                        // Same standard-value rule as save, but applied to every enabled row
                        // regardless of riskassesstype.
                        if (TextUtils.isEmpty(checkContentBean.getStandardvalue()) && !"0503".equalsIgnoreCase(checkContentBean.getStandardtype()) && "1".equals(checkContentBean.getDeviceflag())) {
                            showDialog(checkContentBean.getCheckcontentname() + "标准值为空，请补充后继续！", 0, "");
                            hintDialog.dismiss();
                            return;
                        } else {
                            isbetweennull = !(!TextUtils.isEmpty(checkContentBean.getStartingvalue()) && !TextUtils.isEmpty(checkContentBean.getEndingvalue()));
                        }
                        if (isbetweennull && "0503".equalsIgnoreCase(checkContentBean.getStandardtype()) && "1".equals(checkContentBean.getDeviceflag())) {
                            showDialog(checkContentBean.getCheckcontentname() + "最大或最小值为空，请补充后继续！", 0, "");
                            hintDialog.dismiss();
                            return;
                        } else {
                            // The row's own site and state views are changed directly, and the row
                            // view is left to reflect them in its data.
                            EditText mEtSite = checkContentView.findViewById(R.id.etSite);
                            TextView mTvState = checkContentView.findViewById(R.id.tvState);
                            //此处正常值 确认风险标准值取
                            if ("0503".equalsIgnoreCase(checkContentBean.getStandardtype()) && !isbetweennull) {
                                // Both bounds must parse as numbers; the site value becomes their
                                // midpoint, so 10 and 20 give "15.0".
                                Double sum = Double.valueOf(checkContentBean.getStartingvalue()) + Double.valueOf(checkContentBean.getEndingvalue());
                                mEtSite.setText((sum / 2) + "");
                            } else {
                                if ("0501".equalsIgnoreCase(checkContentBean.getStandardtype()) && "2".equals(checkContentBean.getRiskassesstype())) {
                                    // For "0501" rows assessed with type "2", the first risk
                                    // detail's remarks text is used, so that list must not be
                                    // empty.
                                    mEtSite.setText(checkContentBean.getRiskdetailjson().get(0).getRistremarks());
                                } else {
                                    if (TextUtils.isEmpty(checkContentBean.getStandardvalue())) {
                                        mEtSite.setText("");
                                    } else {
                                        mEtSite.setText(checkContentBean.getStandardvalue());
                                    }
                                }
                            }
                            // Runs after the branches above, so for riskassesstype "0" or "1" any
                            // filled site text is cleared again; only type "2" keeps it.
                            if ("0".equals(checkContentBean.getRiskassesstype())) {
                                mTvState.setVisibility(View.GONE);
                                mEtSite.setText("");
                            }
                            if ("1".equals(checkContentBean.getRiskassesstype())) {

                                mTvState.setVisibility(View.VISIBLE);
                                mEtSite.setText("");
                            }
                            // Type "2" rows are shown with a blue "正常" state.
                            if ("2".equals(checkContentBean.getRiskassesstype())) {
                                //改为正常
                                mTvState.setVisibility(View.VISIBLE);
                                mTvState.setText("正常");
                                mTvState.setTextColor(Color.parseColor("#0000FF"));
                            }
                        }
                    }
                }
                // Reached only when every enabled row passed.
                hintDialog.dismiss();
            }
        });
    }

    /**
     * 判断数据是否被修改
     */

    public void isSameCompareToLocal() {
        // Gathers each row's current bean into a new list, replaces the detail's content with it,
        // then compares the detail's JSON with the snapshot from initViews; any field difference
        // sets isSame to false.
        List<CheckContentBean> list = new ArrayList<CheckContentBean>();
        for (int i = 0; i < mLlContentList.getChildCount(); i++) {
            CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(i);
            CheckContentBean checkContentBean = checkContentView.getCheckContentData();
            list.add(checkContentBean);
        }
        // The list is filled in place, so the instance held by mCheckDetailViewBean keeps being
        // used by saveData and the submit payload.
        mCheckDetailViewBean.getContent().clear();
        mCheckDetailViewBean.getContent().addAll(list);
        //本地数据内容 进行来对比数据
        String dataLocal = AllCommonSpUtil.getCheckContentBoxInfo(getActivity());

        //界面当前的数据
        String dataNow = JSON.toJSONString(mCheckDetailViewBean);

        // A plain string comparison, so a difference in field order or serialization also counts
        // as a change.
        if (dataLocal.equals(dataNow)) {
            LogCatUtil.ewayLog("本地和界面数据一致----------------------");
            isSame = true;
        } else {
            LogCatUtil.ewayLog("本地和界面数据不一致----------------------");
            isSame = false;
        }

    }

    /**
     * @param sucess 是否提交数据完成, true 完成, 标记为已上传;
     *               false, 没提交或者提交失败
     */
    public void saveData(final boolean sucess) {

        //界面数据存入数据库

        //表示数据上传成功
        if (sucess) {
            // Records the upload outcome on the project, which the local list uses alongside the
            // stored content.
            mBoxProjectBean.isHadUp = true;
        } else {
            mBoxProjectBean.isHadUp = false;
        }
        // Matches view rows to stored content entries by checkdetailid; rows without a match are
        // not written, and every matching entry is updated and put one at a time.
        List<CheckContentBean> temp1 = mCheckDetailViewBean.getContent();
        for (int i = 0; i < temp1.size(); i++) {
            CheckContentBean tempbean1 = temp1.get(i);
            for (int j = 0; j < mBoxProjectBean.content.size(); j++) {
                BoxContentRBean tempbean2 = mBoxProjectBean.content.get(j);
                if (tempbean2.checkdetailid.equals(tempbean1.checkdetailid)) {
                    // Only these fields are copied; the photo list is stored as JSON text.
                    tempbean2.standardvalue = tempbean1.getStandardvalue();
                    tempbean2.startingvalue = tempbean1.getStartingvalue();
                    tempbean2.endingvalue = tempbean1.getEndingvalue();
                    // 风险结果
                    tempbean2.riskresult = tempbean1.getRiskresult();
                    tempbean2.checkresult = tempbean1.getCheckresult();
                    // 处理结果
                    tempbean2.doresult = tempbean1.getDoresult();
                    // 描述
                    tempbean2.descstr = tempbean1.getDescstr();
                    tempbean2.remarkphoto = tempbean1.getRemarkphoto();
                    tempbean2.remarkphotolocal = tempbean1.getRemarkphotolocal();
                    LogCatUtil.ewayLogger("=====存入descstr：========" + tempbean2.descstr);
                    // 图片
                    tempbean2.photo = JSON.toJSONString(tempbean1.getPhoto());
                    // 单位
                    tempbean2.unittype = tempbean1.getUnittype();
                    // 此项目是否有效
                    tempbean2.enabled = tempbean1.getEnabled();
                    // 将数据存入数据库
                    boxContentdb.put(tempbean2);
                }
            }
        }

        //异常
        List<CheckRecordBean> temp2 = mCheckDetailViewBean.getRecord();
        mBoxProjectBean.record = JSON.toJSONString(temp2);//可能为null
        // The project is put after its content entries so both reflect the same save.
        mBoxProjectBeanDb.put(mBoxProjectBean);

        // Posts a refresh event carrying 1 and the device type id to other subscribers of the bus.
        ManagedEventBus.getInstance().post(new BoxRefreshNumEvent(1, devicetypeid));
    }

    /**
     * 添加界面
     *
     * @param recharges
     */
    private void addContentView(List<CheckContentBean> recharges) {
        // Each bean gets its list index as a tag; photo events later use that tag as the child
        // index into mLlContentList.
        LogCatUtil.ewayLog(recharges.toString());
        for (int j = 0; j < recharges.size(); j++) {
            CheckContentBean checkContentBean = recharges.get(j);
            CheckContentView checkContentView = new CheckContentView(getActivity(), j, mFlag, isChecking,isedit,checkContentBean);
            mLlContentList.addView(checkContentView, j);
        }
    }

    /**
     * 处理异常在bundle里放入数据
     */
    private void toAddExceotion() {
        // Type "1" passes only the first record, or a new record built from the first row's ids
        // when none exists.
        if ("1".equals(tasktype)) {
            List<CheckRecordBean> record = mCheckDetailViewBean.getRecord();
            Bundle bundle = new Bundle();
            if (record != null && record.size() > 0) {
                bundle.putSerializable("orderDetail", record.get(0));
            } else {
                // Needs at least one displayed row, since the ids come from child 0.
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(0);
                Log.e("record", "此checkContentView数据:" + checkContentView.getCheckContentData());
                CheckRecordBean checkRecordBean = new CheckRecordBean();
                checkRecordBean.setCheckid(checkContentView.getCheckContentData().getCheckid());
                checkRecordBean.setDeviceid(checkContentView.getCheckContentData().getDeviceid());
                checkRecordBean.setProjectid(checkContentView.getCheckContentData().getProjectid());
                checkRecordBean.setPositionid(checkContentView.getCheckContentData().getPositionid());
                checkRecordBean.setPartsid(checkContentView.getCheckContentData().getPartsid());
                bundle.putSerializable("orderDetail", checkRecordBean);
            }
            Log.e("record", "进入时mCheckDetailViewBean--" + mCheckDetailViewBean.toString());
            Log.e("record", "进入时record:" + record);
            // The first row's checkdetailid and the project title go to the exception screen in
            // both task types.
            bundle.putString("checkdetailid", mCheckDetailViewBean.getContent().get(0).getCheckdetailid());
            bundle.putString("textTitle", mCheckProjectName);
            CommonFragmentActivity.startCommonActivity(getActivity(), CheckAddExceptionFragment.class, true, bundle);
        } else if ("2".equals(tasktype)) {
            // Type "2" passes the whole record list to the list-style exception screen.
            List<CheckRecordBean> record = mCheckDetailViewBean.getRecord();
            Bundle bundle = new Bundle();
            if (record != null && record.size() > 0) {
                bundle.putSerializable("orderDetail", (Serializable) record);
            } else {
                CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(0);
                CheckRecordBean checkRecordBean = new CheckRecordBean();
                checkRecordBean.setCheckid(checkContentView.getCheckContentData().getCheckid());
                checkRecordBean.setDeviceid(checkContentView.getCheckContentData().getDeviceid());
                checkRecordBean.setProjectid(checkContentView.getCheckContentData().getProjectid());
                checkRecordBean.setPositionid(checkContentView.getCheckContentData().getPositionid());
                checkRecordBean.setPartsid(checkContentView.getCheckContentData().getPartsid());
                Log.e("record", "进入时传的devicetypeid:" + devicetypeid);
                checkRecordBean.setDevicetypeid(devicetypeid);
                // When the record list was empty, the new record is appended to the detail's own
                // list; when it was null, only the bundle receives the new list.
                if (record == null) {
                    record = new ArrayList<>();
                }
                record.add(checkRecordBean);
                bundle.putSerializable("orderDetail", (Serializable) record);
            }

            bundle.putString("checkdetailid", mCheckDetailViewBean.getContent().get(0).getCheckdetailid());
            bundle.putString("textTitle", mCheckProjectName);
            CommonFragmentActivity.startCommonActivity(getActivity(), CheckAddExceptionTaskTypeFragment.class, true, bundle);
        }
    }

    @Override
    public void onStop() {
        // Only delegates; event registration is kept until onDestroy.
        super.onStop();
    }

    /**
     * Stores the most recent bean posted on the bus so it can be forwarded later.
     */
    public void onEventMainThread(CheckContentBean event) {
        if (event != null) {
            mCheckContentBeanOnClicked = event;
        }
    }

    public void onEventMainThread(CheckAddContentNoteFragment.HaseCheckItemNoteFgCreated event) {
        if (event != null) {
            // Forwards the stored bean once the note fragment has been created and subscribed.
            ManagedEventBus.getInstance().post(mCheckContentBeanOnClicked);
        }
    }

    //单个异常接受
    public void onEventMainThread(OnEventAddException event) {
        // A single exception replaces all existing records with this one entry, reusing the
        // existing list when it has entries.
        if (event != null) {
            List<CheckRecordBean> record = mCheckDetailViewBean.getRecord();
            if (record != null && record.size() > 0) {
                record.clear();
                record.add(event.getCheckRecordBean());
                mCheckDetailViewBean.setRecord(record);
            } else {
                List<CheckRecordBean> record1 = new ArrayList<>();
                record1.clear();
                record1.add(event.getCheckRecordBean());
                mCheckDetailViewBean.setRecord(record1);
            }
        }
    }

    //多个异常接受
    public void onEventMainThread(OnEventAddListRecordException event) {
        // A list result replaces the current records wholesale, reusing the existing list when it
        // has entries.
        if (event != null) {
            Log.e("record", "传回拿到的record:" + event.toString());
            List<CheckRecordBean> record = mCheckDetailViewBean.getRecord();
            if (record != null && record.size() > 0) {
                record.clear();
                record.addAll(event.getCheckRecordBean());
                mCheckDetailViewBean.setRecord(record);
            } else {
                List<CheckRecordBean> record1 = new ArrayList<>();
                record1.clear();
                record1.addAll(event.getCheckRecordBean());
                mCheckDetailViewBean.setRecord(record1);
            }
        }
    }

    //广播接受图片变更
    public void onEventMainThread(OnEventAddPhoto event) {
        if (event != null) {

            // The event tag is the row index set in addContentView; the add and standard images
            // are hidden and the text view is shown.
            CheckContentView checkContentView = (CheckContentView) mLlContentList.getChildAt(event.getTag());
            ImageView imgAddPhoto = checkContentView.findViewById(R.id.imgAddPhoto);
            imgAddPhoto.setVisibility(View.GONE);
            ImageView imgStandard = checkContentView.findViewById(R.id.imgStandard);
            imgStandard.setVisibility(View.GONE);
            TextView imgTextView = checkContentView.findViewById(R.id.imgTextView);
            imgTextView.setVisibility(View.VISIBLE);
            //拿到数据 ，更新数据
            List<CheckResultDetailPhotoBean> list = checkContentView.getCheckContentData().getPhoto();
            // The old photo list is emptied first and then replaced by the list read from
            // preferences.
            if (list != null && list.size() > 0) {
                list.clear();
            }
            //从具体的复用的item存储的数据里知道要拿到那个sp
            SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences(event.getCheckid(), Context.MODE_PRIVATE);
            // Preferences file is named by checkid and the key is checkid followed by
            // checkdetailid; for ids "A" and "7", file "A" and key "A7".
            List<CheckResultDetailPhotoBean> localList = JSON.parseArray(sp.getString(event.getCheckid() + event.getmCheckdetailid(), ""), CheckResultDetailPhotoBean.class);
            checkContentView.getCheckContentData().setPhoto(localList);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initViews so no event handler runs after the fragment is
        // destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    //常用工具网络类型检测是wifi还是手机网络
    /**
     * WIFI 或较快的移动网络返回 true，否则返回 false
     */
    public boolean getNetWorkType(Context context) {
        // Wi-Fi counts as fast; mobile depends on the radio type; any other connected type or no
        // connection returns false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        boolean mNetWorkType = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                mNetWorkType = true;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                mNetWorkType = isFastMobileNetwork(context);
            }
        } else {
            mNetWorkType = false;
        }
        return mNetWorkType;
    }

    private boolean isFastMobileNetwork(Context context) {
        // Older 2G radio types such as GPRS, EDGE, CDMA, 1xRTT and iDEN return false, while 3G and
        // LTE types return true; any type not listed, including unknown, returns false.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

}
