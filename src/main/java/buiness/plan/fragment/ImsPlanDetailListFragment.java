/*
 * Shows a paged list of plan detail entries for the plan id and condition type passed in the
 * fragment arguments. LGListView asks for a page through mOnLGListViewListener, which sends both
 * values to the check service off the main thread. The response comes back on the main thread into
 * the list and ImsCheckPlanOrderDetailListAdapter. ProgressLayout switches between the content and
 * an error text whose button retries the first page. An EwayCheckPlanRefreshEvent without a date
 * reloads the list.
 */
package buiness.plan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import buiness.plan.adapter.ImsCheckPlanOrderDetailListAdapter;
import buiness.plan.bean.EwayCheckPlanDetailCountUpBean;
import buiness.plan.bean.EwayCheckPlanDetailListBean;
import buiness.plan.bean.EwayCheckPlanRefreshEvent;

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

public class ImsPlanDetailListFragment extends ImsBaseFragment   {
    private LGListView lgListView;
    private String planId = "";
    private ProgressLayout mProgressLayout;
    private ImsCheckPlanOrderDetailListAdapter mAdapter;
    private String ewayToken;
    private List<EwayCheckPlanDetailListBean.DataBean> mList;
    private String conditionType = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ims_checkplan_detail_listorder_fragment,null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        // Paired with unregister in onDestroy, so events keep arriving until the fragment itself
        // is destroyed, even after its view is gone.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EwayCheckPlanRefreshEvent event){
        // Only a refresh event with an empty or null date reloads the first page; one carrying a
        // date is ignored here.
        if (TextUtils.isEmpty(event.getChosedDate())) {
            //刷新
            lgListView.requestFristPage();
        }
    }


    public void initViewAndData(View view) {
        // Without arguments nothing is looked up or wired, and no request is made.
        if (getArguments()!=null) {
            planId = getArguments().getString("planId");
            conditionType = getArguments().getString("conditionType");
            ewayToken = UserManager.getInstance(getActivity()).getUserToken();
            mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
            lgListView = (LGListView) view.findViewById(R.id.lgListView);
            lgListView.setOnItemClickListener(onItemClickListener);
            lgListView.setXListViewListener(mOnLGListViewListener);
            ViewCompat.setNestedScrollingEnabled(lgListView, true);
            mAdapter = new ImsCheckPlanOrderDetailListAdapter(getActivity(), 0);
            lgListView.setAdapter(mAdapter);
            lgListView.setPullRefreshEnable(true);
            lgListView.setPullLoadEnable(false);
            // Starts the first load at once; its result or failure arrives through
            // mOnLGListViewListener.
            lgListView.requestFristPage();
            setRefresh();

        }
    }



    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {

        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            // The service gets the page index one lower, as text: pageIndex 1 goes out as "0" and
            // pageIndex 3 as "2". pageSize is not sent.
            final int index = pageIndex - 1;
            //请求分页数据
            EwayCheckPlanDetailCountUpBean upjson = new EwayCheckPlanDetailCountUpBean();
            upjson.setPlanId(planId);
            upjson.setConditionType(conditionType);
            // The call runs on the io scheduler and its callbacks come back on the Android main
            // thread, so the observer can touch views directly.
            ImsEwayCVCheckService.getEwayCheckPlanDetailListAPI().getData(ewayToken, index + "", upjson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayCheckPlanDetailListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows this error text. Its button, set in setRefresh,
                            // shows progress and asks for the first page again.
                            mProgressLayout.showErrorText("请求失败！");
                        }

                        @Override
                        public void onNext(EwayCheckPlanDetailListBean ewayCheckPlanDetailListBean) {
                            mProgressLayout.showContent();
                            // Hands the page's data and the adapter to LGListView, then keeps the
                            // list's resulting data in mList.
                            lgListView.refreshListDatas(ewayCheckPlanDetailListBean.getData(), mAdapter);
                            mList = lgListView.getData();
                        }
                    });
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // 如果是否为加载更多，则不显示空界面
            if (!isLoadMore) {
              mProgressLayout.showErrorText("没有数据");
            }
        }
    };

}
