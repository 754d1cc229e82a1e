/*
 * Opens one device's inspection form from the local ObjectBox cache, lets the user fill, enable or
 * disable its detail rows, and writes the edits back. initDataAndView loads the cached
 * TDetailRBean rows for the task, item, project and device keys, turns each into a DetailBean in
 * detailList, and adds one item view per row to llContent. Photo, note, score and exception
 * screens report back through ManagedEventBus handlers, which update detailList and refresh the
 * views. Leaving the page runs saveDatarunInTxAsync("justSave"), and the save button runs
 * "saveAndUp", which first validates with checkDetailData and then passes the data to
 * ImsCheckSingleUpHelper. The mFlag values "已完成" and "待确认" make the page read-only, so it cannot
 * be saved and its exception list is restored on exit.
 */
package net.lorrilio.ewaycloudims.work.check.boxactivitynoreuse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.TxCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.sys.widget.SoftKeyboardStateHelper;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckFillOrderNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckMutilPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordAddActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordListActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFillProjectRemarkBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckNotePageResultEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckPhotoBeanEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshExceptionNumEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshScoreEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsScrollEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsToNoteOrNotEvent;
import net.lorrilio.ewaycloudims.work.check.bean.OnEventDeviceListFresh;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.ImsCheckSingleUpHelper;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Item views are chosen by standardType and riskFlag when they are built. onClick and
 * refreshViewItem repeat the same test so that each cast matches the view that was added: types 1,
 * 2 and 4, and type 3 without riskFlag "1", use ImsCheckDetailItemView, and type 3 with riskFlag
 * "1" uses ImsCheckDetailItemView2.
 */
public class ImsCheckFillOrderNoReuseActivity extends ImsBaseActivity implements View.OnClickListener {

    // 布局组件
    NestedScrollView mScrollView;
    private LinearLayout llContent;
    private LinearLayout llActive;
    private Button btnActive;
    private Button btnInvalid;
    TextView addRecord;
    TextView saveData;
    TextView addNote;
    LinearLayout llScore;
    TextView tvScoreName;
    EditText edScoreValue;
    // 传入参数
    private String taskid;
    private String itemid;
    private String projectId;
    private String deviceId;
    private String token;
    /**
     * This is overwritten from the intent extra. Every comparison puts the literal first, so a
     * missing extra counts as an editable state, not a read-only one.
     */
    private String mFlag = "";
    private String projectName;
    // box数据库缓存字段
    private Box<TDetailRBean> mTDetailBeanBox;
    private Box<TDeviceRBean> mTDeviceBeanBox;
    /**
     * This is the first cached device row matching taskid, itemid, projectId and deviceId.
     * saveData stores remark and score on it, and the justSave callback clears its hadup flag.
     */
    private TDeviceRBean mTDeviceBean;
    // 软键盘状态监听
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * A note request posted by an item view is held here until the soft keyboard closes. Opening
     * the keyboard drops it, so only a request that arrives while the keyboard is up is acted on
     * when the keyboard next closes.
     */
    private ImsToNoteOrNotEvent mEventToNotePage;
    // 异常数量，以及是否为评分，以及为新增或者修改状态
    private CheckEntryType mCheckEntryType;
    private TextView tvToolBarRight;
    private BadgeView badgeView;
    /**
     * This is set only when the stored CheckEntryType preference equals CHECK_REGION. It then
     * shows the score row and makes checkDetailData require a score from 0 to 100.
     */
    private boolean needScore = false; //评分项 是否需要填写评分
    /**
     * This is true only when needScore is set and every detail has standardType "4". In that case
     * the score field is disabled and kept equal to the sum computed in the ImsRefreshScoreEvent
     * handler.
     */
    private boolean isAllPingFenDetail = false; //所有详情是否为评分项
    /**
     * This count sends the exception button to the list screen when it is above zero and to the
     * add screen when it is zero. It starts as the cached list size and is later replaced by
     * ImsRefreshExceptionNumEvent.
     */
    private int mExceptionSize = 0;
    // 本地集合数据
    public List<ImsExceptionBean.DataBean> mExceptionList = new ArrayList<>();
    /**
     * Each index here is the position reported by events and used as the request code for photo
     * results. The loops over llContent read entry i for child i, so child i must have been built
     * from entry i.
     */
    private List<ImsServerDetailData.DataBean.DetailBean> detailList = new ArrayList<>();
    /**
     * This keeps the exception JSON as it was on entry. Leaving a read-only page writes it back,
     * which drops any exception edits made from this page.
     */
    private String initExceptionJson = "";
    private String initRemarkStr = "";
    /**
     * This holds the remark currently being edited. It starts as the device row's remark, changes
     * on ImsCheckFillProjectRemarkBean, and is saved to the device row and sent with the upload.
     */
    private String mNowEditRemarkStr = "";
    /**
     * This tracks whether the enable/disable bar is open, so that a second toolbar tap closes it.
     */
    private boolean isShowActive = false;

    /**
     * The loop in checkDetailData sets this to the detail being checked. It breaks at the first
     * failure, so the posted scroll runnable reads the index of the failing row.
     */
    private int mScrollPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_fillorder_noresume_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initDataAndView();
        initHeader();
        ManagedEventBus.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeLisen();
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getHeaderTitle() {
        String str = "";
        switch (mCheckEntryType) {
            case CHECK:
                str = "巡检填单";
                break;
            case CHECK_REGION:
                str = "巡店填单";
                break;
            case CHECK_WEIBAO:
                str = "维保填单";
                break;
        }
        return str;

    }

    /**
     * Loading stops with a toast and finish when no device row matches the four keys. When the
     * device row exists but has no detail rows, it shows a toast, but the keyboard listener is
     * still installed and the page stays open with no items.
     */
    public void initDataAndView() {
        // 根据id获得组件
        mScrollView = (NestedScrollView) findViewById(R.id.mScrollView);
        llContent = (LinearLayout) findViewById(R.id.llContent);
        llActive = (LinearLayout) findViewById(R.id.llActive);
        btnActive = (Button) findViewById(R.id.btnActive);
        btnInvalid = (Button) findViewById(R.id.btnInvalid);

        addRecord = (TextView) findViewById(R.id.addRecord);
        saveData = (TextView) findViewById(R.id.saveData);
        addNote = (TextView) findViewById(R.id.addNote);
        llScore = (LinearLayout) findViewById(R.id.llScore);
        tvScoreName = (TextView) findViewById(R.id.tvScoreName);
        edScoreValue = (EditText) findViewById(R.id.edScoreValue);
        //根据入口类型修改判断是否带有随时巡店而来，项目名称
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
        if (CheckEntryType.CHECK_REGION.toString().equals(SysSpUtil.getCheckType(this, "CheckEntryType"))) {
            //判断是否带有随时巡店而来
            llScore.setVisibility(View.VISIBLE);
            needScore = true;
            projectName = getIntent().getStringExtra("projectName");
        }
        addRecord.setOnClickListener(this);
        saveData.setOnClickListener(this);
        addNote.setOnClickListener(this);
        btnInvalid.setOnClickListener(this);
        btnActive.setOnClickListener(this);
        // 获得传入参数及其SP信息
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        taskid = getIntent().getStringExtra("taskId");
        itemid = getIntent().getStringExtra("itemid");
        projectId = getIntent().getStringExtra("projectId");
        deviceId = getIntent().getStringExtra("deviceId");
        mFlag = getIntent().getStringExtra("mFlag");
        // In the completed and pending-confirm states the save button is hidden. onClick also
        // rejects saving in these states, in case the button is reached.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            //已完成或者待确认的界面隐藏保存按钮选项
            saveData.setVisibility(View.GONE);
        }
        LogCatUtil.ewayLog("传入--" + taskid + "-" + itemid + "-" + projectId + "-" + deviceId);
        // The badge is attached to the exception button and shown only once an exception count is
        // known.
        badgeView = new BadgeView(this, addRecord);
        mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        mTDeviceBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        // The same four-key query is run twice, once to test for zero rows and once to take the
        // first row.
        if (mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, taskid).equal(TDeviceRBean_.taskItemId, itemid).equal(TDeviceRBean_.projectId, projectId).equal(TDeviceRBean_.deviceId, deviceId).build().find().size() == 0) {
            showToast("没有数据，请稍后重试");
            finish();
        } else {
            // When several cached device rows match, the first one found is used for both reading
            // and saving.
            mTDeviceBean = mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, taskid).equal(TDeviceRBean_.taskItemId, itemid).equal(TDeviceRBean_.projectId, projectId).equal(TDeviceRBean_.deviceId, deviceId).build().find().get(0);
            if (mTDeviceBean == null) {
                showToast("数据错误,请稍后重试");
                finish();
            } else {
                // Detail rows use the same four keys. Their order in this list sets both the order
                // of detailList and the order of the views in llContent.
                List<TDetailRBean> templist = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskid).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectId).equal(TDetailRBean_.deviceId, deviceId).build().find();
                if (templist.size() > 0) {
                    // 生成所有detail详情list
                    for (int i = 0; i < templist.size(); i++) {
                        TDetailRBean tempDetailBoxBean = templist.get(i);
                        ImsServerDetailData.DataBean.DetailBean tempDetailBean = new ImsServerDetailData.DataBean.DetailBean();
                        JSONObject tempJb = new JSONObject();
                        tempJb.put("content", tempDetailBoxBean.content_content);
                        tempJb.put("id", tempDetailBoxBean.content_id);
                        tempJb.put("unit", tempDetailBoxBean.content_unit);
                        tempJb.put("guidance", tempDetailBoxBean.content_guidance);
                        tempJb.put("riskFlag", tempDetailBoxBean.content_riskFlag);
                        // The content fields are gathered in a JSONObject, then serialized and
                        // parsed back so that fastjson fills a ContentBean from the box row's flat
                        // content_ columns.
                        ImsServerDetailData.DataBean.DetailBean.ContentBean tempContentBean = JSON.parseObject(JSON.toJSONString(tempJb), ImsServerDetailData.DataBean.DetailBean.ContentBean.class);
                        tempDetailBean.setContent(tempContentBean);
                        tempDetailBean.setId(tempDetailBoxBean.detail_id);
                        tempDetailBean.setInspectResult(tempDetailBoxBean.inspectResult);
                        tempDetailBean.setProcessStatus(tempDetailBoxBean.processStatus);
                        tempDetailBean.setRemark(tempDetailBoxBean.remark);
                        tempDetailBean.setBudget(tempDetailBoxBean.budget);
                        tempDetailBean.setEnabled(tempDetailBoxBean.enabled);
                        tempDetailBean.setRemarkImg(tempDetailBoxBean.remarkImg);
                        tempDetailBean.setRemarkImgLocal(tempDetailBoxBean.remarkImagLocal);
                        tempDetailBean.setStandardType(tempDetailBoxBean.standardType);
                        tempDetailBean.setStandardValue(tempDetailBoxBean.standardValue);
                        tempDetailBean.setStatus(tempDetailBoxBean.status);
                        tempDetailBean.setTakePhoto(tempDetailBoxBean.takePhoto);
                        tempDetailBean.setEndValue(tempDetailBoxBean.endValue);
                        tempDetailBean.setStartValue(tempDetailBoxBean.startValue);
                        // The images are stored as a JSON array string in the box row and are
                        // parsed back into ImgsBean objects here. saveData writes them back with
                        // JSON.toJSONString.
                        List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> imgs = JSON.parseArray(tempDetailBoxBean.imgs, ImsServerDetailData.DataBean.DetailBean.ImgsBean.class);
                        tempDetailBean.setImgs(imgs);
                        detailList.add(tempDetailBean);
                    }

                    // 获得异常数据数量
                    initExceptionJson = SysSpUtil.getExceptionInfo(this, taskid, itemid + projectId + deviceId);
                    if (JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class) != null && JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class).size() > 0) {
                        mExceptionList.addAll(JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class));
                    }
                    // The badge is shown only when cached exceptions exist, so a page with none
                    // shows no badge until an ImsRefreshExceptionNumEvent arrives.
                    if (mExceptionList != null && mExceptionList.size() > 0) {
                        badgeView.setText("" + mExceptionList.size());
                        mExceptionSize = mExceptionList.size();
                        badgeView.show();
                    }
                    initRemarkStr = mTDeviceBean.remark;

                    // 如果是评分项类型，判断是否为全评分项处理
                    if (needScore) {
                        boolean tempisAllPingFenDetail = true;
                        for (int i = 0; i < detailList.size(); i++) {
                            // Any detail whose standardType is not "4" clears the flag, so a
                            // single non-score detail keeps the score field editable.
                            if (!"4".equals(detailList.get(i).getStandardType())) {
                                tempisAllPingFenDetail = false;
                            }
                        }
                        isAllPingFenDetail = tempisAllPingFenDetail;
                        if (isAllPingFenDetail) {
                            edScoreValue.setEnabled(false);
                            // 若有detail已填写结果则使用已保存的总分，否则累加每一个detail的标准分值
                            boolean tempIsFillAllDetail = false;
                            for (int i = 0; i < detailList.size(); i++) {
                                if (!TextUtils.isEmpty(detailList.get(i).getInspectResult())) {
                                    tempIsFillAllDetail = true;
                                }
                            }
                            double tempScore = 0.0;
                            if (tempIsFillAllDetail) {
                                // This branch parses the device row's saved score, so that score
                                // must be numeric text whenever any result has been filled.
                                tempScore = Double.parseDouble(mTDeviceBean.score);
                            } else {
                                for (int i = 0; i < detailList.size(); i++) {
                                    String tempStanderdValueStr = detailList.get(i).getStandardValue();
                                    // The full mark is read from between the last ":" and the last
                                    // "分)" of standardValue. For a value such as "A:5分)",
                                    // lastIndexOf(":") is 1 and lastIndexOf("分)") is 3, so the
                                    // substring is "5". Each detail needs both markers and a
                                    // number between them.
                                    int tempStart = tempStanderdValueStr.lastIndexOf(":");
                                    int tempEnd = tempStanderdValueStr.lastIndexOf("分)");
                                    String temoStanderValue = tempStanderdValueStr.substring(tempStart + 1, tempEnd);
                                    tempScore += Double.parseDouble(temoStanderValue);
                                }
                            }
                            // The field shows a double, so marks of 5 and 10 display as "15.0".
                            edScoreValue.setText("" + tempScore);

                        } else {
                            // When the details are not all score items, the user types the project
                            // score, and the field starts with the saved value.
                            edScoreValue.setText(mTDeviceBean.score);
                        }
                        tvScoreName.setText(projectName);
                    }
                    // The editable remark starts from the saved device remark. It changes only
                    // through ImsCheckFillProjectRemarkBean events and is written back by
                    // saveData.
                    mNowEditRemarkStr = initRemarkStr;
                    for (int i = 0; i < detailList.size(); i++) {
                        ImsServerDetailData.DataBean.DetailBean tempDetailBean = detailList.get(i);
                        // Each view gets its detail and index i. The index is what its events
                        // report back as the position into detailList. Details with a standardType
                        // outside 1 to 4 get no view.
                        if ("1".equals(tempDetailBean.getStandardType()) || "2".equals(tempDetailBean.getStandardType()) || "4".equals(tempDetailBean.getStandardType())) {
                            ImsCheckDetailItemView tempview = new ImsCheckDetailItemView(this, tempDetailBean, i, mFlag, mCheckEntryType);
                            SupportMultipleScreensUtil.scale(tempview);
                            llContent.addView(tempview);
                        } else if ("3".equals(tempDetailBean.getStandardType())) {
                            String tempcontentRiskFlag = tempDetailBean.getContent().getRiskFlag();
                            // Only a type 3 text item with riskFlag "1" uses the second view
                            // class. checkDetailData checks these items by their status field, not
                            // their inspect result.
                            if ("1".equals(tempcontentRiskFlag)) {
                                ImsCheckDetailItemView2 tempview = new ImsCheckDetailItemView2(this, tempDetailBean, i, mFlag, mCheckEntryType);
                                SupportMultipleScreensUtil.scale(tempview);
                                llContent.addView(tempview);
                            } else {
                                ImsCheckDetailItemView tempview = new ImsCheckDetailItemView(this, tempDetailBean, i, mFlag, mCheckEntryType);
                                SupportMultipleScreensUtil.scale(tempview);
                                llContent.addView(tempview);
                            }

                        }
                    }
                } else {
                    // The empty-detail case shows a toast but does not finish the page.
                    showToast("数据错误请稍后重试");
                }

                /** 动态监听软键盘状态的改变
                 * 键盘关闭时，如存在待处理的备注事件且不正常，则跳转备注界面，并刷新界面
                 */
                View rootView = findViewById(android.R.id.content);
                // A closed keyboard is the signal that an item's inline edit is finished. Only
                // then does the page act on a pending note request, so the note screen does not
                // open while the user is still typing.
                softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
                softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        // Opening the keyboard discards any pending request, so a note request
                        // only stands if it is posted after the keyboard opens and before it
                        // closes.
                        mEventToNotePage = null;
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        LogCatUtil.ewayLog("---关闭键盘刷新界面---");
                        // With no pending request, a keyboard close does nothing, not even a
                        // refresh.
                        if (mEventToNotePage != null) {
                            LogCatUtil.ewayLog("---mEventToNotePage不为空---" + String.valueOf(mEventToNotePage));
                            // An abnormal result opens the note screen with the item's process
                            // status, remark, budget, remark images and position. The note screen
                            // reports back through ImsCheckNotePageResultEvent using that
                            // position.
                            if (!mEventToNotePage.isNormal()) {
                                Intent intent = new Intent(ImsCheckFillOrderNoReuseActivity.this, ImsCheckFillOrderNoteActivity.class);
                                intent.putExtra("mFlag", mEventToNotePage.getmFlag());
                                intent.putExtra("processstatus", mEventToNotePage.getProcessstatus());
                                intent.putExtra("remark", mEventToNotePage.getRemark());
                                intent.putExtra("mBudget", mEventToNotePage.getmBudget());
                                intent.putExtra("remarkImg", mEventToNotePage.getRemarkImg());
                                intent.putExtra("remarkImgLocal", mEventToNotePage.getRemarkImgLocal());
                                intent.putExtra("position", mEventToNotePage.getPosition());
                                intent.putExtra("detailId", mEventToNotePage.getDetailId());
                                // 是否有效
                                intent.putExtra("mDetailStatus", "0");
                                startActivity(intent);
                                LogCatUtil.ewayLog("消费数据销毁event---1---");
                                mEventToNotePage = null;
                                // The request is cleared before the refresh, so that each posted
                                // request opens the note screen at most once. Both branches
                                // refresh, so the item views show the edit just made.
                                refreshViewItem();
                            } else {
                                LogCatUtil.ewayLog("消费数据销毁event----2----");
                                mEventToNotePage = null;
                                refreshViewItem();
                            }
                        }
                    }
                });

            }
        }
    }

    @Override
    public void initHeader() {
        super.initHeader();
        RelativeLayout mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        mTvBlack.setOnClickListener(this);
        tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("编辑");
        tvToolBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActive:
                llActive.setVisibility(View.GONE);
                tvToolBarRight.setText("编辑");
                // Only the views the user ticked are changed. enabled becomes "1" both on the
                // detail and in the view's picture, and every view's selection layout is hidden
                // afterwards, whether ticked or not.
                for (int i = 0; i < llContent.getChildCount(); i++) {
                    String tempStanderdType = detailList.get(i).getStandardType();
                    String tempriskflag = detailList.get(i).getContent().getRiskFlag();
                    if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                        ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                        if (tempview.isChosed()) {
                            tempview.setStateandInvalidPic(true);
                            detailList.get(i).setEnabled("1");
                        }
                        tempview.setShowChoseLayout(false);
                    } else if ("3".equals(tempStanderdType)) {
                        if (!"1".equals(tempriskflag)) {
                            ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(true);
                                detailList.get(i).setEnabled("1");
                            }
                            tempview.setShowChoseLayout(false);
                        } else {
                            ImsCheckDetailItemView2 tempview2 = (ImsCheckDetailItemView2) llContent.getChildAt(i);
                            if (tempview2.isChosed()) {
                                tempview2.setStateandInvalidPic(true);
                                detailList.get(i).setEnabled("1");
                            }
                            tempview2.setShowChoseLayout(false);
                        }
                    }
                }
                break;
            case R.id.btnInvalid:
                llActive.setVisibility(View.GONE);
                tvToolBarRight.setText("编辑");
                // This mirrors the enable branch but sets enabled to "0". checkDetailData then
                // skips both the photo and the result checks for those details.
                for (int i = 0; i < llContent.getChildCount(); i++) {
                    String tempStanderdType = detailList.get(i).getStandardType();
                    if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                        ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                        if (tempview.isChosed()) {
                            tempview.setStateandInvalidPic(false);
                            detailList.get(i).setEnabled("0");
                        }
                        tempview.setShowChoseLayout(false);
                    } else if ("3".equals(tempStanderdType)) {
                        String tempriskflag = detailList.get(i).getContent().getRiskFlag();
                        if (!"1".equals(tempriskflag)) {
                            ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(false);
                                detailList.get(i).setEnabled("0");
                            }
                            tempview.setShowChoseLayout(false);
                        } else {
                            ImsCheckDetailItemView2 tempview2 = (ImsCheckDetailItemView2) llContent.getChildAt(i);
                            if (tempview2.isChosed()) {
                                tempview2.setStateandInvalidPic(false);
                                detailList.get(i).setEnabled("0");
                            }
                            tempview2.setShowChoseLayout(false);
                        }
                    }
                }
                break;
            case R.id.tvToolBarRight:
                // Opening edit mode clears every item's tick first, so the enable or disable
                // buttons only act on items ticked during this session.
                if (isShowActive) {
                    llActive.setVisibility(View.GONE);
                    tvToolBarRight.setText("编辑");
                    isShowActive = false;
                } else {
                    llActive.setVisibility(View.VISIBLE);
                    tvToolBarRight.setText("取消");
                    isShowActive = true;
                    for (int i = 0; i < llContent.getChildCount(); i++) {
                        String tempStanderdType = detailList.get(i).getStandardType();
                        String tempriskflag = detailList.get(i).getContent().getRiskFlag();
                        if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                            ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                            tempview.setShowChoseLayout(true);
                            tempview.setChosed(false);
                        } else if ("3".equals(tempStanderdType)) {
                            if (!"1".equals(tempriskflag)) {
                                ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                                tempview.setShowChoseLayout(true);
                                tempview.setChosed(false);
                            } else {
                                ImsCheckDetailItemView2 tempview2 = (ImsCheckDetailItemView2) llContent.getChildAt(i);
                                tempview2.setShowChoseLayout(true);
                                tempview2.setChosed(false);
                            }
                        }
                    }
                }
                break;
            case R.id.addRecord:
                // On a read-only page with no exceptions there is nothing to list or add, so only
                // a toast is shown.
                if (("已完成".equals(mFlag) || "待确认".equals(mFlag)) && mExceptionSize == 0) {
                    showToast("没有添加异常");
                } else {
                    // mExceptionSize decides the target screen. For example, 2 opens the record
                    // list and 0 opens the add screen at position 0. Both screens are keyed by the
                    // same joined item id used for shared preferences.
                    if (mExceptionSize > 0) {
                        Intent intent = new Intent(this, ImsCheckRecordListActivity.class);
                        intent.putExtra("mFlag", mFlag);
                        intent.putExtra("taskid", taskid);
                        intent.putExtra("itemid", itemid + projectId + deviceId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ImsCheckRecordAddActivity.class);
                        intent.putExtra("itemid", itemid + projectId + deviceId);
                        intent.putExtra("position", 0);
                        intent.putExtra("taskid", taskid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.addNote:
                // A read-only page with an empty remark has nothing to show. Otherwise the note
                // screen gets the current remark text and the state flag.
                if (("已完成".equals(mFlag) || "待确认".equals(mFlag)) && TextUtils.isEmpty(mNowEditRemarkStr)) {
                    showToast("没有备注");
                } else {
                    Intent intent = new Intent(this, ImsCheckNoteActivity.class);
                    intent.putExtra("mNowEditRemarkStr", mNowEditRemarkStr);
                    intent.putExtra("mFlag", mFlag);
                    startActivity(intent);
                }
                break;

            case R.id.saveData:
                // Saving with upload is only reached on editable pages, and only after every
                // detail passes checkDetailData. The loading indicator is shown before the
                // asynchronous save starts.
                if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
                    showToast("此状态不可保存");
                } else {
                    boolean isNotEmpty = checkDetailData();
                    if (isNotEmpty) {
                        showLoading();
                        saveDatarunInTxAsync("saveAndUp");
                    }
                }
                break;
            case R.id.rlToolBarLeft:
                if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
                    // Restoring the entry snapshot before finishing throws away any exception
                    // changes made from a read-only page.
                    SysSpUtil.saveExceptionInfo(this, taskid, itemid + projectId + deviceId, initExceptionJson);
                    finish();
                } else {
                    // On an editable page, leaving always saves locally without uploading, and the
                    // transaction callback finishes the page.
                    saveDatarunInTxAsync("justSave");
                }
                break;
        }
    }

    // 判断detail是否填写完整
    public boolean checkDetailData() {
        // This returns false at the first detail that fails, after showing a message. Photo and
        // result failures also scroll to that detail's view, while a bad score only shows a toast.
        // An empty detailList returns true.
        boolean iscoun = true;
        for (int i = 0; i < detailList.size(); i++) {
            // The loop breaks right after posting the scroll, so this field still holds the
            // failing index when the posted runnable runs.
            mScrollPosition = i;
            int takephtemp = detailList.get(i).getTakePhoto();
            String imageTemp = "";
            // A photo counts as present when the first image entry exists and its url and local
            // path, joined, are non-empty.
            if (detailList.get(i) != null && detailList.get(i).getImgs() != null
                    && detailList.get(i).getImgs().size() > 0
                    && detailList.get(i).getImgs().get(0) != null) {
                imageTemp = detailList.get(i).getImgs().get(0).getUrl() + detailList.get(i).getImgs().get(0).getLocalPath();
            }
            String typestrtemp = detailList.get(i).getStandardType();
            String resultTemp = detailList.get(i).getInspectResult();
            String statetemp = detailList.get(i).getStatus();
            String riskflagTemp = detailList.get(i).getContent().getRiskFlag();
            String enabled = detailList.get(i).getEnabled();
            // The project score is checked inside the loop, so with an empty detailList it is
            // never checked. It must parse as a number and lie in 0 to 100 inclusive. Non-numeric
            // text, such as a lone ".", gets the same toast as a value out of range.
            if (needScore) {
                //判断是否需要评分-如需要则先判断用户是否填写了项目评分数值
                // 1. 是否填写
                // 2. 判断是否超过100数值
                if (TextUtils.isEmpty(edScoreValue.getText().toString().trim())) {
                    showToast("请输入项目评分后提交");
                    iscoun = false;
                    break;

                } else {
                    String tempvalue = edScoreValue.getText().toString().trim();
                    Double doubleValue;
                    try {
                        doubleValue = Double.parseDouble(tempvalue);
                    } catch (NumberFormatException e) {
                        doubleValue = -1d;
                    }
                    if (doubleValue < 0 || doubleValue > 100) {
                        showToast("评分请填写100以内的数字");
                        iscoun = false;
                        break;

                    }
                }

            }// 判断是否评分项项目是否满足三种情况
            // 1. 是否填写评分项
            // 2. 是否存在照片上传
            // 3. 是否在存在待完成的评分项和文本项
            if (takephtemp == 1 && !"0".equals(enabled)) {
                //判断照片是否完成
                if (TextUtils.isEmpty(imageTemp)) {
                    // A photo is required when takePhoto is 1 and the detail has not been
                    // disabled. A missing enabled value counts as enabled here.
                    showOkDialog(detailList.get(i).getContent().getContent() + "，尚未完成拍照！");
                    // The scroll is posted rather than done at once so that it runs on the view's
                    // message queue after the dialog has been shown. It uses the child at the
                    // failing index.
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                        }
                    });
                    iscoun = false;
                    break;

                }
            }

            boolean notWenBen;
            // Types 1, 2 and 4 are the non-text types. Type 3 and any other type take the text
            // branch.
            if ("1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp)) {
                notWenBen = true;
            } else {
                notWenBen = false;
            }
            // Disabled details and non-text types enter this branch. Only enabled type 3 items are
            // then checked, so disabled items, and types outside 1 to 4, pass without checks.
            if (!notWenBen || "0".equals(enabled)) {
                if ("3".equals(typestrtemp)) {
                    // 文本项是否有效
                    if (!"0".equals(enabled)) {
                        // Type 3 items with riskFlag "1" are checked by their status field. Other
                        // type 3 items need a non-empty inspect result of at most 64 characters.
                        if ("1".equals(riskflagTemp)) {
                            //文本状态选择
                            // 查看status字段是否为空
                            if (TextUtils.isEmpty(statetemp)) {
                                showOkDialog(detailList.get(i).getContent().getContent() + "，尚未完成作业！");
                                mScrollView.post(new Runnable() {
                                    public void run() {
                                        mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                                    }
                                });
                                iscoun = false;
                                break;

                            }
                        } else {
                            //文本项作业
                            // 查看inspectResult字段
                            if (TextUtils.isEmpty(resultTemp)) {
                                showOkDialog(detailList.get(i).getContent().getContent() + "，尚未完成作业！");
                                mScrollView.post(new Runnable() {
                                    public void run() {
                                        mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                                    }
                                });
                                iscoun = false;
                                break;

                            } else if (resultTemp.length() > 64) {
                                showOkDialog(detailList.get(i).getContent().getContent() + "，输入字符太长，请不要超过64个字符！");
                                mScrollView.post(new Runnable() {
                                    public void run() {
                                        mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                                    }
                                });
                                iscoun = false;
                                break;

                            }
                        }

                    }
                }
            } else {
                // An enabled item of type 1, 2 or 4 only needs a non-empty inspect result. Its
                // value is not checked here.
                if (TextUtils.isEmpty(resultTemp)) {
                    showOkDialog(detailList.get(i).getContent().getContent() + "，尚未完成作业！");
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                        }
                    });
                    iscoun = false;
                    break;

                }
            }
        }
        // The value stays true only when the loop ran to the end without a break.
        return iscoun;
    }

    public void showOkDialog(String text) {
        // A new dialog is made for each message, with both buttons dismissing it. The check
        // against isFinishing skips the dismiss once the page is finishing.
        final HintKnowDialog hintDialog = new HintKnowDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintTextCenter();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ImsCheckFillOrderNoReuseActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!ImsCheckFillOrderNoReuseActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is treated as a camera return, and the request code is the detail
        // index. The photo goes to grid slot 0, the grid position sent to ImsCheckPhotoActivity.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The photo screen is started only after compression succeeds, inside
            // compressPicWithLuBan, so it always sees the final watermarked file.
            Intent intent = new Intent(this, ImsCheckPhotoActivity.class);
            intent.putExtra("position", requestCode);
            intent.putExtra("positionGrid", 0);
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");
            String crateteTemp = ImsTimeUtil.getTime(0);
            intent.putExtra("createdDate", crateteTemp);
            // The capture time is stored under "time" before compression, because the watermark
            // step reads that preference for its third line.
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
            intent.putExtra("id", detailList.get(requestCode).getId());

            // The file name joins the detail id and the grid index. For example, detail id "12" at
            // slot 0 gives ".../ewaycloudims/inspectDetailId120.png", the same name the compressed
            // file is later written to.
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + detailList.get(requestCode).getId() + "0" + ".png";
            intent.putExtra("localPath", localpath);
            // 矫正图片
            ImsImageUtil.amendRotatePhoto(localpath);
            File file = new File(localpath);
            compressPicWithLuBan(file, detailList.get(requestCode).getId(), intent, 0);

        }

    }

    public void requetUpLoadSinglePic(List<File> mFiles, List<String> mFilesName) {
        // Each file becomes a multipart part named "pic", whose file name is the target server
        // path. On a status-0 reply only the first local file is deleted. Failures are logged and
        // leave the files in place. An empty list sends nothing.
        MultipartBody.Part[] temp;
        if (mFiles.size() > 0) {
            temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                temp[i] = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
            }
            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, temp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogCatUtil.ewayLog(e.toString());
                }

                @Override
                public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                    if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                        File file = mFiles.get(0);
                        if (file.exists()) {
                            file.delete();
                        }

                    }

                }
            });
        }

    }


    public void requetUpLoadSingleNotePic(List<File> mFiles, List<String> mFilesName, final ImsServerDetailData.DataBean.DetailBean detailBeanTemp) {
        // This works like requetUpLoadSinglePic but shows a loading indicator, and on success
        // clears the detail's remarkImgLocal, refreshes the item views and deletes the first local
        // file. An empty list returns without showing loading or refreshing.
        MultipartBody.Part[] temp;
        if (mFiles.size() > 0) {
            temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                temp[i] = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
            }
            showLoading();

            /*
                            上传接口
                           */
            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, temp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogCatUtil.ewayLog(e.toString());
                    stopLoading();
                }

                @Override
                public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                    stopLoading();
                    if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                        // Clearing the local remark path marks the note photos as uploaded, and
                        // saveData later stores that cleared value.
                        detailBeanTemp.setRemarkImgLocal("");
                        refreshViewItem();
                        File file = mFiles.get(0);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                }
            });
        }

    }


    /*
    按返回键的监听，用户点击返回键则需要数据保存，只有提交数据才会清楚已经删除的异常数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves exactly like the toolbar back area. Because the method returns true for every
        // key code, no key event is passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
                SysSpUtil.saveExceptionInfo(this, taskid, itemid + projectId + deviceId, initExceptionJson);
                finish();
            } else {
                saveDatarunInTxAsync("justSave");
            }
        }
        return true;
    }

    /*
  回调方法
   */
    // 滚动到指定的detail项
    public void onEventMainThread(ImsScrollEvent event) {
        // The scroll is posted so that it runs after any pending layout. The event's position
        // indexes llContent directly.
        if (event != null) {
            mScrollView.post(new Runnable() {
                public void run() {
                    mScrollView.smoothScrollTo(0, llContent.getChildAt(event.getmPosition()).getTop());
                }
            });

        }
    }

    // 获得照片数据，更新detail照片并上传
    public void onEventMainThread(ImsCheckPhotoBeanEvent event) {
        // Only photo events tagged "ImsCheckFillOrderActivity" are handled. The event gives the
        // detail index, the grid slot, a server url, a description, a time and an image id.
        if (event != null && "ImsCheckFillOrderActivity".equals(event.getFlag())) {
            int temppo = event.getmPosition();
            int temppositonGrid = event.getmPositionGrid();
            String tempurl = event.getUrl();
            String tempdesc = event.getStrDesc();
            String temptime = event.getStrTime();
            String imageid = event.getImageid();
            // The local path is rebuilt from the detail id and grid slot, using the same naming as
            // onActivityResult and compressPicWithLuBan, rather than taken from the event.
            String localPath = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";

            ImsServerDetailData.DataBean.DetailBean.ImgsBean temimagebean = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
            temimagebean.setCreatedDate(temptime);
            temimagebean.setRemark(tempdesc);
            temimagebean.setId(imageid);
            temimagebean.setUrl(tempurl);
            temimagebean.setLocalPath(localPath);

            // A detail with no images gets a new list. Otherwise the image at the grid slot is
            // replaced in place, or the new image is appended when the slot is past the end.
            if (detailList.get(temppo).getImgs() == null || detailList.get(temppo).getImgs().size() == 0) {
                List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> templist = new ArrayList<>();
                templist.add(temimagebean);
                detailList.get(temppo).setImgs(templist);
            } else {
                // 说明信息项里面已经存在数据，则需要将旧数据剔除，更新旧数据
                if (detailList.get(temppo).getImgs().size() > temppositonGrid) {
                    detailList.get(temppo).getImgs().remove(temppositonGrid);
                    detailList.get(temppo).getImgs().add(temppositonGrid, temimagebean);
                } else {
                    // Appending when the slot is beyond the list puts the image at the end, so its
                    // index can be lower than temppositonGrid. setUrl below reads by
                    // temppositonGrid.
                    detailList.get(temppo).getImgs().add(temimagebean);
                }
            }
            // 上传图片
            File tempfile = new File(localPath);
            //本地照片且网络照片path是空的
            if (tempfile.exists() && TextUtils.isEmpty(tempurl)) {
                // The server path joins the photo prefix, a time string, "#inspectDetailId", the
                // detail id and the grid slot. The same string is stored as the image url and used
                // as the upload file name, so the server path is known before the upload finishes.
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                // Uploading happens only on wifi or on fast mobile. Otherwise the image keeps its
                // new url and its local file, for the later upload to send.
                if ((NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this)) || (NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI)) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    mFiles.add(tempfile);
                    mFilesName.add(nettempurl);
                    requetUpLoadSinglePic(mFiles, mFilesName);
                }
            } else if (tempfile.exists() && !TextUtils.isEmpty(tempurl)) {
                //本地照片且网络照片path不是空的
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                if ((NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this)) || (NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI)) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    mFiles.add(tempfile);
                    mFilesName.add(nettempurl);
                    requetUpLoadSinglePic(mFiles, mFilesName);
                }
            } else if (!tempfile.exists() && !TextUtils.isEmpty(tempurl)) {

            }

            // After the data update the multi-photo screen opens with the whole detail as JSON.
            // The extra key is spelled "positon".
            Intent tempIntent = new Intent(this, ImsCheckMutilPhotoActivity.class);
            tempIntent.putExtra("positon", temppo);
            tempIntent.putExtra("data", JSON.toJSONString(detailList.get(temppo)));
            tempIntent.putExtra("id", detailList.get(temppo).getId());
            tempIntent.putExtra("mFlag", mFlag);
            startActivity(tempIntent);
            refreshViewItem();
        }
    }

    // 全评分项时重新累计总分
    public void onEventMainThread(ImsRefreshScoreEvent event) {
        if (event != null) {
            // Only an all-score page recomputes the total. For example, results "3", "4.5" and ""
            // add up to 7.5, shown as "7.5", and an empty result adds nothing.
            if (isAllPingFenDetail) {
                double tempScore = 0;
                for (int i = 0; i < detailList.size(); i++) {
                    String tempStanderdValueStr = detailList.get(i).getInspectResult();
                    if (!TextUtils.isEmpty(tempStanderdValueStr)) {
                        // Each filled inspect result must parse as a double here, or parseDouble
                        // throws a NumberFormatException.
                        tempScore += Double.parseDouble(tempStanderdValueStr);
                    }
                }
                edScoreValue.setText("" + tempScore);
            }
        }

    }

    // 刷新异常数量
    public void onEventMainThread(ImsRefreshExceptionNumEvent event) {
        if (event != null) {
            // Only events tagged "ImsCheckFillOrderActivity" update the count. The badge is shown
            // whatever the size, so a size of 0 displays "0".
            if ("ImsCheckFillOrderActivity".equals(event.getFlag())) {
                mExceptionSize = event.getSize();
                badgeView.setText("" + mExceptionSize);
                badgeView.show();
            }
        }
    }

    // 获得detail备注剩余信息
    public void onEventMainThread(ImsToNoteOrNotEvent event) {
        if (event != null) {
            // The last note request wins. It is consumed by the keyboard listener, which either
            // opens the note screen or just refreshes.
            mEventToNotePage = event;
            LogCatUtil.ewayLog("onEventMainThread传入mEventToNotePage:" + mEventToNotePage);
        }
    }
    public void onEventMainThread(ImsCheckFillProjectRemarkBean event) {
        if (event != null) {
            // Only the in-memory remark changes here. It is written to the device row when
            // saveData next runs.
            mNowEditRemarkStr = event.getContent();
        }
    }

    // 备注界面返回结果，更新detail数据并上传备注照片
    public void onEventMainThread(final ImsCheckNotePageResultEvent event) {
        if (event != null) {
            LogCatUtil.ewayLog(event.toString());
            int postionTemp = event.getPosition();
            String processTemp = event.getmProcessstatus();
            String mremarkTemp = event.getmRemark();
            String tempBudget = event.getmBudget();
            List<PhotoNoteBean> mPhotoListTemp = event.getmPhotoList();
            // The event position indexes detailList, and the remark, budget and process status
            // from the note screen overwrite the detail's fields.
            ImsServerDetailData.DataBean.DetailBean detailBeanTemp = detailList.get(postionTemp);
            String detailIdTemp = detailBeanTemp.getId();
            detailBeanTemp.setRemark(mremarkTemp);
            detailBeanTemp.setBudget(tempBudget);
            detailBeanTemp.setProcessStatus(processTemp);
            //判断是否可替换信息项照片
            boolean isNeedReplaceDetailPhoto = false;
            //如果是照片拒绝，且用户拍摄过照片，则就需要替换掉信息项中的照片
            if ("0".equals(detailBeanTemp.getStatus()) && (mPhotoListTemp.size() > 0)) {
                // When the detail's status is "0" and the note screen returned photos, those
                // photos replace the detail's own images. The old list is cleared and rebuilt in
                // the loop below.
                isNeedReplaceDetailPhoto = true;
                if (detailBeanTemp.getImgs() != null) {
                    detailBeanTemp.getImgs().clear();
                }
            }
            StringBuilder sbimg = new StringBuilder();
            StringBuilder sbimglocal = new StringBuilder();
            List<File> mFiles = new ArrayList<>();
            List<String> mFilesName = new ArrayList<>();
            for (int i = 0; i < mPhotoListTemp.size(); i++) {
                PhotoNoteBean tempbeanPhoto = mPhotoListTemp.get(i);
                // Replacement images get slot-indexed local and server paths, following the same
                // naming as the photo grid, with an empty id and the note's remark.
                if (isNeedReplaceDetailPhoto == true) {
                    ImsServerDetailData.DataBean.DetailBean.ImgsBean temImgsBean = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
                    temImgsBean.setCreatedDate(tempbeanPhoto.getTakePhotoTime());
                    temImgsBean.setId("");
                    // For detail id "12" and photo 1, the local name ends in
                    // "inspectDetailId121.png" and the server path ends in
                    // "#inspectDetailId121.png".
                    String pathDetailTemp = Environment.getExternalStorageDirectory() + "/ewaycloudims/inspectDetailId" + detailIdTemp + i + ".png";
                    String uppathDetailTemp = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailIdTemp + i + ".png";
                    temImgsBean.setLocalPath(pathDetailTemp);
                    temImgsBean.setUrl(uppathDetailTemp);
                    temImgsBean.setRemark(mremarkTemp);
                    if (detailBeanTemp.getImgs() == null) {
                        List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> templist = new ArrayList<>();
                        detailBeanTemp.setImgs(templist);
                    }
                    detailBeanTemp.getImgs().add(temImgsBean);
                }
                // The remark images are joined with commas. Three server paths a, b and c give
                // "a,b,c".
                if (!TextUtils.isEmpty(tempbeanPhoto.getUrlpath())) {
                    if (i != (mPhotoListTemp.size() - 1)) {
                        sbimg.append(tempbeanPhoto.getUrlpath() + ",");
                    } else {
                        sbimg.append("" + tempbeanPhoto.getUrlpath());
                    }
                }
                if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath())) {
                    if (i != (mPhotoListTemp.size() - 1)) {
                        sbimglocal.append(tempbeanPhoto.getLocalpath() + ",");
                    } else {
                        sbimglocal.append("" + tempbeanPhoto.getLocalpath());
                    }
                }
                // The placeholder "takepos" local path is written into remarkImgLocal but is never
                // uploaded. Every other non-empty local path is queued with its server path as the
                // upload name.
                if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath()) && !"takepos".equals(tempbeanPhoto.getLocalpath())) {
                    mFiles.add(new File(tempbeanPhoto.getLocalpath()));
                    mFilesName.add(tempbeanPhoto.getUrlpath());
                }
            }
            String remarkImg = sbimg.toString();
            String remarkImgLocal = sbimglocal.toString();
            detailBeanTemp.setRemarkImg(remarkImg);
            detailBeanTemp.setRemarkImgLocal(remarkImgLocal);

            // On slow links the note photos stay local, and only the views are refreshed. The
            // upload path refreshes after a successful reply instead.
            if ((NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this)) || (NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI)) {
                requetUpLoadSingleNotePic(mFiles, mFilesName, detailBeanTemp);
            } else {
                refreshViewItem();
            }
        }
    }

    //刷新view界面的数据（detailList最新）
    public void refreshViewItem() {
        // Each view reloads from its detail bean. The type and riskFlag test repeats the one used
        // when the view was built, so that the cast matches.
        for (int i = 0; i < llContent.getChildCount(); i++) {
            String tempStanderdType = detailList.get(i).getStandardType();
            String tempriskflag = detailList.get(i).getContent().getRiskFlag();
            if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                tempview.refreshDataAndView();
            } else if ("3".equals(tempStanderdType)) {
                if (!"1".equals(tempriskflag)) {
                    ImsCheckDetailItemView tempview = (ImsCheckDetailItemView) llContent.getChildAt(i);
                    tempview.refreshDataAndView();
                } else {
                    ImsCheckDetailItemView2 tempview2 = (ImsCheckDetailItemView2) llContent.getChildAt(i);
                    tempview2.refreshDataAndView();
                }
            }
        }
    }

    // 使用鲁班算法压缩图片
    public void compressPicWithLuBan(File fileOldpath, String id, final Intent intent, int gridpositon) {
        // Loading stays on until compression either succeeds, after the watermarked file is
        // written and the next screen started, or fails.
        showLoading();
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        // Luban writes its output to the ewaycloudims directory, and ignoreBy(100) leaves files
        // under 100 KB uncompressed.
        Luban.with(this).load(fileOldpath).ignoreBy(100).setTargetDir(pathDir).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The watermark has three lines built from stored values: the login user's name
                // and "sitename", then "projectname" and "detailname", then the "time" saved in
                // onActivityResult.
                Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                String strline1 = SysSpUtil.getImsLoginInfoBean(ImsCheckFillOrderNoReuseActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoReuseActivity.this, "sitename");
                String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoReuseActivity.this, "projectname") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoReuseActivity.this, "detailname");
                String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderNoReuseActivity.this, "time");
                Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                // Any old file with this name is deleted first. The watermarked image then takes
                // the name the photo screen was given as localPath.
                File finalfile = new File(pathDir, "inspectDetailId" + id + gridpositon + ".png");
                if (finalfile.exists()) {
                    finalfile.delete();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(finalfile);
                    // The bitmap is encoded as JPEG at quality 100 into the .png-named file. A
                    // write failure is only logged, and the next screen still opens.
                    finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    LogCatUtil.ewayLog(e.toString());
                }

                // The photo screen starts only after the file is written, so it reads the finished
                // image.
                startActivity(intent);
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast(e.toString());
            }
        }).launch();
    }


    //数据更新
    public void saveData() {
        // The device row gets the current remark and the raw score text, untrimmed, before the
        // detail rows are written.
        mTDeviceBean.remark = mNowEditRemarkStr;
        mTDeviceBean.score = edScoreValue.getText().toString();
        mTDeviceBeanBox.put(mTDeviceBean);
        // Every field of each in-memory detail is copied back onto its cached row, so edits from
        // item views, notes and photos all persist together.
        for (int i = 0; i < detailList.size(); i++) {
            ImsServerDetailData.DataBean.DetailBean tempserbean = detailList.get(i);
            String detailid = tempserbean.getId();
            // Each detail must already have a box row with its detail_id under this task, item,
            // project and device. get(0) throws when none is found and takes the first row when
            // several match.
            TDetailRBean tempDetailBoxBean = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskid).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectId).equal(TDetailRBean_.deviceId, deviceId).equal(TDetailRBean_.detail_id, detailid).build().find().get(0);
            tempDetailBoxBean.content_id = tempserbean.getContent().getId();
            tempDetailBoxBean.content_content = tempserbean.getContent().getContent();
            tempDetailBoxBean.content_unit = tempserbean.getContent().getUnit();
            tempDetailBoxBean.content_riskFlag = tempserbean.getContent().getRiskFlag();
            tempDetailBoxBean.content_guidance = tempserbean.getContent().getGuidance();
            tempDetailBoxBean.detail_id = detailid;
            tempDetailBoxBean.inspectResult = tempserbean.getInspectResult();
            tempDetailBoxBean.processStatus = tempserbean.getProcessStatus();
            tempDetailBoxBean.remark = tempserbean.getRemark();
            tempDetailBoxBean.budget = tempserbean.getBudget();
            tempDetailBoxBean.enabled = tempserbean.getEnabled();
            tempDetailBoxBean.remarkImg = tempserbean.getRemarkImg();
            tempDetailBoxBean.remarkImagLocal = tempserbean.getRemarkImgLocal();
            tempDetailBoxBean.standardType = tempserbean.getStandardType();
            tempDetailBoxBean.standardValue = tempserbean.getStandardValue();
            tempDetailBoxBean.status = tempserbean.getStatus();
            tempDetailBoxBean.takePhoto = tempserbean.getTakePhoto();
            tempDetailBoxBean.endValue = tempserbean.getEndValue();
            tempDetailBoxBean.startValue = tempserbean.getStartValue();
            // Images are stored back as a JSON string, the form initDataAndView parses on the next
            // load.
            tempDetailBoxBean.imgs = JSON.toJSONString(tempserbean.getImgs());
            // 是否有照片--有则为1，没有为0
            if (tempserbean.getImgs() != null && tempserbean.getImgs().size() > 0) {
                // havePhotos is 1 when the detail has at least one image and 0 when it has none or
                // the list is null.
                tempDetailBoxBean.havePhotos = 1;
            } else {
                tempDetailBoxBean.havePhotos = 0;
            }
            mTDetailBeanBox.put(tempDetailBoxBean);
        }
    }

    // 事务保存
    public void saveDatarunInTxAsync(final String type) {
        // Only the row writes happen inside the asynchronous transaction. What follows, finishing
        // or uploading, waits for txFinished.
        BoxStore boxStore = ((MyApplication) getApplication()).getBoxStore();
        boxStore.runInTxAsync(new Runnable() {
            @Override
            public void run() {
                saveData();
            }
        }, new TxCallback<Void>() {
            @Override
            public void txFinished(@Nullable Void result, @Nullable Throwable error) {
                // A failed save keeps the page and its edits open, and nothing is uploaded.
                if (error != null) {
                    stopLoading();
                    showToast("保存失败");
                    return;
                }
                // "justSave" is used when leaving an editable page. Any other type, in practice
                // "saveAndUp", takes the upload branch.
                if ("justSave".equals(type)) {
                    // 将上传状态设置为未上传
                    mTDeviceBean.hadup = false;
                    mTDeviceBeanBox.put(mTDeviceBean);
                    ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                    ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                    finish();
                } else {
                    // Exceptions are reread from shared preferences rather than taken from the
                    // entry snapshot, so additions and deletions made on the record screens are
                    // included in the upload.
                    mExceptionList.clear();
                    String tempexception = SysSpUtil.getExceptionInfo(ImsCheckFillOrderNoReuseActivity.this, taskid, itemid + projectId + deviceId);
                    if (JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class) != null && JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class).size() > 0) {
                        mExceptionList.addAll(JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class));
                    }
                    // The helper gets the trimmed score, the current remark, detailList, the
                    // exception list and the device box. Its requestUpPhoto call starts the
                    // upload.
                    ImsCheckSingleUpHelper upUtil = new ImsCheckSingleUpHelper(ImsCheckFillOrderNoReuseActivity.this, token, itemid, projectId, deviceId, taskid, mNowEditRemarkStr, edScoreValue.getText().toString().trim(), detailList, mExceptionList, mTDeviceBeanBox);
                    upUtil.requestUpPhoto();
                }
            }
        });
    }

}
