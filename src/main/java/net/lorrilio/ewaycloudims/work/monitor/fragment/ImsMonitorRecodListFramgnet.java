/*
 * Shows a pull-to-refresh list of records for one moduleId, fetched from the monitor record API.
 * LGListView drives the loading: its first-page request and each pull call onRequest, which shows
 * the progress layout and calls requestGetData. The reply is handed back to the list through
 * refreshListDatas. ProgressLayout switches between progress, content and an error text whose
 * button asks for the first page again.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.view.View;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsMonitorRecordListAdapter;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorRecordBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorRecodListFramgnet extends ImsCommonBaseFragment {

    private LGListView lgListView;

    private ImsMonitorRecordListAdapter mImsMonitorRecordListAdapter;
    private List<ImsMonitorRecordBean.DataBean.RowsBean> mList = new ArrayList<>();

    /**
     * Page number sent to the server, one less than the list's pageIndex.
     */
    private int curPage;
    private String token;
    private String moduleId;
    private ProgressLayout mProgressLayout;

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {

            mProgressLayout.showProgress();
            // If the list asks for pageIndex 1, the request sends "0".
            curPage = pageIndex - 1;
            requestGetData();

        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first load shows the message; an empty load-more leaves the rows
            // already shown.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }

        }
    };


    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_record_list_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        // Scaling runs before the view lookups, so the layout is sized for the screen first.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView);
        initViewAndData(paramView);


    }

    void  initViewAndData(View view){

        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        // Needs a stored login token and a "moduleId" argument; both are read once and reused by
        // every page request.
        token=SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        moduleId = getArguments().getString("moduleId");
        mImsMonitorRecordListAdapter = new ImsMonitorRecordListAdapter(getActivity());
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        // Paging forward by scrolling is turned off, so requests here come from the first-page
        // call, pull refresh and the retry button.
        lgListView.setPullLoadEnable(false);
        // The first request starts before setRefresh, and its reply arrives through the
        // main-thread scheduler after this method returns, by which time the retry click is
        // already wired.
        lgListView.requestFristPage();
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

    /**
     * Sends token, moduleId and curPage as a string. Success shows the content and hands the rows
     * to the list; failure shows a toast and the retry error text.
     */
    public void requestGetData() {
        DeviceNetService.getmImsAppMonitorRecoderAPI()
                .getData(token, moduleId, curPage + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败！");
                        mProgressLayout.showErrorText("请稍后重试！");

                    }

                    @Override
                    public void onNext(ImsMonitorRecordBean imsMonitorRecordBean) {

                        mProgressLayout.showContent();
                        lgListView.refreshListDatas(imsMonitorRecordBean.getData().getRows(), mImsMonitorRecordListAdapter);
                        // mList is replaced with the list's own data after each reply rather than
                        // appended to.
                        mList = lgListView.getData();

                    }

                });
    }

    @Override
    public String getHeaderTitle() {
        return "故障记录";
    }
}
