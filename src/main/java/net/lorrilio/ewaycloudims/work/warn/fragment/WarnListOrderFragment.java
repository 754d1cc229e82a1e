/*
 * Shows one kind of work-order list, chosen by the "mType" argument, inside a progress layout.
 * initViewAndData reads the type, company id and date range from the arguments, wires up the list
 * and asks it for the first page. The list then calls onRequest, which picks one of four
 * order-list services by type and feeds the rows back into the list on the main thread. Three bus
 * events can change the company filter, change the date filter or just reload, and each one ends
 * in a new first-page request. Registration on the event bus lasts from view creation to view
 * destruction.
 */
package net.lorrilio.ewaycloudims.work.warn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.warn.adapter.WarnOrderListAdapter;
import net.lorrilio.ewaycloudims.work.warn.bean.ImsWarnRefreshTime;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnJustRefreshTopNumEvent;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnListRefreshBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnOrderListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工单列表
 */
public class WarnListOrderFragment extends ImsBaseFragment {
    /**
     * Login token, read once in initViewAndData and sent with every request.
     */
    private String token;
    /**
     * Filter fields are sent as they stand with each request. They start from the arguments and
     * are later replaced by bus events, so a reload always uses the latest values.
     */
    private String companyid = "";
    private String beginDate = "";
    private String endDate = "";
    /**
     * Selects which of the four services onRequest calls. Any other value, including null, makes
     * onRequest send no request at all.
     */
    private String mType = "";
    private WarnOrderListAdapter mWarnOrderListAdapter;
    private LGListView lgListView;
    private ProgressLayout mProgressLayout;
    private List<WarnOrderListBean.DataBean.RowsBean> mList;
    /**
     * Page number actually sent, which is one lower than the number the list passes in.
     */
    private int curpage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_warn_listorder_fragment, null);
        // Scales the inflated views for the current screen before any of them is looked up.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registered once the views exist, because the event handlers touch lgListView;
        // unregistered in onDestroyView.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    void initViewAndData(View view) {
        // Reset first, so a fragment created without arguments sends an empty company id.
        companyid="";
        if (getArguments() != null) {
            mType = getArguments().getString("mType");
            beginDate = getArguments().getString("beginDate");
            endDate = getArguments().getString("endDate");
            companyid = getArguments().getString("companyId");
        }
        // Needs a stored login, because the token is taken from the saved login info.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mWarnOrderListAdapter = new WarnOrderListAdapter(getActivity());
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        ViewCompat.setNestedScrollingEnabled(lgListView, true);
        lgListView.setAdapter(mWarnOrderListAdapter);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView.setXListViewListener(mOnLGListViewListener);
        // Item clicks are not handled. Only pull-to-refresh is enabled, and loading further pages
        // by scrolling is off.
        lgListView.setOnItemClickListener(null);
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        // Starts the first onRequest call through the listener set above, so that listener must be
        // attached before this line.
        lgListView.requestFristPage();
        // Hooks the error button so a failed load can be retried.
        setRefresh();
    }

    public void onEventMainThread(ImsCheckRefreshCompanyid intent) {
        if (intent != null) {
            // Only events tagged for the warn main screen apply. The first entry of their list
            // becomes the new company id, and the list then restarts at the first page.
            if ("WarnMainActivity".equals(intent.getDataType())) {
                companyid = intent.getListstr().get(0);
                lgListView.requestFristPage();
            }
        }
    }

    public void onEventMainThread(ImsWarnRefreshTime intent) {
        if (intent != null) {
            // Both dates are replaced together, then the list reloads from the first page with the
            // new range.
            beginDate = intent.getBeginDate();
            endDate = intent.getEndDate();
            lgListView.requestFristPage();
        }
    }

    public void onEventMainThread(WarnListRefreshBean event) {
        if (event != null) {
            // Reloads from the first page without changing any filter.
            lgListView.requestFristPage();
        }
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int curpages, final int rows, boolean isLoadMore) {
            // Posted on every request, whether first page or not, so other listeners can refresh
            // their counts alongside the list.
            ManagedEventBus.getInstance().post(new WarnJustRefreshTopNumEvent());
            // Example: when the list asks for page 1, the string "0" is sent as the page.
            curpage = (curpages - 1);
            // The four branches differ only in the service they call. Each subscribes on the io
            // scheduler and delivers on the main thread, where the views can be touched safely.
            if ("all".equals(mType)) {
                DeviceNetService
                        .getImsMonitorOderListAllAPI()
                        .getData(token, "" + curpage, companyid, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WarnOrderListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request replaces the list with an error text whose
                                // button retries through setRefresh. The exception itself is only
                                // logged.
                                mProgressLayout.showErrorText("请稍后重试！");
                                LogCatUtil.ewayLog(e.toString());

                            }

                            @Override
                            public void onNext(WarnOrderListBean warnOrderListBean) {
                                mProgressLayout.showContent();
                                // Hands the rows to the list, which updates the adapter. mList
                                // keeps the last page received.
                                lgListView.refreshListDatas(warnOrderListBean.getData().getRows(), mWarnOrderListAdapter);
                                mList = warnOrderListBean.getData().getRows();

                            }
                        });
            } else if ("undo".equals(mType)) {
                DeviceNetService
                        .getImsMonitorOderListUndoAPI()
                        .getData(token, "" + curpage, companyid, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WarnOrderListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mProgressLayout.showErrorText("请稍后重试！");
                                LogCatUtil.ewayLog(e.toString());

                            }

                            @Override
                            public void onNext(WarnOrderListBean warnOrderListBean) {
                                mProgressLayout.showContent();
                                // Same handling as the other branches: show the content, pass the
                                // rows to the list and keep them in mList.
                                lgListView.refreshListDatas(warnOrderListBean.getData().getRows(), mWarnOrderListAdapter);
                                mList = warnOrderListBean.getData().getRows();
                            }
                        });
            } else if ("doing".equals(mType)) {
                DeviceNetService
                        .getImsMonitorOderListDoingAPI()
                        .getData(token, "" + curpage, companyid, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WarnOrderListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mProgressLayout.showErrorText("请稍后重试！");
                                LogCatUtil.ewayLog(e.toString());

                            }

                            @Override
                            public void onNext(WarnOrderListBean warnOrderListBean) {
                                mProgressLayout.showContent();
                                lgListView.refreshListDatas(warnOrderListBean.getData().getRows(), mWarnOrderListAdapter);
                                mList = warnOrderListBean.getData().getRows();
                            }
                        });
            } else if ("finish".equals(mType)) {
                DeviceNetService
                        .getImsMonitorOderListFinishAPI()
                        .getData(token, "" + curpage, companyid, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WarnOrderListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mProgressLayout.showErrorText("请稍后重试！");
                                LogCatUtil.ewayLog(e.toString());

                            }

                            @Override
                            public void onNext(WarnOrderListBean warnOrderListBean) {
                                mProgressLayout.showContent();
                                lgListView.refreshListDatas(warnOrderListBean.getData().getRows(), mWarnOrderListAdapter);
                                mList = warnOrderListBean.getData().getRows();
                            }
                        });
            }

        }

        @Override
        public void onDataEmptyCallback(boolean isFrist) {
            if (!isFrist) {
                // Runs when the list reports no data and isFrist is false. It shows a message
                // suggesting the user switch to another company, using the no-data layout.
                mProgressLayout.showErrorText("当前单位无数据，您可切换其他单位查看数据");
                mProgressLayout.setErrorTopNoDataView();
            }
        }
    };

    private void setRefresh(){
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry shows the spinner again and restarts from the first page. That runs
                // onRequest with whatever filters are current.
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so no event reaches this fragment once view
        // teardown starts.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }
}
