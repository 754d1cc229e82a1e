/*
 * Shows a one-page list of progress entries for a check or repair record. onCreateView inflates
 * and scales the layout, then initViewAndData reads the "type" and "id" arguments, attaches the
 * adapter and listener, and asks the list for its first page. The list calls back onRequest, which
 * picks the check or repair progress endpoint by type and sends the request. observer1 receives
 * the reply on the main thread and passes its data to the list, with loading of further pages
 * turned off.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;
import net.lorrilio.ewaycloudims.work.adapter.ImsDynamicQueryAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckProgressBean;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：动态
 */

public class ImsDongTaiFragment extends ImsBaseFragment {


    /**
     * List widget that triggers onRequest and renders results through madapter; it is assigned in
     * initViewAndData.
     */
    LGListView lgListView;

    private ImsDynamicQueryAdapter madapter;

    /**
     * The value "check" or "repair" selects the endpoint in onRequest; any other value means no
     * request is sent and the list stays empty.
     */
    private String type;
    private String id;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eway_fragment_repair_dynamicquery, null);
        // init has to run before scale so that the inflated view is resized for the current
        // screen.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initViewAndData(view);
        return view;
    }

    public void initViewAndData(View view) {
        lgListView = (LGListView) view.findViewById(R.id.lgListView);

        type = getArguments().getString("type");
        id = getArguments().getString("id");

        madapter = new ImsDynamicQueryAdapter(getActivity());
        lgListView.setAdapter(madapter);

        // Both pull gestures are disabled, so requestFristPage at the end of this method is the
        // only thing that calls onRequest.
        lgListView.setPullLoadEnable(false);
        lgListView.setPullRefreshEnable(false);
        lgListView.setXListViewListener(mOnLGListViewListener);
        lgListView.requestFristPage();
    }

    public LGListView.OnLGListViewListener mOnLGListViewListener = new LGListView.OnLGListViewListener() {
        @Override
        public void onRequest(int pageIndex, int pageSize, boolean isLoadMore) {
            // The token is read from the stored login info each time a request is made.
            String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
            if ("check".equals(type)) {
                // The call runs on an io thread and is observed on the main thread because
                // observer1 updates the list view; both branches can share observer1 since both
                // endpoints answer with ImsCheckProgressBean.
                CheckNetService.getImsGetCheckProgress().getData(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
            } else if ("repair".equals(type)) {
                CheckNetService.getImsGetRepairProgress().getData(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer1);
            }
        }

        @Override
        public void onDataEmptyCallback(boolean isLoadMore) {

        }
    };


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
            // Load-more is switched off again after each reply because the progress list arrives
            // as a single page.
            lgListView.refreshListDatas(info.getData(), madapter);
            lgListView.stopLoadMore();
            lgListView.setPullLoadEnable(false);
        }
    };

}
