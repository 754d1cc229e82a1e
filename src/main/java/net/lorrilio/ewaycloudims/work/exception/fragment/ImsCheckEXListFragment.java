/*
 * Shows a paged list of inspection exceptions for one flow status, fetched from the server with
 * the login token and the current filter fields. The list view calls mOnLGListViewListener for
 * each page request. The listener either fills the adapter or shows an error or empty message in
 * the progress layout. Three event-bus handlers change the shared filter fields (company ids, risk
 * level, dates) or just ask for a fresh first page, and that request then sends the current field
 * values. The fragment registers with the event bus when its view is created and unregisters in
 * onDestroy.
 */
package net.lorrilio.ewaycloudims.work.exception.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.exception.adapter.ImsCheckExecptionListAdapter;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsCheckEXBean;
import net.lorrilio.ewaycloudims.work.exception.bean.ImsExFilterBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderListRefresh;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsCheckEXListFragment extends ImsBaseFragment {

    private LGListView lgListView;

    private ImsCheckExecptionListAdapter mImsCheckExecptionListAdapter;

    private ProgressLayout mProgressLayout;

    private String token;//token
    /**
     * Filter values sent with every page request. They start as empty strings and 0, and only the
     * ImsExFilterBean handler changes the dates and the risk level.
     */
    private String beginDate = "";//开始日期
    private String endDate = "";//结束日期
    private String inspectContent = "";
    private int riskLevel = 0;  //风险等级
    private String companyIds;//厂区ids
    private String flowStatus; //流程状态
    /**
     * Reset to the list view's data after each successful page.
     */
    private List<ImsCheckEXBean.DataBean.RowsBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_checkex_listmain_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Registering after initViewAndData means the event handlers, which all use lgListView,
        // never run before it is assigned.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    public void initViewAndData(View view) {
        mImsCheckExecptionListAdapter = new ImsCheckExecptionListAdapter(getActivity());
        // Requires saved login info; this token goes into every list request.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // Requires an arguments bundle; flowStatus is only set here, so it stays fixed for this
        // fragment.
        flowStatus = getArguments().getString("flowStatus");
        // Stays empty until an ImsCheckRefreshCompanyid event supplies the ids.
        companyIds = "";
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        lgListView.setAdapter(mImsCheckExecptionListAdapter);
        lgListView.setOnItemClickListener(null);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        lgListView.setPullLoadEnable(false);
        // The retry button is wired before the first request, because a failed request shows the
        // error state.
        setRefresh();
        lgListView.requestFristPage();
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getHeaderTitle() {
        return "异常处理";
    }


    /**
     * 列表分页请求
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener =
            new LGListView.OnLGListViewListener() {

                @Override
                public void onRequest(int page, int pageSize, boolean isFromCache) {
                    LogCatUtil.ewayLog(page + "---------" + pageSize);
                    // The list's page number is lowered by one before it is sent, so page 1 goes
                    // to the server as 0.
                    page = page - 1;//页码减1
                    CheckNetService.getImsGetCheckEXListAPI().getData(token, inspectContent, riskLevel, page, companyIds, flowStatus, beginDate, endDate).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ImsCheckEXBean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // This error state carries the retry button set in setRefresh,
                                    // which requests the first page again.
                                    mProgressLayout.showErrorText("加载失败");
                                }

                                @Override
                                public void onNext(ImsCheckEXBean imsCheckEXBean) {
                                    mProgressLayout.showContent();
                                    // Hands the rows to the list view together with the adapter,
                                    // then copies the list view's data back into mList.
                                    lgListView.refreshListDatas(imsCheckEXBean.getData().getRows(), mImsCheckExecptionListAdapter);
                                    mList = lgListView.getData();
                                }
                            });
                }

                @Override
                public void onDataEmptyCallback(boolean nomore) {
                    // The "no data" message is shown only when nomore is false.
                    if (!nomore) {
                        mProgressLayout.showErrorText("没有数据");
                    }
                }
            };

    /**
     * Time of the last accepted refresh, or 0 when the next refresh event should run at once.
     */
    long firtRefresh = 0;

    long secondRefresh = 0;

    /**
     * 事件接受
     */
    public void onEventMainThread(ImsOrderListRefresh event) {
        if (event != null) {
            // Throttles refresh events. The first event refreshes and records its time; later ones
            // refresh only when more than 800 ms have passed, and then reset the time to 0. For
            // example, events at t, t+500 and t+900 ms give refreshes at t and t+900. The one at
            // t+500 is dropped, and the next event after t+900 refreshes at once.
            if (firtRefresh == 0) {
                firtRefresh = System.currentTimeMillis();
                lgListView.requestFristPage();
            } else {
                secondRefresh = System.currentTimeMillis();
                if (secondRefresh - firtRefresh > 800) {
                    lgListView.requestFristPage();
                    firtRefresh = 0;
                }
            }
        }

    }

    /**
     * 事件接受
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Only events tagged for ImsCheckExecptionMainActivity are used, and only the first string
        // of their list becomes the company ids.
        if (event != null && "ImsCheckExecptionMainActivity".equals(event.getDataType())) {
            companyIds = event.getListstr().get(0);
            lgListView.requestFristPage();
        }
    }

    public void onEventMainThread(ImsExFilterBean event) {//异常处理筛选
        if (event != null) {
            // The request value is the filter's riskLevel plus one, so "-1" gives 0 and "1" gives
            // 2. Any other string leaves the current riskLevel unchanged.
            if ("-1".equals(event.getJsonbean().getString("riskLevel"))) {
                riskLevel = 0;
            } else if ("0".equals(event.getJsonbean().getString("riskLevel"))) {
                riskLevel = 1;
            } else if ("1".equals(event.getJsonbean().getString("riskLevel"))) {
                riskLevel = 2;
            } else if ("2".equals(event.getJsonbean().getString("riskLevel"))) {
                riskLevel = 3;
            }
            // Both dates are overwritten by the filter's values on every filter event, before the
            // first page is requested again.
            beginDate = event.getJsonbean().getString("startTime");//开始日期
            endDate = event.getJsonbean().getString("endTime");//结束日期
            lgListView.requestFristPage();
        }
    }

    private void setRefresh() {
        // Tapping the error button shows the spinner and starts over from the first page.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });

    }

}
