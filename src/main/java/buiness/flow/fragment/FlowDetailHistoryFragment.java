/*
 * Loads an order's approval steps into a pull-to-refresh list. initViews reads the arguments,
 * binds FlowListStepAdapter to mList and asks the list view for its first page, which calls
 * onRequest and so requestData. A successful answer goes to the list view and is then copied into
 * mList for the adapter. A failure or an empty result switches to the error view, whose button
 * shows progress and requests the first page again. Load-more is off, so each request replaces the
 * whole list.
 */
package buiness.flow.fragment;

import android.view.View;

import buiness.flow.adapter.FlowListStepAdapter;
import buiness.flow.bean.FlowItemDetailBean;
import buiness.flow.bean.FlowhistoryBean;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.ewaycloudapp.R;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

/**
 * The approval history of an order's flow ("审批动态"): the second tab of
 * DynamicQueryOrFlowMainFragment. Arguments: "orderDetail" the order type handed to
 * RepairHttpApi.requestGetFlowHistoryInfo (0 a repair order), "jobid".
 */
public class FlowDetailHistoryFragment extends EWayProgressFragment {
    private LGListView mLGListView;
    private FlowListStepAdapter mAdapter;
    private List<FlowItemDetailBean.OpjsonBean.RecordStepListBean> mList = new ArrayList<>();
    /**
     * The order type sent with the request; it defaults to 0 when the argument is absent.
     */
    private int mType;
    private String jobid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_dynamicquery;
    }

    @Override
    public String getHeaderTitle() {
        return "审批动态";
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The fragment must be created with an arguments bundle; without one these reads throw.
        mType = getArguments().getInt("orderDetail", 0);
        jobid = getArguments().getString("jobid", "");
        mAdapter = new FlowListStepAdapter(getActivity(), mList);
        mLGListView = (LGListView) rootView.findViewById(R.id.lgListView);
        mLGListView.setAdapter(mAdapter);
        // requestData ignores pageIndex and pageSize and always fetches the full history.
        mLGListView.setPullLoadEnable(false);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.setXListViewListener(new LGListView.OnLGListViewListener() {
            @Override
            public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
                requestData();
            }

            @Override
            public void onDataEmptyCallback(boolean isLoadMore) {
                // Only an empty first-page load shows the empty message.
                if (!isLoadMore) {
                    showError("暂无审批记录");
                }
            }
        });
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mLGListView.requestFristPage();
            }
        });
        // Starts the first load as soon as the views exist.
        mLGListView.requestFristPage();
    }

    private void requestData() {
        // The token and login id are read on every request, so a refresh always uses the current
        // user.
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        RepairHttpApi.requestGetFlowHistoryInfo(getActivity(), ewayToken, loginid, mType, jobid, new OnCommonCallBack<FlowhistoryBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, FlowhistoryBean t) {
                // Each callback checks this first, because the reply can arrive after the fragment
                // is detached or its activity is finishing.
                if (!isAdded() || getActivity().isFinishing()) return;
                if (t != null && t.isOptag()) {
                    showContent();
                    // The adapter reads mList, so the rows the list view holds are copied into it.
                    mLGListView.refreshListDatas(t.getOpjson(), mAdapter);
                    mList.clear();
                    mList.addAll(mLGListView.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Without an answer object the callback's msg is shown; otherwise the server's
                    // opmsg is.
                    showError(t == null ? msg : t.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                if (!isAdded() || getActivity().isFinishing()) return;
                showError(msg);
            }

            @Override
            public void onFinsh() {
                if (!isAdded() || getActivity().isFinishing()) return;
                // Stops both indicators however the request ended.
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }
        });
    }
}
