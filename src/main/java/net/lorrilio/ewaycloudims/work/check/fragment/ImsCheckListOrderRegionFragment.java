/*
 * Shows one status list of inspection tasks (or a search list) and opens the matching detail
 * screen when a row is tapped. The "type" argument picks everything: which adapter the list uses,
 * which network API fills it and which click branch runs. LGListView drives loading: each
 * requestFristPage call comes back through onRequest, which subscribes one of the Observer fields.
 * That observer puts the rows into the list and keeps LGListView's data in a per-type field for
 * the click handler. Event bus messages and the search box change the shared filter fields
 * (strSearch, companyid, beginDate, endDate) and then reload the first page.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckControlOrderActivity;
import net.lorrilio.ewaycloudims.work.check.activity.ImsCheckItemContentAndAsignActivity;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckAllTaskAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckCancleAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckFinishedAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckOverDueAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckProcessingAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckUnComfirmedAdapter;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsCheckUnprocessedAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFinishedBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckOverDueBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProcessingBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshTime;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnConfirmedBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckUnprocessedOrderBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Only one adapter, one observer and one cached row list are used per instance, chosen by "type"
 * in initViewAndData; the others stay null for the life of the fragment.
 */
public class ImsCheckListOrderRegionFragment extends ImsBaseFragment {
    private LGListView lgListView;
    private ProgressLayout mProgressLayout;
    private ImsCheckUnprocessedAdapter mImsCheckUnprocessedAdapter;
    private ImsCheckProcessingAdapter mImsCheckProcessingAdapter;
    private ImsCheckFinishedAdapter mImsCheckFinishedAdapter;
    private ImsCheckOverDueAdapter mImsCheckOverDueAdapter;
    private ImsCheckAllTaskAdapter mImsCheckAllTaskAdapter;
    private ImsCheckUnComfirmedAdapter mImsCheckUnComfirmedAdapter;
    private ImsCheckCancleAdapter mImsCheckCancleAdapter;
    /**
     * Each list is set from lgListView.getData() in the matching observer's onNext and read in
     * onItemClick, so a row can only be opened after its type's first successful load.
     */
    private List<ImsCheckUnprocessedOrderBean.DataBean.RowsBean> rows1;
    private List<ImsCheckProcessingBean.DataBean.RowsBean> rows2;
    private List<ImsCheckFinishedBean.DataBean.RowsBean> rows3;
    private List<ImsCheckOverDueBean.DataBean.RowsBean> rows4;
    /**
     * Cancelled rows are typed with the overdue bean, because observerCancle receives
     * ImsCheckOverDueBean responses.
     */
    private List<ImsCheckOverDueBean.DataBean.RowsBean> rowsCancle;
    private List<ImsCheckAllTaskBean.DataBean.RowsBean> rowsAllTask;
    private List<ImsCheckUnConfirmedBean.DataBean.RowsBean> rowsUnComfirmed;
    private String token;
    /**
     * Holds one of the literal status strings ("待巡检", "巡检中", "待确认", "已完成", "已过期", "已取消", "全部") or
     * "搜索"; any other value, including null, matches no branch anywhere in the class.
     */
    private String type;
    /**
     * These four filter values are sent with every request in onRequest; they start empty so a
     * request before any filter is set sends empty strings rather than null.
     */
    private String strSearch = "";
    private String companyid = "";
    private String beginDate = "";
    private String endDate = "";
    private EditText mEtSearchBox;
    private ImageView mIvSerch;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means layout parameters from the XML root are not applied
        // against a parent; the view is then scaled for the screen before any child lookups.
        View view = inflater.inflate(R.layout.ims_check_listorder_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registration comes after initViewAndData because every event handler touches lgListView
        // or mProgressLayout, which are only assigned there.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView so the bus stops delivering events to a
        // destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
    /**
     * A plain refresh signal: the list reloads from page one with whatever filters are already
     * stored.
     */
    public void onEventMainThread(ImsCheckRefreshList event) {
        if (event != null) {
            lgListView.requestFristPage();
        }
    }
    /**
     * Only events whose data type is "ImsCheckMainActivity" change the company filter; the first
     * element of the list becomes companyid, so the list must hold at least one entry.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null) {
            if("ImsCheckMainActivity".equals(event.getDataType())){
                companyid = event.getListstr().get(0);
                lgListView.requestFristPage();
            }
        }
    }
    /**
     * Replaces both date bounds at once and reloads; the values are taken as given, so a null date
     * would be sent as null in the next request.
     */
    public void onEventMainThread(ImsCheckRefreshTime event) {
        if (event != null) {
            beginDate = event.getBeginDate();
            endDate = event.getEndDate();
            lgListView.requestFristPage();
        }
    }
    /**
     * Only a "搜索" fragment reacts; the progress layout, hidden for this type at startup, is made
     * visible before the first search request.
     */
    public void onEventMainThread(ImsCheckSearchBean event) {
        if (event != null) {
            if("搜索".equals(type)){
                strSearch = event.getValue();
                mProgressLayout.setVisibility(View.VISIBLE);
                lgListView.requestFristPage();
            }
        }
    }

    public void initViewAndData(View view) {
        // All three of type, beginDate and endDate must be present, otherwise none are read. Type
        // then stays null, no adapter is set, and onRequest issues no request.
        if(getArguments()!=null&&getArguments().getString("type")!=null&&getArguments().getString("beginDate")!=null&&getArguments().getString("endDate")!=null){
            type = getArguments().getString("type");
            beginDate = getArguments().getString("beginDate");
            endDate = getArguments().getString("endDate");
        }else{
            // The toast is the only signal; setup carries on, so the fields keep their defaults.
            showToast("请重新打开界面！");
        }
        // The login token is read once here and reused for every page request; it assumes stored
        // login info with a data object exists.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        companyid = "";
        // Only the search list takes a company id from the arguments; every other type starts with
        // an empty company filter until an ImsCheckRefreshCompanyid event arrives.
        if("搜索".equals(type)&&getArguments()!=null){
            companyid = getArguments().getString("companyid");
        }
        mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        // Both the keyboard search action and a hardware Enter key run the same search as the
        // magnifier icon; returning true consumes the key so it is not handled further.
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    requestFilterResult();
                    return true ;
                }
                return false ;
            }
        });
        mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilterResult();
            }
        });
        mProgressLayout= (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        ViewCompat.setNestedScrollingEnabled(lgListView, true);
        lgListView.setOnItemClickListener(onItemClickListener);
        // Each status string gets its own adapter class, all built with the activity and the type
        // string; the same adapter field is later passed to refreshListDatas by that type's
        // observer.
        if("待巡检".equals(type)){
            mImsCheckUnprocessedAdapter = new ImsCheckUnprocessedAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckUnprocessedAdapter);
        }else if("巡检中".equals(type)){
            mImsCheckProcessingAdapter = new ImsCheckProcessingAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckProcessingAdapter);
        }else if("待确认".equals(type)){
            mImsCheckUnComfirmedAdapter = new ImsCheckUnComfirmedAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckUnComfirmedAdapter);
        } else if("已完成".equals(type)){
            mImsCheckFinishedAdapter = new ImsCheckFinishedAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckFinishedAdapter);
        } else if("已过期".equals(type)){
            mImsCheckOverDueAdapter = new ImsCheckOverDueAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckOverDueAdapter);
        } else if("已取消".equals(type)){
            mImsCheckCancleAdapter = new ImsCheckCancleAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckCancleAdapter);
        }else if("全部".equals(type)){
            mImsCheckAllTaskAdapter = new ImsCheckAllTaskAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
        }else if("搜索".equals(type)){
            mImsCheckAllTaskAdapter = new ImsCheckAllTaskAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
            mProgressLayout.setVisibility(View.GONE);
        }
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Pull-to-refresh stays on and load-more is off, so in this fragment only requestFristPage
        // calls trigger onRequest.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        // Every type except "搜索" loads immediately; a search list waits for a search event, the
        // icon, the keyboard action or cleared text.
        if(!"搜索".equals(type)){
            lgListView.requestFristPage();
        }
        // Runs after mProgressLayout is assigned above, since it attaches a click handler to that
        // layout.
        setRefresh();
    }

    /**
     * Built as a field initializer, so it already exists when initViewAndData passes it to
     * addTextChangedListener.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only clearing the box reloads, resetting the query to the unfiltered first page;
            // typing does not search until the user confirms.
            if ("".equals(s.toString())){
                strSearch = "";
                lgListView.requestFristPage();
            }
        }
    };

    /**
     * 发送,搜索网络请求结果
     */
    private void requestFilterResult() {
        // Surrounding whitespace is trimmed, so an input of "  abc " is sent as "abc" and an input
        // of only spaces becomes an empty query.
        strSearch = mEtSearchBox.getText().toString().trim();
        lgListView.requestFristPage();
    }
    /**
     * The error view's button retries by showing progress and asking for page one again, which
     * goes back through onRequest.
     */
    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }
    /**
     * Receives load requests from LGListView and routes each to the API that matches the current
     * type.
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            LogCatUtil.ewayLog(pageIndex + "---------"
                  + pageSize);
            // LGListView counts pages from 1 but the APIs take a zero-based page sent as a string,
            // so pageIndex 1 becomes "0" and pageIndex 3 becomes "2".
            int page = pageIndex-1;
            // Every branch passes the same six arguments in the same order and switches to the
            // main thread before its observer runs, so the observers can update views directly.
            if("待巡检".equals(type)){
                CheckNetService
                        .getImsUnprocessedRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer1);
            }else if("巡检中".equals(type)){
                CheckNetService
                        .getImsProcessingRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2);
            }else if("待确认".equals(type)){
                CheckNetService
                        .getImsUnConfirmedRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerUnComfirmed);
            } else if("已完成".equals(type)){
                CheckNetService
                        .getImsFinishedRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer3);
            } else if("已过期".equals(type)){
                CheckNetService
                        .getImsOverdueRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer4);
            } else if("已取消".equals(type)){
                CheckNetService
                        .getImsCancleRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerCancle);
            }else if("全部".equals(type)||"搜索".equals(type)){
                CheckNetService
                        .getImsTaskAllRegionAPI()
                        .geData(token,page+"",strSearch,companyid,beginDate,endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerrowsAllTask);
            }
        }

        // An empty result on a first-page load is shown as the "没有数据" message; an empty load-more
        // leaves the list as it is.
        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };
    /**
     * All seven observers follow one pattern. onCompleted and onError both call stopLoading.
     * onError also shows the "请稍后重试！" message and logs the exception. onNext shows the content and
     * hands the rows to LGListView with this type's adapter.
     */
    Observer<ImsCheckUnprocessedOrderBean> observer1 = new Observer<ImsCheckUnprocessedOrderBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckUnprocessedOrderBean info) {
            mProgressLayout.showContent();
            // The response must contain a data object, or getData() returns null and the call
            // fails before the list is touched.
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckUnprocessedAdapter);
            // The cached list is what LGListView holds after the refresh, not the raw response
            // rows, so click positions line up with what is displayed.
            rows1 = lgListView.getData();
        }
    };
    Observer<ImsCheckProcessingBean> observer2 = new Observer<ImsCheckProcessingBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckProcessingBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckProcessingAdapter);
            rows2 = lgListView.getData();
        }
    };
    Observer<ImsCheckFinishedBean> observer3 = new Observer<ImsCheckFinishedBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckFinishedBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckFinishedAdapter);
            rows3 = lgListView.getData();
        }
    };
    Observer<ImsCheckOverDueBean> observer4 = new Observer<ImsCheckOverDueBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckOverDueBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckOverDueAdapter);
            rows4 = lgListView.getData();
        }
    };
    /**
     * Uses the overdue bean type but feeds the cancelled adapter, matching the "已取消" branch in
     * onRequest.
     */
    Observer<ImsCheckOverDueBean> observerCancle = new Observer<ImsCheckOverDueBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckOverDueBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckCancleAdapter);
            rowsCancle = lgListView.getData();
        }
    };
    /**
     * Serves the "待确认" type; its rows go to the unconfirmed adapter and are cached for clicks.
     */
    Observer<ImsCheckUnConfirmedBean> observerUnComfirmed = new Observer<ImsCheckUnConfirmedBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckUnConfirmedBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckUnComfirmedAdapter);
            rowsUnComfirmed = lgListView.getData();
        }
    };
    /**
     * Shared by "全部" and "搜索", since both branches of onRequest subscribe this same observer.
     */
    Observer<ImsCheckAllTaskBean> observerrowsAllTask = new Observer<ImsCheckAllTaskBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckAllTaskBean info) {
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckAllTaskAdapter);
            rowsAllTask = lgListView.getData();
        }
    };
    /**
     * Each branch looks up the tapped row, sends it on as a JSON string under "contentbean" with
     * CHECK_REGION and a status "flag", and stores the task number and company name via SysSpUtil
     * before starting the activity.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if("待巡检".equals(type)){
                // The click position is one higher than the data index, so the second visible
                // position (position 1) maps to index 0 of the cached rows.
                ImsCheckUnprocessedOrderBean.DataBean.RowsBean temp1 = rows1.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp1));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("flag", "待巡检");
                // Only pending-inspection rows open ImsCheckControlOrderActivity; every other
                // status opens ImsCheckItemContentAndAsignActivity.
                intent.setClass(getActivity(),ImsCheckControlOrderActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",temp1.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",temp1.getBelongCompanyName());
                getActivity().startActivity(intent);
            }else if("巡检中".equals(type)){
                ImsCheckProcessingBean.DataBean.RowsBean temp2 = rows2.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp2));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("flag", "巡检中");
                intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",temp2.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",temp2.getBelongCompanyName());
                getActivity().startActivity(intent);
            }else if("待确认".equals(type)){
                ImsCheckUnConfirmedBean.DataBean.RowsBean tempDqr = rowsUnComfirmed.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(tempDqr));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("flag", "待确认");
                intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",tempDqr.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",tempDqr.getBelongCompanyName());
                getActivity().startActivity(intent);
            }else if("已完成".equals(type)){
                ImsCheckFinishedBean.DataBean.RowsBean temp3 = rows3.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp3));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                intent.putExtra("flag", "已完成");
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",temp3.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",temp3.getBelongCompanyName());
                getActivity().startActivity(intent);
            } else if("已过期".equals(type)){
                ImsCheckOverDueBean.DataBean.RowsBean temp4 = rows4.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp4));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("flag", "已过期");
                intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",temp4.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",temp4.getBelongCompanyName());
                getActivity().startActivity(intent);
                // The overdue detail screen still opens; the toast only tells the user the task
                // can no longer be acted on.
                showToast("已过期不可操作！");
            }else if("已取消".equals(type)){
                ImsCheckOverDueBean.DataBean.RowsBean tempCancle = rowsCancle.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(tempCancle));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                intent.putExtra("flag", "已取消");
                intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",tempCancle.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",tempCancle.getBelongCompanyName());
                getActivity().startActivity(intent);
                // As with overdue rows, the detail screen opens first and the toast is shown
                // afterwards.
                showToast("已取消不可操作！");
            }else if("全部".equals(type)||"搜索".equals(type)){
                ImsCheckAllTaskBean.DataBean.RowsBean tempAll = rowsAllTask.get(position - 1);
                // The order number and company name are saved before the status check, so they are
                // stored even when the code is unknown and no activity starts.
                SysSpUtil.saveOrderInfo(getActivity(),"orderNo",tempAll.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(),"companyName",tempAll.getBelongCompanyName());
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(tempAll));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK_REGION);
                // Route by flow status code
                if(2003==tempAll.getFlowStatus()||2005==tempAll.getFlowStatus()){
                    intent.putExtra("flag", "待巡检");
                    intent.setClass(getActivity(),ImsCheckControlOrderActivity.class);
                    getActivity().startActivity(intent);
                }else if(2006==tempAll.getFlowStatus()){
                    intent.putExtra("flag", "巡检中");
                    intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                }else if(2009==tempAll.getFlowStatus()){
                    intent.putExtra("flag", "待确认");
                    intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                }else if(2010==tempAll.getFlowStatus()){
                    intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                    intent.putExtra("flag", "已完成");
                    getActivity().startActivity(intent);
                }else if(2002==tempAll.getFlowStatus()){
                    intent.putExtra("flag", "已过期");
                    intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                    showToast("已过期不可操作！");
                }else if(2001==tempAll.getFlowStatus()){
                    intent.putExtra("flag", "已取消");
                    intent.setClass(getActivity(),ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                    showToast("已取消不可操作！");
                }else{
                    // Any flowStatus outside those seven codes shows the "未知状态" toast and starts
                    // no activity.
                    showToast("未知状态");
                }
            }
        }
    };
}
