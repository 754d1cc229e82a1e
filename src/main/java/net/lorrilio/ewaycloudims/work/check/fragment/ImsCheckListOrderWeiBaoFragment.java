/*
 * Shows a paged list of maintenance inspection work orders, filtered by the status label passed in
 * the fragment arguments. onCreateView inflates and scales the layout, wires the views through
 * initViewAndData and registers on the event bus; onDestroy unregisters. The search box and bus
 * events update the shared filter fields (strSearch, companyid, beginDate, endDate) and then call
 * requestFristPage. LGListView then calls onRequest, which picks an endpoint by type and sends the
 * response to observerrowsAllTask, which fills the adapter and caches the rows. Tapping a row
 * opens an activity chosen by that row's flow status.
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
import net.lorrilio.ewaycloudims.work.check.adapter.ImsWeiBaoAllTaskAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckAllTaskBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshTime;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//巡检 工单列表界面以下fragement
public class ImsCheckListOrderWeiBaoFragment extends ImsBaseFragment{

    /**
     * Compared by string equality throughout. It picks the endpoint in the onRequest switch, and
     * the value 搜索 switches on search-only behaviour.
     */
    private String type;//巡检工单列表类型
    private ImsWeiBaoAllTaskAdapter mImsCheckAllTaskAdapter;
    private LGListView lgListView;
    /**
     * Snapshot of the list's full data, taken after each response, so onItemClick can map a tapped
     * position back to its row bean.
     */
    private List<ImsCheckAllTaskBean.DataBean.RowsBean> rowsToShawList;
    private ProgressLayout mProgressLayout;
    private EditText mEtSearchBox;//搜索框内容
    private ImageView mIvSerch ;//搜索框
    /**
     * Read once in initViewAndData from the stored login info and sent as the first argument of
     * every list request.
     */
    private String token;
    /**
     * The filter fields start as empty strings and are passed unchanged as request parameters on
     * every page request.
     */
    private String strSearch="";
    private String companyid="";
    private String beginDate="";
    private String endDate="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.ims_check_listorder_fragment,null);
        // 分辨率适配
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        // Scaling runs on the whole inflated tree before initViewAndData looks up and configures
        // the child views.
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registering after initViewAndData means that any event handler reaching this fragment
        // finds lgListView and mProgressLayout already assigned.
        ManagedEventBus.getInstance().register(this);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    private TextWatcher mTextWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only clearing the box reloads, resetting strSearch so the unfiltered list returns.
            // Typing text sends nothing until the search action or icon tap calls
            // requestFilterResult.
            if("".equals(s.toString())) {
                strSearch="";
                lgListView.requestFristPage();
            }
        }
    };
    /**
     * Trims the box text before storing it, so "  A12 " is sent as "A12", then reloads from the
     * first page.
     */
    private void requestFilterResult(){
        strSearch = mEtSearchBox.getText().toString().trim();



        lgListView.requestFristPage();

    }

    public void onEventMainThread(ImsCheckRefreshList event) {
        if (event != null) {
            // Any refresh event reloads the first page using whatever filters are currently
            // stored.
            lgListView.requestFristPage();
        }
    }

    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null) {
            // Only events tagged ImsCheckMainActivity change the company filter; the first list
            // element is cast to String and becomes companyid.
            if("ImsCheckMainActivity".equals(event.getDataType())){
                companyid = (String) event.getListstr().get(0);
                lgListView.requestFristPage();
            }
        }
    }

    public void onEventMainThread(ImsCheckRefreshTime event) {
        if (event != null) {
            // Both dates are replaced together before the reload, so the request never mixes an
            // old begin date with a new end date.
            beginDate=event.getBeginDate();
            endDate=event.getEndDate();
            lgListView.requestFristPage();
        }
    }

    //维保搜索传递的信息
    public void onEventMainThread(ImsCheckSearchBean event) {
        if(event != null) {
            // Only a fragment of type 搜索 reacts to search events. The progress layout is made
            // visible again because initViewAndData hid it for this type.
            if ("搜索".equals(type)) {
                strSearch = event.getValue();
                mProgressLayout.setVisibility(View.VISIBLE);
                lgListView.requestFristPage();
            }
        }
    }

    public  void initViewAndData(View view) {
        // All three arguments must be present. Otherwise a toast is shown, type stays null, and
        // the dates keep their empty defaults.
        if (getArguments() != null&&getArguments().getString("type")!=null&&getArguments().getString("beginDate")!=null&&getArguments().getString("endDate")!=null) {
            type = getArguments().getString("type");
            beginDate= getArguments().getString("beginDate");
            endDate= getArguments().getString("endDate");
        }else {
            showToast("请重新打开界面！");
        }
        token=SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        companyid="";
        // companyid is reset to empty on every init and is taken from the arguments only for the
        // search type.
        if ("搜索".equals(type)){
            if (getArguments() != null) {
                companyid = getArguments().getString("companyid");
            }
        }
        mEtSearchBox=(EditText)view.findViewById(R.id.edSearchBox);
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key. Returning
                // true consumes the event so the editor does not handle it again.
                if (actionId== EditorInfo.IME_ACTION_SEARCH|| (event!= null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestFilterResult();
                    return true;
                }
                return false;
            }
        });
        mIvSerch=(ImageView)view.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilterResult();
            }
        });
        mProgressLayout=(ProgressLayout)view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        ViewCompat.setNestedScrollingEnabled(lgListView, true);
        lgListView.setOnItemClickListener(onItemClickListener);
        // Both branches build the same adapter. The search branch also hides the progress layout
        // until a search event makes it visible.
        if ("搜索".equals(type)){
            mImsCheckAllTaskAdapter = new ImsWeiBaoAllTaskAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
            mProgressLayout.setVisibility(View.GONE);
        }else {
            mImsCheckAllTaskAdapter = new ImsWeiBaoAllTaskAdapter(getActivity(),type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
        }
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Pull-down refresh is enabled and pull-up loading is disabled on the list.
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        // Status tabs load immediately. A search-type list waits for an ImsCheckSearchBean event,
        // which supplies strSearch first.
        if (type != null && !"搜索".equals(type)){
            lgListView.requestFristPage();
        }
        setRefresh();
    }



    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int lastTempId, int pageSize, boolean isLoadMore) {
            LogCatUtil.ewayLog(lastTempId+"---------"+pageSize);
            // The page sent is one less than lastTempId: a lastTempId of 1 becomes page "0" in the
            // request.
            int page=lastTempId-1;
            // Each status label calls its own endpoint with the same six arguments, and 搜索 reuses
            // the 全部 endpoint. A label with no case sends no request.
            switch (type) {
                case "全部":
                    CheckNetService.getImsTaskAllWEIBAOAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "已完成":
                    CheckNetService.getImsFinishedCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "已过期":
                    CheckNetService.getImsOverdueCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "已取消":
                    CheckNetService.getImsCancleCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;

                case "待巡检":
                    CheckNetService.getImsUnprocessedCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "待确认":
                    CheckNetService.getImsUnConfirmedCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "巡检中":
                    CheckNetService.getImsProcessingCheckAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                case "搜索":
                    CheckNetService.getImsTaskAllWEIBAOAPI().geData(token, page + "",strSearch,companyid,beginDate,endDate)
                            .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observerrowsAllTask);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty first page shows 没有数据 in the progress layout. An empty load-more result
            // leaves the current list as it is.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }

    };

    Observer<ImsCheckAllTaskBean> observerrowsAllTask = new Observer<ImsCheckAllTaskBean>() {
        @Override
        public void onCompleted() {
            stopLoading();
        }
        @Override
        public void onError(Throwable e) {
            // Loading is stopped before the error text is shown. The error button wired in
            // setRefresh lets the user retry from the first page.
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }
        @Override
        public void onNext(ImsCheckAllTaskBean info) {
            // Switches from progress to the list, then passes the rows and adapter to the list,
            // which updates its own data.
            mProgressLayout.showContent();
            lgListView.refreshListDatas(info.getData().getRows(),mImsCheckAllTaskAdapter);
            // 记录这里方便Item点击获取
            rowsToShawList = lgListView.getData();
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
            // One is subtracted from the position before indexing, so position 1 maps to the first
            // cached row.
            ImsCheckAllTaskBean.DataBean.RowsBean bean = rowsToShawList.get(position-1);
            // The order number and company name are saved to preferences before the target
            // activity starts.
            SysSpUtil.saveOrderInfo(getActivity(),"orderNo",bean.getTaskNo());
            SysSpUtil.saveOrderInfo(getActivity(),"companyName",bean.getBelongCompanyName());
            Intent intent = new Intent();
            // The whole row is passed as a JSON string, together with the CHECK_WEIBAO entry type,
            // for the target activity.
            intent.putExtra("contentbean", JSON.toJSONString(bean));
            intent.putExtra("CheckEntryType", CheckEntryType.CHECK_WEIBAO);
            // Flow statuses 2003 and 2005 open ImsCheckControlOrderActivity with flag 待巡检.
            // Statuses 2006, 2009, 2010, 2002 and 2001 open ImsCheckItemContentAndAsignActivity,
            // each with its own flag.
            if(2003 == bean.getFlowStatus()||
                    2005 == bean.getFlowStatus()){
                intent.putExtra("flag", "待巡检");
                intent.setClass(getActivity(),ImsCheckControlOrderActivity.class);
                getActivity().startActivity(intent);
            }else if(2006 == bean.getFlowStatus()){
                intent.putExtra("flag", "巡检中");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                getActivity().startActivity(intent);
            }else if(2009 == bean.getFlowStatus()){
                intent.putExtra("flag", "待确认");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);

                getActivity().startActivity(intent);
            }else if(2010 == bean.getFlowStatus()){
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                intent.putExtra("flag", "已完成");
                getActivity().startActivity(intent);
            }else if(2002 == bean.getFlowStatus()){
                intent.putExtra("flag", "已过期");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);

                getActivity().startActivity(intent);
                // The activity is still launched and the toast only warns; the same holds for
                // status 2001 below.
                showToast("已过期不可操作！");
            }
            else if(2001 == bean.getFlowStatus()){
                intent.putExtra("flag", "已取消");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                getActivity().startActivity(intent);
                showToast("已取消不可操作！");
            }
            else {
                // Any other status launches nothing and only shows a toast.
                showToast("未知状态");
            }
        }
    };

    /**
     * The error button shows the spinner again and re-requests the first page with the current
     * filters.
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
}
