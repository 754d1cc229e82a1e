/*
 * Drives the inspection form for one device inside a task. On create it reads the device row and
 * its detail rows from the ObjectBox store, matching on task, task item, project and device id. It
 * turns the detail rows into DetailBean objects and builds the lists the RecyclerView adapter
 * uses. Event-bus handlers then apply results from the photo, note, score and exception pages to
 * that in-memory list. saveData writes the list back to the store, and the save button validates
 * first and passes everything to ImsCheckSingleUpHelper for upload. When mFlag is "已完成" or "待确认"
 * the page is read-only, and leaving it restores the exception JSON captured at load.
 */
package net.lorrilio.ewaycloudims.work.check.boxactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.BadgeView;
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerDetailData;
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
 * Receives photo, note, score, remark and exception-count events through ManagedEventBus while
 * created. The handlers run only between the register call in onCreate and the unregister call in
 * onDestroy.
 */
public class ImsCheckFillOrderActivityNew extends ImsBaseActivity implements View.OnClickListener {
    RecyclerView recyclerview;
    TextView addRecord;
    TextView saveData, addNote;
    LinearLayout llScore;
    TextView tvScoreName;
    EditText edScoreValue;
    /**
     * Set from the launching Intent and the stored login info in initDataAndView. The four ids
     * form the filter for every ObjectBox query here, and itemid + projectId + deviceId is
     * concatenated into the exception key.
     */
    private String token, taskid, itemid, projectId, deviceId, projectName;
    /**
     * Becomes true only when the stored check entry type equals CHECK_REGION. It turns on the
     * score row, the score validation in checkDetailData and the score initialisation on load.
     */
    private boolean needScore = false;
    /**
     * True when every detail has standardType "4". In that case the score field is disabled and
     * its value is computed from the details, both on load and on each ImsRefreshScoreEvent.
     */
    private boolean isAllPingFenDetail = false;
    private BadgeView badgeView;
    /**
     * Exception count shown on the badge. It decides whether tapping addRecord opens the list page
     * (count above zero) or the add page (count zero).
     */
    private int mExceptionSize = 0;
    /**
     * equals is called on the literals, so a null extra from the Intent counts as editable rather
     * than throwing.
     */
    private String mFlag = "";//用来判断是否是直接完成，带确认 默认值 为空 不做任何限制，如果赋值 修改状态，修改覆盖， 删除增加都不可用
    /**
     * Filled from the JSON that SysSpUtil stores under the composite key. It is cleared and read
     * again before each upload.
     */
    public List<ImsExceptionBean.DataBean> mExceptionList = new ArrayList<>();
    private ImsCheckFillBoxOrderAdapter mImsCheckFillBoxOrderAdapter;
    /**
     * detailList, mTypeList and etTextAry are index-aligned: entry i of each describes the same
     * row in the RecyclerView.
     */
    private List<ImsServerDetailData.DataBean.DetailBean> detailList = new ArrayList<>();//检测项目
    private List<Integer> mTypeList = new ArrayList<>();//存储检测方式
    SparseArray<String> etTextAry = new SparseArray<>();//用来存储输入的详情数据
    /**
     * Device-level remark. It is seeded from mTDeviceBean.remark, replaced by the
     * ImsCheckFillProjectRemarkBean handler, and copied into mTDeviceBean.remark by saveData.
     */
    private String mNowEditRemarkStr = "";
    /**
     * Exception JSON as it was at load time. It is written back on exit in the read-only states,
     * so changes made on the record pages are dropped.
     */
    private String initExceptionJson = "";
    private String initRemarkStr = "";
    private Box<TDetailRBean> mTDetailBeanBox;
    private Box<TDeviceRBean> mTDeviceBeanBox;
    /**
     * First stored device row for the four ids. saveData and the exit paths update and put this
     * same instance.
     */
    private TDeviceRBean mTDeviceBean;


    /**
     * The view lookups in initDataAndView must run before anything touches the widgets. Event-bus
     * registration comes last, after the data and adapter are ready for the handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_fillorder_activity);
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
        // Unregistering before super.onDestroy keeps events from reaching a destroyed page.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        // The toolbar back area is routed into onClick, where it shares the save-or-restore exit
        // logic with the hardware back key.
        RelativeLayout mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        mTvBlack.setOnClickListener(this);
    }

    @Override
    public String getHeaderTitle() {
        return "巡检填单";
    }

    public void initDataAndView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        addRecord = (TextView) findViewById(R.id.addRecord);
        saveData = (TextView) findViewById(R.id.saveData);
        addNote = (TextView) findViewById(R.id.addNote);
        llScore = (LinearLayout) findViewById(R.id.llScore);
        tvScoreName = (TextView) findViewById(R.id.tvScoreName);
        edScoreValue = (EditText) findViewById(R.id.edScoreValue);
        // Region-type checks show the score row and read projectName, which later labels that row.
        if (CheckEntryType.CHECK_REGION.toString().equals(SysSpUtil.getCheckType(this, "CheckEntryType"))) {
            llScore.setVisibility(View.VISIBLE);
            needScore = true;
            projectName = getIntent().getStringExtra("projectName");
        }
        addRecord.setOnClickListener(this);
        saveData.setOnClickListener(this);
        addNote.setOnClickListener(this);
        // The login token is kept here and sent with every photo upload request and with the
        // upload helper.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        taskid = getIntent().getStringExtra("taskId");
        itemid = getIntent().getStringExtra("itemid");
        projectId = getIntent().getStringExtra("projectId");
        deviceId = getIntent().getStringExtra("deviceId");
        mFlag = getIntent().getStringExtra("mFlag");
        // The save button is hidden for the two read-only flag values; onClick also rejects
        // saveData in those states.
        if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
            saveData.setVisibility(View.GONE);
        }
        LogCatUtil.ewayLog("传入--" + taskid + "-" + itemid + "-" + projectId + "-" + deviceId);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The badge is attached to addRecord and shows the exception count.
        badgeView = new BadgeView(ImsCheckFillOrderActivityNew.this, addRecord);
        ((DefaultItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        //使用objectBox的box数据库存储数据
        mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        mTDeviceBeanBox = (((MyApplication) getApplication()).getBoxStore()).boxFor(TDeviceRBean.class);
        //本地库中没有该设备数据时提示并关闭页面
        int tempSize = (mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, taskid).equal(TDeviceRBean_.taskItemId, itemid).equal(TDeviceRBean_.projectId, projectId)
                .equal(TDeviceRBean_.deviceId, deviceId).build().find()).size();
        if (tempSize == 0) {
            showToast("没有数据，请稍后重试");
            finish();
        } else {
            // The same query is run again and its first result is taken. If several rows match,
            // only the first one is used and saved.
            mTDeviceBean = mTDeviceBeanBox.query().equal(TDeviceRBean_.taskId, taskid).equal(TDeviceRBean_.taskItemId, itemid).equal(TDeviceRBean_.projectId, projectId)
                    .equal(TDeviceRBean_.deviceId, deviceId).build().find().get(0);
            if (mTDeviceBean == null) {
                showToast("数据错误,请稍后重试");
                finish();
            } else {
                //将本地库中数据取处信息，
                List<TDetailRBean> templist = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskid).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectId)
                        .equal(TDetailRBean_.deviceId, deviceId).build().find();
                if (templist.size() > 0) {
                    //将本地库的数据填入详情列表
                    for (int i = 0; i < templist.size(); i++) {
                        TDetailRBean tempDetailBoxBean = templist.get(i);
                        //转换到适配器中去
                        ImsServerDetailData.DataBean.DetailBean tempDetailBean = new ImsServerDetailData.DataBean.DetailBean();
                        //contentbean 专用转换
                        JSONObject tempJb = new JSONObject();
                        tempJb.put("content", tempDetailBoxBean.content_content);
                        tempJb.put("id", tempDetailBoxBean.content_id);
                        tempJb.put("unit", tempDetailBoxBean.content_unit);
                        ImsServerDetailData.DataBean.DetailBean.ContentBean tempContentBean = JSON.parseObject(JSON.toJSONString(tempJb), ImsServerDetailData.DataBean.DetailBean.ContentBean.class);
                        tempDetailBean.setContent(tempContentBean);
                        tempDetailBean.setId(tempDetailBoxBean.detail_id);
                        tempDetailBean.setInspectResult(tempDetailBoxBean.inspectResult);
                        tempDetailBean.setProcessStatus(tempDetailBoxBean.processStatus);
                        tempDetailBean.setRemark(tempDetailBoxBean.remark);
                        tempDetailBean.setBudget(tempDetailBoxBean.budget);
                        tempDetailBean.setRemarkImg(tempDetailBoxBean.remarkImg);
                        tempDetailBean.setRemarkImgLocal(tempDetailBoxBean.remarkImagLocal);

                        tempDetailBean.setStandardType(tempDetailBoxBean.standardType);
                        tempDetailBean.setStandardValue(tempDetailBoxBean.standardValue);
                        tempDetailBean.setStatus(tempDetailBoxBean.status);
                        tempDetailBean.setTakePhoto(tempDetailBoxBean.takePhoto);
                        tempDetailBean.setEndValue(tempDetailBoxBean.endValue);
                        tempDetailBean.setStartValue(tempDetailBoxBean.startValue);
                        //imgs转换
                        List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> imgs = JSON.parseArray(tempDetailBoxBean.imgs, ImsServerDetailData.DataBean.DetailBean.ImgsBean.class);
                        tempDetailBean.setImgs(imgs);

                        detailList.add(tempDetailBean);
                    }

                    // Fills the two parallel lists. For standard types ["1","3","4"], etTextAry
                    // gets each inspectResult (or "") at 0..2 and mTypeList becomes [INPUT,
                    // CHOICE, INPUT]. Types 1, 2 and 4 are input rows and every other value is a
                    // choice row.
                    if (detailList.size() > 0) {
                        for (int i = 0; i < detailList.size(); i++) {
                            if (!TextUtils.isEmpty(detailList.get(i).getInspectResult())) {
                                etTextAry.put(i, detailList.get(i).getInspectResult());
                            } else {
                                etTextAry.put(i, "");
                            }
                            if ("1".equals(detailList.get(i).getStandardType()) || "2".equals(detailList.get(i).getStandardType()) || "4".equals(detailList.get(i).getStandardType())) {
                                mTypeList.add(ImsCheckFillBoxOrderAdapter.TYPE_INPUT);//输入类型集合
                            } else {
                                mTypeList.add(ImsCheckFillBoxOrderAdapter.TYPE_CHOICE);//选择类型集合
                            }
                        }
                    }
                    //异常数据恢复
                    initExceptionJson = SysSpUtil.getExceptionInfo(this, taskid, itemid + projectId + deviceId);
                    if (JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class) != null && JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class).size() > 0) {
                        mExceptionList.addAll(JSON.parseArray(initExceptionJson, ImsExceptionBean.DataBean.class));
                    }
                    // The badge is shown only when stored exceptions exist; otherwise
                    // mExceptionSize stays 0.
                    if (mExceptionList != null && mExceptionList.size() > 0) {
                        badgeView.setText(mExceptionList.size() + "");
                        mExceptionSize = mExceptionList.size();
                        badgeView.show();
                    }
                    //点检情况不仅仅项目填单，还要考虑到最上层的备注恢复问题
                    initRemarkStr = mTDeviceBean.remark;
                    //分数类型的单独处理
                    if (needScore) {
                        // Starts as true and is cleared by any detail whose standardType is not
                        // "4". Because templist is non-empty here, detailList always has at least
                        // one entry.
                        boolean tempisAllPingFenDetail = true;
                        for (int i = 0; i < detailList.size(); i++) {
                            if (!"4".equals(detailList.get(i).getStandardType())) {
                                tempisAllPingFenDetail = false;
                            }

                        }
                        isAllPingFenDetail = tempisAllPingFenDetail;
                        if (isAllPingFenDetail) {
                            edScoreValue.setEnabled(false);
                            //分数详情加起来
                            boolean tempIsFillAllDetail = false;//是否已经填报完毕
                            for (int i = 0; i < detailList.size(); i++) {
                                if (!TextUtils.isEmpty(detailList.get(i).getInspectResult())) {
                                    tempIsFillAllDetail = true;
                                }
                            }

                            double tempScore = 0;
                            if (tempIsFillAllDetail) {
                                //已填报，取本地库中保存的得分
                                tempScore = Double.parseDouble(mTDeviceBean.score);
                            } else {
                                //未填报，取各项标准分相加
                                for (int i = 0; i < detailList.size(); i++) {
                                    // The number is taken between the last ":" and the last "分)".
                                    // For example "…:10分)" gives "10", and two such details give a
                                    // total of 20.0.
                                    String tempStanderdValueStr = detailList.get(i).getStandardValue();
                                    int tempStart = tempStanderdValueStr.lastIndexOf(":");
                                    int tempEnd = tempStanderdValueStr.lastIndexOf("分)");
                                    String temoStanderValue = tempStanderdValueStr.substring(tempStart + 1, tempEnd);
                                    tempScore += Double.parseDouble(temoStanderValue);
                                }

                            }

                            // Concatenating a double gives text such as "20.0".
                            edScoreValue.setText(tempScore + "");
                        } else {
                            // Mixed or non-score details keep the field editable and show the
                            // stored score text.
                            edScoreValue.setText(mTDeviceBean.score);
                        }

                        tvScoreName.setText(projectName);
                    }
                    mNowEditRemarkStr = initRemarkStr;
                    // The adapter gets the same list and SparseArray instances, so any change it
                    // makes to them is what saveData and the upload helper later read.
                    mImsCheckFillBoxOrderAdapter = new ImsCheckFillBoxOrderAdapter(this, detailList, mTypeList, etTextAry, taskid, itemid, projectId, deviceId, mFlag);
                    recyclerview.setAdapter(mImsCheckFillBoxOrderAdapter);
                } else {
                    showToast("数据错误请稍后重试");
                }
            }


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Editable: opens the exception list if any exist, otherwise the add page at position
            // 0. Read-only: opens the list only when there is something to view.
            case R.id.addRecord:
                //已完成，待确认不可新增异常
                if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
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
                } else {
                    if (mExceptionSize == 0) {
                        showToast("没有添加异常");

                    } else {
                        Intent intent = new Intent(this, ImsCheckRecordListActivity.class);
                        intent.putExtra("mFlag", mFlag);
                        intent.putExtra("taskid", taskid);
                        intent.putExtra("itemid", itemid + projectId + deviceId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.addNote:
                //已完成，待确认不可添加备注点击进入查看
                if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                    // The note page gets the current remark text. mNowEditRemarkStr changes only
                    // when an ImsCheckFillProjectRemarkBean event arrives.
                    Intent intent = new Intent(this, ImsCheckNoteActivity.class);
                    intent.putExtra("mNowEditRemarkStr", mNowEditRemarkStr);
                    intent.putExtra("mFlag", mFlag);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(mNowEditRemarkStr)) {
                        showToast("没有备注");
                    } else {
                        Intent intent = new Intent(this, ImsCheckNoteActivity.class);
                        intent.putExtra("mNowEditRemarkStr", mNowEditRemarkStr);
                        intent.putExtra("mFlag", mFlag);
                        startActivity(intent);
                    }

                }


                break;
            case R.id.saveData:
                //已完成，待确认不可保存
                if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                    // Order matters here. Validation comes first, then saveData persists locally,
                    // then the exceptions are reread from SysSpUtil (the record pages may have
                    // changed them). Only then is the helper built with the trimmed score and the
                    // current lists. requestUpPhoto starts the upload chain.
                    boolean isNotEmpty = checkDetailData();
                    if (isNotEmpty) {
                        saveData();
                        //异常清除掉重新读取下，因为包涵了图片上传
                        mExceptionList.clear();
                        String tempexception = SysSpUtil.getExceptionInfo(this, taskid, itemid + projectId + deviceId);
                        if (JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class) != null && JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class).size() > 0) {
                            mExceptionList.addAll(JSON.parseArray(tempexception, ImsExceptionBean.DataBean.class));
                        }
                        //上传数据到服务器，如果有照片 会先上传图片
                        ImsCheckSingleUpHelper upUtil = new ImsCheckSingleUpHelper(this, token, itemid, projectId, deviceId, taskid, mNowEditRemarkStr, edScoreValue.getText().toString().trim(), detailList, mExceptionList, mTDeviceBeanBox);
                        upUtil.requestUpPhoto();
                    }
                } else {
                    showToast("此状态不可保存");
                }

                break;
            case R.id.rlToolBarLeft:
                //已完成，待确认返回时恢复初始的异常数据
                if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                    //返回时保存当前数据到本地库
                    saveData();
                    // saveData has already put mTDeviceBean; this second put stores the changed
                    // hadup flag.
                    mTDeviceBean.hadup = false;
                    mTDeviceBeanBox.put(mTDeviceBean);
                    ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                    ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                    finish();
                } else {
                    // In the read-only states, any exception edits made on the record pages are
                    // replaced by the JSON captured at load time.
                    SysSpUtil.saveExceptionInfo(this, taskid, itemid + projectId + deviceId, initExceptionJson);
                    finish();

                }


                break;

        }

    }

    /**
     * 检查数据，如果有需要拍照，或者需要填表单，但是未填写，给提示
     */
    public boolean checkDetailData() {
        // Returns at the first failure after showing a toast, so only one problem is reported per
        // tap. For each detail it checks score, then photo, then result by type. The score check
        // sits inside the loop, so it runs again for every detail.
        boolean iscoun = true;
        for (int i = 0; i < detailList.size(); i++) {
            int takephtemp = detailList.get(i).getTakePhoto();
            String urlTemp = "", localPathTemp = "", imageTemp = "";
            // Only the first image is inspected. imageTemp is its url and localPath concatenated,
            // so either one being present counts as a photo.
            if (detailList.get(i) != null && detailList.get(i).getImgs() != null && detailList.get(i).getImgs().size() > 0 && detailList.get(i).getImgs().get(0) != null) {
                urlTemp = detailList.get(i).getImgs().get(0).getUrl();
                localPathTemp = detailList.get(i).getImgs().get(0).getLocalPath();
                imageTemp = urlTemp + localPathTemp;
            }
            String typestrtemp = detailList.get(i).getStandardType();
            String resultTemp = detailList.get(i).getInspectResult();
            String statetemp = detailList.get(i).getStatus();
            //分数判断
            if (needScore) {
                if (TextUtils.isEmpty(edScoreValue.getText().toString().trim())) {
                    showToast("请输入项目评分后提交");
                    iscoun = false;
                    return iscoun;
                } else {
                    String tempvalue = edScoreValue.getText().toString().trim();
                    Double doubleValue;
                    // Text that cannot be parsed is mapped to -1 so that the range check below
                    // rejects it.
                    try {
                        doubleValue = Double.parseDouble(tempvalue);
                    } catch (NumberFormatException e) {
                        doubleValue = -1d;
                    }

                    // Accepts 0 to 100 inclusive. "100" passes, while "100.5" and "abc" (parsed as
                    // -1) fail.
                    if (doubleValue < 0 || doubleValue > 100) {
                        showToast("评分请填写100以内的数字");
                        iscoun = false;
                        return iscoun;
                    }
                }
            }
            // takePhoto == 1 means the detail requires a photo.
            if (takephtemp == 1 && TextUtils.isEmpty(imageTemp)) {
                showToast(detailList.get(i).getContent().getContent() + "，尚未完成拍照！");
                iscoun = false;
                return iscoun;
            }
            // Types 1, 2 and 4 need an inspectResult, and type 3 needs a status. Other types are
            // not checked here.
            if ("1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp)) {
                if (TextUtils.isEmpty(resultTemp)) {
                    showToast(detailList.get(i).getContent().getContent() + "，尚未完成作业！");
                    iscoun = false;
                    return iscoun;
                }
            } else if ("3".equals(typestrtemp)) {
                if (TextUtils.isEmpty(statetemp)) {
                    showToast(detailList.get(i).getContent().getContent() + "，尚未完成作业！");
                    iscoun = false;
                    return iscoun;
                }
            }
        }
        return iscoun;
    }

    /**
     * 自己拍照之后结果返回
     */
    public void onEventMainThread(ImsCheckPhotoBeanEvent event) {
        // Only events whose flag is "ImsCheckFillOrderActivity" are handled; the match is exact.
        if (event != null && "ImsCheckFillOrderActivity".equals(event.getFlag())) {
            //position 是详情列表第几条，api 中所展示的list部分条目数据所对应的索引
            int temppo = event.getmPosition();
            //positonGrid 是该项目照片列表中所对应的条目
            int temppositonGrid = event.getmPositionGrid();
            String tempurl = event.getUrl();
            String tempdesc = event.getStrDesc();
            String temptime = event.getStrTime();
            String imageid = event.getImageid();
            // The local file name is external storage + "/ewaycloudims/inspectDetailId" + detail
            // id + grid index + ".png". For id "7" and grid 1 this ends in
            // "inspectDetailId71.png". compressPicWithLuBan uses the same naming.
            String localPath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
            ImsServerDetailData.DataBean.DetailBean.ImgsBean temimagebean = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
            temimagebean.setCreatedDate(temptime);
            temimagebean.setRemark(tempdesc);
            temimagebean.setId(imageid);
            temimagebean.setUrl(tempurl);
            temimagebean.setLocalPath(localPath);
            // Slot update rule. With no images, a one-item list is created. If grid < size, the
            // entry at grid is replaced; otherwise the new entry is appended. For a size of 2,
            // grid 1 replaces index 1 and grid 2 appends.
            if (detailList.get(temppo).getImgs() == null || detailList.get(temppo).getImgs().size() == 0) {
                List<ImsServerDetailData.DataBean.DetailBean.ImgsBean> templist = new ArrayList<>();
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

            //上面已经被插入数据，这里底单独判断是否直接上传 这里一种情况，点了拍照，但是没有完成 取消 那么这里处理可能有问题.我们没有上传过图片，点了删除，此时url 是null 直接请求接口就报错了
            File tempfile = new File(localPath);
            // When the local file exists, the image gets a new server name whether or not a url
            // was already present. Prefix, time, "#" and the local file name are joined. When the
            // file is gone but a url exists, the entry is left unchanged.
            if (tempfile.exists() && TextUtils.isEmpty(tempurl)) {
                //直接调用接口进行上传
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + "inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                //标记
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                // Upload right away only on a high-speed mobile link, or when
                // getNetworkTypeForLink returns TYPE_WIFI. Otherwise the file stays on disk with the
                // marked url, and the later save passes detailList to ImsCheckSingleUpHelper.
                if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this) || NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    mFiles.add(tempfile);
                    mFilesName.add(nettempurl);
                    requetUpLoadSinglePic(mFiles, mFilesName);
                }

            } else if (tempfile.exists() && !TextUtils.isEmpty(tempurl)) {
                //直接调用接口进行上传
                String nettempurl = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + "inspectDetailId" + detailList.get(temppo).getId() + temppositonGrid + ".png";
                //标记
                detailList.get(temppo).getImgs().get(temppositonGrid).setUrl(nettempurl);
                if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this) || NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI) {
                    List<File> mFiles = new ArrayList<>();
                    List<String> mFilesName = new ArrayList<>();
                    mFiles.add(tempfile);
                    mFilesName.add(nettempurl);
                    requetUpLoadSinglePic(mFiles, mFilesName);
                }

            } else if (!tempfile.exists() && !TextUtils.isEmpty(tempurl)) {
                //说明已经上传了 不用做多余操作 开始进入mutil页面处理
            }


            // The multi-photo page gets the position, the serialised DetailBean and the id. The
            // list refresh and the havePhotos flag happen right after it is launched.
            Intent tempIntent = new Intent(this, ImsCheckMutilPhotoActivity.class);
            tempIntent.putExtra("positon", temppo);
            tempIntent.putExtra("data", JSON.toJSONString(detailList.get(temppo)));
            tempIntent.putExtra("id", detailList.get(temppo).getId());
            tempIntent.putExtra("mFlag", mFlag);
            startActivity(tempIntent);
            mImsCheckFillBoxOrderAdapter.notifyDataSetChanged();

            //查询是否有照片,同时在本地库中更新
            List<TDetailRBean> templist = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskid).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectId)
                    .equal(TDetailRBean_.deviceId, deviceId).equal(TDetailRBean_.detail_id, detailList.get(temppo).getId()).build().find();
            // havePhotos is set only when exactly one stored row matches the detail.
            if (templist.size() == 1) {
                TDetailRBean tempTDetailBean = templist.get(0);
                tempTDetailBean.havePhotos = 1;
                mTDetailBeanBox.put(tempTDetailBean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The requestCode is used as the index into detailList, and the
        // new photo always goes into grid slot 0.
        if (resultCode == -1) {
            Intent intent = new Intent(this, ImsCheckPhotoActivity.class);
            intent.putExtra("position", requestCode);
            intent.putExtra("positionGrid", 0);
            intent.putExtra("imageid", "");
            intent.putExtra("url", "");
            intent.putExtra("description", "");
            String crateteTemp = ImsTimeUtil.getTime(0);
            intent.putExtra("createdDate", crateteTemp);
            // The capture time is saved under "time" before compression, because
            // compressPicWithLuBan reads that key to stamp the image.
            SysSpUtil.saveCheckTakePhotoFlag(this, "time", crateteTemp);
            intent.putExtra("id", detailList.get(requestCode).getId());
            // The same name pattern as compressPicWithLuBan with grid 0. The photo page is
            // therefore pointed at the file the compressor overwrites with the stamped image.
            String localpath = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailList.get(requestCode).getId() + "0.png";
            intent.putExtra("localPath", localpath);
            // Rotation is corrected on the raw file before Luban reads it.
            ImsImageUtil.amendRotatePhoto(localpath);
            File file = new File(localpath);
            //压缩图片
            compressPicWithLuBan(file, detailList.get(requestCode).getId(), intent, 0);
        }

    }

    //直接上传图片，因为改变了 imgs中的 url 说明照片信息 是直接上传过了的
    public void requetUpLoadSinglePic(List<File> mFiles, final List<String> mFilesName) {
        // Sends each file as a multipart part named "pic", using the server name as its filename.
        // Errors are only logged, and the local file stays on disk. On status 0 the file at index
        // 0 is deleted; callers in this class pass a single file.
        if (mFiles.size() > 0) {
            // 创建 MultipartBody.Part 实例
            MultipartBody.Part[] temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
                temp[i] = imagePart;
            }

            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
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
                                //上传成功，删除本地照片
                                File file =  mFiles.get(0);
                                if(file.exists()){
                                    file.delete();
                                }
                            }

                        }
                    });
        }
    }
    //直接上传图片 单备注的照片 这里删除掉照片就行了，不用去更改其他东西
    public void requetUpLoadSingleNotePic(List<File> mFiles, final List<String> mFilesName, final ImsServerDetailData.DataBean.DetailBean detailBeanTemp) {
        // Same request as requetUpLoadSinglePic, but with a loading indicator. On status 0 it
        // clears remarkImgLocal on the detail so the list shows the remote image, then deletes the
        // file at index 0. With an empty list nothing is sent.
        if (mFiles.size() > 0) {
            // 创建 MultipartBody.Part 实例
            MultipartBody.Part[] temp = new MultipartBody.Part[mFiles.size()];
            for (int i = 0; i < mFiles.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFiles.get(i));
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("pic", mFilesName.get(i), imageRequestBody);
                temp[i] = imagePart;
            }
            showLoading();
            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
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
                                //上传成功，清除本地路径并删除本地照片
                                detailBeanTemp.setRemarkImgLocal("");
                                mImsCheckFillBoxOrderAdapter.notifyDataSetChanged();
                                File file =  mFiles.get(0);
                               if(file.exists()){
                                   file.delete();
                               }
                            }

                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the toolbar back area.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!"已完成".equals(mFlag) && !"待确认".equals(mFlag)) {
                saveData();
                mTDeviceBean.hadup = false;
                mTDeviceBeanBox.put(mTDeviceBean);
                ManagedEventBus.getInstance().post(new ImsCheckItemRefreshEvent("ImsCheckFillOrderActivityNew", "refresh"));
                ManagedEventBus.getInstance().post(new OnEventDeviceListFresh());
                finish();
            } else {
                SysSpUtil.saveExceptionInfo(this, taskid, itemid + projectId + deviceId, initExceptionJson);
                finish();
            }
        }

        // Returns true for every key code, so the base class never handles any key here.
        return true;
    }

    //重新刷新评分
    public void onEventMainThread(ImsRefreshScoreEvent event) {
        // Recomputes only for all-score forms. The score is the sum of the non-empty
        // inspectResults, so "8", "" and "9.5" give 17.5.
        if (event != null && isAllPingFenDetail) {
            double tempScore = 0;
            for (int i = 0; i < detailList.size(); i++) {
                String tempStanderdValueStr = detailList.get(i).getInspectResult();
                if (!TextUtils.isEmpty(tempStanderdValueStr)) {
                    tempScore += Double.parseDouble(tempStanderdValueStr);
                }
            }

            edScoreValue.setText(tempScore + "");
        }
    }

    //刷新异常数字
    public void onEventMainThread(ImsRefreshExceptionNumEvent event) {
        // Applies only to events flagged "ImsCheckFillOrderActivity". The badge is shown even when
        // the new size is 0.
        if (event != null && "ImsCheckFillOrderActivity".equals(event.getFlag())) {
            mExceptionSize = event.getSize();
            badgeView.setText(mExceptionSize + "");
            badgeView.show();
        }
    }

    //刷新备注
    public void onEventMainThread(ImsCheckFillProjectRemarkBean event) {
        if (event != null) {
            mNowEditRemarkStr = event.getContent();
        }
    }

    //备注页面返回后刷新详情数据
    public void onEventMainThread(ImsCheckNotePageResultEvent event) {
        // The event position indexes detailList. Remark, budget and process status are always
        // overwritten.
        if (event != null) {
            LogCatUtil.ewayLog(event.toString());
            //插入预算 进度，预算
            int postionTemp = event.getPosition();
            String processTemp = event.getmProcessstatus();
            String mremarkTemp = event.getmRemark();
            String tempBudget = event.getmBudget();
            List<PhotoNoteBean> mPhotoListTemp = event.getmPhotoList();
            ImsServerDetailData.DataBean.DetailBean detailBeanTemp = detailList.get(postionTemp);
            String detailIdTemp = detailBeanTemp.getId();
            detailBeanTemp.setRemark(mremarkTemp);
            detailBeanTemp.setBudget(tempBudget);
            detailBeanTemp.setProcessStatus(processTemp);
            boolean isNeedReplaceDetailPhoto = false;//照片已经存在 标志位是否放入照片，如果有，需要再次修改，否则不用修改
            // Images are rebuilt only for details whose status is "0" and that came back with at
            // least one photo. The existing list is cleared and one ImgsBean is added per returned
            // photo.
            if ("0".equals(detailBeanTemp.getStatus()) && mPhotoListTemp.size() > 0) {
                isNeedReplaceDetailPhoto = true;
                if (isNeedReplaceDetailPhoto) {
                        if (detailBeanTemp.getImgs() == null) {
                            detailBeanTemp.setImgs(new ArrayList<ImsServerDetailData.DataBean.DetailBean.ImgsBean>());
                        }
                        detailBeanTemp.getImgs().clear();
                    }

                }
                StringBuilder sbimg = new StringBuilder();
                StringBuilder sbimglocal = new StringBuilder();
                List<File> mFiles = new ArrayList<>();
                List<String> mFilesName = new ArrayList<>();
                for (int i = 0; i < mPhotoListTemp.size(); i++) {
                    PhotoNoteBean tempbeanPhoto = mPhotoListTemp.get(i);
                    if (isNeedReplaceDetailPhoto) {
                        ImsServerDetailData.DataBean.DetailBean.ImgsBean temImgsBean = new ImsServerDetailData.DataBean.DetailBean.ImgsBean();
                        temImgsBean.setCreatedDate(tempbeanPhoto.getTakePhotoTime());
                        temImgsBean.setId("");
                        // The i-th photo maps to local "inspectDetailId"+id+i+".png" and to a
                        // server name made of prefix, time, "#" and the same file name.
                        String pathDetailTemp = Environment.getExternalStorageDirectory() + "/ewaycloudims/" + "inspectDetailId" + detailIdTemp + i + ".png";
                        String uppathDetailTemp = ImsCommonHttpSetting.IMS_PHOTO_PATH_PRE + ImsTimeUtil.getTime(1) + "#" + "inspectDetailId" + detailIdTemp + i + ".png";
                        temImgsBean.setLocalPath(pathDetailTemp);
                        temImgsBean.setUrl(uppathDetailTemp);
                        temImgsBean.setRemark(mremarkTemp);
                        detailBeanTemp.getImgs().add(temImgsBean);
                    }
                    // Non-empty paths are joined with commas, with no comma after the last index.
                    // Urls "u1" and "u2" give "u1,u2"; local paths are joined the same way.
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
                    //收集备注选择的照片
                    if (!TextUtils.isEmpty(tempbeanPhoto.getLocalpath())) {
                        // Entries whose local path is "takepos" stay in the joined strings but are
                        // not added to the upload list.
                        if (!"takepos".equals(tempbeanPhoto.getLocalpath())) {
                            mFiles.add(new File(tempbeanPhoto.getLocalpath()));
                            mFilesName.add(tempbeanPhoto.getUrlpath());
                        }

                    }
                }
                String remarkImg = sbimg.toString();
                String remarkImgLocal = sbimglocal.toString();
                detailBeanTemp.setRemarkImg(remarkImg);
                detailBeanTemp.setRemarkImgLocal(remarkImgLocal);
            // Uploads right away on Wi-Fi or a high-speed mobile link. Otherwise only the list is
            // refreshed, and the local paths stay in remarkImgLocal.
            if (NetworkUtil.NetworkSpeedMode.HIGH == NetworkUtil.getNetworkSpeedModeInMobile(this) || NetworkUtil.getNetworkTypeForLink(this) == NetworkUtil.TYPE_WIFI) {
                requetUpLoadSingleNotePic(mFiles, mFilesName, detailBeanTemp);
            } else {
                mImsCheckFillBoxOrderAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 使用luban再次压缩
     */
    public void compressPicWithLuBan(File fileOldpath, final String id, final Intent intent, final int gridpositon) {
        // The loading indicator stays up until compression ends. On success it is cleared after
        // the photo page is launched; on error it is cleared and a toast is shown.
        showLoading();
        final String pathDir = Environment.getExternalStorageDirectory() + "/ewaycloudims";
        Luban.with(this)
                .load(fileOldpath)
                //小于100kb的图片不压缩
                .ignoreBy(100)
                .setTargetDir(pathDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap tempbm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The stamp has three lines: user name|site name, project name|detail
                        // name, and the capture time stored by onActivityResult.
                        String strline1 = SysSpUtil.getImsLoginInfoBean(ImsCheckFillOrderActivityNew.this).getData().getInfo().getName() + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderActivityNew.this, "sitename");
                        String strline2 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderActivityNew.this, "projectname") + "|" + SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderActivityNew.this, "detailname");
                        String strline3 = SysSpUtil.getCheckTakePhotoFlag(ImsCheckFillOrderActivityNew.this, "time");
                        Bitmap finalbm = ImsImageUtil.addTimeFlag(tempbm, strline1, strline2, strline3);
                        // The output goes to the same inspectDetailId+id+grid name; any old file
                        // is removed first.
                        File finalfile = new File(pathDir, "inspectDetailId" + id + gridpositon + ".png");
                        if (finalfile.exists()) {
                            finalfile.delete();
                        }
                        try {
                            FileOutputStream fos = new FileOutputStream(finalfile);
                            // Encoded as JPEG at quality 100 into the .png-named file. A write
                            // failure is only logged, and the photo page is still opened.
                            finalbm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogCatUtil.ewayLog(e.toString());
                        }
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

    //保存数据到objectbox
    public void saveData() {
        // The score is stored as raw field text, not trimmed. The upload path trims it.
        mTDeviceBean.remark = mNowEditRemarkStr;
        mTDeviceBean.score = edScoreValue.getText().toString();
        mTDeviceBeanBox.put(mTDeviceBean);
        //遍历详情数据，写入本地库
        for (int i = 0; i < detailList.size(); i++) {
            ImsServerDetailData.DataBean.DetailBean tempserbean = detailList.get(i);
            String detailid = tempserbean.getId();
            // The stored row is looked up by detail_id together with the task, item, project and
            // device filters used when loading, and the first match is overwritten.
            TDetailRBean tempDetailBoxBean = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskid).equal(TDetailRBean_.taskItemId, itemid).equal(TDetailRBean_.projectId, projectId)
                    .equal(TDetailRBean_.deviceId, deviceId).equal(TDetailRBean_.detail_id, detailid).build().find().get(0);
            tempDetailBoxBean.content_id = tempserbean.getContent().getId();
            tempDetailBoxBean.content_content = tempserbean.getContent().getContent();
            tempDetailBoxBean.content_unit = tempserbean.getContent().getUnit();
            tempDetailBoxBean.detail_id = detailid;
            tempDetailBoxBean.inspectResult = tempserbean.getInspectResult();
            tempDetailBoxBean.processStatus = tempserbean.getProcessStatus();
            tempDetailBoxBean.remark = tempserbean.getRemark();
            tempDetailBoxBean.budget = tempserbean.getBudget();
            tempDetailBoxBean.remarkImg = tempserbean.getRemarkImg();
            tempDetailBoxBean.remarkImagLocal = tempserbean.getRemarkImgLocal();
            tempDetailBoxBean.standardType = tempserbean.getStandardType();
            tempDetailBoxBean.standardValue = tempserbean.getStandardValue();
            tempDetailBoxBean.status = tempserbean.getStatus();
            tempDetailBoxBean.takePhoto = tempserbean.getTakePhoto();
            tempDetailBoxBean.endValue = tempserbean.getEndValue();
            tempDetailBoxBean.startValue = tempserbean.getStartValue();
            // Images are stored as a JSON string, which initDataAndView parses back with
            // JSON.parseArray.
            tempDetailBoxBean.imgs = JSON.toJSONString(tempserbean.getImgs());
            mTDetailBeanBox.put(tempDetailBoxBean);
        }
    }
}
