/*
 * Shows one approval-flow item and lets the user approve or reject it, open its report PDF or jump
 * to the linked job. initViews first runs initData, which reads the arguments and login token and
 * marks an unread item as read, and then requestDetailFlow. Its response fills the header and
 * stores flowType, jobId, jobNo, selectFlag and operateFlag in fields that the click handler and
 * the download read later. For settlement flows ("8"/"9") it also starts the deduction-list and
 * fee-summary requests side by side. requestRepairData loads a repair order and opens the screen
 * that matches its status.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.system.activity.CommonFragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.FlowListKouKuanAdapter;
import net.lorrilio.ewaycloudims.flow.adapter.FlowListStepAdapter;
import net.lorrilio.ewaycloudims.flow.adapter.NestedGridViewProceAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowCopierBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowHistoryBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowApprovalDetailBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsKouKuanListBean;
import net.lorrilio.ewaycloudims.flow.bean.JiesuanDanDetailBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.MyApplication;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.ImsShowLoadingUtil;
import net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctEmergencyOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The layout comes from getContainerView, and ButterKnife binds the fields below to views in it;
 * they are null after onDestroyView unbinds.
 */
public class ImsFlowItemDetailFragment extends ImsCommonBaseFragment {

    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvPartName)
    TextView tvPartName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvStartUnitName)
    TextView tvStartUnitName;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.lvlist)
    ListViewForScrollView lvlist;
    @BindView(R.id.gridViewProcessCopy)
    NestedGridView gridViewProcessCopy;
    @BindView(R.id.tvAtatchname)
    TextView tvAtatchname;
    @BindView(R.id.llAttatch)
    LinearLayout llAttatch;
    @BindView(R.id.btnReback)
    Button btnReback;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    @BindView(R.id.llListMoney)
    LinearLayout llListMoney;
    @BindView(R.id.lvlistMoney)
    ListViewForScrollView lvlistMoney;
    @BindView(R.id.llMoneyAll)
    LinearLayout llMoneyAll;
    @BindView(R.id.llMoneyAll1)
    LinearLayout llMoneyAll1;
    @BindView(R.id.llMoneyAll2)
    LinearLayout llMoneyAll2;
    @BindView(R.id.tvMoneyAll)
    TextView tvMoneyAll;
    @BindView(R.id.tvActualPriceName)
    TextView tvActualPriceName;
    @BindView(R.id.tvMoneyAll1)
    TextView tvMoneyAll1;
    @BindView(R.id.tvMoneyAll2)
    TextView tvMoneyAll2;
    @BindView(R.id.llUpOrderDetail)
    LinearLayout llUpOrderDetail;
    @BindView(R.id.llMoneyAllOrderNum)
    LinearLayout llMoneyAllOrderNum;
    @BindView(R.id.tvMoneyAllOrderNum)
    TextView tvMoneyAllOrderNum;

    /**
     * Created only when a detail response has a non-empty history; otherwise lvlist keeps no
     * adapter.
     */
    private FlowListStepAdapter mFlowListStepAdapter;
    private NestedGridViewProceAdapter mNestedGridViewProceAdapterCopy;
    /**
     * Approval steps from the latest detail response, cleared before each refill; Agree sends them
     * on as a JSON string.
     */
    List<FlowHistoryBean> history = new ArrayList<>();
    /**
     * Comes from the "doId" argument; it keys the detail, read-mark and fee requests and names the
     * downloaded PDF.
     */
    private String doId;
    /**
     * Header text from the "tittle" argument, returned by getHeaderTitle.
     */
    private String tittle;
    private String token;
    /**
     * Passed to the read-mark request along with doId.
     */
    private String queryType = "";
    /**
     * Flow type string from the detail response; null until it arrives. It picks the report URL,
     * the visible sections and the event type for llUpOrderDetail.
     */
    private String mReturnflowType;
    /**
     * 0 hides Agree and Reject and 1 shows both; any other value leaves their layout visibility as
     * it is.
     */
    private int operateFlag;
    /**
     * Forwarded unchanged, as a string, to the agree/reject screen.
     */
    private int selectFlag;
    /**
     * Empty until the detail response sets them; jobId feeds report URLs, the fee request and
     * every forwarded bundle.
     */
    private String jobId = "";
    private String jobNo = "";
    /**
     * Stays empty for flow types without a report, and downAndOpenFile then shows a toast instead
     * of downloading.
     */
    private String reportFileUrl = "";

    /**
     * Value of the "isread" argument; "0" makes initData send the read-mark request.
     */
    private String isread;
    Unbinder unbinder;
    /**
     * Copier list for the grid; only added to, once per detail response.
     */
    private List<FlowCopierBean> mProcessListCopy = new ArrayList<>();
    // The detail request, and for settlements the deduction and fee requests it starts side by
    // side; onDestroyView cancels those still running.
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Supplies the layout resource that the base fragment inflates.
     */
    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_itemdetail_fragment;
    }

    /**
     * initData has to run before requestDetailFlow because the request uses the token and doId it
     * sets.
     */
    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        ButterKnife.bind(this,view);
        initData();
        requestDetailFlow();
    }
    /**
     * Shows loading and fetches the approval detail. Every branch ends the loading except flow
     * types "8"/"9", where the deduction-list callbacks end it. Errors and non-zero statuses show
     * a toast.
     */
    void requestDetailFlow() {

        showLoading();
        mSubscriptions.add(FlowNetService.getImsGetApprovalDetailAPI().getData(token,doId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsFlowApprovalDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求出错，请稍后重试！");
                    }
                    @Override
                    public void onNext(ImsFlowApprovalDetailBean imsFlowApprovalDetailBean) {
                        // A null body, a non-zero status (shown with the server message) and a
                        // network error each stop loading with a toast; only status 0 fills the
                        // screen.
                        if (imsFlowApprovalDetailBean != null) {
                            if (imsFlowApprovalDetailBean.getStatus() == 0) {

                                tvOrderCode.setText(imsFlowApprovalDetailBean.getData().getCheckNo());
                                tvPartName.setText(imsFlowApprovalDetailBean.getData().getInitiatorDept());
                                tvContent.setText(imsFlowApprovalDetailBean.getData().getName());
                                tvStartUnitName.setText(imsFlowApprovalDetailBean.getData().getCompanyName());
                                // These fields outlive the callback: the click handler and the
                                // settlement requests below read them.
                                selectFlag = imsFlowApprovalDetailBean.getData().getSelectFlag();
                                operateFlag = imsFlowApprovalDetailBean.getData().getOperateFlag();// 决定同意或者退回按钮是否显示
                                mReturnflowType = imsFlowApprovalDetailBean.getData().getFlowType();
                                jobId = imsFlowApprovalDetailBean.getData().getJobId();
                                jobNo = imsFlowApprovalDetailBean.getData().getJobNo();

                                //列表步骤
                                history.clear();
                                // The history is copied only when present and non-empty, so a
                                // missing list leaves history empty and the step list gets no
                                // adapter.
                                if (imsFlowApprovalDetailBean.getData().getHistory() != null && imsFlowApprovalDetailBean.getData().getHistory().size() > 0) {
                                    history.addAll(imsFlowApprovalDetailBean.getData().getHistory());
                                }

                                // Each report type builds its URL from IMS_PATH, a fixed path,
                                // jobId and token; for jobId "J7" and token "t" the inspection URL
                                // ends in "app/inspect/task/export?id=J7&token=t".
                                if ("1".equals(mReturnflowType)) {
                                    //巡检
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.VISIBLE);
                                    tvAtatchname.setText("巡检报告查看");
                                    reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/inspect/task/export?id=" + jobId + "&token=" + token;
                                } else if ("2".equals(mReturnflowType)) {
                                    //维修
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.VISIBLE);
                                    tvAtatchname.setText("维修报告查看");
                                    reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/repair/order/export?id=" + jobId + "&token=" + token;

                                } else if ("5".equals(mReturnflowType)) {
                                    //保养
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.VISIBLE);
                                    tvAtatchname.setText("保养报告查看");
                                    reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/outercheck/previewpdf?checkid=" + jobId + "&token=" + token;
                                } else if ("6".equals(mReturnflowType)) {
                                    //委外维修
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.VISIBLE);
                                    tvAtatchname.setText("委外维修报告查看");
                                    reportFileUrl = ImsCommonHttpSetting.IMS_PATH + "app/repair/outer/previewpdf?jobid=" + jobId + "&token=" + token;
                                } else if ("8".equals(mReturnflowType) || "9".equals(mReturnflowType)) {
                                    //结算确认单流程
                                    llUpOrderDetail.setVisibility(View.GONE);
                                    // Loading stays on here; requestGetMoneyList stops it on
                                    // success or error. The fee request uses the jobId field set
                                    // above, so both requests ask for the same job.
                                    llAttatch.setVisibility(View.GONE);
                                    requestGetMoneyList(imsFlowApprovalDetailBean.getData().getJobId());
                                    requestGetMoneyFeeDetail();
                                    llMoneyAllOrderNum.setVisibility(View.VISIBLE);
                                    tvMoneyAllOrderNum.setText(jobNo);

                                } else if ("4".equals(mReturnflowType)) {
                                    // Types "4" and "10" set no report URL, so tapping the
                                    // attachment row would only show the no-address toast.
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.VISIBLE);
                                    llAttatch.setVisibility(View.GONE);
                                } else if ("10".equals(mReturnflowType)) {
                                    //项目
                                    stopLoading();
                                    llUpOrderDetail.setVisibility(View.GONE);
                                    llAttatch.setVisibility(View.GONE);
                                } else {
                                    stopLoading();
                                }
                                // Button visibility is chosen after the type branch, so it applies
                                // to every flow type.
                                if (operateFlag == 0) {
                                    btnAgree.setVisibility(View.GONE);
                                    btnReback.setVisibility(View.GONE);
                                } else if (1 == operateFlag) {
                                    btnAgree.setVisibility(View.VISIBLE);
                                    btnReback.setVisibility(View.VISIBLE);
                                }

                                tvOrderNo.setText("" + jobNo);
                                if (history.size() > 0) {
                                    mFlowListStepAdapter = new FlowListStepAdapter(getActivity(), history);
                                    lvlist.setAdapter(mFlowListStepAdapter);
                                }
                                // The copier grid is shown only when the response lists at least
                                // one copier.
                                if (imsFlowApprovalDetailBean.getData().getCopier() != null && imsFlowApprovalDetailBean.getData().getCopier().size() > 0) {
                                    //有抄送人
                                    mProcessListCopy.addAll(imsFlowApprovalDetailBean.getData().getCopier());
                                    mNestedGridViewProceAdapterCopy = new NestedGridViewProceAdapter(getActivity(), 2, mReturnflowType, "", 0, null, mProcessListCopy,null);
                                    gridViewProcessCopy.setAdapter(mNestedGridViewProceAdapterCopy);
                                }
                            } else {
                                stopLoading();
                                showToast(imsFlowApprovalDetailBean.getMsg());
                            }
                        } else {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }
                    }
                }));

    }
    /**
     * Loads the deduction list for one job and ends the loading the detail request left on. The
     * list section appears only when the list is non-empty; otherwise it keeps its layout
     * visibility. A non-zero status shows the server message.
     */
    void requestGetMoneyList(String jobIdTemp) {
        mSubscriptions.add(FlowNetService.getImsGetFlowGetSettleMentDeductListAPI().getData(token, jobIdTemp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsKouKuanListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsKouKuanListBean imsKouKuanListBean) {
                        stopLoading();
                        if (imsKouKuanListBean.getStatus() == 0) {
                            if (imsKouKuanListBean.getData().size()>0) {
                                llListMoney.setVisibility(View.VISIBLE);
                                FlowListKouKuanAdapter adaptertemp = new FlowListKouKuanAdapter(getActivity(), imsKouKuanListBean.getData());
                                lvlistMoney.setAdapter(adaptertemp);
                            }
                        } else {
                            showToast(imsKouKuanListBean.getMsg());
                        }
                    }
                }));
    }



    /**
     * Loads the settlement fee summary for jobId and doId without touching the loading state. A
     * non-zero status is ignored silently, and only a network error shows a toast.
     */
    void requestGetMoneyFeeDetail() {
        mSubscriptions.add(FlowNetService.getImsAppCustomerSetlemetnInfoAPI().getData(token, jobId, doId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JiesuanDanDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(JiesuanDanDetailBean jiesuanDanDetailBean) {
                        if (jiesuanDanDetailBean.getStatus() == 0) {
                            // The summary type picks which money rows show: "1" repair and "3"
                            // project show only the actual fee; "2" maintenance shows the planned
                            // and actual prices with a "元" suffix plus the label row. Any other
                            // type changes nothing.
                            switch (jiesuanDanDetailBean.getData().getType()) {
                                case "1":
                                    //维修
                                    llMoneyAll.setVisibility(View.GONE);
                                    llMoneyAll1.setVisibility(View.VISIBLE);
                                    llMoneyAll2.setVisibility(View.GONE);
                                    tvActualPriceName.setText("结算费用");
                                    tvMoneyAll1.setText("" + jiesuanDanDetailBean.getData().getPrice());
                                    tvMoneyAll2.setText("维修结算");
                                    break;
                                case "2":
                                    //保养
                                    llMoneyAll.setVisibility(View.VISIBLE);
                                    llMoneyAll1.setVisibility(View.VISIBLE);
                                    llMoneyAll2.setVisibility(View.VISIBLE);
                                    tvMoneyAll2.setText("保养结算");
                                    tvMoneyAll.setText(jiesuanDanDetailBean.getData().getPlanPrice() + "元");
                                    tvMoneyAll1.setText(jiesuanDanDetailBean.getData().getPrice() + "元");
                                    break;
                                case "3":
                                    //项目
                                    llMoneyAll.setVisibility(View.GONE);
                                    llMoneyAll1.setVisibility(View.VISIBLE);
                                    llMoneyAll2.setVisibility(View.GONE);
                                    tvActualPriceName.setText("结算费用：");
                                    tvMoneyAll1.setText("" + jiesuanDanDetailBean.getData().getPrice());
                                    tvMoneyAll2.setText("小型工程结算单");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }));
    }


    /**
     * BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that value:
     * 2.675 is stored just below 2.675 and returns 2.67, while 2.5 returns 2.5. A null argument
     * throws NullPointerException on unboxing.
     */
    public static Double getOneBitTwoRound(Double d) {
        BigDecimal bd = new BigDecimal(d);
        Double tem = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return tem;
    }

    /**
     * Reads doId, title, read flag and query type from the arguments, and the token from the saved
     * login info.
     */
    void    initData(){
        doId = getArguments().getString("doId");
        tittle = getArguments().getString("tittle");
        isread = getArguments().getString("isread");
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        queryType = getArguments().getString("queryType");
        // The read-mark request is not added to mSubscriptions, so it is not cancelled with the
        // view. On success it posts FlowOrderListFreshBean so that listening list screens can
        // refresh, and errors are ignored.
        if ("0".equals(isread)) {
            FlowNetService.getImsFlowHadReadStartAPI().getData(token,queryType,doId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseBean asset) {
                            ManagedEventBus.getInstance().post(new FlowOrderListFreshBean());
                        }
                    });
        }
    }


    /**
     * Returns the title passed in the "tittle" argument.
     */
    @Override
    public String getHeaderTitle() {
        return tittle;
    }


    /**
     * Keeps the Unbinder so that onDestroyView can release the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound view fields to null here, so the requests that would fill
        // them are cancelled first. clear() keeps the set usable for a view made again.
        mSubscriptions.clear();
        unbinder.unbind();
    }

    /**
     * Handles every clickable view. Agree and Reject both open ImsFlowAgreeOrRebackFragment and
     * then finish the host activity, so going back does not return to this detail.
     */
    @OnClick({R.id.btnReback, R.id.llAttatch, R.id.llMoneyAllOrderNum, R.id.btnAgree, R.id.llUpOrderDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReback:
                // Reject sends doId, flowType, jobId and selectFlag with "BACK", but not the
                // history or operateFlag.
                Bundle bundle2 = new Bundle();
                bundle2.putString("doId",doId);
                bundle2.putString("flowType",mReturnflowType);
                bundle2.putString("approvalResult","BACK");// 审批结果,(ACCEPT:同意,BACK:驳回)
                bundle2.putString("selectFlag", "" + selectFlag);
                bundle2.putString("jobId", jobId);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowAgreeOrRebackFragment.class, true, bundle2);
                getActivity().finish();
                break;
            case R.id.btnAgree:

                // Agree also forwards the step history as JSON and operateFlag as an int, which
                // the reject bundle leaves out.
                Bundle bundle1 = new Bundle();
                bundle1.putString("doId",doId);
                bundle1.putString("flowType",mReturnflowType);
                bundle1.putString("approvalResult","ACCEPT");// 审批结果,(ACCEPT:同意,BACK:驳回)
                bundle1.putString("history", JSON.toJSONString(history));
                bundle1.putInt("operateFlag", operateFlag);
                bundle1.putString("selectFlag", "" + selectFlag);
                bundle1.putString("jobId", jobId);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowAgreeOrRebackFragment.class, true, bundle1);
                getActivity().finish();
                break;
            case R.id.llAttatch:
                downAndOpenFile();
                break;
            // Opens the settlement detail for this job and passes doId as "flowDoId".
            case R.id.llMoneyAllOrderNum:
                //直接进入结算单详情
                Bundle bundletemp = new Bundle();
                bundletemp.putString("jobId",jobId);
                bundletemp.putString("flowDoId",doId);
                CommonFragmentActivity.startCommonActivity(getActivity(), JieSuanDanDetailFragment.class, true, bundletemp);
                break;
            // Posts a click event that carries jobId and a type string for the flow type; "2" and
            // "4" both become "ORDER". For any other type the event is posted with neither set.
            case R.id.llUpOrderDetail:
                EwayCustomMessageClickBean tempevent = new EwayCustomMessageClickBean();
                switch (mReturnflowType) {
                    case "1":
                        //巡检
                        tempevent.setId(jobId);
                        tempevent.setType("CHECK");
                        break;
                    case "2":
                        //维修
                        tempevent.setId(jobId);
                        tempevent.setType("ORDER");
                        break;
                    case "5":
                        //保养
                        tempevent.setId(jobId);
                        tempevent.setType("EWAY_CHECK");
                        break;
                    case "6":
                        //委外维修
                        tempevent.setId(jobId);
                        tempevent.setType("EWAY_REPAIR");
                        break;
                    case "10":
                        //项目
                        tempevent.setId(jobId);
                        tempevent.setType("EWAY_PROJECT");
                        break;
                    case "4":
                        tempevent.setId(jobId);
                        tempevent.setType("ORDER");
                        break;
                    default:
                        break;
                }
                ManagedEventBus.getInstance().post(tempevent);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog on MyApplication.mTopActivity and loads a repair order. It saves its number
     * and company name and maps flowStatus to a label that picks the next screen. flag "0" opens
     * the normal accept screen and "1" the emergency one; any other flag leaves the intent with no
     * target class.
     */
    public void requestRepairData(String orderId, String flag) {
        final ImsShowLoadingUtil loadingUtil = new ImsShowLoadingUtil(MyApplication.mTopActivity);
        loadingUtil.showLoading("请稍后...");
        OrderNetService.getmImsOrderDetailAPI().getData(token, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog, and a null body does the same without a
                        // toast.
                        loadingUtil.stopLoading();
                    }

                    @Override
                    public void onNext(ImsOrderDetailBean imsOrderDetailBean) {
                        loadingUtil.stopLoading();
                        if (imsOrderDetailBean != null) {
                            if (imsOrderDetailBean.getStatus() == 0) {
                                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", imsOrderDetailBean.getData().getOrderNo());
                                SysSpUtil.saveOrderInfo(getActivity(), "companyName", imsOrderDetailBean.getData().getBelongCompanyName());


                                // Codes missing from this chain keep the label empty and end in
                                // the unknown-order toast; for example, 2006 gives "处理中", which
                                // opens ImsFillOrderActivityNew with that label as type.
                                int flowStatusTemp = imsOrderDetailBean.getData().getFlowStatus();
                                String typetemp = "";
                                if (2003 == flowStatusTemp) {
                                    typetemp = "待处理";
                                } else if (2006 == flowStatusTemp) {
                                    typetemp = "处理中";
                                } else if (2009 == flowStatusTemp) {
                                    typetemp = "待确认";
                                } else if (2010 == flowStatusTemp) {
                                    typetemp = "已完成";
                                } else if (2002 == flowStatusTemp) {
                                    typetemp = "已过期";
                                } else if (2011 == flowStatusTemp) {
                                    typetemp = "报修待审批";
                                }
                                // A pending order opens with type "AcceptOrSend" and one awaiting
                                // repair approval opens with "JustShow". Both use the flag-chosen
                                // activity and neither sends an accepter.
                                if ("待处理".equals(typetemp)) {

                                    Intent intent = new Intent();
                                    intent.putExtra("type", "AcceptOrSend");
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId", "");
                                    if ("0".equals(flag)) {
                                        intent.setClass(getActivity(), ImsAcctOrderActivity.class);
                                    } else if ("1".equals(flag)) {
                                        intent.setClass(getActivity(), ImsAcctEmergencyOrderActivity.class);
                                    }
                                    getActivity().startActivity(intent);
                                } else if ("报修待审批".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("type", "JustShow");
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId", "");
                                    if ("0".equals(flag)) {
                                        intent.setClass(getActivity(), ImsAcctOrderActivity.class);
                                    } else if ("1".equals(flag)) {
                                        intent.setClass(getActivity(), ImsAcctEmergencyOrderActivity.class);
                                    }
                                    getActivity().startActivity(intent);
                                } else if ("处理中".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId", "");
                                    intent.putExtra("accepter", imsOrderDetailBean.getData().getAccepter().getUserId());

                                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                                    getActivity().startActivity(intent);
                                } else if ("已完成".equals(typetemp)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId", "");
                                    intent.putExtra("accepter", imsOrderDetailBean.getData().getAccepter().getUserId());

                                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                                    getActivity().startActivity(intent);

                                } else if ("待确认".equals(typetemp)) {

                                    Intent intent = new Intent();
                                    intent.putExtra("id", imsOrderDetailBean.getData().getId());
                                    intent.putExtra("type", typetemp);
                                    intent.putExtra("sourceDesc", imsOrderDetailBean.getData().getSourceDesc());
                                    intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                                    intent.putExtra("deviceId", "");
                                    intent.putExtra("accepter", imsOrderDetailBean.getData().getAccepter().getUserId());

                                    intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                                    getActivity().startActivity(intent);
                                } else if ("已过期".equals(typetemp)) {
                                    Toast.makeText(getActivity(), "已过期不可操作！", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "返回工单信息未知", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), imsOrderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 下载pdf文件附件
     */
    private void downAndOpenFile() {
        // Downloads the report PDF and opens it with the system viewer. It needs a report URL set
        // by the detail response.
        if(TextUtils.isEmpty(reportFileUrl)) {
            this.showToast("没有地址，无法下载");
            return;
        }

        // The file path is external storage plus "/ewaycloudims/" plus doId plus ".pdf", the same
        // folder and name passed to the downloader. For doId "123" that gives
        // ".../ewaycloudims/123.pdf".
        final File tempfile = new File(Environment.getExternalStorageDirectory()+"/ewaycloudims/"+doId+".pdf");
        // Deleting an earlier copy first means the existence and length check after the download
        // can pass only for the new file.
        if(tempfile.exists()) {
            tempfile.delete();
        }

        showLoading();
        OkHttpDownUtil.get()
                .download(reportFileUrl , doId + ".pdf", "ewaycloudims",new OkHttpDownUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        stopLoading();
                        // A missing or zero-length file counts as a failure and shows the same
                        // toast as onDownloadFailed.
                        if(tempfile.exists()  && tempfile.length() > 0) {
                            // 浏览文件
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The viewer gets a file Uri with the "application/pdf" type;
                            // FLAG_ACTIVITY_NEW_TASK is added to the intent.
                            Uri uri = Uri.fromFile(tempfile);
                            i.setDataAndType(uri, "application/pdf");
                            getActivity().startActivity(i);
                        }else{
                            // The failure toasts run through runOnUiThread, while stopLoading is
                            // called directly in the callback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("下载失败！");
                                }
                            });
                        }
                    }
                    @Override
                    public void onDownloading(int progress) {
                    }
                    @Override
                    public void onDownloadFailed() {
                        stopLoading();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败！");
                            }
                        });
                    }
                });
    }

}
