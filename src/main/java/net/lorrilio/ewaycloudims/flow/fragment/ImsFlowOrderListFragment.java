/*
 * Loads the signed-in user's approval flows page by page into a pull-to-refresh list. initViews
 * reads the token, the optional queryType and the saved filter, builds the adapter and calls
 * reload, which starts again from page 0; pulling down reloads, pulling up raises curPage by one
 * and fetches that page, and each reply is appended to mList. All requests share curPage, so a
 * failed page lowers it again. Events from the filter and detail pages also end in reload.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.EwayFlowOrderListAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowFilterCallBack;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowOrderListFreshBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 审批（工作台菜单 1110/1011）：与我有关的流程列表（待我审批、我已审批、抄送我、我发起），分页加载，
 * 可搜索、可按审批状态和流程类型筛选。
 * 点击一行由 EwayFlowOrderListAdapter 打开详情（请假进 ImsHolidayAgreeOrNotFragment，其余进
 * ImsFlowItemDetailFragment）；审批或已读后详情页发出 FlowOrderListFreshBean，本页随之刷新。
 */
public class ImsFlowOrderListFragment extends ImsCommonBaseFragment implements View.OnClickListener {

    /**
     * 与 ImsFlowListSearchFragment 相同：取自参数，没有参数时为 null（不带 queryType，查询与我有关的全部流程），
     * 也交给搜索页和适配器。
     */
    private String queryType;
    /**
     * 服务端每页 20 条，不足 20 条即为最后一页。
     */
    private static final int PAGE_SIZE = 20;

    private XRefreshView refreshView;
    private ListView lv;
    private LinearLayout llsearch;
    private LinearLayout llfilter;
    private EwayFlowOrderListAdapter mEwayFlowOrderListAdapter;
    private List<FlowOrderListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private String token;
    /**
     * Zero-based index of the last page asked for; onLoadMore raises it before the request and a
     * failed request lowers it again.
     */
    private int curPage = 0;
    /**
     * 筛选条件，"0" 表示全部；初值取上次在筛选页确认并保存的值。
     */
    private String checkStatus = "0";
    private String flowType = "0";

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_order_list_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
        // Read once and reused by every request, so it must be read before reload below.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        if (getArguments() != null) {
            queryType = getArguments().getString("queryType");
        }
        String savedStatus = SysSpUtil.getFlowFillInfo(getActivity(), "checkstatus");
        String savedType = SysSpUtil.getFlowFillInfo(getActivity(), "flowType");
        // Empty saved values are skipped so that the "0" defaults stay in force.
        if (!TextUtils.isEmpty(savedStatus)) {
            checkStatus = savedStatus;
        }
        if (!TextUtils.isEmpty(savedType)) {
            flowType = savedType;
        }

        llsearch = (LinearLayout) rootView.findViewById(R.id.llsearch);
        llfilter = (LinearLayout) rootView.findViewById(R.id.llfilter);
        llsearch.setOnClickListener(this);
        llfilter.setOnClickListener(this);

        lv = (ListView) rootView.findViewById(R.id.lv);
        // Built before reload runs, since reload calls notifyDataSetChanged on it.
        mEwayFlowOrderListAdapter = new EwayFlowOrderListAdapter(getActivity(), mList);
        mEwayFlowOrderListAdapter.setQueryType(queryType);
        lv.setAdapter(mEwayFlowOrderListAdapter);

        refreshView = (XRefreshView) rootView.findViewById(R.id.custom_view);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                reload();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so that requestFlowListData asks for the next page;
                // after page 0 it asks for page 1.
                curPage++;
                requestFlowListData();
            }
        });

        // Registered before the first load and unregistered in onDestroy, so filter and refresh
        // events reach only a live fragment.
        ManagedEventBus.getInstance().register(this);
        reload();
    }

    @Override
    public String getHeaderTitle() {
        return "审批";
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
                Bundle bundle = new Bundle();
                bundle.putString("queryType", queryType);
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowListSearchFragment.class, true, bundle);
                break;
            case R.id.llfilter:
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsFlowFilterFragment.class, true, new Bundle());
                break;
            default:
                break;
        }
    }

    /**
     * 筛选页确认后带回审批状态和流程类型，从第一页重新查询。
     */
    public void onEventMainThread(FlowFilterCallBack event) {
        if (event != null) {
            // Empty values fall back to "0", the same all default that the fields start with.
            checkStatus = TextUtils.isEmpty(event.getCheckstatus()) ? "0" : event.getCheckstatus();
            flowType = TextUtils.isEmpty(event.getFlowType()) ? "0" : event.getFlowType();
            reload();
        }
    }

    /**
     * 详情页审批完成或标记已读后刷新列表。
     */
    public void onEventMainThread(FlowOrderListFreshBean event) {
        if (event != null) {
            reload();
        }
    }

    /**
     * Starts again from page 0: the list is emptied and the adapter told at once, so old rows
     * vanish before the new first page arrives.
     */
    private void reload() {
        curPage = 0;
        mList.clear();
        mEwayFlowOrderListAdapter.notifyDataSetChanged();
        requestFlowListData();
    }

    /**
     * 获取流程列表的第 curPage 页（从 0 开始），追加到列表末尾。
     */
    private void requestFlowListData() {
        // Copied into a final local so that each callback knows which page it answered, even if
        // curPage has moved since.
        final int page = curPage;
        // The query runs on an io thread and its callbacks on the main thread, so views are only
        // touched there.
        FlowNetService.getImsGetapprovalListAPI()
                .getData(token, page, queryType, flowType, "", checkStatus, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlowOrderListBean>() {
                    @Override
                    public void onCompleted() {
                        stopRefreshLater(page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求出错，请稍后重试！");
                        // Rolls back only if no other request has moved curPage since: when page 2
                        // fails, curPage goes from 2 to 1, so the next pull-up asks for page 2
                        // again; a reload that has already set it to 0 is left alone.
                        if (page > 0 && curPage == page) {
                            curPage = page - 1;
                        }
                        stopRefreshLater(page);
                    }

                    @Override
                    public void onNext(FlowOrderListBean flowOrderListBean) {
                        // A null reply is ignored; onCompleted, which follows it, still stops the
                        // spinner.
                        if (flowOrderListBean == null) {
                            return;
                        }
                        // Any status other than 0 counts as a failure: the server message is
                        // shown, the page is rolled back as in onError, and pull-up stays as it
                        // was.
                        if (flowOrderListBean.getStatus() != 0) {
                            showToast(flowOrderListBean.getMsg());
                            if (page > 0 && curPage == page) {
                                curPage = page - 1;
                            }
                            return;
                        }
                        List<FlowOrderListBean.DataBean.RowsBean> rows = flowOrderListBean.getData() == null
                                ? null : flowOrderListBean.getData().getRows();
                        int size = rows == null ? 0 : rows.size();
                        // An empty later page only shows a toast, and an empty first page just
                        // leaves the list empty.
                        if (size == 0 && page > 0) {
                            showToast("没有数据");
                        } else if (size > 0) {
                            mList.addAll(rows);
                            mEwayFlowOrderListAdapter.notifyDataSetChanged();
                        }
                        // Fewer rows than PAGE_SIZE marks the last page: 20 rows keep pull-up on,
                        // while 7 rows turn it off until a later reply with 20 rows turns it back
                        // on.
                        refreshView.setPullLoadEnable(size >= PAGE_SIZE);
                    }
                });
    }

    private void stopRefreshLater(final int page) {
        // Waits 100 ms on the main thread, then stops the header spinner for page 0, even for a
        // reload that no pull started, and the footer spinner for any later page.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (page == 0) {
                    refreshView.stopRefresh();
                } else {
                    refreshView.stopLoadMore();
                }
            }
        }, 100);
    }
}
