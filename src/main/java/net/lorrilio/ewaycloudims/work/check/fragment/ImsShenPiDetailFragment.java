/*
 * Shows the approval steps of a flow tied to an id passed in the arguments. Two requests run in
 * sequence. requestGetDoFlowId looks up the flow's doId by id, and only when a non-empty doId
 * comes back does requestDetailFlow fetch the approval detail. That call binds the detail's
 * history list to lvlist through a FlowListStepAdapter. The token and id are read once in
 * initViewAndData and shared by both calls, and both replies are observed on the main thread so
 * they can touch the view or show a toast.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.FlowListStepAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowGetDoIdBean;
import net.lorrilio.ewaycloudims.flow.bean.ImsFlowApprovalDetailBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：审批进度
 */

public class ImsShenPiDetailFragment extends ImsBaseFragment {
    /**
     * Record id taken from the arguments; it is the key for the doId lookup.
     */
    private String id;
    private String type;
    /**
     * Login token cached once at setup and reused by both requests.
     */
    private String token;


    private FlowListStepAdapter mFlowListStepAdapter;
    ListViewForScrollView lvlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_shenpi_detail_fragment, null);
        initViewAndData(view);
        return view;
    }

    public void initViewAndData(View view) {
        // The default passed is the field's current value, so on a first setup a missing key
        // leaves the field null.
        id = getArguments().getString("id", id);
        type = getArguments().getString("type", type);
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);


        // Starts the request chain; the list has no adapter until both requests have succeeded.
        requestGetDoFlowId();

    }

    /**
     * 获取流程的 doId
     */
    public void requestGetDoFlowId() {
        FlowNetService.getImsGetDoFlowIdAPI().getData(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlowGetDoIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FlowGetDoIdBean imsHistoryHolidayBean) {
                        // The detail request is made only when the reply carries a non-empty doId;
                        // otherwise the chain stops here without a message.
                        if (imsHistoryHolidayBean != null && !TextUtils.isEmpty(imsHistoryHolidayBean.getData().getDoId())) {
                            requestDetailFlow(imsHistoryHolidayBean.getData().getDoId());
                        }
                    }
                });
    }

    /**
     * 请求审批流程详情
     */
    void requestDetailFlow(String doid) {
        FlowNetService.getImsGetApprovalDetailAPI().getData(token, doid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsFlowApprovalDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast("请求出错，请稍后重试！");
            }

            @Override
            public void onNext(ImsFlowApprovalDetailBean imsFlowApprovalDetailBean) {
                if (imsFlowApprovalDetailBean != null) {
                    // Status 0 means success; any other status shows the server's message instead
                    // of updating the list.
                    if (imsFlowApprovalDetailBean.getStatus() == 0) {
                        // A null or empty history leaves the list without an adapter, so nothing
                        // is shown.
                        if (imsFlowApprovalDetailBean.getData().getHistory() != null
                                && imsFlowApprovalDetailBean.getData().getHistory().size() > 0) {

                            // Each successful reply builds a new adapter and replaces the previous
                            // one instead of updating it.
                            mFlowListStepAdapter = new FlowListStepAdapter(getActivity(), imsFlowApprovalDetailBean.getData().getHistory());
                            lvlist.setAdapter(mFlowListStepAdapter);
                        }
                    } else {
                        showToast(imsFlowApprovalDetailBean.getMsg());
                    }
                }
            }
        });

    }
}
