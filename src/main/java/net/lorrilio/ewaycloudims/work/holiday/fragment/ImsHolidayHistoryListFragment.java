/*
 * Shows the signed-in user's holiday history as a paged list that is refreshed by pull-down and
 * extended by pull-up. Every load goes through getHistoryData, which sends the token, title, type
 * and curPage, then appends the returned rows to mList, the list the adapter displays.
 * Pull-to-refresh, the leave-type filter event and the list-refresh event all reset curPage to 0
 * and clear mList before fetching. Pull-up raises curPage first. The search and filter rows open
 * separate screens in the common host activity.
 */
package net.lorrilio.ewaycloudims.work.holiday.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.FlowFilterCallBack;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsHistoryHolidayBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;
import net.lorrilio.ewaycloudims.work.holiday.adapter.HolidayHistoryListAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsHolidayHistoryListFragment extends ImsCommonBaseFragment implements View.OnClickListener {


    /**
     * Owns both pull gestures; getHistoryData stops its refresh or load-more state when a request
     * finishes.
     */
    private XRefreshView refreshView;
    private ListView lv;
    private String token;
    private String title = "";
    private String type = "";
    /**
     * Zero-based page index sent with each request: 0 means the first page, and each load-more
     * adds one.
     */
    private int curPage = 0;
    private LinearLayout llsearch;
    private LinearLayout llfilter;
    private HolidayHistoryListAdapter mHolidayHistoryListAdapter;

    /**
     * Backing list shared with the adapter, so changes only show after notifyDataSetChanged.
     */
    List<ImsHistoryHolidayBean.DataBean.RowsBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.ims_holiday_list_histroy_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
        initViewAndHead(rootView);
        // Registered after initViewAndHead so the adapter exists before any event handler calls
        // notifyDataSetChanged; it is unregistered again in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        return "历史记录" ;
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llsearch:
                Bundle bundle=new Bundle();
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsHolidayListSearchFragment.class, true, bundle);
                break;
            case R.id.llfilter:
                Bundle filterBundle=new Bundle();
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsHolidayHisFilterFragment.class, true, filterBundle);
                break;
        }
    }

    /**
     * Turns a numeric leave-type code into the type text sent with later requests, then reloads
     * from page 0.
     */
    public void onEventMainThread(FlowFilterCallBack event) {
        if (event != null) {
            // Integer.parseInt throws NumberFormatException on non-numeric text. A code outside
            // 0–9 matches no branch, so the previous type stays in use; 0 sends an empty type.
            int typeTemp = Integer.parseInt(event.getFlowType());
            if (typeTemp == 0) {
                type = "";
            } else if (1 == typeTemp) {
                type = "事假";
            } else if (2 == typeTemp) {
                type = "病假";
            } else if (3 == typeTemp) {
                type = "年假";
            } else if (4 == typeTemp) {
                type = "调休";
            } else if (5 == typeTemp) {
                type = "婚假";
            } else if (6 == typeTemp) {
                type = "产假";
            } else if (7 == typeTemp) {
                type = "陪产假";
            } else if (8 == typeTemp) {
                type = "路途";
            } else if (9 == typeTemp) {
                type = "其他";
            }
            // The list is cleared before the request so the first page replaces rows from the old
            // filter instead of joining them.
            curPage = 0;
            mList.clear();
            mHolidayHistoryListAdapter.notifyDataSetChanged();
            getHistoryData();
        }
    }

    public void onEventMainThread(FlowOrderListFreshBean event) {
        if (event != null) {
            curPage = 0;
            mList.clear();
            mHolidayHistoryListAdapter.notifyDataSetChanged();
            getHistoryData();
        }
    }


    void initViewAndHead(View rootView) {
        // The token is read once here and reused for every later request in this fragment.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mHolidayHistoryListAdapter = new HolidayHistoryListAdapter(getActivity(), mList);

        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);

        lv = (ListView) rootView.findViewById(R.id.lv);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));

        lv.setAdapter(mHolidayHistoryListAdapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Auto-refresh fires onRefresh when the view is shown, which makes the first load.
        refreshView.setAutoRefresh(true);
        refreshView.setMoveForHorizontal(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                curPage = 0;
                mList.clear();
                mHolidayHistoryListAdapter.notifyDataSetChanged();

                getHistoryData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                curPage++;
                getHistoryData();

            }
        });
        llsearch = (LinearLayout) rootView.findViewById(R.id.llsearch);
        llfilter = (LinearLayout) rootView.findViewById(R.id.llfilter);
        llsearch.setOnClickListener(this);
        llfilter.setOnClickListener(this);

    }

    /**
     * title is never changed in this fragment, so each request sends it as empty text; type comes
     * from the filter event.
     */
    void getHistoryData() {

        FlowNetService.getImsGetHolidayNoIdAPI().getData(token, title, type, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsHistoryHolidayBean>() {
                    @Override
                    public void onCompleted() {
                        // curPage tells a first-page load apart from a load-more, so the matching
                        // XRefreshView state is stopped.
                        if (curPage == 0) {

                            // new Handler() binds to the main looper because this callback runs on
                            // the main thread; the stop is posted 100 ms later.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试！");

                        if (curPage == 0) {

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopRefresh();
                                }
                            }, 100);
                        } else {
                            // Rolls back the increment from onLoadMore. For example, a failed page
                            // 3 sets curPage back to 2, and the next pull-up asks for page 3
                            // again.
                            curPage--;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    refreshView.stopLoadMore();
                                }
                            }, 100);
                        }

                    }

                    @Override
                    public void onNext(ImsHistoryHolidayBean imsHistoryHolidayBean) {

                        // A status of 0 is handled as success; any other status shows the server's
                        // msg.
                        if (null != imsHistoryHolidayBean && 0 == imsHistoryHolidayBean.getStatus()) {
                            // An empty page after the first only shows a toast. An empty first
                            // page still goes through addAll, so the list stays empty.
                            if (0 == imsHistoryHolidayBean.getData().getRows().size() && curPage > 0) {
                                showToast("没有数据");
                            } else {
                                mList.addAll(imsHistoryHolidayBean.getData().getRows());
                                mHolidayHistoryListAdapter.notifyDataSetChanged();
                            }

                            // a page with fewer than 20 rows is the last one
                            if (imsHistoryHolidayBean.getData().getRows().size() >= 0 && imsHistoryHolidayBean.getData().getRows().size() < 20) {
                                // For example, 15 rows turn pull-up off, while 20 rows leave it on
                                // for the next page.
                                refreshView.setPullLoadEnable(false);
                            } else {
                                refreshView.setPullLoadEnable(true);
                            }
                        } else {
                            showToast(imsHistoryHolidayBean.getMsg());

                        }


                    }
                });
    }
}
