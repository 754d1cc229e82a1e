/*
 * Shows one inspection exception, parsed from the "data" argument, as a stage indicator with its
 * check details, plus either a chart of recent readings with two actions or the record of how it
 * was handled, depending on its flow status. For statuses 2003 and 2006, initWebView loads a local
 * chart page. Once the page finishes, requetRecentData fetches recent readings, hands them as JSON
 * to the JAVADATA bridge and invokes the page's loadData(). Taps open related screens: the
 * inspection task through requestGetCheckDetailInfo, the photos, the not-handled form, the repair
 * order through requestRepariOrderData, or order creation. Every network call uses the token read
 * at start-up and is added to mSubscriptions, which onDestroy cancels.
 */
package net.lorrilio.ewaycloudims.work.exception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ShowToastUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.CircleImageView;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckShowMutilResultPhotoActivity;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOrderDetailBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsTaskInspectResultBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.exception.bean.ExecptionAndroidJavaScript;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsCheckEXBean;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsExecptionRecentBean;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctEmergencyOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsAcctOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsCreateOrderActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * 描述：异常处理界面
 * </p>
 */
public class ImsExceptionDetailFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    /**
     * The three circles and two lines form a stage indicator; initViewAndData recolors them blue
     * according to flowStatus, one stage for 2006 and both stages for 2010.
     */
    private CircleImageView mCircleView0;
    private View mViewhintline1;
    private CircleImageView mCircleView1;
    private View mViewhintline2;
    private CircleImageView mCircleView2;
    private LinearLayout mLlOrderInformatin;
    private TextView mTvCheckOrderNum;
    private TextView mTvCheckOrderTime;
    private TextView mTvCheckContent;
    private TextView mTvCheckResult;
    private LinearLayout mLlLookPic;
    private LinearLayout mLlHandleInformatin;
    private TextView mTvHandleMethod;
    private TextView mTvCompleteTime;
    private TextView mTvHandlePepple;
    private LinearLayout mLlRepairOrderInfLook;
    private TextView mTvRepariOrderNum;
    private LinearLayout mllOrderResult;
    private LinearLayout llhandResultMethodinfo;
    private LinearLayout llHandPepple;
    private TextView mTvHandleResutl;
    private LinearLayout mLlRecentInformatin;
    private TextView mTvNoHandle;
    private TextView mTvToRepair;
    private LinearLayout llWebView;
    /**
     * Bridge object registered in initWebView under the name JAVADATA; requetRecentData stores the
     * chart JSON on it before calling into the page.
     */
    private ExecptionAndroidJavaScript mAndroidJavaScript;
    /**
     * Login token read from the saved login info in initViewAndData and sent as the first argument
     * of every request made here.
     */
    private String token;
    /**
     * The exception row parsed from the "data" argument; every section, tap and request reads its
     * fields, so it must be set before any listener can fire.
     */
    private ImsCheckEXBean.DataBean.RowsBean mDataBean;
    private int flowStatus;
    /**
     * Created only by initWebView, so it stays null for statuses other than 2003 and 2006.
     */
    private WebView webView;
    // The recent-data request and those the taps start, which may run side by side; onDestroy
    // cancels those still running.
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Chart payload serialized by fastjson into {"category":[...],"data":[...]}; the two lists are
     * index-aligned, so entry i of category is the date of reading i in data.
     */
    public static class DataBean{
        private List<String> category;

        private List<String> data;

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_ims_check_execption_detail;
    }

    /**
     * Screen scaling is applied to the whole inflated tree before initViewAndData binds and fills
     * the views.
     */
    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
    }

    /**
     * webView exists only when initWebView ran (flowStatus 2003 or 2006). Its child views are
     * removed and it is destroyed before super.onDestroy(). A request still running is cancelled,
     * so its reply opens no screen from a fragment without an activity.
     */
    @Override
    public void onDestroy() {
        // Cancelling comes before webView.destroy(), so a late recent-data reply cannot call
        // loadUrl on a destroyed WebView.
        mSubscriptions.unsubscribe();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();

        }
        super.onDestroy();
    }

    @Override
    public String getHeaderTitle() {
        return "异常处理";
    }

    /**
     * Requires saved login info and a "data" argument holding the exception row as JSON. It binds
     * the views, picks the visible sections from flowStatus, fills the shared check fields and
     * registers the click listeners.
     */
    public void initViewAndData(View view){
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        String json = getArguments().getString("data");
        mDataBean = JSON.parseObject(json, ImsCheckEXBean.DataBean.RowsBean.class);
        mCircleView0 = (CircleImageView) view.findViewById(R.id.circleView0);
        mViewhintline1 = (View) view.findViewById(R.id.viewhintline1);
        mCircleView1 = (CircleImageView) view.findViewById(R.id.circleView1);
        mViewhintline2 = (View) view.findViewById(R.id.viewhintline2);
        mCircleView2 = (CircleImageView) view.findViewById(R.id.circleView2);
        mLlOrderInformatin = (LinearLayout) view.findViewById(R.id.llOrderInformatin);
        mTvCheckOrderNum = (TextView) view.findViewById(R.id.tvCheckOrderNum);
        mTvCheckOrderTime = (TextView) view.findViewById(R.id.tvCheckOrderTime);
        mTvCheckContent = (TextView) view.findViewById(R.id.tvCheckContent);
        mTvCheckResult = (TextView) view.findViewById(R.id.tvCheckResult);
        mLlLookPic = (LinearLayout) view.findViewById(R.id.llLookPic);
        mLlHandleInformatin = (LinearLayout) view.findViewById(R.id.llHandleInformatin);
        mTvHandleMethod = (TextView) view.findViewById(R.id.tvHandleMethod);
        mTvCompleteTime = (TextView) view.findViewById(R.id.tvCompleteTime);
        mTvHandlePepple = (TextView) view.findViewById(R.id.tvHandlePepple);
        mLlRepairOrderInfLook = (LinearLayout) view.findViewById(R.id.llRepairOrderInfLook);
        mTvRepariOrderNum = (TextView) view.findViewById(R.id.tvRepariOrderNum);
        mllOrderResult = (LinearLayout) view.findViewById(R.id.llOrderResult);
        llhandResultMethodinfo = (LinearLayout) view.findViewById(R.id.llhandResultMethodinfo);
        llHandPepple = (LinearLayout) view.findViewById(R.id.llHandPepple);
        mTvHandleResutl = (TextView) view.findViewById(R.id.tvHandleResutl);
        mLlRecentInformatin = (LinearLayout) view.findViewById(R.id.llRecentInformatin);
        mTvNoHandle = (TextView) view.findViewById(R.id.mTvNoHandle);
        mTvToRepair = (TextView) view.findViewById(R.id.mTvToRepair);
        llWebView = (LinearLayout) view.findViewById(R.id.llWebView);
        mTvCheckOrderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowToastUtil.showToast(getActivity(),"1");
            }
        });
        // Only 2003, 2006 and 2010 have branches; any other status keeps the layout's default
        // visibility and creates no WebView.
        flowStatus  = mDataBean.getFlowStatus();
        // Status 2003 shows the recent-readings section with both actions and starts the chart
        // page.
        if (2003==flowStatus) {
            mLlHandleInformatin.setVisibility(View.GONE);
            mLlRecentInformatin.setVisibility(View.VISIBLE);
            mTvNoHandle.setVisibility(View.VISIBLE);
            mTvToRepair.setVisibility(View.VISIBLE);
            initWebView();
        }else if (2006 == flowStatus) {
            mCircleView1.setImageResource(R.color.color_blue_3a9efb);
            mViewhintline1.setBackgroundColor(getResources().getColor(R.color.color_blue_3a9efb));
            mLlHandleInformatin.setVisibility(View.GONE);
            mLlRecentInformatin.setVisibility(View.VISIBLE);
            mTvNoHandle.setVisibility(View.INVISIBLE);
            mTvToRepair.setVisibility(View.INVISIBLE);
            initWebView();
        }else if (2010 == flowStatus) {
            mCircleView1.setImageResource(R.color.color_blue_3a9efb);
            mViewhintline1.setBackgroundColor(getResources().getColor(R.color.color_blue_3a9efb));
            mCircleView2.setImageResource(R.color.color_blue_3a9efb);
            mViewhintline2.setBackgroundColor(getResources().getColor(R.color.color_blue_3a9efb));
            mLlHandleInformatin.setVisibility(View.VISIBLE);
            mLlRecentInformatin.setVisibility(View.GONE);
            mTvNoHandle.setVisibility(View.INVISIBLE);
            mTvToRepair.setVisibility(View.INVISIBLE);
            int doflag = mDataBean.getDoFlag();
            // doFlag 0 and 1 only set the method text. With 2, the handler and result-method rows
            // are hidden and the repair number, result and date are filled. With 3, the repair
            // rows are hidden and the handler and handling date are filled. Any other value leaves
            // the method text at its layout default.
            switch (doflag){
                case 0:
                    mTvHandleMethod.setText("未处理");
                    break;
                case 1:
                    mTvHandleMethod.setText("已报修处理中");
                    break;
                case 2:
                    mTvHandleMethod.setText("维修");
                    llhandResultMethodinfo.setVisibility(View.GONE);
                    llHandPepple.setVisibility(View.GONE);
                    mTvRepariOrderNum.setText(mDataBean.getRepairNo());
                    mTvHandleResutl.setText(mDataBean.getRepairResult());
                    mTvCompleteTime.setText(mDataBean.getRepairDate());
                    break;
                case 3:
                    mTvHandleMethod.setText("不处理");
                    mLlRepairOrderInfLook.setVisibility(View.GONE);
                    mllOrderResult.setVisibility(View.GONE);
                    mTvHandlePepple.setText(mDataBean.getEmployeName());
                    mTvCompleteTime.setText(mDataBean.getDoDate());
                    break;
            }
        }
        // These four fields are filled for every status. Appending "" turns each value into a
        // String for setText.
        mTvCheckOrderNum.setText(mDataBean.getTaskNo()+"");
        mTvCheckOrderTime.setText( mDataBean.getTaskDate()+"");
        mTvCheckContent.setText(mDataBean.getInspectContent()+"");
        mTvCheckResult.setText(mDataBean.getInspectResult());
        // Listeners are registered on every view, including the ones hidden above; a GONE or
        // INVISIBLE view receives no taps, so hidden actions stay inert.
        mLlOrderInformatin.setOnClickListener(this);
        mLlLookPic.setOnClickListener(this);
        llhandResultMethodinfo.setOnClickListener(this);
        mLlRepairOrderInfLook.setOnClickListener(this);
        mTvNoHandle.setOnClickListener(this);
        mTvToRepair.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llOrderInformatin:
                requestGetCheckDetailInfo();
                break;
            case R.id.llLookPic:
                // The photo screen opens only when the list is non-null, non-empty and its first
                // entry is non-null; the whole list travels as a JSON array under "data".
                // Otherwise a toast appears.
                if (mDataBean.getTaskImgs() != null && mDataBean.getTaskImgs().size() > 0 && mDataBean.getTaskImgs().get(0) != null) {
                    Intent intentTemp = new Intent(getActivity(), ImsCheckShowMutilResultPhotoActivity.class);
                    intentTemp.putExtra("data", JSON.toJSONString(mDataBean.getTaskImgs()));
                    getActivity().startActivity(intentTemp);
                } else
                    showToast("无照片");
                break;
            case R.id.llhandResultMethodinfo:
                // "LOOK" opens the not-handled form showing the stored undo result, assessment and
                // remark, where "OPERATE" below opens it for input.
                Bundle bundleLookResult = new Bundle();
                bundleLookResult.putString("flag", "LOOK");
                bundleLookResult.putString("id",mDataBean.getId());
                bundleLookResult.putString("undoResult",mDataBean.getUndoResult());
                bundleLookResult.putString("undoAssessment",mDataBean.getUndoAssessment());
                bundleLookResult.putString("undoRemark",mDataBean.getUndoRemark());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),
                        ImsCheckEXNoHandleFragment.class, true, bundleLookResult);
                break;
            case R.id.llRepairOrderInfLook:
                // Flag "0" makes the pending branch of requestRepariOrderData open
                // ImsAcctOrderActivity rather than the emergency screen.
                requestRepariOrderData("0");
                break;
            case R.id.mTvNoHandle:
                String ordercompanyid1 = mDataBean.getCompanyId();
                String companyid1 = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
                if (!companyid1.equals(ordercompanyid1)) {}
                // Only the exception id is passed, and the host activity is finished after the new
                // one starts, so going back from the form skips this screen.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "OPERATE");
                bundle.putString("id",mDataBean.getId());
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),
                        ImsCheckEXNoHandleFragment.class, true, bundle);
                getActivity().finish();
                break;
            case R.id.mTvToRepair:
                String ordercompanyid = mDataBean.getCompanyId();
                String companyid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
                if (!companyid.equals(ordercompanyid)) {}
                // Builds a check-item detail from the exception row: taskDetailId becomes the id
                // and the numeric standard type becomes a string, so the create-order screen
                // receives the shape it reads under "data".
                ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean temBean = new ImsTaskInspectResultBean.DataBean.RowsBean.DetailsBean();
                temBean.setId(mDataBean.getTaskDetailId());
                temBean.setStandardType(mDataBean.getInspectStandardType()+"");
                temBean.setInspectResult(mDataBean.getInspectResult());
                temBean.setContent(mDataBean.getInspectContent());
                // "Type" = "CreateOrder" together with the site, task and company extras seed the
                // new repair order. The host activity is then finished, as in the not-handled
                // case.
                Intent intent = new Intent(getActivity(), ImsCreateOrderActivity.class);
                intent.putExtra("Type", "CreateOrder");
                intent.putExtra("data", JSON.toJSONString(temBean));
                intent.putExtra("sitename", mDataBean.getSiteName());
                intent.putExtra("siteid", mDataBean.getSiteId());
                intent.putExtra("taskId", mDataBean.getTaskId());
                intent.putExtra("companyName",mDataBean.getCompanyName());
                intent.putExtra("companyId",mDataBean.getCompanyId());
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
        }
    }

   /**
    * Runs only from the delayed onPageFinished callback, so webView and mAndroidJavaScript already
    * exist. An error, a non-zero status or an empty list just hides the loading indicator and
    * leaves the chart page as it loaded.
    */
   void requetRecentData() {
        showLoading();
        mSubscriptions.add(CheckNetService.getImsGetInspectTaskExecptionRecentAPI().getData(token, mDataBean.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsExecptionRecentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onNext(ImsExecptionRecentBean imsExecptionRecentBean) {
                        stopLoading();
                        // Status 0 marks success here, as in the other two requests.
                        if (imsExecptionRecentBean != null && imsExecptionRecentBean.getStatus() == 0) {
                            if (imsExecptionRecentBean.getData().size() > 0) {
                                DataBean mdata = new DataBean();
                                //日期
                                List<String> category = new ArrayList<>();
                                //读数
                                List<String> data = new ArrayList<>();
                                // Example: two records (date A, value 5) and (date B, value 7)
                                // give category [A, B] and data ["5", "7"]. They serialize to
                                // {"category":["A","B"],"data":["5","7"]}.
                                for (int i = 0; i < imsExecptionRecentBean.getData().size(); i++) {
                                    category.add(imsExecptionRecentBean.getData().get(i).getInspectDate());
                                    data.add(imsExecptionRecentBean.getData().get(i).getInspectValue());
                                }
                                mdata.setCategory(category);
                                mdata.setData(data);
                                String jsondata = JSON.toJSONString(mdata);
                                // The JSON is stored on the bridge before loadData() is invoked,
                                // so anything that function reads from JAVADATA is already in
                                // place when it runs.
                                mAndroidJavaScript.setData(jsondata);
                                LogCatUtil.ewayLog("设置的jsondata---------"+jsondata);
                                webView.loadUrl("javascript:loadData()");
                            }
                        }
                    }
                }));

    }


    //获取巡检结果
    void requestGetCheckDetailInfo() {
        // Loading is shown when no dialog exists yet or one is already showing, and skipped when a
        // dialog exists but is hidden. For example, mDialog null gives showLoading, and mDialog
        // present but hidden gives none.
        boolean isNeedShow = true;
        if (mDialog != null && !mDialog.isShowing()) {
            isNeedShow = false;
        }
        if (isNeedShow) {
            showLoading();
        }
        mSubscriptions.add(CheckNetService.getImsGetCheckTaskDetailAPI().getData(token,mDataBean.getTaskId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCheckOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onNext(ImsCheckOrderDetailBean imsCheckOrderDetailBean) {
                        stopLoading();
                        // A null body would fail on getStatus here, unlike requestRepariOrderData,
                        // which checks its body first.
                        if (imsCheckOrderDetailBean.getStatus() == 0) {
                            ImsCheckOrderDetailBean.DataBean dataBean =
                                    imsCheckOrderDetailBean.getData();
                            if (dataBean == null) {
                                showToast("请求成功没有找到数据");
                                return;
                            }
                            Intent intent = new Intent();
                            // taskType "1", "2" and "3" map to CHECK, CHECK_REGION and
                            // CHECK_WEIBAO. Each is saved to preferences under "CheckEntryType"
                            // and also put in the intent. Any other type sets neither.
                            if ("1".equals(dataBean.getTaskType())) {
                                SysSpUtil.saveCheckType(getActivity(), "CheckEntryType", CheckEntryType.CHECK.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                            } else if ("2".equals(dataBean.getTaskType())) {
                                SysSpUtil.saveCheckType(getActivity(), "CheckEntryType", CheckEntryType.CHECK_REGION.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                            } else if ("3".equals(dataBean.getTaskType())) {
                                SysSpUtil.saveCheckType(getActivity(), "CheckEntryType", CheckEntryType.CHECK_WEIBAO.toString());
                                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_WEIBAO);
                            }
                            // The whole task detail goes as JSON under "contentbean". Only task
                            // statuses 2006, 2009 and 2010 open the item screen, each with its own
                            // "flag" label. Other statuses open nothing, although the preference
                            // above may already have been saved.
                            intent.putExtra("contentbean", JSON.toJSONString(dataBean));
                            if (2006 == dataBean.getFlowStatus()) {
                                intent.putExtra("flag", "巡检中");
                                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                                getActivity().startActivity(intent);
                            } else if (2009 == dataBean.getFlowStatus()) {
                                intent.putExtra("flag", "待确认");
                                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                                getActivity().startActivity(intent);
                            } else if (2010 == dataBean.getFlowStatus()) {
                                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                                intent.putExtra("flag", "已完成");
                                getActivity().startActivity(intent);
                            }
                        } else {
                            showToast(imsCheckOrderDetailBean.getMsg());
                        }
                    }

                }));
    }


    /**
     * Fetches the repair order named by the row's repairId and routes by its status. The flag only
     * matters for a pending order: "0" opens ImsAcctOrderActivity and "1" opens
     * ImsAcctEmergencyOrderActivity. The loading indicator follows the same dialog rule as
     * requestGetCheckDetailInfo.
     */
    public void requestRepariOrderData(String flag) {
        boolean isNeedShow = true;
        if (mDialog != null && !mDialog.isShowing()) {
            isNeedShow = false;
        }
        if (isNeedShow) {
            showLoading();
        }
        mSubscriptions.add(OrderNetService.getmImsOrderDetailAPI().getData(token, mDataBean.getRepairId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsOrderDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }

            @Override
            public void onNext(ImsOrderDetailBean imsOrderDetailBean) {
                stopLoading();
                // A null body is ignored after the loading indicator is hidden; a non-zero status
                // shows the server message instead.
                if (imsOrderDetailBean != null) {
                    if (imsOrderDetailBean.getStatus() == 0) {
                        int flowStatusTemp = imsOrderDetailBean.getData().getFlowStatus();
                        // Order statuses 2003, 2006, 2009, 2010 and 2002 map to the labels below.
                        // Any other status leaves the empty string, which matches no branch, so
                        // nothing opens and no toast appears.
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
                        }
                        // A pending order goes to an accept screen with "type" = "AcceptOrSend".
                        // The three other open states instead pass their label as "type" plus the
                        // accepter's user id to ImsFillOrderActivityNew.
                        if ("待处理".equals(typetemp)) {
                            Intent intent = new Intent();
                            intent.putExtra("type", "AcceptOrSend");
                            intent.putExtra("id", imsOrderDetailBean.getData().getId());
                            intent.putExtra("sourceDesc",
                                    imsOrderDetailBean.getData().getSourceDesc());
                            intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                            // deviceId is always sent as an empty string from this screen.
                            intent.putExtra("deviceId", "");
                            if ("0".equals(flag)) {
                                intent.setClass(getActivity(),
                                        ImsAcctOrderActivity.class);
                            } else if ("1".equals(flag)) {
                                intent.setClass(getActivity(),
                                        ImsAcctEmergencyOrderActivity.class);
                            }
                            getActivity().startActivity(intent);
                        } else if ("处理中".equals(typetemp)) {
                            Intent intent = new Intent();
                            intent.putExtra("id", imsOrderDetailBean.getData().getId());
                            intent.putExtra("type", typetemp);
                            intent.putExtra("sourceDesc",
                                    imsOrderDetailBean.getData().getSourceDesc());
                            intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                            intent.putExtra("deviceId", "");
                            intent.putExtra("accepter",
                                    imsOrderDetailBean.getData().getAccepter().getUserId());
                            intent.setClass(getActivity(),
                                    ImsFillOrderActivityNew.class);
                            getActivity().startActivity(intent);
                        } else if ("已完成".equals(typetemp)) {
                            Intent intent = new Intent();
                            intent.putExtra("id", imsOrderDetailBean.getData().getId());
                            intent.putExtra("type", typetemp);
                            intent.putExtra("sourceDesc",
                                    imsOrderDetailBean.getData().getSourceDesc());
                            intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                            intent.putExtra("deviceId", "");
                            intent.putExtra("accepter",
                                    imsOrderDetailBean.getData().getAccepter().getUserId());
                            intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                            getActivity().startActivity(intent);
                        } else if ("待确认".equals(typetemp)) {
                            Intent intent = new Intent();
                            intent.putExtra("id", imsOrderDetailBean.getData().getId());
                            intent.putExtra("type", typetemp);
                            intent.putExtra("sourceDesc",
                                    imsOrderDetailBean.getData().getSourceDesc());
                            intent.putExtra("sourceId", imsOrderDetailBean.getData().getSourceId());
                            intent.putExtra("deviceId", "");
                            intent.putExtra("accepter",
                                    imsOrderDetailBean.getData().getAccepter().getUserId());
                            intent.setClass(getActivity(), ImsFillOrderActivityNew.class);
                            getActivity().startActivity(intent);
                        } else if ("已过期".equals(typetemp)) {
                            Toast.makeText(getActivity(), "已过期不可操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), imsOrderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }));
    }


    /**
     * Builds the chart WebView inside llWebView using the application context, so the view holds
     * no reference to the activity. It enables JavaScript and file access for the bundled asset
     * page, clears the cache, and loads one of two local chart pages.
     */
    void initWebView() {
        webView = new WebView(getActivity().getApplicationContext());
        llWebView.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);// 支持缩放
        // Zoom is supported, but the built-in on-screen zoom controls stay hidden.
        settings.setBuiltInZoomControls(false);


        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        // inspectStandardType 3 selects the step-line chart page; every other type uses the plain
        // line chart page.
        if (3 != mDataBean.getInspectStandardType()) {
            webView.loadUrl("file:///android_asset/ims_execption_recent_data_line.html");
        } else {
            webView.loadUrl("file:///android_asset/ims_execption_recent_data_stepline.html");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //实际不能立即调用js方法
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requetRecentData();
                    }
                }, 300);
                super.onPageFinished(view, url);
            }

        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // The same object requetRecentData fills is exposed to page scripts as JAVADATA.
        mAndroidJavaScript = new ExecptionAndroidJavaScript();
        webView.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");

    }
}
