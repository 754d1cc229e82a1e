/*
 * Lets a user fill in the detail items of one construction procedure: an overall progress figure,
 * a remark with attachment photos, a task note, exceptions and one row view per detail item. On
 * start it either restores a JSON draft saved through SysSpUtil under itemProcedureId or, with no
 * draft, loads the detail list from the server. createListView then adds one ImsPromanFillView or
 * ImsPromanFillView2 per item, and every later loop relies on llContent child i matching
 * detailList item i. Camera results come back through onActivityResult and are compressed and
 * stamped with Luban, while other screens report back through the onEventMainThread overloads.
 * Leaving while editable saves the draft; the save button validates with checkDetailData, saves,
 * then passes the bean to ProjetManSubmitHelper.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.sys.widget.SoftKeyboardStateHelper;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckNoteActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordAddActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckRecordListActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFillProjectRemarkBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckNotePageResultEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckPhotoBeanEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRefreshExceptionNumEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsRiskLevelDataBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsToNoteOrNotEvent;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsPromanFillNotePhotoMainAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureDetailListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmintDetailsBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsProcedureSubmitBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManSubmitHelper;
import net.lorrilio.ewaycloudims.work.projcetmanage.view.ImsPromanFillView;
import net.lorrilio.ewaycloudims.work.projcetmanage.view.ImsPromanFillView2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 施工内容明细填写
 */

public class ImsFillProcedureDetailActivity extends ImsBaseActivity implements View.OnClickListener {

    /**
     * Count badge attached to the addRecord view; its text is set from the draft's exception list
     * or from an ImsRefreshExceptionNumEvent.
     */
    private BadgeView badgeView;
    /**
     * Exception count that decides whether addRecord opens the exception list (above 0) or the add
     * screen (0); saveData refills mExceptionList from the cache but leaves this count as it is.
     */
    private int mExceptionSize = 0;
    /**
     * Exceptions restored from the draft and, in saveData, reloaded from the exception cache keyed
     * by the pair ("itemProcedureId", itemProcedureId) before being stored in the submit bean.
     */
    public List<ImsExceptionBean.DataBean> mExceptionList = new ArrayList<>();

    private String itemProcedureId;
    private String itemId;
    private String itemName;
    private float progress;
    private String token;
    /**
     * Note-page request held back until the soft keyboard closes; opening the keyboard discards
     * it, and the close handler consumes it once and then sets it back to null.
     */
    private ImsToNoteOrNotEvent mEventToNotePage;

    /**
     * Detail items of the procedure; index i must match child i of llContent and the position or
     * requestCode values that the row views and photo screens send back.
     */
    List<ImsProcedureSubmintDetailsBean> detailList = new ArrayList<>();
    /**
     * Procedure status from the intent; with status 1 and a last progress of exactly 100,
     * checkDetailData lets the new progress go below the last one.
     */
    private int mProCerstatus;
    /**
     * Built as "" + int, so a missing extra gives "0"; "0" shows and requires the progress input,
     * while "1" makes saveData store a progress of 100.
     */
    private String forceFlag;
    /**
     * Overwritten from the intent and may become null then; every check puts the literal first, so
     * a null flag simply matches neither "需要做" (editable, saves on leaving) nor "已完成" (read-only).
     */
    private String mFlag = "";

    private EditText edRemark, edTotalProgress;
    private TextView tvToolBarRight, tvLastProgress, addRecord, addNote, saveData;
    private LinearLayout llContent, llActive, llShowAndInputProgress;
    private Button btnActive, btnInvalid;
    /**
     * True while the select panel for marking rows valid or invalid is shown; only the
     * tvToolBarRight branch of onClick flips it.
     */
    private boolean isShowActive = false;

    private NestedGridView gridViewRemarkPhoto;
    ImsPromanFillNotePhotoMainAdapter mImsPromanFillNotePhotoMainAdapter;
    /**
     * Task-level note text edited in ImsCheckNoteActivity; it returns through an
     * ImsCheckFillProjectRemarkBean event and is stored as the draft's taskRemark.
     */
    private String mNowEditRemarkStr = "";
    /**
     * Attachment grid slots shared with the adapter; an entry whose urlpath and localpath are both
     * empty is the blank slot used to add a photo.
     */
    private List<PhotoNoteBean> mPhotoList = new ArrayList<>();
    NestedScrollView mScrollView;
    /**
     * Index of the detail being checked, read later by the scroll runnables posted in
     * checkDetailData, so it must still hold the failing index when they run.
     */
    private int mScrollPosition = 0;
    /**
     * Grid slot of the attachment photo in progress, taken from requestCode % 1000 and read later
     * inside the asynchronous Luban callback.
     */
    private int gridviewPhotoposition;

    private SoftKeyboardStateHelper softKeyboardStateHelper;//检测键盘高度工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ims_proman_fill_procedure_activity);
        setSwipeBackEnable(false);
        View rootView = this.findViewById(android.R.id.content);
        // Scaling must be initialised before scale() walks the inflated view tree.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initHeader must run first: initViewAndDataToFlag hides tvToolBarRight, which only
        // initHeader looks up.
        initHeader();
        initDataAndView();
        // Registered after the views and lists exist, because the onEventMainThread handlers index
        // detailList and llContent directly; onDestroy unregisters it.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // The keyboard helper is created only in "需要做" mode, hence the null check.
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeLisen();
        }
        // For a completed procedure, the stored draft and the exception cache for this procedure
        // are both overwritten with empty strings when the screen closes.
        if ("已完成".equals(mFlag)) {
            SysSpUtil.savePromanInfo(ImsFillProcedureDetailActivity.this, itemProcedureId, "");
            SysSpUtil.saveExceptionInfo(ImsFillProcedureDetailActivity.this, "itemProcedureId", itemProcedureId, "");
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getHeaderTitle() {
        return "施工内容";
    }


    /**
     * Reads the intent extras and the login token, binds the views and click listeners, then hands
     * over to initViewAndDataToFlag, which needs every view found here.
     */
    public void initDataAndView() {
        itemProcedureId = getIntent().getStringExtra("itemProcedureId");//当前这条工序的id
        itemId = getIntent().getStringExtra("itemId");
        // The default is the field's own initial value, 0, when the extra is missing.
        progress = getIntent().getFloatExtra("progress", progress);//上次的进度
        mProCerstatus = getIntent().getIntExtra("mProCerstatus", 0);//当前工序的状态
        forceFlag = "" + getIntent().getIntExtra("forceFlag", 0); //是否需要输入进度（控制输入进度板块的显示和隐藏）
        mFlag = getIntent().getStringExtra("mFlag"); //是否需要做，需要做可以点击编辑按钮
        itemName = getIntent().getStringExtra("itemName");
        /*拿到登录的用户信息*/
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();

        mScrollView = (NestedScrollView) findViewById(R.id.mScrollView);

        llShowAndInputProgress = (LinearLayout) findViewById(R.id.llShowAndInputProgress);
        gridViewRemarkPhoto = (NestedGridView) findViewById(R.id.gridViewRemarkPhoto);
        edRemark = (EditText) findViewById(R.id.edRemark);
        edTotalProgress = (EditText) findViewById(R.id.edTotalProgress);
        tvLastProgress = (TextView) findViewById(R.id.tvLastProgress);
        addRecord = (TextView) findViewById(R.id.addRecord);
        addNote = (TextView) findViewById(R.id.addNote);
        saveData = (TextView) findViewById(R.id.saveData);
        llContent = (LinearLayout) findViewById(R.id.llContent);
        llActive = (LinearLayout) findViewById(R.id.llActive);
        btnActive = (Button) findViewById(R.id.btnActive);
        btnInvalid = (Button) findViewById(R.id.btnInvalid);
        llActive = (LinearLayout) findViewById(R.id.llActive);

        // The badge is attached to addRecord; its show() is called only once an exception count is
        // set.
        badgeView = new BadgeView(this, addRecord);

        addRecord.setOnClickListener(this);
        saveData.setOnClickListener(this);
        addNote.setOnClickListener(this);
        btnInvalid.setOnClickListener(this);
        btnActive.setOnClickListener(this);
        // Must run last, after all views above are bound and the listeners set.
        initViewAndDataToFlag();


    }


    /*初始化view和数据  数据包括缓存数据和网络数据 view根据各种条件具体的显示*/
    public void initViewAndDataToFlag() {
        // The progress block appears only when progress entry is required (forceFlag "0") and the
        // procedure is editable.
        if ("0".equals(forceFlag) && "需要做".equals(mFlag)) {
            llShowAndInputProgress.setVisibility(View.VISIBLE);
            tvLastProgress.setText(progress + "%");
            // "" + 0f gives "0.0", so a last progress of 0 is shown as "0" rather than "0.0%"; a
            // value of 37.5 stays "37.5%".
            if ("0.0".equals("" + progress)) {
                tvLastProgress.setText("0");
            }
            // Signed and decimal flags let the keyboard accept values like 12.5; range checks are
            // left to checkDetailData.
            edTotalProgress.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            llShowAndInputProgress.setVisibility(View.GONE);
        }
        // Read-only mode: the two buttons switch to viewing, and both the save button and the edit
        // toggle are hidden.
        if ("已完成".equals(mFlag)) {
            addRecord.setText("查看异常");
            addNote.setText("查看备注");
            saveData.setVisibility(View.GONE);
            tvToolBarRight.setVisibility(View.GONE);
        }
        if ("需要做".equals(mFlag)) {
            // The keyboard listener drives the delayed jump to the row note page, so it is only
            // set up in editable mode.
            initHeigthWatch();
        }
        /*初始化备注下方的一行附件图片*/
        mImsPromanFillNotePhotoMainAdapter = new ImsPromanFillNotePhotoMainAdapter(this, mPhotoList, mFlag);
        gridViewRemarkPhoto.setAdapter(mImsPromanFillNotePhotoMainAdapter);

        ImsProcedureSubmitBean tempsubmietcache = null;
        // The draft is the JSON of the ImsProcedureSubmitBean written by saveData; it is parsed
        // only when itemProcedureId is non-empty.
        String tempcachedata = SysSpUtil.getPromanInfo(ImsFillProcedureDetailActivity.this, itemProcedureId);
        if (!TextUtils.isEmpty(itemProcedureId)) {
            tempsubmietcache = JSON.parseObject(tempcachedata, ImsProcedureSubmitBean.class);
        }
        if (tempsubmietcache != null) {
            /*创建缓存数据带的view*/
            detailList.clear();
            // The draft's details replace the list wholesale, including their Enabled flags,
            // images and results.
            detailList.addAll(tempsubmietcache.getDetails());
            edRemark.setText(tempsubmietcache.getRemark());
            /*缓存的图片*/
            mPhotoList.addAll(tempsubmietcache.getmPhotoList());
            // The draft stores the blank add slot too; in read-only mode every blank slot is
            // dropped, and i-- keeps the index on the element that shifted down: [a, blank, b]
            // checks a, removes index 1, steps back to 0, then checks b.
            if ("已完成".equals(mFlag)) {
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(mPhotoList.get(i).getLocalpath()) && TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())) {
                        mPhotoList.remove(i);
                        i--;
                    }
                }
            }
            // Restored so addNote can show the note even in read-only mode.
            mNowEditRemarkStr = tempsubmietcache.getTaskRemark();
            // The draft's progress is restored only when progress entry is required; 0 is shown as
            // "0" for the same "0.0" reason as above.
            if ("0".equals(forceFlag)) {
                edTotalProgress.setText("" + tempsubmietcache.getProgress());
                if ("0.0".equals("" + tempsubmietcache.getProgress())) {
                    edTotalProgress.setText("0");
                }
            }
           /*异常*/
            if (tempsubmietcache.getExceptions() != null) {
                // Exceptions from the draft are appended; the badge and mExceptionSize are set
                // only when at least one exists, so a draft with none leaves addRecord opening the
                // add screen.
                mExceptionList.addAll(tempsubmietcache.getExceptions());
                if (mExceptionList != null && mExceptionList.size() > 0) {
                    badgeView.setText("" + mExceptionList.size());
                    mExceptionSize = mExceptionList.size();
                    badgeView.show();
                }
            }

            // The photo list changed above, so the grid must redraw.
            mImsPromanFillNotePhotoMainAdapter.notifyDataSetChanged();

            // Rows are built only after detailList holds the draft, since each view is bound to
            // its bean and index.
            createListView(detailList);


        } else {
                   /*
                  默认加一个布局
                   */
            PhotoNoteBean tempPhotoNoteBean = new PhotoNoteBean();
            // No draft: start with one blank slot so the grid shows an add cell.
            tempPhotoNoteBean.setUrlpath("");
            tempPhotoNoteBean.setLocalpath("");
            mPhotoList.add(tempPhotoNoteBean);
            // Refreshes the cached risk level data in the background; nothing here waits for it.
            initExecptionRiskData();

            // Clears any exception cache left for this procedure so that a fresh server load does
            // not pick up old exceptions in saveData.
            SysSpUtil.saveExceptionInfo(ImsFillProcedureDetailActivity.this, "itemProcedureId", itemProcedureId, "");
            // Fetches the detail list; createListView runs in its onNext.
            requestGetData();
        }

    }

    /*初始化键盘监听*/
    public void initHeigthWatch() {
        // Watches the content root for keyboard open and close; removeLisen in onDestroy detaches
        // it.
        View rootView = this.findViewById(android.R.id.content);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Any note-page request received before typing starts is discarded once the
                // keyboard opens.
                mEventToNotePage = null;

            }

            @Override
            public void onSoftKeyboardClosed() {
                LogCatUtil.ewayLog("---关闭键盘刷新界面---");
                // A request is acted on only once, when the keyboard closes after it arrived.
                if (mEventToNotePage != null) {
                    LogCatUtil.ewayLog("---mEventToNotePage不为空---" + mEventToNotePage);
                    // A non-normal event opens ImsPromanFillOrderNoteActivity with the row's note
                    // data and mDetailStatus "0"; a normal one only redraws the rows.
                    if (!mEventToNotePage.isNormal()) {
                        Intent intent = new Intent(ImsFillProcedureDetailActivity.this, ImsPromanFillOrderNoteActivity.class);
                        intent.putExtra("mFlag", mEventToNotePage.getmFlag());
                        intent.putExtra("processstatus", mEventToNotePage.getProcessstatus());
                        intent.putExtra("remark", mEventToNotePage.getRemark());
                        intent.putExtra("mBudget", mEventToNotePage.getmBudget());
                        intent.putExtra("remarkImg", mEventToNotePage.getRemarkImg());
                        intent.putExtra("remarkImgLocal", mEventToNotePage.getRemarkImgLocal());
                        intent.putExtra("position", mEventToNotePage.getPosition());
                        intent.putExtra("detailId", mEventToNotePage.getDetailId());
                        intent.putExtra("mDetailStatus", "0");
                        startActivity(intent);
                        LogCatUtil.ewayLog("消费数据销毁event---1---");
                        // Cleared before redrawing so a second keyboard close does not reopen the
                        // note page.
                        mEventToNotePage = null;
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

    /*动态添加view*/
    public void createListView(List<ImsProcedureSubmintDetailsBean> data) {
   /*
    重新生成临时id，原id存入idTempCache
   */
        for (int i = 0; i < data.size(); i++) {

            // Runs once per detail; a draft bean already has idTempCache set, so only a bean fresh
            // from the server gets its server id saved there.
            ImsProcedureSubmintDetailsBean tempbean = data.get(i);
            if (TextUtils.isEmpty(tempbean.getIdTempCache())) {
                tempbean.setIdTempCache(tempbean.getId());
            }
            // The server id is moved to idTempCache (a draft keeps the one it has) and replaced with a local id of current millis
            // plus the list index (millis 1234 and index 2 give "12342"). Photo file names, upload
            // names and intents all use this local id, so it changes each time the list is
            // rebuilt.
            tempbean.setId(System.currentTimeMillis() + "" + i);
            // Copies the server's field values into the fields the submit bean uses; contentId
            // takes the new local id because setId ran first.
            tempbean.setRiskId(tempbean.getRiskWeightId());
            tempbean.setRiskValue(tempbean.getRiskFlag());
            tempbean.setContentId(tempbean.getId());
            tempbean.setContentName(tempbean.getContent());
            tempbean.setStartValue(tempbean.getStartingValue());
            tempbean.setEndValue(tempbean.getEndingValue());

            /*第一种等于1或者4或者2 是文本内容的输入*/
            String standertTypeTemp = tempbean.getStandardType();
            // Types 1, 2 and 4 always get ImsPromanFillView; any other type gets
            // ImsPromanFillView2 unless riskFlag is "0". The loops in onClick and refreshViewItem
            // repeat this choice for casting, but handle only type 3 beyond 1, 2 and 4, so rows of
            // other types are passed over there.
            if ("1".equals(standertTypeTemp) || "4".equals(standertTypeTemp) || "2".equals(standertTypeTemp)) {
                // Each view gets its bean and index i, the index it reports back as position or
                // requestCode.
                ImsPromanFillView tempview = new ImsPromanFillView(ImsFillProcedureDetailActivity.this, tempbean, i, mFlag);
                SupportMultipleScreensUtil.scale(tempview);
                // Views are appended without clearing llContent, so the child-to-item alignment
                // holds only while this runs once on an empty container.
                llContent.addView(tempview);

            }
            /*其他类型按风险标志区分*/
            else {
                String tempRiskFlag = tempbean.getRiskFlag();
                if ("0".equals(tempRiskFlag)) {
                    ImsPromanFillView tempview = new ImsPromanFillView(ImsFillProcedureDetailActivity.this, tempbean, i, mFlag);
                    SupportMultipleScreensUtil.scale(tempview);
                    llContent.addView(tempview);
                } else {
                    ImsPromanFillView2 tempview = new ImsPromanFillView2(ImsFillProcedureDetailActivity.this, tempbean, i, mFlag);
                    SupportMultipleScreensUtil.scale(tempview);
                    llContent.addView(tempview);
                }

            }
        }

    }

    /**
     * Fetches risk level data on an IO thread and, on status 0, caches its JSON through
     * saveCheckRiskLevelData; errors are ignored.
     */
    public void initExecptionRiskData() {
        CheckNetService
                .getImsGetRiskLevelDataAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsRiskLevelDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsRiskLevelDataBean imsRiskLevelDataBean) {
                        if (imsRiskLevelDataBean != null && imsRiskLevelDataBean.getStatus() == 0) {
                            SysSpUtil.saveCheckRiskLevelData(ImsFillProcedureDetailActivity.this, JSON.toJSONString(imsRiskLevelDataBean.getData()));
                        }
                    }
                });
    }

    /**
     * Loads the procedure's detail items from the server and builds the rows from them; loading is
     * stopped on both success and error.
     */
    public void requestGetData() {
        showLoading();
        /*工序明细加载.*/
        ProjetManNetService
                .getImsProjectItemProcedureDetailAPI()
                .getData(token, itemProcedureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsProcedureDetailListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsProcedureDetailListBean imsProcedureDetailListBean) {
                        stopLoading();
                        // Status 0 means success; any other status shows the server's message and
                        // leaves detailList and the rows empty.
                        if (imsProcedureDetailListBean.getStatus() == 0) {
                            /*创建view*/
                            if (imsProcedureDetailListBean.getData() != null) {
                                // Clearing first keeps detailList equal to the server data before
                                // createListView indexes it.
                                detailList.clear();
                                if (imsProcedureDetailListBean.getData() != null) {
                                    detailList.addAll(imsProcedureDetailListBean.getData());
                                }
                                createListView(detailList);
                            }

                        } else {
                            showToast(imsProcedureDetailListBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Adds the back handler on the left and turns the right toolbar text into the edit toggle
     * handled in onClick.
     */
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
    public void onClick(View view) {

        switch (view.getId()) {
            /*按钮恢复有效*/
            case R.id.btnActive:
                // Restore: every row marked in select mode is made valid again (Enabled "1"), then
                // all rows leave select mode; the cast per index must match the view class
                // createListView chose.
                llActive.setVisibility(View.GONE);
                tvToolBarRight.setText("编辑");
                for (int i = 0; i < llContent.getChildCount(); i++) {
                    String tempStanderdType = detailList.get(i).getStandardType();
                    if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                        ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                        if (tempview.isChosed()) {
                            tempview.setStateandInvalidPic(true);
                            detailList.get(i).setEnabled("1");// 恢复有效
                        }
                        tempview.setShowChoseLayout(false);
                    } else if ("3".equals(tempStanderdType)) {
                        String tempriskflag = detailList.get(i).getRiskFlag();
                        if ("0".equals(tempriskflag)) {
                            ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(true);
                                detailList.get(i).setEnabled("1");// 恢复有效
                            }
                            tempview.setShowChoseLayout(false);
                        } else {
                            ImsPromanFillView2 tempview = (ImsPromanFillView2) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(true);
                                detailList.get(i).setEnabled("1");// 恢复有效
                            }
                            tempview.setShowChoseLayout(false);
                        }
                    }
                }
                break;
            /*按钮作废*/
            case R.id.btnInvalid:
                // Invalidate: marked rows get Enabled "0", which checkDetailData treats as exempt
                // from its photo and result checks.
                llActive.setVisibility(View.GONE);
                tvToolBarRight.setText("编辑");
                for (int i = 0; i < llContent.getChildCount(); i++) {
                    String tempStanderdType = detailList.get(i).getStandardType();
                    if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                        ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                        if (tempview.isChosed()) {
                            tempview.setStateandInvalidPic(false);
                            detailList.get(i).setEnabled("0");//设为无效
                        }

                        tempview.setShowChoseLayout(false);
                    } else if ("3".equals(tempStanderdType)) {
                        String tempriskflag = detailList.get(i).getRiskFlag();
                        if ("0".equals(tempriskflag)) {
                            ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(false);
                                detailList.get(i).setEnabled("0");//设为无效
                            }
                            tempview.setShowChoseLayout(false);
                        } else {
                            ImsPromanFillView2 tempview = (ImsPromanFillView2) llContent.getChildAt(i);
                            if (tempview.isChosed()) {
                                tempview.setStateandInvalidPic(false);
                                detailList.get(i).setEnabled("0");//设为无效
                            }
                            tempview.setShowChoseLayout(false);
                        }
                    }
                }
                break;
            case R.id.tvToolBarRight:
                // Entering select mode shows the restore and invalidate panel and clears every
                // row's mark; leaving hides the panel and clears the marks again.
                if (!isShowActive) {
                    llActive.setVisibility(View.VISIBLE);
                    tvToolBarRight.setText("取消");
                    isShowActive = true;
                    for (int i = 0; i < llContent.getChildCount(); i++) {
                        String tempStanderdType = detailList.get(i).getStandardType();
                        String tempriskflag = detailList.get(i).getRiskFlag();
                        if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                            ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                            tempview.setShowChoseLayout(true);
                            tempview.setChosed(false);
                        } else if ("3".equals(tempStanderdType)) {
                            if ("0".equals(tempriskflag)) {
                                ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                                tempview.setShowChoseLayout(true);
                                tempview.setChosed(false);
                            } else {
                                ImsPromanFillView2 tempview = (ImsPromanFillView2) llContent.getChildAt(i);
                                tempview.setShowChoseLayout(true);
                                tempview.setChosed(false);
                            }
                        }
                    }
                } else {
                    llActive.setVisibility(View.GONE);
                    tvToolBarRight.setText("编辑");
                    isShowActive = false;
                    for (int i = 0; i < llContent.getChildCount(); i++) {
                        String tempStanderdType = detailList.get(i).getStandardType();
                        String tempriskflag = detailList.get(i).getRiskFlag();
                        if ("1".equals(tempStanderdType) || "2".equals(tempStanderdType) || "4".equals(tempStanderdType)) {
                            ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                            tempview.setShowChoseLayout(false);
                            tempview.setChosed(false);
                        } else if ("3".equals(tempStanderdType)) {
                            if ("0".equals(tempriskflag)) {
                                ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                                tempview.setShowChoseLayout(false);
                                tempview.setChosed(false);
                            } else {
                                ImsPromanFillView2 tempview = (ImsPromanFillView2) llContent.getChildAt(i);
                                tempview.setShowChoseLayout(false);
                                tempview.setChosed(false);
                            }
                        }
                    }
                }
                break;
            // In read-only mode with no exceptions there is nothing to view, so only a toast is
            // shown.
            case R.id.addRecord:
                if ("已完成".equals(mFlag)) {
                    if (mExceptionSize == 0) {
                        showToast("没有添加异常");
                        break;
                    }
                }
                // With exceptions the list screen opens, otherwise the add screen at position 0;
                // both get the literal taskid "itemProcedureId" and itemid itemProcedureId, the
                // same pair this class uses with saveExceptionInfo and getExceptionInfo.
                if (mExceptionSize > 0) {
                    Intent intent = new Intent(this, ImsCheckRecordListActivity.class);

                    intent.putExtra("mFlag", mFlag);

                    intent.putExtra("taskid", "itemProcedureId");//缓存的唯一标志由taskid和itemid组成
                    intent.putExtra("itemid", itemProcedureId);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(this, ImsCheckRecordAddActivity.class);
                    intent.putExtra("itemid", itemProcedureId);
                    intent.putExtra("position", 0);
                    intent.putExtra("taskid", "itemProcedureId");
                    startActivity(intent);
                }
                break;
            // In read-only mode an empty note blocks the note screen; otherwise it opens with the
            // current note text and mFlag.
            case R.id.addNote:
                if ("已完成".equals(mFlag)) {
                    if (TextUtils.isEmpty(mNowEditRemarkStr)) {
                        showToast("没有备注");
                        break;
                    }
                }
                Intent intent = new Intent(this, ImsCheckNoteActivity.class);
                intent.putExtra("mNowEditRemarkStr", mNowEditRemarkStr);
                intent.putExtra("mFlag", mFlag);
                startActivity(intent);
                break;
            // Saving with upload is refused in read-only mode and happens only after
            // checkDetailData passes.
            case R.id.saveData:
                if ("已完成".equals(mFlag)) {
                    showToast("此状态不可保存");
                    break;
                }
                boolean isNotEmpty = checkDetailData();
                if (isNotEmpty) {
                    saveData("saveandup");
                }
                break;
            // The left toolbar button behaves like the back key: save the draft when editable,
            // then close.
            case R.id.rlToolBarLeft:
                if ("需要做".equals(mFlag)) {
                    saveData("justsave");
                }
                this.finish();
                break;

        }
    }

    /*保存数据，saveandup时同时上传*/
    public void saveData(String tempFlag) {
        // Writes the whole screen state as a JSON draft under itemProcedureId and, for
        // "saveandup", also hands it to ProjetManSubmitHelper; "justsave" only writes the draft.
        StringBuilder sbimg = new StringBuilder();
        StringBuilder sbimglocal = new StringBuilder();

        List<File> mFiles = new ArrayList<>();
        List<String> mFilesName = new ArrayList<>();
        /*拼接上传的路径图片*/
        for (int i = 0; i < mPhotoList.size(); i++) {
            PhotoNoteBean tempbeanPhoto = mPhotoList.get(i);
            if (!TextUtils.isEmpty(tempbeanPhoto.getUrlpath())) {
                if (i != mPhotoList.size() - 1) {
                    sbimg.append(tempbeanPhoto.getUrlpath() + ",");
                } else {
                    sbimg.append("" + tempbeanPhoto.getUrlpath());
                }
            }
            if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath())) {
                if (i != mPhotoList.size() - 1) {
                    sbimglocal.append(tempbeanPhoto.getLocalpath() + ",");
                } else {
                    sbimglocal.append("" + tempbeanPhoto.getLocalpath());
                }
            }

            if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath()) && !"takepos".equals(tempbeanPhoto.getLocalpath())) {
                if (new File(tempbeanPhoto.getLocalpath()).exists()) {
                    mFiles.add(new File(tempbeanPhoto.getLocalpath()));
                    mFilesName.add(tempbeanPhoto.getUrlpath());
                }
            }

        }
        /*网络路径*/
        final String remarkImg = sbimg.toString();
        /*本地路径*/
        final String remarkImgLocal = sbimglocal.toString();
        ImsProcedureSubmitBean tempbean = new ImsProcedureSubmitBean();
        tempbean.setItemProcedureId(itemProcedureId);
        // Empty or unparsable progress text becomes 0; forceFlag "1" then overrides any text with
        // 100, so "abc" gives 0 normally and 100 when forceFlag is "1".
        String temppro = edTotalProgress.getText().toString();
        float tempprogreess = 0;
        if (!TextUtils.isEmpty(temppro)) {
            try {
                tempprogreess = Float.parseFloat(temppro);
            } catch (NumberFormatException e) {
                tempprogreess = 0;
            }
        }
        if ("1".equals(forceFlag)) {
            tempprogreess = 100;
        }
        tempbean.setProgress(tempprogreess);
        tempbean.setRemark(edRemark.getText().toString());
        tempbean.setRemarkPhoto(remarkImg);
        // The photo list is stored as it is, blank slot included, which is why the draft restore
        // drops blank slots in read-only mode.
        tempbean.setmPhotoList(mPhotoList);
        tempbean.setTaskRemark(mNowEditRemarkStr);
        tempbean.setDetails(detailList);
        /*获取存的人员*/
        List<ItemPageListBean.DataBean.RowsBean.MemberBean> tempmemberlist;
        // People chosen elsewhere are read from the "pepchoseinfo" entry; missing data or a null
        // parse result becomes an empty list, so the bean always gets a list.
        String tempmember = SysSpUtil.getPromanInfo(ImsFillProcedureDetailActivity.this, "pepchoseinfo");
        if (!TextUtils.isEmpty(tempmember)) {
            tempmemberlist = JSON.parseArray(tempmember, ItemPageListBean.DataBean.RowsBean.MemberBean.class);
            if (tempmemberlist == null) {
                tempmemberlist = new ArrayList<>();
            }
        } else {
            tempmemberlist = new ArrayList<>();

        }
        tempbean.setDoManList(tempmemberlist);
        // mExceptionList is emptied and refilled from the exception cache for this procedure, so
        // the bean holds the cache's list at save time rather than what the draft loaded.
        mExceptionList.clear();
        String tempexception = SysSpUtil.getExceptionInfo(ImsFillProcedureDetailActivity.this, "itemProcedureId", itemProcedureId);
        List<ImsExceptionBean.DataBean> mExceptionListTemp = JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class);
        if (mExceptionListTemp != null && JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class).size() > 0) {
            mExceptionList.addAll(JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class));
        }
        tempbean.setExceptions(mExceptionList);
        /*保存所有数据*/
        SysSpUtil.savePromanInfo(ImsFillProcedureDetailActivity.this, itemProcedureId, JSON.toJSONString(tempbean));

        if ("saveandup".equals(tempFlag)) {
            // The helper gets the same bean that was just saved, together with the token, the ids
            // and the item name.
            ProjetManSubmitHelper helper = new ProjetManSubmitHelper(this, token, itemProcedureId, itemId, tempbean, itemName);
            helper.upData();
        }


    }

    /*检测输入的合法性*/
    public boolean checkDetailData() {
        // Progress rules apply only when progress entry is required: non-empty, a number, at most
        // 100 and not below the last progress; a last progress of 100 with status 1 keeps only the
        // upper bound. With last 40: 35 fails, 40 and 100 pass, 100.5 fails; with last 100 and
        // status 1, 80 passes.
        if ("0".equals(forceFlag)) {
            String edputstr = edTotalProgress.getText().toString();
            if (TextUtils.isEmpty(edputstr)) {
                showOkDialog("进度填写不能为空");
                return false;
            } else {
                float tempfloat;
                try {
                    tempfloat = Float.parseFloat(edputstr);
                } catch (NumberFormatException e) {
                    showOkDialog("进度填写格式不正确");
                    return false;
                }
                if (progress == 100 && mProCerstatus == 1) {
                    if (tempfloat > 100) {
                        showOkDialog("进度填写不能大于100");
                        return false;
                    }
                } else if (tempfloat > 100 || tempfloat < progress) {
                    showOkDialog("进度填写不能不小于上次进度且不能大于100");
                    return false;
                }
            }
        }

        // Rows are checked in list order and the first failure ends the check; mScrollPosition is
        // set on each pass so the posted runnable scrolls to that row.
        for (int i = 0; i < detailList.size(); i++) {
            mScrollPosition = i;// 记录需要滚动到的位置
            int takephtemp = detailList.get(i).getTakePhoto();
            String imageTemp = ""; // 默认无图片

            if (detailList.get(i) != null && detailList.get(i).getImgs() != null && detailList.get(i).getImgs().size() > 0 && detailList.get(i).getImgs().get(0) != null) {

                // A photo counts as present when the first image's url and local path joined
                // together are non-empty.
                imageTemp = detailList.get(i).getImgs().get(0).getUrl() + detailList.get(i).getImgs().get(0).getLocalPath();

            }
            String typestrtemp = detailList.get(i).getStandardType();
            String resultTemp = detailList.get(i).getInspectResult();
            String riskflagTemp = detailList.get(i).getRiskFlag();
            String statetemp = detailList.get(i).getStatus();
            String enabled = detailList.get(i).getEnabled();// 0无效

            // A required photo is enforced only for rows not invalidated; an Enabled of null
            // counts as valid because only "0" exempts a row.
            if (takephtemp == 1 && !"0".equals(enabled)) { // 必须拍照的项，有效的情况
                if (TextUtils.isEmpty(imageTemp)) {
                    showOkDialog(detailList.get(i).getContent() + "，尚未完成拍照！");
                    // Posting defers the scroll until the view's message queue next runs, after
                    // the dialog has been shown.
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                        }
                    });
                    return false;
                }
            }

            // Text types 1, 2 and 4 need a non-empty inspect result.
            if (("1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp)) && !"0".equals(enabled)) {//文本类输入 有效的情况
                if (TextUtils.isEmpty(resultTemp)) {
                    showOkDialog(detailList.get(i).getContent() + "，尚未完成作业！");
                    mScrollView.post(new Runnable() {
                        public void run() {
                            mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                        }
                    });
                    return false;
                }

            } else if ("3".equals(typestrtemp) && !"0".equals(enabled)) { // 有效的情况
                // Type 3 with riskFlag "0" needs a result of 1 to 64 characters; other type 3 rows
                // need a status instead.
                if ("0".equals(riskflagTemp)) {
                    if (TextUtils.isEmpty(resultTemp)) {
                        showOkDialog(detailList.get(i).getContent() + "，尚未完成作业！");
                        mScrollView.post(new Runnable() {
                            public void run() {
                                mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                            }
                        });
                        return false;
                    } else if (resultTemp.length() > 64) {
                        showOkDialog(detailList.get(i).getContent() + "，输入字符太长，请不要超过64个字符！");
                        mScrollView.post(new Runnable() {
                            public void run() {
                                mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                            }
                        });
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(statetemp)) {
                        showOkDialog(detailList.get(i).getContent() + "，尚未完成作业！");
                        mScrollView.post(new Runnable() {
                            public void run() {
                                mScrollView.scrollTo(0, llContent.getChildAt(mScrollPosition).getTop());
                            }
                        });
                        return false;
                    }
                }
            }
        }
        // Every valid row passed, and the progress too when it was required.
        return true;
    }

    /**
     * Shows a one-message dialog whose two buttons both just dismiss it, skipped while the
     * activity is finishing.
     */
    public void showOkDialog(String text) {
        final HintKnowDialog hintDialog = new HintKnowDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintTextCenter();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ImsFillProcedureDetailActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ImsFillProcedureDetailActivity.this.isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
    }

    /*返回键保存数据*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the draft when editable, then closes; the method returns true for every key,
        // so no key event reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            if ("需要做".equals(mFlag)) {
                saveData("justsave");
            }
            this.finish();
        }
        return true;
    }

    /*刷新异常数量并显示*/
    public void onEventMainThread(ImsRefreshExceptionNumEvent event) {
        // Only counts sent with the flag "ImsCheckFillOrderActivity" are taken; the badge is shown
        // even when the new count is 0.
        if (event != null && "ImsCheckFillOrderActivity".equals(event.getFlag())) {
            mExceptionSize = event.getSize();
            badgeView.setText("" + mExceptionSize);
            badgeView.show();
        }
    }

    /*关于保存工序的编辑备注*/
    public void onEventMainThread(ImsCheckFillProjectRemarkBean event) {
        if (event != null) {
            // Keeps the note text edited on the note screen so saveData stores it as taskRemark.
            mNowEditRemarkStr = event.getContent();
        }
    }

    /*接收备注页回传的备注信息*/
    public void onEventMainThread(ImsCheckNotePageResultEvent event) {
        if (event != null) {
            LogCatUtil.ewayLog("收到回传的备注信息：" + event.toString());

            // position indexes detailList, so it must be the index this screen gave the row when
            // it was built.
            int postionTemp = event.getPosition();
            String processTemp = event.getmProcessstatus();
            String mremarkTemp = event.getmRemark();
            String tempBudget = event.getmBudget();
            List<PhotoNoteBean> mPhotoListTemp = event.getmPhotoList();
            ImsProcedureSubmintDetailsBean detailBeanTemp = detailList.get(postionTemp);
            String detailIdTemp = detailBeanTemp.getId();
            detailBeanTemp.setRemark(mremarkTemp);
            detailBeanTemp.setBudget(tempBudget);
            detailBeanTemp.setProcessStatus(processTemp);

            boolean isNeedReplaceDetailPhoto = false;
            // When the row's status is "0" and note photos came back, the row's images are rebuilt
            // from the note photos, replacing all earlier ones.
            if ("0".equals(detailBeanTemp.getStatus()) && mPhotoListTemp.size() > 0) {//状态为0时用备注照片替换明细照片
                isNeedReplaceDetailPhoto = true;
                if (detailBeanTemp.getImgs() != null) {
                    detailBeanTemp.getImgs().clear();
                }
            }
             /*拼接上传的路径图片*/
            StringBuilder sbimg = new StringBuilder();
            StringBuilder sbimglocal = new StringBuilder();

            List<File> mFiles = new ArrayList<>();
            List<String> mFilesName = new ArrayList<>();
            for (int i = 0; i < mPhotoListTemp.size(); i++) {
                PhotoNoteBean tempbeanPhoto = mPhotoListTemp.get(i);
                if (isNeedReplaceDetailPhoto == true) {
                    ImsProcedureSubmintDetailsBean.ImgsBean temImgsBean = new ImsProcedureSubmintDetailsBean.ImgsBean();
                    temImgsBean.setCreatedDate(tempbeanPhoto.getTakePhotoTime());
                    temImgsBean.setId("");
                    // Each new image uses the detail photo naming, inspectDetailId + row id +
                    // photo index: row id 17000000000003 with index 1 gives
                    // inspectDetailId170000000000031.png locally, and the upload name is the photo
                    // path prefix, a time string and "#inspectDetailId170000000000031.png".
                    String pathDetailTemp = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailIdTemp + i + ".png";
                    String uppathDetailTemp = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailIdTemp + i + ".png";
                    temImgsBean.setLocalPath(pathDetailTemp);
                    temImgsBean.setUrl(uppathDetailTemp);
                    temImgsBean.setRemark(mremarkTemp);
                    if (detailBeanTemp.getImgs() == null) {
                        List<ImsProcedureSubmintDetailsBean.ImgsBean> templist = new ArrayList<>();
                        detailBeanTemp.setImgs(templist);
                    }
                    detailBeanTemp.getImgs().add(temImgsBean);

                }
                // Joined the same way as in saveData, with a comma after every slot except the
                // last.
                if (!TextUtils.isEmpty(tempbeanPhoto.getUrlpath())) {
                    if (i != mPhotoListTemp.size() - 1) {
                        sbimg.append(tempbeanPhoto.getUrlpath() + ",");
                    } else {
                        sbimg.append("" + tempbeanPhoto.getUrlpath());
                    }
                }
                if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath())) {
                    if (i != mPhotoListTemp.size() - 1) {
                        sbimglocal.append(tempbeanPhoto.getLocalpath() + ",");
                    } else {
                        sbimglocal.append("" + tempbeanPhoto.getLocalpath());
                    }
                }


                // Unlike saveData, files are added here without checking that they exist.
                if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath()) && !"takepos".equals(tempbeanPhoto.getLocalpath())) {
                    mFiles.add(new File(tempbeanPhoto.getLocalpath()));
                    mFilesName.add(tempbeanPhoto.getUrlpath());
                }

            }
            /*网络路径*/
            final String remarkImg = sbimg.toString();
        /*本地路径*/
            String remarkImgLocal = sbimglocal.toString();
            /*备注*/
            detailBeanTemp.setRemarkImg(remarkImg);
            // The joined url list and local list are stored on the row; remarkImgLocal is cleared
            // again after a successful upload.
            detailBeanTemp.setRemarkImgLocal(remarkImgLocal);
            // Uploading happens right away only on a fast mobile link or Wi-Fi; otherwise the rows
            // are just redrawn and the local files stay.
            if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(ImsFillProcedureDetailActivity.this) || NetworkUtil.getNetworkTypeForLink(ImsFillProcedureDetailActivity.this) == NetworkUtil.TYPE_WIFI) {
                requetUpLoadSingleNotePic(mFiles, mFilesName, detailBeanTemp);
            } else {
                refreshViewItem();
            }
        }

    }

    /**
     * Stores the event for the keyboard-close handler in initHeigthWatch, which decides there
     * whether to open the note page.
     */
    public void onEventMainThread(ImsToNoteOrNotEvent event) {
        if (event != null) {
            mEventToNotePage = event;
            LogCatUtil.ewayLog("onEventMainThread传入mEventToNotePage:" + mEventToNotePage);
        }

    }

    /*接收拍照结果事件*/
    public void onEventMainThread(ImsCheckPhotoBeanEvent event) {
        // Handles a photo confirmed on the photo screen for row mPosition at grid slot
        // mPositionGrid, only when the event's flag names this activity.
        if (event != null && "ImsFillProcedureDetailActivity".equals(event.getFlag())) {

            int temppo = event.getmPosition();
            int temppositonGrid = event.getmPositionGrid();
            String tempurl = event.getUrl();
            String tempdesc = event.getStrDesc();
            String temptime = event.getStrTime();
            String imageid = event.getImageid();
            // The local path follows the naming used by compressPicWithLuBan: inspectDetailId +
            // row id + slot.
            String localPath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";

            ImsProcedureSubmintDetailsBean.ImgsBean temimagebean = new ImsProcedureSubmintDetailsBean.ImgsBean();
            temimagebean.setCreatedDate(temptime);
            temimagebean.setRemark(tempdesc);
            temimagebean.setId(imageid);
            temimagebean.setUrl(tempurl);
            temimagebean.setLocalPath(localPath);
            // An empty image list gets a new list; otherwise slot mPositionGrid is replaced if it
            // exists or the image is appended, so with 2 images slot 1 is replaced and slot 2 is
            // appended at index 2.
            if (detailList.get(temppo).getImgs() == null || detailList.get(temppo).getImgs().size() == 0) {
                List<ImsProcedureSubmintDetailsBean.ImgsBean> templist = new ArrayList<>();
                templist.add(temimagebean);
                detailList.get(temppo).setImgs(templist);
            } else {
                if (detailList.get(temppo).getImgs().size() > temppositonGrid) {
                    detailList.get(temppo).getImgs().remove(temppositonGrid);
                    detailList.get(temppo).getImgs().add(temppositonGrid, temimagebean);
                } else {
                    detailList.get(temppo).getImgs().add(temimagebean);

                }
            }
            File tempfile = new File(localPath);
            // Whenever the local file exists, a fresh upload name is built from the prefix, a time
            // string and the local file name, written to the image at that slot, and uploaded at
            // once on a fast link; with no local file the image keeps the url from the event.
            if (tempfile.exists() && TextUtils.isEmpty(tempurl)) {//本地有，网络没有
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(ImsFillProcedureDetailActivity.this) || NetworkUtil.getNetworkTypeForLink(ImsFillProcedureDetailActivity.this) == NetworkUtil.TYPE_WIFI) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    File localphotoref = tempfile;
                    mFiles.add(localphotoref);
                    mFilesName.add(nettempurl);

                    requetUpLoadSinglePic(mFiles, mFilesName);
                }

            } else if (tempfile.exists() && !TextUtils.isEmpty(tempurl)) {//本地不为空，网络不为空
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(ImsFillProcedureDetailActivity.this) || NetworkUtil.getNetworkTypeForLink(ImsFillProcedureDetailActivity.this) == NetworkUtil.TYPE_WIFI) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    File localphotoref = tempfile;
                    mFiles.add(localphotoref);
                    mFilesName.add(nettempurl);

                    requetUpLoadSinglePic(mFiles, mFilesName);
                }
            } else if (!tempfile.exists() && !TextUtils.isEmpty(tempurl)) {//本地没有，网络有

            }
            // The multi-photo screen then opens for the row, getting it serialised as JSON along
            // with its index, status, local id and mFlag; the rows are redrawn after.
            Intent tempIntent = new Intent(ImsFillProcedureDetailActivity.this, ImsPromanDetailMutilPhotoActivity.class);
            LogCatUtil.ewayLog("onEventMainThread跳入ImsPromanDetailMutilPhotoActivity前：" + JSON.toJSONString(detailList.get(temppo)));

            tempIntent.putExtra("positon", temppo);
            tempIntent.putExtra("mDetailStatus", detailList.get(temppo).getStatus());
            tempIntent.putExtra("data", JSON.toJSONString(detailList.get(temppo)));
            tempIntent.putExtra("id", detailList.get(temppo).getId());
            tempIntent.putExtra("mFlag", mFlag);
            startActivity(tempIntent);

            refreshViewItem();

        }


    }

    /*删除附件照片后刷新格子*/
    public void refreshGridPhoto(int gridPosition) {
        // Removes an attachment slot and its local file, then adds a blank slot unless one already
        // exists or 4 slots remain; removing b from [a, b, c, blank] leaves [a, c, blank] with no
        // new slot.
        String localpahtstr = mPhotoList.get(gridPosition).getLocalpath();
        File tempfile = new File(localpahtstr);
        if (tempfile.exists()) {
            tempfile.delete();
        }
        mPhotoList.remove(gridPosition);
        boolean isNeedAdd = true;
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                isNeedAdd = false;
            }
        }
        if (mPhotoList.size() == 4) {
            isNeedAdd = false;
        }
        if (isNeedAdd) {
            PhotoNoteBean tempPhoto = new PhotoNoteBean();
            tempPhoto.setUrlpath("");
            tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
        }
        mImsPromanFillNotePhotoMainAdapter.notifyDataSetChanged();
    }

    /*刷新每个view触发item的image*/
    public void refreshViewItem() {
        // Asks each row to redraw from its bean, casting each child by the same type and riskFlag
        // rules as createListView.
        for (int i = 0; i < llContent.getChildCount(); i++) {
            String standertTypeTemp = detailList.get(i).getStandardType();
            String tempriskflag = detailList.get(i).getRiskFlag();
            if ("1".equals(standertTypeTemp) || "4".equals(standertTypeTemp) || "2".equals(standertTypeTemp)) {
                ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                tempview.refreshDataAndView();
            } else if ("3".equals(standertTypeTemp)) {
                if ("0".equals(tempriskflag)) {
                    ImsPromanFillView tempview = (ImsPromanFillView) llContent.getChildAt(i);
                    tempview.refreshDataAndView();
                } else {
                    ImsPromanFillView2 tempview = (ImsPromanFillView2) llContent.getChildAt(i);
                    tempview.refreshDataAndView();
                }

            }
        }
    }


    /*刷新界面并上传本地照片*/
    public void requetUpLoadSingleNotePicLocalGrid(final File file, final String mFilesName, final int intposition) {
        // Uploads one attachment photo as part "pic" named by its upload path; on status 0 the
        // slot keeps only its urlpath and the local file is deleted.
        MultipartBody.Part[] temp = new MultipartBody.Part[1];
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        temp[0] = MultipartBody.Part.createFormData("pic", mFilesName, imageRequestBody);
        SysNetService.getImsUpPhotoNameAPI()
                .getImsPhotoUrlInfo(token, temp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogCatUtil.ewayLog("" + e.toString());
                    }

                    @Override
                    public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                        stopLoading();
                        if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                            // intposition was captured when the upload started, so the slot at
                            // that index is the one cleared.
                            mPhotoList.get(intposition).setLocalpath("");
                            if (file.exists()) {
                                file.delete();
                            }

                        }
                    }

                });
    }

    /**
     * Uploads a row's note photos, one "pic" part per file named by its upload path; on status 0
     * it clears the row's remarkImgLocal, redraws the rows and deletes the first file in mFiles.
     * An empty mFiles sends nothing.
     */
    public void requetUpLoadSingleNotePic(final List<File> mFiles, List<String> mFilesName, final ImsProcedureSubmintDetailsBean detailBeanTemp) {

        if (mFiles.size() > 0) {
            MultipartBody.Part[] temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                temp[i] = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
            }

            SysNetService.getImsUpPhotoNameAPI()
                    .getImsPhotoUrlInfo(token, temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            LogCatUtil.ewayLog("" + e.toString());
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                            stopLoading();
                            if (photoResultBean != null && photoResultBean.getStatus() == 0) {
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

    /*上传照片*/
    public void requetUpLoadSinglePic(final List<File> mFiles, List<String> mFilesName) {
        // Uploads files as "pic" parts named by their upload paths; callers here pass one file,
        // which is deleted after a status 0 reply. An empty list sends nothing.
        if (mFiles.size() > 0) {
            MultipartBody.Part[] temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                temp[i] = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
            }
            SysNetService.getImsUpPhotoNameAPI()
                    .getImsPhotoUrlInfo(token, temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogCatUtil.ewayLog("" + e.toString());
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

    /**
     * resultCode -1 is Activity.RESULT_OK; request codes below 1000 are detail row indexes, while
     * codes from 1000 up carry an attachment slot as requestCode % 1000, so 1002 is slot 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //主版块拍照
        if (resultCode == -1 && requestCode < 1000) {
            // Row photo: the photo screen is prepared here but started only after compression
            // finishes, so it opens on the stamped file.
            Intent intent = new Intent(this, ImsPromanDetailPhotoActivity.class);
            intent.putExtra("position", requestCode);
            intent.putExtra("positionGrid", 0);
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");
            String crateteTemp = ImsTimeUtil.getTime(0);
            intent.putExtra("createdDate", crateteTemp);
            // The time saved under "time" becomes the third line stamped onto the photo in
            // compressPicWithLuBan.
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
            intent.putExtra("id", detailList.get(requestCode).getId());
            intent.putExtra("mDetailStatus", detailList.get(requestCode).getStatus());
            // The camera output and the compressed result share this path, inspectDetailId + row
            // id + 0.
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailList.get(requestCode).getId() + 0 + ".png";
            intent.putExtra("localPath", localpath);
            // Rotation is corrected on the file at that path before it is compressed.
            ImsImageUtil.amendRotatePhoto(localpath);//修复角度
            File file = new File(localpath);
            compressPicWithLuBan(file, detailList.get(requestCode).getId(), intent, 0);

        }
        //附件拍照
        else if (resultCode == -1 && requestCode >= 1000) {
            LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);
            // Attachment photo: the camera wrote to <slot>.png in the app folder; the compressed,
            // stamped copy goes to notePic + millis + .png, and uppath is its upload name made
            // from the prefix, a time string and the same file name.
            gridviewPhotoposition = requestCode % 1000;
            final long currentTime = System.currentTimeMillis();
            final String timeFiletoSave = ImsTimeUtil.getTime(1);
            final String crateteTemp = getTime();

            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
            final String path = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "notePic" + currentTime + ".png";
            final String uppath = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + timeFiletoSave + "#notePic" + currentTime + ".png";
            String pathTemp = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + gridviewPhotoposition + ".png";
            File file = new File(pathTemp);

            compressPicWithLuBan(file, path, uppath);

        }
    }

    /**
     * Current time formatted as yyyy-MM-dd HH:mm:ss, used as the stamp time of attachment photos.
     */
    public String getTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Compresses an attachment photo, stamps it with user and item name, procedure name and time,
     * writes it to path and fills slot gridviewPhotoposition. ignoreBy(100) is Luban's size
     * threshold in KB below which a file is not compressed.
     */
    public void compressPicWithLuBan(final File fileOldpath, final String path, final String uppath) {
        showLoading();
        String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The stamp lines come from the login info and the entries saved under
                        // "promanItemname", "promanProcedureName" and "time".
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsFillProcedureDetailActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "promanItemname");
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "promanProcedureName");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "time");
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        final File finalfile = new File(path);
                        // An old file at path is removed first; the bitmap is then written as JPEG
                        // at quality 100 even though the name ends in .png.
                        if (finalfile.exists()) {
                            finalfile.delete();
                        }
                        try {

                            FileOutputStream fos = new FileOutputStream(finalfile);
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                            stopLoading();
                            showToast(e.toString());
                            // A failed write leaves the slot unchanged and ends here.
                            return;
                        }
                        // The slot is read from the field now, so it is the slot of the most
                        // recent camera result.
                        mPhotoList.get(gridviewPhotoposition).setLocalpath(path);
                        mPhotoList.get(gridviewPhotoposition).setUrlpath(uppath);

                        // A blank slot is added unless one remains or 3 slots exist; filling b in
                        // [a, blank] gives [a, b], which gains a blank, while [a, b, c] gets none.
                        boolean isNeedAdd = true;
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            if (TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())) {
                                isNeedAdd = false;
                            }
                        }
                        if (mPhotoList.size() == 3) {
                            isNeedAdd = false;
                        }
                        if (isNeedAdd) {
                            PhotoNoteBean tempPhoto = new PhotoNoteBean();
                            tempPhoto.setUrlpath("");
                            tempPhoto.setLocalpath("");
                            mPhotoList.add(tempPhoto);
                        }

                        mImsPromanFillNotePhotoMainAdapter.notifyDataSetChanged();
                        stopLoading();
                        // On a fast mobile link or Wi-Fi the stamped file is uploaded at once;
                        // otherwise it stays local with its upload name recorded in the slot.
                        if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(ImsFillProcedureDetailActivity.this) || NetworkUtil.getNetworkTypeForLink(ImsFillProcedureDetailActivity.this) == NetworkUtil.TYPE_WIFI) {
                            requetUpLoadSingleNotePicLocalGrid(finalfile, uppath, gridviewPhotoposition);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.toString());
                    }
                }).launch();
    }

    /*图片压缩处理，添加时间标志*/
    public void compressPicWithLuBan(final File fileOldpath, final String id, final Intent intent, final int gridpositon) {
        // Compresses a row photo, stamps it with user, item, procedure and detail names and time,
        // and starts the prepared intent whether or not the write succeeded.
        showLoading();
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this)
                .load(fileOldpath)
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsFillProcedureDetailActivity.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "promanItemname");
                        // Row photos add the "detailname" entry to the second stamp line.
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "promanProcedureName") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "detailname");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsFillProcedureDetailActivity.this, "time");
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        // Writing to a .tmp file and renaming it keeps a half-written image from
                        // replacing the final inspectDetailId + id + slot + .png; on failure the
                        // tmp file is deleted and any old final file stays as it was.
                        File finalfile = new File(pathDir, "inspectDetailId" + id + gridpositon + ".png");
                        File tempfile = new File(pathDir, "inspectDetailId" + id + gridpositon + ".tmp");
                        try {
                            FileOutputStream fos = new FileOutputStream(tempfile);
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            if (finalfile.exists()) {
                                finalfile.delete();
                            }
                            tempfile.renameTo(finalfile);
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                            tempfile.delete();
                            showToast(e.toString());
                        }

                        // The photo screen opens after the file is in place, and loading stops
                        // once it has been started.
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

}
