/*
 * Shows the items of one inspection task, lets the user sign in to an item by QR scan, open it,
 * download its data, roll the task back, preview the report and submit results. The item list
 * lives in mTItemBeanList: it is filled from the ObjectBox store, or replaced by a server fetch
 * that also rewrites the stored rows, and item clicks and submission read it. Submission filters
 * the items to those of the logged-in user, validates every stored detail and builds one upload
 * bean from the store. Building that bean also fills the parallel lists mFiles and mFilesName with
 * local photos, which are then uploaded one at a time before the shared observer obser posts the
 * task data. Other screens report back through event bus events, which trigger a server reload or
 * a local recount of finished details.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import dorlanix.TDetailRBean;
import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean;
import dorlanix.TDeviceRBean_;
import dorlanix.TItemRBean;
import dorlanix.TItemRBean_;
import dorlanix.TProjectRBean;
import dorlanix.TProjectRBean_;

import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowGetDoIdBean;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowCreateFragment;
import net.lorrilio.ewaycloudims.flow.fragment.ImsFlowItemDetailFragment;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.bean.PhotoSelfNamePathResultBean;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.activity.ImsDynamicQueryActivity;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckContentListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckDataOverEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckItemRefreshEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsServerAllData;
import net.lorrilio.ewaycloudims.work.check.bean.ImsSignAgainEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskItemBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsUpCheckAllBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsUpCheckSingleBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckReportDetailFragment;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.check.util.ImsCheckBoxUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡检任务下各点位项目列表：签到、下载、回退与提交
 */
public class ImsCheckItemContentAndAsignActivity extends ImsBaseActivity {

    /**
     * Item list. Its click listener subtracts one from the clicked position before indexing
     * mTItemBeanList, and the scan result handler uses the request code directly as an index into
     * the same list.
     */
    @BindView(R.id.lgListView)
    LGListView lgListView;
    @BindView(R.id.viewDevider)
    View viewDevider;
    @BindView(R.id.rlToolBarLeft)
    RelativeLayout rlToolBarLeft;
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlHeader)
    RelativeLayout mRlHeader;
    /**
     * Switches between the list, a progress view and an error text; setRefresh makes its error
     * button show progress and request the first page again.
     */
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.imageMore)
    ImageView imageMore;
    /**
     * Visible only while download selection mode is active, in place of llbootom; the popup's
     * download entry shows it and pressing it hides it again.
     */
    @BindView(R.id.tvDownLoad)
    TextView tvDownLoad;
    /**
     * Bottom bar holding tvResult and tvSubmit; hidden while the download button is shown.
     */
    @BindView(R.id.llbootom)
    LinearLayout llbootom;
    @BindView(R.id.viewbg)
    View viewbg;


    /**
     * Accepters of the task, read from the intent's content bean and only handed to the adapter.
     */
    private List<ImsCheckAllTaskBean.DataBean.RowsBean.AcceptersBean> mAcceptersList;
    private ImsCheckContentListAdapter mImsCheckContentListAdapter;
    /**
     * Entry type taken from the intent; chooses the header title and is passed to the adapter and
     * to the item group screen.
     */
    private CheckEntryType mCheckEntryType;
    /**
     * Optional site id from the intent. When non-empty, every list build, whether from the store,
     * the server reload or setCompareData, keeps only that site's items.
     */
    private String mIntentSiteId;
    private String taskId;
    private String token;
    /**
     * Task status text from the intent, compared against fixed strings such as "待巡检", "巡检中",
     * "待确认", "已完成", "已过期" and "已取消" to pick buttons and allowed actions.
     */
    private String mFlag;
    /**
     * Id of the logged-in user; items are opened for work and submitted only when their
     * inspector_userId equals it.
     */
    private String persionid;
    /**
     * Sign type of the task from the content bean, passed to the adapter.
     */
    private String signType = "";
    /**
     * Approval flow id fetched by requestGetDoFlowId; the confirm button of showOkDialog opens the
     * approval detail with it.
     */
    private String doFlowId = "";

    /**
     * Local photo files waiting for upload. Index i here pairs with index i of mFilesName, so both
     * lists must always be appended and removed together.
     */
    private List<File> mFiles = new ArrayList<>();
    /**
     * Server-side names for the files in mFiles, by position. For exception photos the name comes
     * from the exception's img string; for detail photos it is the image url.
     */
    List<String> mFilesName = new ArrayList<>();
    /**
     * Items shown by the list adapter. It is reset and rebuilt by the server reload, initView and
     * setCompareData, and is read by clicks, scan results, submission, download and rollback.
     */
    private List<TItemRBean> mTItemBeanList = new ArrayList<>();
    /**
     * Devices of the user's items still needing upload, i.e. with hadup false; rebuilt on every
     * submit.
     */
    private List<TDeviceRBean> mUpDeviceList = new ArrayList<>();
    /**
     * First validation message written by collectUpDeviceData; when non-empty after collection,
     * submission shows it and stops.
     */
    String unFinishDetail = "";
    /**
     * Set after a successful sign-in so the next server reload also recomputes finished counts
     * from local details; the reload resets it.
     */
    boolean isScanCodeRefresh=false;

    /**
     * Paging arguments are ignored: each request fetches every item of the task in one call, and
     * paging is switched off after the data arrives.
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(final int pageIndex, final int pageSize, boolean isLoadMore) {
            CheckNetService.getImstaskIitemPageAPI().getData(token, taskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImsTaskItemBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves the error view with its retry button, wired
                            // in setRefresh.
                            Toast.makeText(ImsCheckItemContentAndAsignActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                            progressLayout.showErrorText("请求失败！请点击重试！");
                        }

                        @Override
                        public void onNext(ImsTaskItemBean jsonObject) {
                            // Only status 0 updates anything; any other status leaves the list and
                            // the progress view unchanged.
                            if (jsonObject != null && jsonObject.getStatus() == 0) {

                                mTItemBeanList.clear();
                                // All stored items of this task are removed before the fresh rows
                                // are written, so the store holds exactly the server's items, with
                                // the server's sign state and finished counts replacing local
                                // ones.
                                Box<TItemRBean> tempItemListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TItemRBean.class);
                                List<TItemRBean> temp1 = tempItemListBox.query().equal(TItemRBean_.taskId, taskId).build().find();

                                for (int i = 0; i < temp1.size(); i++) {
                                    if (taskId.equals(temp1.get(i).taskId)) {
                                        tempItemListBox.remove(temp1.get(i).t_id);
                                    }
                                }

                                // Every returned row is stored, even when a site filter is active;
                                // the filter below only narrows what is displayed. site_imgUrl and
                                // remak are always stored as empty strings.
                                for (int i = 0; i < jsonObject.getData().getRows().size(); i++) {
                                    ImsTaskItemBean.DataBean.RowsBean tempDataBean = jsonObject.getData().getRows().get(i);

                                    TItemRBean tempTItemBean = new TItemRBean();
                                    tempTItemBean.taskId = tempDataBean.getTaskId();
                                    tempTItemBean.item_id = tempDataBean.getId();
                                    tempTItemBean.company_pointx = tempDataBean.getCompany().getPointx();
                                    tempTItemBean.company_pointy = tempDataBean.getCompany().getPointy();
                                    tempTItemBean.inspectFinished = tempDataBean.getInspectFinished();
                                    tempTItemBean.inspectTotal = tempDataBean.getInspectTotal();
                                    tempTItemBean.inspector_id = tempDataBean.getInspector().getId();
                                    tempTItemBean.inspector_userId = tempDataBean.getInspector().getUserId();
                                    tempTItemBean.inspector_userName = tempDataBean.getInspector().getUserName();
                                    tempTItemBean.isSign = tempDataBean.getIsSign();
                                    tempTItemBean.site_id = tempDataBean.getSite().getId();
                                    tempTItemBean.site_imgUrl = "";
                                    tempTItemBean.site_location = tempDataBean.getSite().getLocation();
                                    tempTItemBean.site_name = tempDataBean.getSite().getName();
                                    tempTItemBean.site_sysCode = tempDataBean.getSite().getSysCode();
                                    tempTItemBean.status = tempDataBean.getStatus();
                                    tempTItemBean.remak = "";
                                    mTItemBeanList.add(tempTItemBean);
                                    tempItemListBox.put(tempTItemBean);
                                }

                                // With a site filter the list is rebuilt from the same rows,
                                // keeping only items whose site id matches. These copies are not
                                // put into the store again because the loop above already stored
                                // every row.
                                if (!TextUtils.isEmpty(mIntentSiteId)) {
                                    mTItemBeanList.clear();
                                    for (int i = 0; i < jsonObject.getData().getRows().size(); i++) {
                                        ImsTaskItemBean.DataBean.RowsBean tempDataBean = jsonObject.getData().getRows().get(i);
                                        if (mIntentSiteId.equals(tempDataBean.getSite().getId())) {
                                            TItemRBean tempTItemBean = new TItemRBean();
                                            tempTItemBean.taskId = tempDataBean.getTaskId();
                                            tempTItemBean.item_id = tempDataBean.getId();
                                            tempTItemBean.company_pointx = tempDataBean.getCompany().getPointx();
                                            tempTItemBean.company_pointy = tempDataBean.getCompany().getPointy();
                                            tempTItemBean.inspectFinished = tempDataBean.getInspectFinished();
                                            tempTItemBean.inspectTotal = tempDataBean.getInspectTotal();
                                            tempTItemBean.inspector_id = tempDataBean.getInspector().getId();
                                            tempTItemBean.inspector_userId = tempDataBean.getInspector().getUserId();
                                            tempTItemBean.inspector_userName = tempDataBean.getInspector().getUserName();
                                            tempTItemBean.isSign = tempDataBean.getIsSign();
                                            tempTItemBean.site_id = tempDataBean.getSite().getId();
                                            tempTItemBean.site_imgUrl = "";
                                            tempTItemBean.site_location = tempDataBean.getSite().getLocation();
                                            tempTItemBean.site_name = tempDataBean.getSite().getName();
                                            tempTItemBean.site_sysCode = tempDataBean.getSite().getSysCode();
                                            tempTItemBean.status = tempDataBean.getStatus();
                                            tempTItemBean.remak = "";
                                            mTItemBeanList.add(tempTItemBean);
                                        }
                                    }
                                }

                                // Paging and pull refresh stay disabled because a single request
                                // already returned every item.
                                progressLayout.showContent();
                                lgListView.refreshListDatas(mTItemBeanList, mImsCheckContentListAdapter);
                                lgListView.setPullRefreshEnable(false);
                                lgListView.setPullLoadEnable(false);
                                // After a scan sign-in the fresh server counts are replaced by
                                // counts computed from local details, and the flag is cleared so
                                // later reloads keep server counts.
                                if(isScanCodeRefresh){
                                    isScanCodeRefresh=false;
                                    setCompareData();
                                }
                            }

                        }
                    });
        }

        // An empty first page shows the no-data text; an empty load-more is ignored.
        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            if (!isLoadMore) {
                progressLayout.showErrorText("没有数据");
            }
        }
    };

    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The clicked position is one past the list index, so position 1 opens the first item.
            final TItemRBean tempOnClickbean = mTItemBeanList.get(position - 1);
            // Clicks on expired or cancelled tasks do nothing, with no message.
            if (!"已过期".equals(mFlag) && !"已取消".equals(mFlag)) {
                // An isSign of 0 asks for sign-in first; 1 goes on to the owner checks; any other
                // value is ignored.
                if (tempOnClickbean.isSign == 0) {
                    showToast("请先签到！");
                } else if (tempOnClickbean.isSign == 1) {
                    if (TextUtils.isEmpty(tempOnClickbean.inspector_userId)) {
                        showToast("已签到但是未发现签到人id，数据错误！");
                    } else if (persionid.equals(tempOnClickbean.inspector_userId) || "已完成".equals(mFlag)) {

                        // Items with zero checks to perform are refused, because there is nothing
                        // to show on the next screen.
                        if(tempOnClickbean.inspectTotal == 0){
                            showToast("生成工单有误，当前检查数量为0");
                        }else{
                            Box<TItemRBean> mTItemBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TItemRBean.class);
                            Box<TProjectRBean> mTProjectRBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TProjectRBean.class);

                            List<TItemRBean> temlist = mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                                    .equal(TItemRBean_.item_id, tempOnClickbean.item_id)
                                    .equal(TItemRBean_.site_id, tempOnClickbean.site_id)
                                    .build().find();

                            // Project rows stored for this item decide whether its data must first
                            // be fetched from the server.
                            List<TProjectRBean> tempTProjectRBeanlist = mTProjectRBeanListBox.query()
                                    .equal(TProjectRBean_.taskId, taskId)
                                    .equal(TProjectRBean_.taskItemId, tempOnClickbean.item_id)
                                    .build().find();

                            LogCatUtil.ewayLog("点击后查到的数据：taskId-" + taskId + "-item_id-" + tempOnClickbean.item_id + "-" + JSON.toJSONString(tempTProjectRBeanlist));

                            // 本地没有该项目数据时先从服务器缓存
                            if (tempTProjectRBeanlist.size() == 0) {
                                // The clicked item is passed along so it can be opened after
                                // caching; the ImsCheckDataOverEvent handler opens the item when
                                // the event carries one.
                                requestCacheSingleOrAllData(tempOnClickbean.item_id, tempOnClickbean);
                            } else {
                                toNextActivity(tempOnClickbean);
                            }
                        }

                    } else {
                        showToast("只能对自己签到的单进行操作！");
                    }
                }
            }
        }
    };

    /**
     * Shared observer for the final task submission; both upAllData paths subscribe it. Local data
     * and photos are kept on errors so the user can submit again.
     */
    Observer<BaseBean> obser = new Observer<BaseBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
            // The error is classified by substrings of its text: "timeout" and "Failed to connect
            // to" get specific messages, and anything else also shows the raw error.
            if (e.toString().contains("timeout")) {
                showToast("服务器返回超时！已保存到本地！请稍后重试继续提交！");
            } else if (e.toString().contains("Failed to connect to")) {
                showToast("连接网络失败！已保存到本地！请稍后重试继续提交！");
            } else {
                showToast("其它故障！已保存到本地！请稍后重试继续提交！");
                showToast(e.toString());
            }
        }

        @Override
        public void onNext(BaseBean baseBean) {
            if (baseBean != null) {
                // Statuses 0, 20412 and 20203 clear this task's local cache and delete the photo
                // files still listed in mFiles; any other status keeps both for a retry.
                if (baseBean.getStatus() == 0 || baseBean.getStatus() == 20412 || 20203 == baseBean.getStatus()) {
                    ImsCheckBoxUtil.clearTaskIdCache(ImsCheckItemContentAndAsignActivity.this, taskId);
                    if (mFiles.size() > 0) {
                        for (int i = 0; i < mFiles.size(); i++) {
                            if (mFiles.get(i).exists()) {
                                mFiles.get(i).delete();
                            }
                        }
                    }
                }
                stopLoading();
                showToast(baseBean.getMsg());
                // Status 0 also opens the flow creation screen with the task id as jobId and
                // flowType "1". 20412 and 20203 only refresh the task list and close; other
                // statuses leave the screen open with the server's message.
                if (baseBean.getStatus() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jobId", taskId);
                    bundle.putString("flowType", "1");
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsCheckItemContentAndAsignActivity.this, ImsFlowCreateFragment.class, true, bundle);
                    ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                    finish();
                } else if (baseBean.getStatus() == 20412) {
                    ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                    finish();
                } else if (baseBean.getStatus() == 20203) {
                    ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                    finish();
                }
            }
        }
    };

    /**
     * Views are bound before anything touches them. initData must run before initView, because
     * initView reads mFlag, taskId and the adapter built there, and initHeader runs last so its
     * back-button rule sees mFlag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_assign_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        // Scales the whole content view for the current screen size.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        // Registration here is paired with unregistering in onDestroy; the onEventMainThread
        // methods below receive the events.
        ManagedEventBus.getInstance().register(this);
        initData();
        initView();
        initHeader();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        imageMore.setVisibility(View.VISIBLE);

        rlToolBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For tasks that are awaiting confirmation, completed, expired or cancelled,
                // leaving clears the task's local cache. Unfinished tasks keep their local data on
                // exit.
                if ("待确认".equals(mFlag) || "已完成".equals(mFlag) || "已过期".equals(mFlag) || "已取消".equals(mFlag)) {
                    ImsCheckBoxUtil.clearTaskIdCache(ImsCheckItemContentAndAsignActivity.this, taskId);
                }
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Events flagged "ImsCheckFillOrderActivityNew" come in two kinds: value "GpsSignOk" reloads
     * items from the server to pick up the new sign state, while any other value recounts finished
     * details from the store after an 800 ms delay.
     */
    public void onEventMainThread(ImsCheckItemRefreshEvent event) {
        if (event != null) {
            if ("ImsCheckFillOrderActivityNew".equals(event.getFlag()) && "GpsSignOk".equals(event.getValue())) {
                lgListView.requestFristPage();
            }else if("ImsCheckFillOrderActivityNew".equals(event.getFlag())){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCompareData();
                    }
                },800);
            }
        }
    }

    /**
     * Ends the loading shown by requestCacheSingleOrAllData, recounts finished details and, when
     * the event carries an item, opens it; a download started from the dialog passes no item, so
     * nothing opens.
     */
    public void onEventMainThread(ImsCheckDataOverEvent event) {
        if (event != null) {
            stopLoading();
            setCompareData();
            if(event.getTempOnClickbean()!=null){
                toNextActivity(event.getTempOnClickbean());
            }
        }
    }

    /**
     * Offers to send a sign-in again using the item and site carried by the event.
     */
    public void onEventMainThread(ImsSignAgainEvent event) {
        if (event != null) {
            showSignDialog("已存储签到信息,是否现在签到", event);
        }
    }

    /**
     * Sets the bottom buttons from mFlag: "待巡检" hides tvResult; "巡检中" turns it into the rollback
     * button; "待确认" and "已完成" turn it into a blue report preview and hide submit; expired or
     * cancelled tasks get a cancel button and a toast. An unmatched status keeps the layout
     * defaults.
     */
    public void initView() {
        if ("待巡检".equals(mFlag)) {
            tvResult.setVisibility(View.GONE);
            tvSubmit.setText("提交");
        } else if ("已完成".equals(mFlag)) {
            tvResult.setText("报告预览");
            tvResult.setBackgroundResource(R.drawable.ims_button_blue);
            tvResult.setTextColor(Color.parseColor("#FFFFFF"));
            tvSubmit.setVisibility(View.GONE);
        } else if ("巡检中".equals(mFlag)) {
            tvResult.setText("回退");
            tvSubmit.setText("提交");
        } else if ("待确认".equals(mFlag)) {
            tvResult.setText("报告预览");
            tvResult.setBackgroundResource(R.drawable.ims_button_blue);
            tvResult.setTextColor(Color.parseColor("#FFFFFF"));
            tvSubmit.setVisibility(View.GONE);
            // Only tasks awaiting confirmation look up an approval flow, which may then offer to
            // open its detail.
            requestGetDoFlowId();
        } else if ("已过期".equals(mFlag) || "已取消".equals(mFlag)) {
            tvResult.setText("取消");
            tvSubmit.setVisibility(View.GONE);
            showToast("已过期不可操作！");
        }
        tvToolBarRight.setVisibility(View.GONE);

        // The listener set here does the loading; paging is switched off because each request
        // returns all items.
        lgListView.setOnItemClickListener(onItemClickListener);
        lgListView.setAdapter(mImsCheckContentListAdapter);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullLoadEnable(false);
        lgListView.setPullLoadEnable(false);

        // Stored items are copied into the list first so they can be shown without a network call.
        Box<TItemRBean> mTItemBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TItemRBean.class);
        // The cache test below counts all stored items of the task, ignoring the site filter,
        // while the displayed list honours it.
        if (TextUtils.isEmpty(mIntentSiteId)) {
            List<TItemRBean> mTItemBeanListTemp = mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                    .build().find();
            mTItemBeanList.addAll(mTItemBeanListTemp);
        } else {
            List<TItemRBean> mTItemBeanListTemp = mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                    .equal(TItemRBean_.site_id, mIntentSiteId)
                    .build().find();
            mTItemBeanList.addAll(mTItemBeanListTemp);
        }

        // 本地已有缓存且未完成时直接展示，否则请求服务器
        if (mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                .build().find() != null && mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                .build().find().size() > 0 && !"已完成".equals(mFlag)) {
            // Cached items are shown as they are for every status except completed; completed
            // tasks always reload from the server.
            progressLayout.showContent();
            lgListView.refreshListDatas(mTItemBeanList, mImsCheckContentListAdapter);
            lgListView.setPullRefreshEnable(false);
            lgListView.setPullLoadEnable(false);
        } else {
            lgListView.requestFristPage();
        }

        // Must run after the listener is set, since its retry button requests the first page
        // through it.
        setRefresh();
    }

    /**
     * Reads the entry type, optional site id, status text and a JSON content bean from the intent,
     * plus the token and user id from the stored login info, then builds the adapter from them.
     */
    void initData() {
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
        mIntentSiteId = getIntent().getStringExtra("siteId");
        // The content bean arrives as a JSON string and is parsed with fastjson into the task row
        // it describes.
        ImsCheckAllTaskBean.DataBean.RowsBean tempbean = JSON.parseObject(getIntent().getStringExtra("contentbean"), ImsCheckAllTaskBean.DataBean.RowsBean.class);
        mFlag = getIntent().getStringExtra("flag");
        taskId = tempbean.getId();
        signType = tempbean.getSignType();
        mAcceptersList = tempbean.getAccepters();
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        persionid = SysSpUtil.getImsLoginInfoBean(this).getData().getId();
        mImsCheckContentListAdapter = new ImsCheckContentListAdapter(this, mFlag, mAcceptersList, taskId, signType, mCheckEntryType);
    }

    /**
     * Fetches the approval flow id for this task. Network errors are ignored, and the dialog
     * appears only when the server returns a non-empty doId.
     */
    public void requestGetDoFlowId() {
        FlowNetService.getImsGetDoFlowIdAPI().getData(token, taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlowGetDoIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FlowGetDoIdBean imsHistoryHolidayBean) {
                        if (imsHistoryHolidayBean != null && !TextUtils.isEmpty(imsHistoryHolidayBean.getData().getDoId())) {
                            doFlowId = imsHistoryHolidayBean.getData().getDoId();
                            if (!TextUtils.isEmpty(doFlowId)) {
                                showOkDialog("是否前往查看审批详情？", null);
                            }
                        }
                    }
                });
    }

    /**
     * Asks before downloading. Confirming fetches the given comma-joined item ids with no clicked
     * item, so nothing is opened after caching. The isFinishing checks keep the buttons from
     * acting on a closing screen.
     */
    public void showOkDialogTodownload(String text, final String itemids) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.getmTvDialogLeft().setVisibility(View.VISIBLE);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    requestCacheSingleOrAllData(itemids, null);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks whether to open the approval detail. The confirm button opens it as read with doId
     * taken from doFlowId when pressed, so the field must be set before the dialog is used.
     */
    public void showOkDialog(String text, final String flag) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        hintDialog.getmTvDialogLeft().setVisibility(View.VISIBLE);

        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("tittle", "");
                    mBundle.putString("doId", doFlowId);
                    mBundle.putString("isread", "1");
                    mBundle.putString("queryType", "");
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsCheckItemContentAndAsignActivity.this, ImsFlowItemDetailFragment.class, true, mBundle);
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Full-screen popup below the more icon, with a faded background, a download-selection entry
     * and a dynamic-query entry. Tapping the background closes it.
     */
    private void showPopupWindow() {
        View viewPopWindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ims_dialog_itemmorepick, null);
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final RelativeLayout rlDynamic = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDynamic);
        final RelativeLayout rlDownLoad = (RelativeLayout) viewPopWindow.findViewById(R.id.rlDownLoad);
        final ImageView imgAnimationBg = (ImageView) viewPopWindow.findViewById(R.id.imgAnimtion);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.eway_anim_alpha);
        animation.setFillAfter(true);
        imgAnimationBg.startAnimation(animation);

        rlDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is allowed only for tasks that are not awaiting confirmation,
                // completed, expired or cancelled. It marks every item to show its selection box
                // and swaps the bottom bar for the download button.
                if (!"待确认".equals(mFlag) && !"已完成".equals(mFlag) && !"已过期".equals(mFlag) && !"已取消".equals(mFlag)) {
                    for (int i = 0; i < mTItemBeanList.size(); i++) {
                        mTItemBeanList.get(i).isShawChose = true;
                    }
                    tvDownLoad.setVisibility(View.VISIBLE);
                    llbootom.setVisibility(View.GONE);

                    mImsCheckContentListAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                } else {
                    showToast("此工单状态无法下载");
                }
            }
        });
        // Opens the dynamic query screen with type "check" and this task's id.
        rlDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImsCheckItemContentAndAsignActivity.this, ImsDynamicQueryActivity.class);
                intent.putExtra("type", "check");
                intent.putExtra("id", taskId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        imgAnimationBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        // A background drawable is set so the focusable popup can also be dismissed by outside
        // touches and the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(imageMore, 0, 0);
    }

    /**
     * Handles scan results. The result code must be KEY_CHECK_ASIGN_CODE, and the request code is
     * reused as the scanned item's index in mTItemBeanList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.ewayLog(requestCode + "-----" + requestCode);
        if (resultCode == ImsKeyConstants.KEY_CHECK_ASIGN_CODE) {
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // The scanned text is split on "_" and its first part is taken as the site id;
                    // for example "S9_A" gives "S9", which must equal the item's site_id before
                    // sign-in is sent.
                    String[] arr = qrcodeData.split("_");
                    if (arr.length >= 1) {
                        // requestCode 为列表中被扫码签到的位置
                        String siteId = arr[0];
                        String siteIData = mTItemBeanList.get(requestCode).site_id;
                        String tempitemid = mTItemBeanList.get(requestCode).item_id;

                        if (!siteIData.equals(siteId)) {
                            showToast("点位不一致无法签到");
                        } else {
                            requesetSign(tempitemid, siteId);
                        }
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        }
    }

    /**
     * With no event the cancel button is hidden and confirm only closes the dialog; with an event,
     * confirm re-sends the sign-in for the event's item and site.
     */
    public void showSignDialog(String text, final ImsSignAgainEvent event) {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintStyle();
        if (event == null) {
            hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
        }
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!isFinishing()) {
                    if (event != null) {
                        requesetSign(event.getItemid(), event.getSiteid());
                    }
                    hintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a sign-in for one item at one site. The preference entry keyed by taskId + "=" + item
     * id remembers pending sign-ins: a failure stores the site id there, and success clears it to
     * an empty string. For example, task "T1" and item "I2" use the key "T1=I2".
     */
    public void requesetSign(final String tempitemid, final String tempsiteId) {
        showLoading();
        CheckNetService.getImstaskItemSigninAPI().getData(token, tempitemid, tempsiteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败！");
                        showSignDialog("已存储签到信息,请在网络正常状态下再次签到", null);
                        SysSpUtil.saveCheckSignInfoData(ImsCheckItemContentAndAsignActivity.this, taskId + "=" + tempitemid, tempsiteId);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        // Success reloads items from the server with isScanCodeRefresh set, so the
                        // list gets the new sign state and then local finished counts.
                        if (baseBean != null && baseBean.getStatus() == 0) {
                            showToast(baseBean.getMsg());
                            SysSpUtil.saveCheckSignInfoData(ImsCheckItemContentAndAsignActivity.this, taskId + "=" + tempitemid, "");
                            isScanCodeRefresh=true;
                            lgListView.requestFristPage();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Makes the error view's button show progress and request the first page again.
     */
    private void setRefresh() {

        progressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                progressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });

    }

    /**
     * 按入口类型返回标题
     *
     * @return
     */
    @Override
    public String getHeaderTitle() {
        String str = "";
        // CHECK, CHECK_REGION and CHECK_WEIBAO each get their own title; any other entry type
        // gives an empty title.
        switch (mCheckEntryType) {
            case CHECK:
                str = "巡检计划";
                break;
            case CHECK_REGION:
                str = "巡店计划";
                break;
            case CHECK_WEIBAO:
                str = "维保计划";
                break;
        }
        return str;
    }

    /**
     * Downloads all stored data for the given item ids, either one id or several joined with
     * commas. On status 0 the data goes to ImsCheckBoxUtil.saveAllCheckDataTodb together with the
     * clicked item, and the loading indicator stays up; in this class only the
     * ImsCheckDataOverEvent handler stops it on that path.
     */
    public void requestCacheSingleOrAllData(final String itemids, final TItemRBean tempOnClickbean) {
        showLoading("请求加载数据中");
        CheckNetService.getImsGetInspectTaskItemAllAPI().getData(token, taskId, itemids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsServerAllData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                showToast("请求失败，请检查网络");
            }

            @Override
            public void onNext(ImsServerAllData imsServerAllData) {
                if (imsServerAllData != null && imsServerAllData.getStatus() == 0) {
                    ImsCheckBoxUtil.saveAllCheckDataTodb(ImsCheckItemContentAndAsignActivity.this, imsServerAllData.getData(), taskId, itemids, tempOnClickbean);
                } else {
                    stopLoading();
                    showToast("请求失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Saves the item's site name under "sitename" and opens the item group screen with the item
     * id, task id, status and entry type.
     */
    public void toNextActivity(TItemRBean tempOnClickbean) {
        SysSpUtil.saveCheckTakePhotoFlag(ImsCheckItemContentAndAsignActivity.this, "sitename", tempOnClickbean.site_name);
        Intent intent = new Intent();
        intent.putExtra("itemid", tempOnClickbean.item_id);
        intent.putExtra("taskId", taskId);
        intent.putExtra("mFlag", mFlag);
        intent.putExtra("CheckEntryType", mCheckEntryType);
        intent.setClass(ImsCheckItemContentAndAsignActivity.this, ImsCheckItemGroupActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tvResult, R.id.imageMore, R.id.tvSubmit, R.id.tvDownLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvResult:
                // Report preview for tasks that are completed or awaiting confirmation.
                if ("已完成".equals(mFlag) || "待确认".equals(mFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", taskId);
                    ImsCommonFragmentBaseActivity.startCommonActivity(ImsCheckItemContentAndAsignActivity.this, ImsCheckReportDetailFragment.class, true, bundle);
                } else {
                    // The text check passes for "回退", which initView sets for "巡检中". Any other
                    // text, such as "取消" for expired or cancelled tasks, clears the task cache and
                    // closes.
                    if ("回退".endsWith(tvResult.getText().toString())) {
                        reBackOrderData();
                    } else {
                        ImsCheckBoxUtil.clearTaskIdCache(this, taskId);
                        finish();
                    }
                }
                break;
            case R.id.imageMore:
                showPopupWindow();
                break;
            case R.id.tvSubmit:
                // Only items whose inspector is the logged-in user are submitted; for example,
                // three items with two signed by this user give two ids.
                List<String> tempmyItemIdList = new ArrayList<>();
                for (int i = 0; i < mTItemBeanList.size(); i++) {
                    String inspectorid = mTItemBeanList.get(i).inspector_userId;
                    if (persionid.equals(inspectorid)) {
                        tempmyItemIdList.add(mTItemBeanList.get(i).item_id);
                    }
                }
                if (tempmyItemIdList.size() == 0) {
                    showToast("没有参与巡检，无提交内容！");
                    return;
                }
                // The device list is rebuilt on every press so earlier attempts do not leak in.
                mUpDeviceList.clear();
                List<TDeviceRBean> tempTDeviceBeanList = collectUpDeviceData(tempmyItemIdList);

                // A validation message from collectUpDeviceData aborts submission; collection then
                // returns null.
                if (!TextUtils.isEmpty(unFinishDetail)) {
                    showToast(unFinishDetail);
                    return;
                }
                if (tempTDeviceBeanList != null) {
                    mUpDeviceList.addAll(tempTDeviceBeanList);
                }
                // With no devices left to upload, an empty bean holding only the task id is sent,
                // but only when every own item's finished count equals its total.
                if (mUpDeviceList.size() == 0) {
                    if (checkTDataIsEqual()) {
                        upAllData(null);
                    } else {
                        showToast("本地还没有需要提交的数据，请签到填单完成后再提交");
                    }

                } else {
                    // File lists are cleared before getTUpAllData refills them as a side effect of
                    // building the bean.
                    mFiles.clear();
                    mFilesName.clear();
                    ImsUpCheckAllBean upTAlldata = getTUpAllData(tempmyItemIdList, mUpDeviceList);
                    requestAllPhoto(upTAlldata);
                }
                break;
            case R.id.tvDownLoad:
                // Collects the chosen items and joins their ids with commas, so ["a","b","c"]
                // becomes "a,b,c". The check boxes are reset and the bottom bar restored before
                // the confirmation dialog appears.
                List<String> tempItemIds = new ArrayList<>();
                for (int i = 0; i < mTItemBeanList.size(); i++) {
                    if (mTItemBeanList.get(i).isChosed) {
                        tempItemIds.add(mTItemBeanList.get(i).item_id);
                    }
                }

                if (tempItemIds.size() == 0) {
                    showToast("请选中后再下载");
                } else {
                    String tempitemidstrs = "";
                    for (int i = 0; i < tempItemIds.size(); i++) {
                        if (i == tempItemIds.size() - 1) {
                            tempitemidstrs = tempitemidstrs + tempItemIds.get(i);
                        } else {
                            tempitemidstrs = tempitemidstrs + tempItemIds.get(i) + ",";
                        }
                    }
                    tvDownLoad.setVisibility(View.GONE);
                    llbootom.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mTItemBeanList.size(); i++) {
                        mTItemBeanList.get(i).isShawChose = false;
                        mTItemBeanList.get(i).isChosed = false;
                    }
                    mImsCheckContentListAdapter.notifyDataSetChanged();
                    showOkDialogTodownload("下载工单会覆盖全部本地已有数据，请确认", tempitemidstrs);
                }
                break;
        }
    }

    /**
     * Rolls the task back on the server. Any signed item in the displayed list blocks rollback.
     */
    public void reBackOrderData() {
        boolean isRebackAble = true;

        for (int i = 0; i < mTItemBeanList.size(); i++) {
            TItemRBean tempTItemRBean = mTItemBeanList.get(i);
            if (tempTItemRBean.isSign == 1) {
                isRebackAble = false;
            }
        }

        if (!isRebackAble) {
            showToast("已签到不可回退");
        } else {

            showLoading();
            CheckNetService.getImsRebackCheckOrderAPI().getData(token, taskId)
                    .subscribeOn(Schedulers.io())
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
                            // Any response, whatever its status, refreshes the task list and
                            // closes this screen.
                            stopLoading();
                            ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                            finish();
                        }
                    });
        }
    }

    /**
     * Builds the submit bean: one entry per own item id, each carrying the projects built from
     * that item's pending devices. An item with no pending devices still gets an entry, with an
     * empty project list. It also fills mFiles and mFilesName through the helpers it calls.
     */
    public ImsUpCheckAllBean getTUpAllData(List<String> tempItemIdList, List<TDeviceRBean> mUpDeviceList) {
        ImsUpCheckAllBean allup = new ImsUpCheckAllBean();
        allup.setId(taskId);
        List<ImsUpCheckSingleBean> items = new ArrayList<>();
        for (int i = 0; i < tempItemIdList.size(); i++) {
            String tempItemid = tempItemIdList.get(i);

            ImsUpCheckSingleBean tempImsUpCheckSingleBean = new ImsUpCheckSingleBean();
            tempImsUpCheckSingleBean.setId(tempItemid);
            tempImsUpCheckSingleBean.setTaskId(taskId);

            tempImsUpCheckSingleBean.setProject(getTProjectsFromItemid(tempItemid, mUpDeviceList));
            items.add(tempImsUpCheckSingleBean);
        }

        allup.setItems(items);
        return allup;
    }


    /**
     * Each device whose taskItemId matches becomes one project entry carrying the device's
     * projectId, remark and score. Its details and exceptions are looked up by the item, project
     * and device triple.
     */
    public List<ImsUpCheckSingleBean.ProjectBean> getTProjectsFromItemid(String tempItemid, List<TDeviceRBean> tempupdata) {
        List<ImsUpCheckSingleBean.ProjectBean> project = new ArrayList<>();
        for (int i = 0; i < tempupdata.size(); i++) {
            if (tempItemid.equals(tempupdata.get(i).taskItemId)) {
                ImsUpCheckSingleBean.ProjectBean tempproject = new ImsUpCheckSingleBean.ProjectBean();
                tempproject.setDetails(getTDetails(tempupdata.get(i).taskItemId, tempupdata.get(i).projectId, tempupdata.get(i).deviceId));
                tempproject.setExceptions(getTExecptions(tempupdata.get(i).taskItemId, tempupdata.get(i).projectId, tempupdata.get(i).deviceId));
                tempproject.setRemark(tempupdata.get(i).remark);
                tempproject.setScore(tempupdata.get(i).score);
                tempproject.setId(tempupdata.get(i).projectId);
                project.add(tempproject);
            }
        }
        return project;
    }

    /**
     * Converts the stored details for one item, project and device. An empty budget is sent as
     * "0", and every '#' in remarkImg becomes '/', so "a#b.png" becomes "a/b.png". Each detail's
     * photos are added through getTPhotos, which also queues files.
     */
    public List<ImsUpCheckSingleBean.ProjectBean.DetailsBean> getTDetails(String taskitemid, String projectid, String deviceid) {
        List<ImsUpCheckSingleBean.ProjectBean.DetailsBean> details = new ArrayList<>();
        Box<TDetailRBean> mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        List<TDetailRBean> tempTDetailBeanlist = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskId).equal(TDetailRBean_.taskItemId, taskitemid)
                .equal(TDetailRBean_.projectId, projectid).equal(TDetailRBean_.deviceId, deviceid).build().find();
        for (int i = 0; i < tempTDetailBeanlist.size(); i++) {
            TDetailRBean tempbox = tempTDetailBeanlist.get(i);
            ImsUpCheckSingleBean.ProjectBean.DetailsBean tmepbean = new ImsUpCheckSingleBean.ProjectBean.DetailsBean();
            tmepbean.setRemark(tempbox.remark);
            String tempBudget = tempbox.budget;
            if (TextUtils.isEmpty(tempBudget)) {
                tempBudget = "0";
            }
            tmepbean.setBudget(tempBudget);
            tmepbean.setEnabled(tempbox.enabled);
            tmepbean.setId(tempbox.detail_id);
            tmepbean.setInspectResult(tempbox.inspectResult);
            tmepbean.setProcessStatus(tempbox.processStatus);

            String tempremarkImg = tempbox.remarkImg;
            if (!TextUtils.isEmpty(tempremarkImg)) {
                tmepbean.setRemarkImg(tempbox.remarkImg.replace("#", "/"));
            } else {
                tmepbean.setRemarkImg("");
            }

            tmepbean.setStatus(tempbox.status);
            tmepbean.setImgs(getTPhotos(taskitemid, projectid, deviceid, tempbox.detail_id));
            details.add(tmepbean);
        }

        return details;
    }

    /**
     * Reads the imgs JSON array of one stored detail, taking the first match of the five-field
     * query. Each image whose local file exists is queued with its url as the upload name, before
     * the '#' to '/' change that only the bean's url gets: url "d#x.png" uploads as "d#x.png" and
     * is sent as "d/x.png".
     */
    public List<ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean> getTPhotos(String taskitemid, String projectid, String deviceid, String detailid) {
        Box<TDetailRBean> mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        List<ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean> imgs = new ArrayList<>();
        List<TDetailRBean> tempTPhotoBeanlist = mTDetailBeanBox.query().equal(TDetailRBean_.taskId, taskId)
                .equal(TDetailRBean_.taskItemId, taskitemid).equal(TDetailRBean_.projectId, projectid)
                .equal(TDetailRBean_.deviceId, deviceid).equal(TDetailRBean_.detail_id, detailid).build().find();
        TDetailRBean tempTDetailBean = tempTPhotoBeanlist.get(0);
        String imgstr = tempTDetailBean.imgs;

        List<ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean.DetailWrapperBean.DetailBean.ImgsBean> tempserimgs = new ArrayList<>();
        tempserimgs.addAll(JSON.parseArray(imgstr, ImsServerAllData.DataBean.SiteBean.ProjectBean.DeviceBean.DetailWrapperBean.DetailBean.ImgsBean.class));

        for (int i = 0; i < tempserimgs.size(); i++) {
            ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean tempImg = new ImsUpCheckSingleBean.ProjectBean.DetailsBean.ImgsBean();
            tempImg.setCreatedDate(tempserimgs.get(i).getCreatedDate());
            tempImg.setRemark(tempserimgs.get(i).getRemark());
            String url = tempserimgs.get(i).getUrl();
            String localurl = tempserimgs.get(i).getLocalPath();
            if (!TextUtils.isEmpty(localurl)) {
                File tempfile = new File(localurl);
                if (tempfile.exists()) {
                    mFiles.add(tempfile);
                    mFilesName.add(url);
                }
            }

            if (!TextUtils.isEmpty(url)) {
                tempImg.setUrl(url.replace("#", "/"));
            }
            imgs.add(tempImg);
        }

        // 备注图片：上传名与本地路径均以逗号分隔，按位置一一对应
        String remarkImgTemp = tempTDetailBean.remarkImg;
        // Names and local paths are split in parallel and used only when both counts match.
        // Entries equal to "takepos" and missing files are skipped; for example, names "n1,n2"
        // with paths "/p/1.png,takepos" queue only /p/1.png as n1.
        String remarkImgLocalTemp = tempTDetailBean.remarkImagLocal;
        if (!TextUtils.isEmpty(remarkImgTemp) && !TextUtils.isEmpty(remarkImgLocalTemp)) {
            String[] remarkImgTemps = remarkImgTemp.split(",");
            String[] remarkImgLocalTemps = remarkImgLocalTemp.split(",");
            if (remarkImgTemps.length != 0 && remarkImgLocalTemps.length != 0 && remarkImgTemps.length == remarkImgLocalTemps.length) {
                for (int j = 0; j < remarkImgLocalTemps.length; j++) {
                    if (!"takepos".equals(remarkImgLocalTemps[j])) {
                        File tempnotefile = new File(remarkImgLocalTemps[j]);
                        if (tempnotefile.exists()) {
                            mFiles.add(tempnotefile);
                            mFilesName.add(remarkImgTemps[j]);
                        }
                    }
                }
            }
        }

        return imgs;
    }

    /**
     * Reads the exceptions saved in preferences under the task id and the key made of item id,
     * project id and device id joined with nothing. Each exception is copied into the upload bean,
     * and its local photos are queued for upload.
     */
    public List<ImsUpCheckSingleBean.ProjectBean.ExceptionsBean> getTExecptions(String taskitemid, String projectid, String deviceid) {
        List<ImsUpCheckSingleBean.ProjectBean.ExceptionsBean> tempexception = new ArrayList<>();
        String tempexceptionJson = SysSpUtil.getExceptionInfo(this, taskId, taskitemid + projectid + deviceid);
        List<ImsExceptionBean.DataBean> localexception = new ArrayList<>();
        if (!TextUtils.isEmpty(tempexceptionJson) && JSON.parseArray(tempexceptionJson, ImsExceptionBean.DataBean.class) != null) {
            localexception.addAll(JSON.parseArray(tempexceptionJson, ImsExceptionBean.DataBean.class));
        }

        if (localexception.size() > 0) {
            for (int i = 0; i < localexception.size(); i++) {
                ImsUpCheckSingleBean.ProjectBean.ExceptionsBean tempupbean = new ImsUpCheckSingleBean.ProjectBean.ExceptionsBean();
                tempupbean.setCreatedDate(localexception.get(i).getCreatedDate());
                tempupbean.setAdvise(localexception.get(i).getAdvise());
                tempupbean.setContent(localexception.get(i).getContent());
                tempupbean.setLocation(localexception.get(i).getLocation());
                tempupbean.setProcessStatus(localexception.get(i).getProcessStatus());
                tempupbean.setRiskId(localexception.get(i).getRiskId());
                tempupbean.setRiskLevel(localexception.get(i).getRiskLevel());
                tempupbean.setRiskName(localexception.get(i).getRiskName());

                String localexecptionstr = localexception.get(i).getLocalPath();
                String upurlstr = localexception.get(i).getImg();
                // Local paths and upload names are both ';'-separated and paired by position; for
                // example "/a.jpg;/b.jpg" with "x1;x2" queues /a.jpg as x1 and /b.jpg as x2,
                // skipping any file that no longer exists.
                if (!TextUtils.isEmpty(localexecptionstr)) {
                    String[] localext = localexecptionstr.split(";");
                    String[] upurlname = upurlstr.split(";");
                    for (int j = 0; j < localext.length; j++) {
                        File tempfile = new File(localext[j]);
                        String tempname = upurlname[j];
                        if (tempfile.exists()) {
                            mFiles.add(tempfile);
                            mFilesName.add(tempname);
                        }
                    }
                }
                // The img string sent to the server has '#' replaced by '/', while the upload
                // names taken above keep the raw text.
                if (!TextUtils.isEmpty(upurlstr)) {
                    tempupbean.setImg(upurlstr.replace("#", "/"));
                }

                tempexception.add(tempupbean);
            }
        }
        return tempexception;
    }

    /**
     * A null bean is replaced by one carrying only the task id; submit uses this form when nothing
     * remains to upload but every own item is complete.
     */
    public void upAllData(ImsUpCheckAllBean upAlldata) {
        if (upAlldata == null) {
            upAlldata = new ImsUpCheckAllBean();
            upAlldata.setId(taskId);
        }
        showLoading();
        CheckNetService.getImsTaskAllFinishedAPI().getData(token, upAlldata).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(obser);
    }

    /**
     * For each own item, walks every stored device and validates every detail of it. The first
     * failing detail, or, when the stored check type is CHECK_REGION, a device without a score,
     * sets unFinishDetail and makes the method return null. Otherwise it returns the devices whose
     * hadup is false.
     */
    public List<TDeviceRBean> collectUpDeviceData(List<String> tempmyItemIdList) {
        Box<TDetailRBean> mTDetailBeanBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class);
        Box<TDeviceRBean> mTDeviceBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TDeviceRBean.class);
        List<TDeviceRBean> tempDevicel = new ArrayList<>();
        for (int i = 0; i < tempmyItemIdList.size(); i++) {
            String tempitemid = tempmyItemIdList.get(i);
            List<TDeviceRBean> temptempDeviceList = mTDeviceBeanListBox.query()
                    .equal(TDeviceRBean_.taskId, taskId)
                    .equal(TDeviceRBean_.taskItemId, tempitemid)
                    .build().find();
            for (int j = 0; j < temptempDeviceList.size(); j++) {
                String deviceid = temptempDeviceList.get(j).deviceId;
                boolean hadup = temptempDeviceList.get(j).hadup;
                String tempscore = temptempDeviceList.get(j).score;
                List<TDetailRBean> temptempDetailList = mTDetailBeanBox.query()
                        .equal(TDetailRBean_.taskId, taskId)
                        .equal(TDetailRBean_.taskItemId, tempitemid)
                        .equal(TDetailRBean_.deviceId, deviceid)
                        .build().find();

                for (int k = 0; k < temptempDetailList.size(); k++) {
                    unFinishDetail = checkTDetailData(temptempDetailList.get(k));
                    if (!TextUtils.isEmpty(unFinishDetail)) {
                        return null;
                    }
                }

                // The entry type is read from preferences here, not from mCheckEntryType; a region
                // check needs a score for every device, and the message starts with the device
                // name.
                if (CheckEntryType.CHECK_REGION.toString().equals(SysSpUtil.getCheckType(this, "CheckEntryType")) && TextUtils.isEmpty(tempscore)) {
                    unFinishDetail = temptempDeviceList.get(j).deviceName + "请输入评分";
                    return null;
                } else {
                    if (!hadup) {
                        tempDevicel.add(temptempDeviceList.get(j));
                    }
                }
            }
        }
        return tempDevicel;
    }


    /**
     * With queued files the chain of single uploads runs first and ends in upAllData; without
     * files the task data is posted at once.
     */
    public void requestAllPhoto(ImsUpCheckAllBean upAlldata) {
        showLoading();
        LogCatUtil.ewayLog("总=======上传图片的名字和地址集合,为空说明没有需要上传的文件名及文件地址---:" + mFiles.toString() + "---" + mFilesName.toString());
        if (mFiles.size() > 0) {
            requestfinalUpSinglePhoto(upAlldata);
        } else {
            upAllData(upAlldata);
        }
    }

    // 逐张上传图片，全部上传完成后再提交数据
    public void requestfinalUpSinglePhoto(final ImsUpCheckAllBean upAlldata) {
        // Sends only the head of the queue, as a png multipart part named "pic" under its paired
        // name. Success deletes the local file, removes the head of both lists and calls itself
        // again, so three files take three requests before the final submit. A failure stops the
        // chain and leaves the remaining files on disk; the next submit rebuilds the lists from
        // the store.
        if (mFiles.size() > 0) {
            List<File> mFilesTemp = new ArrayList<>();
            List<String> mFilesNameTemp = new ArrayList<>();
            mFilesTemp.add(mFiles.get(0));
            mFilesNameTemp.add(mFilesName.get(0));
            MultipartBody.Part[] tempPhoto = new MultipartBody.Part[mFilesTemp.size()];
            for (int i = 0; i < mFilesTemp.size(); i++) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/png"), mFilesTemp.get(i));
                tempPhoto[i] = MultipartBody.Part.createFormData("pic", mFilesNameTemp.get(i), imageRequestBody);
            }

            SysNetService.getImsUpPhotoNameAPI().getImsPhotoUrlInfo(token, tempPhoto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhotoSelfNamePathResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            if (e.toString().contains("timeout")) {
                                showToast("服务器返回超时！已保存到本地！请稍后重试继续提交！");
                            } else if (e.toString().contains("Failed to connect to")) {
                                showToast("连接网络失败！已保存到本地！请稍后重试继续提交！");
                            } else {
                                showToast("其它故障！已保存到本地！请稍后重试继续提交！");
                                showToast(e.toString());
                            }
                        }

                        @Override
                        public void onNext(PhotoSelfNamePathResultBean photoResultBean) {
                            if (photoResultBean != null && photoResultBean.getStatus() == 0) {
                                mFiles.get(0).delete();
                                mFiles.remove(0);
                                mFilesName.remove(0);

                                requestfinalUpSinglePhoto(upAlldata);
                            } else {
                                stopLoading();
                                showToast("请求失败，请稍后重试");
                            }
                        }
                    });
        } else {
            upAllData(upAlldata);
        }
    }

    /**
     * True when every item of the logged-in user has inspectFinished equal to inspectTotal; it is
     * also true when the user has no items.
     */
    public boolean checkTDataIsEqual() {
        List<TItemRBean> tempmList = new ArrayList<>();
        for (int i = 0; i < mTItemBeanList.size(); i++) {
            String inspectorid = mTItemBeanList.get(i).inspector_userId;
            if (persionid.equals(inspectorid)) {
                tempmList.add(mTItemBeanList.get(i));
            }
        }
        boolean isEquil = true;
        for (int i = 0; i < tempmList.size(); i++) {
            if (tempmList.get(i).inspectTotal != tempmList.get(i).inspectFinished) {
                isEquil = false;
            }
        }
        return isEquil;
    }

    /**
     * Returns the first unmet requirement of one detail as a message, or an empty string. Details
     * with enabled "0" always pass. A required photo with no photos fails first; otherwise
     * standardType "1", "2" or "4" needs an inspectResult and "3" needs a status. Any other type
     * passes.
     */
    public String checkTDetailData(TDetailRBean atemp) {
        String unFinishDetailTemp = "";
        String enabled = atemp.enabled;
        int takePhoto = atemp.takePhoto;
        int havePhotos = atemp.havePhotos;
        String contentstr = atemp.content_content;
        if (1 == (takePhoto) && havePhotos == 0 && !"0".equals(enabled)) {
            unFinishDetailTemp = contentstr + "，尚未完成拍照，请完成后再提交！";
        } else {
            String typestrtemp = atemp.standardType;
            String resultTemp = atemp.inspectResult;
            String statetemp = atemp.status;
            boolean notWenBen = "1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp);
            if (notWenBen && !"0".equals(enabled)) {
                if (TextUtils.isEmpty(resultTemp)) {
                    unFinishDetailTemp = contentstr + "，尚未完成作业！";
                }
            } else if ("3".equals(typestrtemp) && !"0".equals(enabled)) {
                if (TextUtils.isEmpty(statetemp)) {
                    unFinishDetailTemp = contentstr + "，尚未完成作业！";
                }
            }
        }
        return unFinishDetailTemp;
    }

    /**
     * Reloads items from the store under the site filter and replaces each inspectFinished with
     * the count of completed details, writing every item back. The list is then rebuilt from
     * scratch.
     */
    public void setCompareData() {
        mTItemBeanList.clear();
        Box<TItemRBean> mTItemBeanListBox = ((MyApplication) getApplication()).getBoxStore().boxFor(TItemRBean.class);
        if (TextUtils.isEmpty(mIntentSiteId)) {
            mTItemBeanList.addAll(mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId).build().find());
        } else {
            mTItemBeanList.addAll(mTItemBeanListBox.query().equal(TItemRBean_.taskId, taskId)
                    .equal(TItemRBean_.site_id, mIntentSiteId)
                    .build().find());
        }

        for (int i = 0; i < mTItemBeanList.size(); i++) {
            TItemRBean databean = mTItemBeanList.get(i);
            String newFinishCount = checkProjectComplete(databean.item_id);
            // The parse cannot fail here, because checkProjectComplete only returns a decimal
            // count.
            databean.inspectFinished = Integer.parseInt(newFinishCount);
            mTItemBeanListBox.put(databean);
        }
        lgListView.clearData();

        lgListView.refreshListDatas(mTItemBeanList, mImsCheckContentListAdapter);
        lgListView.setPullRefreshEnable(false);
        lgListView.setPullLoadEnable(false);
    }

    /**
     * Counts the stored details of one item that checkDetailItemisOver accepts, returned as text;
     * for example, five details with three complete give "3", and an item with no details gives
     * "0".
     */
    public String checkProjectComplete(String itemid) {
        List<TDetailRBean> templist = ((MyApplication) getApplication()).getBoxStore().boxFor(TDetailRBean.class).query().equal(TDetailRBean_.taskId, taskId)
                .equal(TDetailRBean_.taskItemId, itemid)
                .build().find();
        String finishcount;
        if (templist.size() > 0) {
            int finishTemp = 0;
            for (int i = 0; i < templist.size(); i++) {
                boolean isOver = checkDetailItemisOver(templist.get(i));
                if (isOver) {
                    finishTemp++;
                }
            }
            finishcount = finishTemp + "";
        } else {
            finishcount = "0";
        }
        return finishcount;
    }

    /**
     * Applies the same rules as checkTDetailData but as a yes/no answer: a disabled detail counts
     * as done, a required but missing photo does not, and standardType "1", "2" or "4" needs an
     * inspectResult while "3" needs a status.
     */
    public boolean checkDetailItemisOver(TDetailRBean bean) {
        boolean iscoun = true;
        int takephtemp = bean.takePhoto;
        int havePhotos = bean.havePhotos;
        String typestrtemp = bean.standardType;
        String resultTemp = bean.inspectResult;
        String statetemp = bean.status;
        String enbaled = bean.enabled;
        if ("0".equals(enbaled)) {
            // 未启用的检查项视为已完成
        } else {
            if (takephtemp == 1 && havePhotos == 0) {
                iscoun = false;
            } else {
                if ("1".equals(typestrtemp) || "2".equals(typestrtemp) || "4".equals(typestrtemp)) {
                    if (TextUtils.isEmpty(resultTemp)) {
                        iscoun = false;
                    }
                } else if ("3".equals(typestrtemp)) {
                    if (TextUtils.isEmpty(statetemp)) {
                        iscoun = false;
                    }
                }
            }
        }
        return iscoun;
    }

}
