/*
 * Shows one tab of the inspection task list, chosen by the "type" argument, and loads its pages
 * from the server through the check network service. initViewAndData reads the arguments, picks
 * the adapter for that type, and wires up the search box, the retry button and the list callbacks.
 * onRequest then sends the shared filter fields (token, keyword, company id, date range) to the
 * endpoint for that type. Each response reaches a matching Observer on the main thread, which
 * fills the list and caches its rows so that an item click can open the detail screen for the
 * tapped task. Event bus messages change the company, date range or keyword and reload the first
 * page; the fragment registers in onCreateView and unregisters in onDestroy.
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

/*
*@描述     巡检列表页面
*/
public class ImsCheckListOrderFragment extends ImsBaseFragment {
    /**
     * One adapter per tab type. initViewAndData creates only the one that matches type, so the
     * others stay null, and each Observer passes its own adapter to the list view. The 全部 and 搜索
     * tabs share mImsCheckAllTaskAdapter.
     */
    private ImsCheckUnprocessedAdapter mImsCheckUnprocessedAdapter;
    private ImsCheckProcessingAdapter mImsCheckProcessingAdapter;
    private ImsCheckUnComfirmedAdapter mImsCheckUnComfirmedAdapter;
    private ImsCheckFinishedAdapter mImsCheckFinishedAdapter;
    private ImsCheckOverDueAdapter mImsCheckOverDueAdapter;
    private ImsCheckCancleAdapter mImsCheckCancleAdapter;
    private ImsCheckAllTaskAdapter mImsCheckAllTaskAdapter;
    private ProgressLayout mProgressLayout;
    private LGListView lgListView;
    /**
     * token comes from the saved login info and is sent with every request. type is the tab label
     * from the arguments; it is assigned only in initViewAndData and selects the adapter,
     * endpoint, Observer and click branch in each switch below.
     */
    private String token, type;
    /**
     * Snapshots of the list view's data, taken after each response. Item clicks read the tapped
     * row from the list that matches type. The cancelled tab reuses the overdue row bean, and the
     * all and search tabs share rowsAllTask.
     */
    private List<ImsCheckUnprocessedOrderBean.DataBean.RowsBean> rows1;
    private List<ImsCheckProcessingBean.DataBean.RowsBean> rows2;
    private List<ImsCheckFinishedBean.DataBean.RowsBean> rows3;
    private List<ImsCheckOverDueBean.DataBean.RowsBean> rows4;
    private List<ImsCheckOverDueBean.DataBean.RowsBean> rowsCancle;
    private List<ImsCheckUnConfirmedBean.DataBean.RowsBean> rowsUnComfirmed;
    private List<ImsCheckAllTaskBean.DataBean.RowsBean> rowsAllTask;

    private EditText mEtSearchBox;
    private ImageView mIvSerch;
    /**
     * strSearch, companyid, beginDate and endDate go unchanged into every page request, so a
     * change to any of them only takes effect at the next requestFristPage.
     */
    private String strSearch = "";//搜索的关键字
    private String companyid = "";//公司id
    private String beginDate = "";
    private String endDate = "";

    // 搜索框的绑定
    private TextWatcher mTextWatcher = new TextWatcher() {
        // 搜索框的变换
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only an emptied box triggers a reload. Typing alone changes nothing until the search
        // key, Enter or the search icon calls requestFilterResult.
        @Override
        public void afterTextChanged(Editable s) {
            // 当搜索框的内容直接删除光时，发出网络请求，清空搜索条件
            if ("".equals(s.toString())) {
                strSearch = "";
                lgListView.requestFristPage();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and scaled for the screen before initViewAndData
        // looks up its views.
        View view = inflater.inflate(R.layout.ims_check_listorder_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registration here pairs with the unregister in onDestroy; between the two, the
        // onEventMainThread methods below receive refresh, company, time and search events.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no refresh events reach this fragment once it is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /*刷新请求标记*/
    public void onEventMainThread(ImsCheckRefreshList event) {
        // Any refresh event reloads the first page with the current filters unchanged.
        if (event != null) {
            lgListView.requestFristPage();
        }
    }

    //刷新公司id
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Only events tagged with the main activity's data type are accepted. The first entry of
        // the carried list replaces the company filter, and then the first page is reloaded.
        if (event != null && "ImsCheckMainActivity".equals(event.getDataType())) {
            companyid = event.getListstr().get(0);
            lgListView.requestFristPage();
        }
    }

    //刷新时间
    public void onEventMainThread(ImsCheckRefreshTime event) {
        if (event != null) {
            // Both dates are replaced before the reload, so the next request never mixes an old
            // begin date with a new end date.
            beginDate = event.getBeginDate();
            endDate = event.getEndDate();
            lgListView.requestFristPage();
        }
    }

    //搜索内容
    public void onEventMainThread(ImsCheckSearchBean event) {
        // Only the search tab accepts keyword events; other tabs ignore them. The progress layout
        // is made visible again because search mode hides it until the first search.
        if (event != null && "搜索".equals(type)) {
            strSearch = event.getValue();
            mProgressLayout.setVisibility(View.VISIBLE);
            lgListView.requestFristPage();
        }
    }

    /**
     * Must run before any request: it sets type, the dates and the token that onRequest reads, and
     * it creates the adapter that the Observers pass to the list view.
     */
    public void initViewAndData(View view) {
        // type, beginDate and endDate are taken only when all three are present. Otherwise a toast
        // asks the user to reopen the screen and the fields keep their defaults: type null and
        // empty dates. With type null, no adapter branch matches and onRequest sends nothing.
        if (getArguments() != null && getArguments().getString("type") != null && getArguments().getString("beginDate") != null && getArguments().getString("endDate") != null) {
            this.type = getArguments().getString("type");
            this.beginDate = getArguments().getString("beginDate");
            this.endDate = getArguments().getString("endDate");
        } else {
            showToast("请重新打开界面！");
        }
        // The token is read once here and reused for every page request this fragment makes.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        /*判断companyid条件*/
        companyid = "";
        // companyid is cleared for every tab, and only the search tab takes it from the arguments.
        // The other tabs receive it later through ImsCheckRefreshCompanyid events.
        if ("搜索".equals(type) && getArguments() != null) {
            companyid = getArguments().getString("companyid");
        }
        // 搜索框
        mEtSearchBox = (EditText) view.findViewById(R.id.edSearchBox);
        // 搜索框的绑定
        mEtSearchBox.addTextChangedListener(mTextWatcher);
        // IME_ACTION_SEARCH covers the keyboard's search key. event can be null for plain IME
        // actions, so the Enter key code is checked only when an event exists. Returning true
        // consumes the action; anything else is left to the default handling.
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 输入法的搜索键或回车键触发搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestFilterResult();
                    return true;
                }
                return false;
            }
        });
        mIvSerch = (ImageView) view.findViewById(R.id.ivSerch);
        mIvSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilterResult();
            }
        });
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        // Lets the list take part in nested scrolling inside a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(lgListView, true);
        lgListView.setOnItemClickListener(onItemClickListener);
        // Each tab label gets its own adapter, while 全部 and 搜索 share the all-task adapter. Search
        // mode also hides the progress layout, because nothing loads until a keyword arrives.
        if ("待巡检".equals(type)) {
            mImsCheckUnprocessedAdapter = new ImsCheckUnprocessedAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckUnprocessedAdapter);
        } else if ("巡检中".equals(type)) {
            mImsCheckProcessingAdapter = new ImsCheckProcessingAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckProcessingAdapter);
        } else if ("待确认".equals(type)) {
            mImsCheckUnComfirmedAdapter = new ImsCheckUnComfirmedAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckUnComfirmedAdapter);
        } else if ("已完成".equals(type)) {
            mImsCheckFinishedAdapter = new ImsCheckFinishedAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckFinishedAdapter);
        } else if ("已过期".equals(type)) {
            mImsCheckOverDueAdapter = new ImsCheckOverDueAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckOverDueAdapter);
        } else if ("已取消".equals(type)) {
            mImsCheckCancleAdapter = new ImsCheckCancleAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckCancleAdapter);
        } else if ("全部".equals(type)) {
            mImsCheckAllTaskAdapter = new ImsCheckAllTaskAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
        } else if ("搜索".equals(type)) {
            mImsCheckAllTaskAdapter = new ImsCheckAllTaskAdapter(getActivity(), type);
            lgListView.setAdapter(mImsCheckAllTaskAdapter);
            mProgressLayout.setVisibility(View.GONE);
        }
        // The callback must be attached before requestFristPage below, since onRequest is where
        // the request for a page is sent.
        lgListView.setXListViewListener(mOnLGListViewListener);// 设置接口的回调参数
        lgListView.setPullRefreshEnable(true);//设置可以下拉刷新
        lgListView.setPullLoadEnable(false);//关闭上拉加载更多
        // Search mode skips the initial load and waits for a keyword from the box or from an
        // ImsCheckSearchBean event.
        if (!"搜索".equals(type)) {
            lgListView.requestFristPage();//第一次加载数据
        }
        setRefresh();
    }

    /* 搜素点击操作 */
    private void requestFilterResult() {
        // The keyword is trimmed, so "  pump " is sent as "pump". A box holding only spaces sends
        // "", the same value the TextWatcher uses to clear the search.
        strSearch = mEtSearchBox.getText().toString().trim();
        lgListView.requestFristPage();
    }

    /*获取网络数据回调接口，在此处进行网络请求*/
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int page, int size, boolean isLoadMoreAction) {
            // The server page index is page minus one, sent as a string: page 1 is sent as "0" and
            // page 2 as "1".
            LogCatUtil.ewayLog(page + "---------" + size);
            int pageindex = page - 1;
            // Each tab calls its own endpoint with the same six arguments and subscribes its own
            // Observer. The request runs on the io scheduler and results are delivered on the main
            // thread, where the Observers update views. 全部 and 搜索 share one endpoint and one
            // Observer.
            if ("待巡检".equals(type)) {
                CheckNetService.getmImsUnprocessedAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
            } else if ("巡检中".equals(type)) {
                CheckNetService.getImsProcessingAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
            } else if ("待确认".equals(type)) {
                CheckNetService.getImsUnConfirmedAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerUnComfirmed);
            } else if ("已完成".equals(type)) {
                CheckNetService.getImsFinishedAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer3);
            } else if ("已过期".equals(type)) {
                CheckNetService.getImsOverdueAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer4);
            } else if ("已取消".equals(type)) {
                CheckNetService.getImsCancleAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCancle);
            } else if ("全部".equals(type) || "搜索".equals(type)) {
                CheckNetService.getImsTaskAllAPI().geData(token, pageindex + "", strSearch, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerrowsAllTask);
            }
        }

        @Override
        public void onDataEmptyCallback(boolean isloadmore) {
            // Only an empty first page shows the no-data text; an empty load-more result changes
            // nothing here.
            if (!isloadmore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };

    /*
    *@描述     请求网络 待巡检的数据
    */
    Observer<ImsCheckUnprocessedOrderBean> observer1 = new Observer<ImsCheckUnprocessedOrderBean>() {
        @Override
        public void onCompleted() {
            // stopLoading runs on completion and on error alike, so either outcome ends the
            // loading state.
            stopLoading();
        }

        // An error shows the retry text. The error view's button, wired in setRefresh, shows
        // progress and requests the first page again.
        @Override
        public void onError(Throwable e) {
            stopLoading();
            mProgressLayout.showErrorText("请稍后重试！");
            LogCatUtil.ewayLog(e.toString());
        }

        @Override
        public void onNext(ImsCheckUnprocessedOrderBean info) {
            // onNext fills the list through refreshListDatas with this tab's adapter, then stores
            // the list view's whole data in rows1. A click at position p then reads rows1 at p -
            // 1.
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckUnprocessedAdapter);//自动根据data进行判断，刷新数据
            // The unchecked cast relies on the list view holding only this tab's row type, which
            // holds because type never changes after initViewAndData.
            rows1 = (List<ImsCheckUnprocessedOrderBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Same flow as observer1 for the in-progress tab: rows go to mImsCheckProcessingAdapter and
     * the snapshot goes to rows2.
     */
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckProcessingAdapter);//自动根据data进行判断，刷新数据
            rows2 = (List<ImsCheckProcessingBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Same flow for the finished tab, filling mImsCheckFinishedAdapter and rows3.
     */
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckFinishedAdapter);//自动根据data进行判断，刷新数据
            rows3 = (List<ImsCheckFinishedBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Same flow for the overdue tab, filling mImsCheckOverDueAdapter and rows4.
     */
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckOverDueAdapter);//自动根据data进行判断，刷新数据
            rows4 = (List<ImsCheckOverDueBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Cancelled tab. The response uses the overdue bean type, and its rows go to
     * mImsCheckCancleAdapter and rowsCancle.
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckCancleAdapter);//自动根据data进行判断，刷新数据
            rowsCancle = (List<ImsCheckOverDueBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Same flow for the awaiting-confirmation tab, filling mImsCheckUnComfirmedAdapter and
     * rowsUnComfirmed.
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckUnComfirmedAdapter);//自动根据data进行判断，刷新数据
            rowsUnComfirmed = (List<ImsCheckUnConfirmedBean.DataBean.RowsBean>) lgListView.getData();
        }
    };
    /**
     * Serves both 全部 and 搜索, filling mImsCheckAllTaskAdapter and rowsAllTask, which the shared
     * click branch reads.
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
            mProgressLayout.showContent(); // 数据加载成功，切换到内容视图
            lgListView.refreshListDatas(info.getData().getRows(), mImsCheckAllTaskAdapter);//自动根据data进行判断，刷新数据
            rowsAllTask = (List<ImsCheckAllTaskBean.DataBean.RowsBean>) lgListView.getData();
        }
    };

    /*
    *@描述     onItemClick 中的操作
    */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position - 1 turns the list view's click position into an index into the cached
            // rows: a click at position 1 reads element 0. Each per-tab branch saves the task
            // number and company name as order info, passes the row as JSON under contentbean with
            // CheckEntryType.CHECK, sets the tab label as flag, and opens a detail screen.
            if ("待巡检".equals(type)) {
                ImsCheckUnprocessedOrderBean.DataBean.RowsBean temp1 = rows1.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp1));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("flag", "待巡检");
                // Only the to-inspect tab opens ImsCheckControlOrderActivity; the other per-tab
                // branches open ImsCheckItemContentAndAsignActivity.
                intent.setClass(getActivity(), ImsCheckControlOrderActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", temp1.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", temp1.getBelongCompanyName());
                getActivity().startActivity(intent);
            } else if ("巡检中".equals(type)) {
                ImsCheckProcessingBean.DataBean.RowsBean temp2 = rows2.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp2));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("flag", "巡检中");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", temp2.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", temp2.getBelongCompanyName());
                getActivity().startActivity(intent);
            } else if ("待确认".equals(type)) {
                ImsCheckUnConfirmedBean.DataBean.RowsBean tempDqr = rowsUnComfirmed.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(tempDqr));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("flag", "待确认");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", tempDqr.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", tempDqr.getBelongCompanyName());
                getActivity().startActivity(intent);
            } else if ("已完成".equals(type)) {
                ImsCheckFinishedBean.DataBean.RowsBean temp3 = rows3.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp3));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                intent.putExtra("flag", "已完成");
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", temp3.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", temp3.getBelongCompanyName());
                getActivity().startActivity(intent);
            } else if ("已过期".equals(type)) {
                ImsCheckOverDueBean.DataBean.RowsBean temp4 = rows4.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(temp4));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("flag", "已过期");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", temp4.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", temp4.getBelongCompanyName());
                getActivity().startActivity(intent);
                // The overdue and cancelled screens still open, and a toast then says the task
                // cannot be operated on.
                showToast("已过期不可操作！");
            } else if ("已取消".equals(type)) {
                ImsCheckOverDueBean.DataBean.RowsBean tempCancle = rowsCancle.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("contentbean", JSON.toJSONString(tempCancle));
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("flag", "已取消");
                intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", tempCancle.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", tempCancle.getBelongCompanyName());
                getActivity().startActivity(intent);
                showToast("已取消不可操作！");
            } else if ("全部".equals(type) || "搜索".equals(type)) {
                // The all and search lists mix statuses, so the flag and target screen come from
                // the row's flow status rather than the tab label, following the per-tab branches
                // above. 2003 or 2005 go to the control screen as 待巡检; the other listed codes go
                // to the item content screen.
                ImsCheckAllTaskBean.DataBean.RowsBean tempAll = rowsAllTask.get(position - 1);
                SysSpUtil.saveOrderInfo(getActivity(), "orderNo", tempAll.getTaskNo());
                SysSpUtil.saveOrderInfo(getActivity(), "companyName", tempAll.getBelongCompanyName());
                Intent intent = new Intent();
                intent.putExtra("CheckEntryType", CheckEntryType.CHECK);
                intent.putExtra("contentbean", JSON.toJSONString(tempAll));
                if (2003 == tempAll.getFlowStatus() || 2005 == tempAll.getFlowStatus()) {//待巡检
                    intent.putExtra("flag", "待巡检");
                    intent.setClass(getActivity(), ImsCheckControlOrderActivity.class);
                    getActivity().startActivity(intent);
                } else if (2006 == tempAll.getFlowStatus()) {//巡检中
                    intent.putExtra("flag", "巡检中");
                    intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                } else if (2009 == tempAll.getFlowStatus()) {//待确认
                    intent.putExtra("flag", "待确认");
                    intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                } else if (2010 == tempAll.getFlowStatus()) {//已完成
                    intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                    intent.putExtra("flag", "已完成");
                    getActivity().startActivity(intent);
                } else if (2002 == tempAll.getFlowStatus()) {//已过期
                    intent.putExtra("flag", "已过期");
                    intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                    showToast("已过期不可操作！");
                } else if (2001 == tempAll.getFlowStatus()) {//已取消
                    intent.putExtra("flag", "已取消");
                    intent.setClass(getActivity(), ImsCheckItemContentAndAsignActivity.class);
                    getActivity().startActivity(intent);
                    showToast("已取消不可操作！");
                } else {
                    showToast("未知状态");
                }
            }
        }
    };

    /**
     * 出错后点击重试
     */
    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Retry shows progress first, then reloads the first page with the current
                // filters.
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

}
