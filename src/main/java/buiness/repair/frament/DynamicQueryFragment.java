/*
 * Loads all of an order's steps in one request and shows them in a pull-to-refresh list. Every
 * load goes through LGListView's onRequest to requestData: the first page, a pull, and the error
 * button's retry. The answer switches the progress frame between content and error, and onFinsh
 * stops the list's indicators.
 */
package buiness.repair.frament;

import android.view.View;

import buiness.repair.adapter.DynamicQueryAdapter;
import buiness.repair.model.bean.DynamicQueryListBean;
import buiness.repair.net.RepairHttpApi;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.ewaycloudapp.R;

import core.manager.UserManager;

import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

/**
 * The steps an order went through ("工单动态"), newest first as the server gives them: the first
 * tab of DynamicQueryOrFlowMainFragment. Arguments: "orderDetail" the order type handed to
 * RepairHttpApi.requestDynamicQuery (1171 a maintenance order, else a repair order), "jobid".
 */
public class DynamicQueryFragment extends EWayProgressFragment {
    private LGListView mLGListView;
    private DynamicQueryAdapter mAdapter;
    private int mType;
    private String jobid;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_repair_dynamicquery;
    }

    @Override
    public String getHeaderTitle() {
        return "工单动态";
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Defaults to 0 when missing, and RepairHttpApi gets that value as it is.
        mType = getArguments().getInt("orderDetail", 0);
        jobid = getArguments().getString("jobid", "");
        mAdapter = new DynamicQueryAdapter(getActivity());
        mLGListView = (LGListView) rootView.findViewById(R.id.lgListView);
        // The steps come as one list, so there is nothing to page.
        mLGListView.setPullLoadEnable(false);
        mLGListView.setPullRefreshEnable(true);
        mLGListView.setXListViewListener(new LGListView.OnLGListViewListener() {
            @Override
            public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
                requestData();
            }

            @Override
            public void onDataEmptyCallback(boolean isLoadMore) {
                // Only a first-page result with no rows turns into the empty-state error.
                if (!isLoadMore) {
                    showError("暂无动态");
                }
            }
        });
        setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown first, so the frame leaves the error while the retry runs.
                showProgress();
                mLGListView.requestFristPage();
            }
        });
        mLGListView.requestFristPage();
    }

    private void requestData() {
        String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        RepairHttpApi.requestDynamicQuery(getActivity(), ewayToken, loginid, jobid, mType, new OnCommonCallBack<DynamicQueryListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DynamicQueryListBean t) {
                // The answer can arrive after the screen is gone; then no view is touched.
                if (!isAdded() || getActivity().isFinishing()) return;
                if (t != null && t.isOptag()) {
                    showContent();
                    if (t.getStep() != null) {
                        // The step count goes to the adapter before the rows, so they are drawn
                        // with the new count.
                        mAdapter.setNum(t.getStep().size());
                    }
                    mLGListView.refreshListDatas(t.getStep(), mAdapter);
                } else {
                    // A null body shows the transport message; a refused one shows the server's
                    // opmsg.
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
                // Both indicators are stopped, whichever gesture started the request.
                mLGListView.stopRefresh();
                mLGListView.stopLoadMore();
            }
        });
    }
}
