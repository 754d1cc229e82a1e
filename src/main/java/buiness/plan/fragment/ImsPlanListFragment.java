/*
 * Shows a pull-to-refresh list of outside inspection plans and opens a plan's detail screen when a
 * row is tapped. onCreateView scales the layout and calls initViewAndData, which parses the search
 * criteria from the "data" argument, wires the list view and asks for the first page; it then
 * registers the fragment on the event bus, and onDestroy unregisters it. The list view calls
 * mOnLGListViewListener.onRequest, which fetches a page on an io thread and hands the result to
 * the list view on the main thread. Search events rewrite jsonToParse in place and restart from
 * the first page, and mList mirrors the list view's rows so item clicks can look them up.
 */
package buiness.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import buiness.plan.EwayOrderPlanDetailMainActivity;
import buiness.plan.adapter.ImsCheckPlanOrderListAdapter;
import buiness.plan.bean.EwayCheckPlanListBean;
import buiness.plan.bean.EwayCheckPlanSearchCoutBean;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.net.check.ImsEwayCVCheckService;
import core.manager.UserManager;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Desc: 外方检测计划列表fragment
 */
public class ImsPlanListFragment extends ImsBaseFragment {
    private ProgressLayout mProgressLayout;
    private LGListView lgListView;
    private ImsCheckPlanOrderListAdapter mAdapter;
    /**
     * Token sent with every list request; it is read once, when the view is set up.
     */
    private String ewayToken;
    /**
     * Search criteria parsed from the "data" argument. The same object is sent on every request
     * and its filter fields are overwritten by search events, so every later page uses the newest
     * filter.
     */
    private EwayCheckPlanSearchCoutBean jsonToParse;
    /**
     * Copy of the list view's loaded rows, re-read after each successful response and used by item
     * clicks.
     */
    private List<EwayCheckPlanListBean.DataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_checkplan_listorder_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    /**
     * Receives a search filter from the bus on the main thread. A null event, or one that arrives
     * before the criteria have been parsed, is ignored; otherwise the six filter fields are copied
     * over and the list reloads from page one.
     */
    public void onEventMainThread(EwayCheckPlanSearchCoutBean event) {
        if (event != null && jsonToParse != null) {
            jsonToParse.setBeginDate(event.getBeginDate());
            jsonToParse.setEndDate(event.getEndDate());
            jsonToParse.setPlanName(event.getPlanName());
            jsonToParse.setSpecialtyId(event.getSpecialtyId());
            jsonToParse.setCompanyName(event.getCompanyName());
            jsonToParse.setCheckCompanyName(event.getCheckCompanyName());
            lgListView.requestFristPage();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化view,获取传递过来的数据
     */
    public void initViewAndData(View view) {
        // All binding happens only when arguments exist; without them the views, token and
        // criteria stay null.
        if (getArguments() != null) {
            String tempjson = getArguments().getString("data");
            jsonToParse = JSON.parseObject(tempjson, EwayCheckPlanSearchCoutBean.class);
            ewayToken = UserManager.getInstance(getActivity()).getUserToken();
            mProgressLayout = (ProgressLayout) view.findViewById(com.ewaycloudapp.R.id.progressLayout);
            lgListView = (LGListView) view.findViewById(com.ewaycloudapp.R.id.lgListView);
            lgListView.setOnItemClickListener(onItemClickListener);
            lgListView.setXListViewListener(mOnLGListViewListener);
            ViewCompat.setNestedScrollingEnabled(lgListView, true);
            mAdapter = new ImsCheckPlanOrderListAdapter(getActivity());
            lgListView.setAdapter(mAdapter);
            lgListView.setPullRefreshEnable(true);
            // Only pull-to-refresh is enabled; loading further pages by scrolling is turned off.
            lgListView.setPullLoadEnable(false);
            // The first request and the retry button are set up only if the "data" JSON parsed to
            // an object.
            if (jsonToParse != null) {
                lgListView.requestFristPage();
                setRefresh();
            }
        }

    }

    /**
     * 设置刷新
     */
    private void setRefresh() {
        // Retry on the error view shows the spinner again and reissues the first-page request.
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is shifted by one: a tap at position 1 reads mList index 0.
            EwayCheckPlanListBean.DataBean tempDataBean = mList.get(position - 1);
            Intent intent = new Intent();
            intent.putExtra("planId", tempDataBean.getId());
            intent.setClass(getActivity(), EwayOrderPlanDetailMainActivity.class);
            getActivity().startActivity(intent);
        }
    };

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, final int pageSize, final boolean isLoadMore) {
            // The list view counts pages from 1, while the service is sent a zero-based number, so
            // page 1 goes out as "0".
            int page = pageIndex - 1;
            ImsEwayCVCheckService.getEwayOuterCheckPlanListAPI()
                    .getData(ewayToken, page + "", jsonToParse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayCheckPlanListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure, on any page, shows the error text "Request failed!" in
                            // the progress layout.
                            mProgressLayout.showErrorText("请求失败！");
                        }

                        @Override
                        public void onNext(EwayCheckPlanListBean ewayCheckPlanListBean) {
                            mProgressLayout.showContent();
                            // The list view takes the page's rows together with the adapter; mList
                            // is then re-read from the list view so click positions match the rows
                            // on screen.
                            lgListView.refreshListDatas(ewayCheckPlanListBean.getData(), mAdapter);
                            mList = lgListView.getData();
                        }
                    });
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // An empty result on a refresh shows "No data"; an empty load-more page changes
            // nothing.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };
}
