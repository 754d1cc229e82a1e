/*
 * Shows a paged list of project items from the server, with rows the current employee has pinned
 * moved to the top. initViewAndData reads the filter arguments and the pinned cache, wires the
 * list view's listener and requests the first page. onRequest then calls the item page API on an
 * IO thread with the current filter fields and hands the sorted rows to the list view on the main
 * thread. The event handlers change the search text, date range or company and restart at the
 * first page, while a pinned-cache event re-sorts the rows already shown; the fragment stays
 * registered on the event bus from view creation until onDestroy.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderRefreshTime;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsProjectManageListAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.RefreshCacheTopDataEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsProjectItemListFragment extends ImsBaseFragment {

    private LGListView lgListView;
    private ImsProjectManageListAdapter mImsOrderListAdapter;
    /**
     * Rows currently held by the list view, read back after each response so a pinned-cache change
     * can re-sort them without a new request; null until the first response arrives.
     */
    private List<ItemPageListBean.DataBean.RowsBean> mList;
    private String token, companyid, employeeId;
    private ProgressLayout mProgressLayout;
    /**
     * Pinned rows for this employee, loaded from a per-employee cache; only their ids are used for
     * sorting. The adapter is also created over this list.
     */
    private List<ItemPageListBean.DataBean.RowsBean> mCacheTopListData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_proman_order_listorder_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    public void initViewAndData(View view) {
        // Without arguments no view is set up and only a toast is shown.
        if (getArguments() != null) {
            flowStatus = getArguments().getString("flowStatus");
            beginDate = getArguments().getString("beginDate");
            endDate = getArguments().getString("endDate");
            // employeeId must be set before refreshCacheTopData, since the pinned cache is read
            // under that id.
            employeeId = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getEmployeeId();
            refreshCacheTopData();
            token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            // companyid starts empty and is sent that way until an ImsCheckRefreshCompany event
            // supplies one.
            companyid = "";
            mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
            lgListView = (LGListView) view.findViewById(R.id.lgListView);
            lgListView.setOnItemClickListener(null);
            lgListView.setXListViewListener(mOnLGListViewListener);
            ViewCompat.setNestedScrollingEnabled(lgListView, true);
            mImsOrderListAdapter = new ImsProjectManageListAdapter(getActivity(), mCacheTopListData);
            lgListView.setAdapter(mImsOrderListAdapter);
            // Pull-to-refresh is on and load-more is off, so the list view itself only triggers
            // first-page requests.
            lgListView.setPullRefreshEnable(true);
            lgListView.setPullLoadEnable(false);
            lgListView.requestFristPage();
            setRefresh();
        } else {
            showToast("请重新打开界面！");
        }
    }

    public void refreshCacheTopData() {
        // The list is cleared and rebuilt in place because the adapter holds this same instance;
        // an empty cache value leaves it empty.
        mCacheTopListData.clear();
        String cachejson = AllCommonSpUtil.getProjectItemAddTop(getActivity(), employeeId);
        if (!TextUtils.isEmpty(cachejson)) {
            mCacheTopListData.addAll(JSON.parseArray(cachejson, ItemPageListBean.DataBean.RowsBean.class));
        }
    }

    //对数据进行排序
    public List<ItemPageListBean.DataBean.RowsBean> sortListData(List<ItemPageListBean.DataBean.RowsBean> mlist) {
        // Moves each row whose id matches a pinned id to index 0 and marks it top, changing mlist
        // in place and returning it. Pinned ids are taken in cache order, so the last pinned one
        // ends up first: pins [A, B] over rows [x, A, B] give [A, x, B] and then [B, A, x]. After
        // a remove at i and an insert at 0, index i holds a row already checked, so the scan
        // neither skips nor repeats rows.
        if (mCacheTopListData.size() > 0) {
            for (int m = 0; m < mCacheTopListData.size(); m++) {
                String tempTopId = mCacheTopListData.get(m).getId();
                for (int i = 0; i < mlist.size(); i++) {
                    if (tempTopId.equals(mlist.get(i).getId())) {
                        ItemPageListBean.DataBean.RowsBean temprows = mlist.get(i);
                        temprows.setTop(true);
                        mlist.remove(i);
                        mlist.add(0, temprows);
                    }
                }
            }
        }
        return mlist;
    }

    //监听刷新置顶信息的事件
    public void onEventMainThread(RefreshCacheTopDataEvent topDataEvent){
        if (topDataEvent != null){
            refreshCacheTopData();
            if (mList != null) {
                // sortListData reorders mList in place, so the list view's own rows change before
                // the adapter is notified and the returned value can be ignored.
                sortListData(mList);
            }
            mImsOrderListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * ===============================搜索过滤时间段========================================
     */
    private String flowStatus = "";
    private String strSearch = "";//搜索框的内容
    private String beginDate = "";
    private String endDate = "";


    /**
     * Filter fields are kept on the fragment and read by onRequest for every page, so each event
     * only stores its value and restarts from the first page.
     */
    public void onEventMainThread(ImsCheckSearchBean imsCheckSearchBean) {
        if (imsCheckSearchBean != null) {
            strSearch = imsCheckSearchBean.getValue();
            mProgressLayout.setVisibility(View.VISIBLE);
            lgListView.requestFristPage();
        }
    }

    public void onEventMainThread(ImsOrderRefreshTime orderRefreshTime) {
        if (orderRefreshTime != null) {
            beginDate = orderRefreshTime.getBeginDate();
            endDate = orderRefreshTime.getEndDate();
            lgListView.requestFristPage();
        }
    }

    //刷新公司信息
    public void onEventMainThread(ImsCheckRefreshCompany refreshCompany) {
        if (refreshCompany != null) {
            // Only events tagged ImsProManMainActivity are used, and only the first row's id is
            // taken as the company.
            if ("ImsProManMainActivity".equals(refreshCompany.getDataType())) {
                List<ImsUnitInfoBean.DataBean.RowsBean> tempdatainfo = refreshCompany.getListstr();
                companyid = tempdatainfo.get(0).getId();
                lgListView.requestFristPage();
            }
        }
    }

    public void onEventMainThread(ImsPromanRefreshEvent promanRefreshEvent) {
        if (promanRefreshEvent != null) {
            lgListView.requestFristPage();
        }
    }


    /**
     * ===========================================分页请求数据===================================
     */
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            // pageIndex is shifted down by one before being sent as a string, so pageIndex 1 is
            // sent as "0".
            int page = pageIndex - 1;
            ProjetManNetService.getImsProjectManItemPageListAPI().getData(token, flowStatus, strSearch, beginDate, endDate, companyid, page + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ItemPageListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows error text on the progress layout; its error
                            // button, set in setRefresh, retries from the first page.
                            mProgressLayout.showErrorText("请求失败！");
                        }

                        @Override
                        public void onNext(ItemPageListBean baseBean) {
                            mProgressLayout.showContent();
                            // Only the rows of this response are sorted before the list view takes
                            // them, and the list view's data is then kept in mList for later
                            // re-sorting.
                            lgListView.refreshListDatas(sortListData(baseBean.getData().getRows()), mImsOrderListAdapter);
                            mList = lgListView.getData();
                        }
                    });
        }

        /**
         * 数据为空回调
         */
        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty result shows the no-data text only for a first-page load; an empty
            // load-more result changes nothing.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };


    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(view -> {
            mProgressLayout.showProgress();
            lgListView.requestFristPage();
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreateView, so events stop reaching
        // the list view once the fragment is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
