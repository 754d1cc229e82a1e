/*
 * Shows the check records of one device within a date range. The company id, begin date, end date
 * and device id all come from the arguments. A ProgressLayout switches between spinner, content
 * and error text. The LGListView drives paging and counts pages from 1, while getData sends a page
 * number one lower. Rows are display-only, because no click handler is attached.
 */
package buiness.user.device.fragment;

import android.view.View;

import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.UserDeviceCheckHisListAdapter;
import buiness.user.device.model.UserDeviceCheckHisListBean;

import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

public class UserDeviceCheckHisListFragment extends EWayBaseFragment {
    private ProgressLayout mProgressLayout;
    private LGListView lgListView;
    private String mBeginTime;
    private String mEndTime;
    private String mDeviceId;
    private UserDeviceCheckHisListAdapter mAdapter;
    private String companyid;
    private String ewaytoken;
    private String loginid;

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            // The list view's first page, 1, is requested as page 0.
            getData(pageIndex - 1);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            if (!isLoadMore) {
                // An empty load-more is silent, and only an empty first load shows the text.
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_device_check_his_list;
    }

    @Override
    protected void initViews(View paramView) {
        // Without arguments the method returns at once, so no views are bound and nothing is
        // requested.
        if (getArguments() != null) {
            companyid = getArguments().getString("companyid");
            mBeginTime = getArguments().getString("begindate");
            mEndTime = getArguments().getString("enddate");
            mDeviceId = getArguments().getString("deviceid");
        } else {
            return;
        }
        ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        // The adapter receives the device id together with the rows.
        mAdapter = new UserDeviceCheckHisListAdapter(getActivity(), mDeviceId);
        mProgressLayout = (ProgressLayout) paramView.findViewById(R.id.progressLayout);
        lgListView = (LGListView) paramView.findViewById(R.id.lgListView);
        lgListView.setPullLoadEnable(true);
        lgListView.setPullRefreshEnable(true);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setOnItemClickListener(null);
        // The adapter is attached before the first request so that refreshListDatas has a target.
        lgListView.setAdapter(mAdapter);
        lgListView.requestFristPage();
        // The retry button reloads from the first page and shows the spinner while it waits.
        setRefresh();
    }

    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    private void getData(int pageIndex) {
        EWayCommonHttpApi.requestDeviceHistoryList(getActivity(), ewaytoken, loginid, companyid, mDeviceId, mBeginTime, mEndTime, pageIndex + "", new OnCommonCallBack<UserDeviceCheckHisListBean>() {

            @Override
            public void onSuccess(int statusCode, String msg, UserDeviceCheckHisListBean userDeviceCheckHisListBean) {
                // A null bean or a false optag shows the server message as the error text.
                if (userDeviceCheckHisListBean != null && userDeviceCheckHisListBean.isOptag()) {
                    mProgressLayout.showContent();
                    // a single record with flag 2010 is marked
                    if(userDeviceCheckHisListBean.getOpjson().size()==1&&"2010".equals(userDeviceCheckHisListBean.getOpjson().get(0).getRecordflag())){
                        userDeviceCheckHisListBean.getOpjson().get(0).setmFlag(true);
                    }
                    // The whole page goes to the list view, which decides whether to replace or
                    // append based on the page it requested.
                    lgListView.refreshListDatas(userDeviceCheckHisListBean.getOpjson(), mAdapter);

                } else {
                    // The server message appears twice, as a toast and as the layout's error text.
                    showToast(msg);
                    mProgressLayout.showErrorText(msg);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // A failed request is reported the same way as a refused one.
                showToast(msg);
                mProgressLayout.showErrorText(msg);
            }

            @Override
            public void onFinsh() {
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return "保养项目";
    }
}
