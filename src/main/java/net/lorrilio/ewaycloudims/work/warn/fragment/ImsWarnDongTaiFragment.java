/*
 * Shows a non-paged list of progress entries for the item whose id arrives in the fragment
 * arguments under "id". initViewAndData wires the LGListView with pull refresh and load-more off,
 * then requests the first page, and the list listener fetches the login token and calls the
 * dynamic-info API with it and the id. The call runs on an IO thread and observer1 receives the
 * result on the main thread, filling the list through madapter or showing a failure toast.
 */
package net.lorrilio.ewaycloudims.work.warn.fragment;

import android.view.View;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.adapter.ImsDynamicQueryAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProgressBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 警报详情-警报动态查询
 */
public class ImsWarnDongTaiFragment extends ImsCommonBaseFragment {
    LGListView lgListView;
    private ImsDynamicQueryAdapter madapter;
    private String id;

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {    //分页数据获取接口
        @Override
        public void onRequest(int page, int pageCount, boolean isLoadMore) {
            // page, pageCount and isLoadMore are ignored; each request fetches the whole list for
            // id.
            String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            DeviceNetService.getImsWarnDongTaiInfoAPI().getData(token, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer1);
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {
        }
    };

    /**
     * Read by onRequest only when that method runs, so declaring it after the listener is fine.
     */
    Observer<ImsCheckProgressBean> observer1 = new Observer<ImsCheckProgressBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            showToast("请求失败！");
        }

        @Override
        public void onNext(ImsCheckProgressBean info) {
            lgListView.refreshListDatas(info.getData(), madapter);
            lgListView.stopLoadMore();
            // Load-more is switched off again after each result since nothing is paged.
            lgListView.setPullLoadEnable(false);// 不分页了 关掉
        }

    };

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_warn_dynamicquery;
    }

    @Override
    protected void initViews(View paramView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(paramView);
        initViewAndData(paramView);
    }

    @Override
    public String getHeaderTitle() {
        return "进度";
    }


    public void initViewAndData(View view) {
        lgListView = (LGListView) view.findViewById(R.id.lgListView);

        // id must be set and madapter created before requestFristPage below, because onRequest
        // reads id and onNext fills madapter.
        id = getArguments().getString("id");

        madapter = new ImsDynamicQueryAdapter(getActivity());
        lgListView.setAdapter(madapter);
        lgListView.setPullLoadEnable(false);// 不需要加载更多
        lgListView.setPullRefreshEnable(false);// 不需要刷新
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.requestFristPage();

    }


}
