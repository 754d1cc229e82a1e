/*
 * Shows a device's internal repair history as a pull-to-refresh list. onCreateView reads the
 * device id and login token, wires the list listener and requests the first page. onRequest stores
 * a zero-based page in curPage, and requestGetData sends it as a string with the token and device
 * id. Results go to refreshListDatas with the history adapter. A failure shows a toast and an
 * error text whose button reloads page one.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsNeiBuHisListAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceNeibuHistoryBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描  述：设备内部维修历史Fragment
 */
public class ImsRepairHistoryFragment extends ImsBaseFragment {
    private LGListView lgListView;
    private ProgressLayout mProgressLayout;
    private ImsNeiBuHisListAdapter mImsNeiBuHisListAdapter;
    private String token = "";
    private String mDeviceId = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_device_repair_history, null);
        lgListView = (LGListView) view.findViewById(R.id.lgListView);
        mProgressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        // The device id comes from the "mDeviceId" argument and is sent with every page request.
        mDeviceId = getArguments().getString("mDeviceId");
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        mImsNeiBuHisListAdapter = new ImsNeiBuHisListAdapter(getActivity());
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.setPullRefreshEnable(true);
        // Pull-up loading is disabled while pull-down refresh stays enabled.
        lgListView.setPullLoadEnable(false);
        lgListView.requestFristPage();
        setRefresh();
        return view;
    }

    private void setRefresh() {
        mProgressLayout.setErrorButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.showProgress();
                lgListView.requestFristPage();
            }
        });
    }

    /**
     * Written by onRequest and read by requestGetData, so it must be set before the request is
     * sent; it starts at 0.
     */
    private int curPage = 0;

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            mProgressLayout.showProgress();
            // pageIndex 1 gives curPage 0, which requestGetData sends as "0".
            curPage = pageIndex - 1;
            requestGetData();
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
            // Only an empty first page shows the no-data text; an empty load-more result keeps the
            // current rows.
            if (!isLoadMore) {
                mProgressLayout.showErrorText("没有数据");
            }
        }
    };

    public void requestGetData() {
        DeviceNetService.getImsDeviceNeibuHistroyAPI()
                .getData(token, mDeviceId, curPage + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceNeibuHistoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败！");
                        // The error text replaces the list, and its button (see setRefresh)
                        // retries from the first page.
                        mProgressLayout.showErrorText("请稍后重试！");
                    }

                    @Override
                    public void onNext(ImsDeviceNeibuHistoryBean imsDeviceNeibuHistoryBean) {
                        mProgressLayout.showContent();
                        // The rows are handed to the list together with the history adapter
                        // created in onCreateView.
                        lgListView.refreshListDatas(imsDeviceNeibuHistoryBean.getData().getRows(), mImsNeiBuHisListAdapter);
                    }
                });
    }

}
