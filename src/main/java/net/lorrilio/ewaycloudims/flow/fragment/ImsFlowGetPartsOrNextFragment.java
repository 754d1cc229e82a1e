/*
 * Shows a non-paging list for picking a department or the next approver, chosen by the "type"
 * argument. initViews reads the mode and the login token and registers on the event bus. It then
 * does one of three things: requests departments, requests next approvers for the current approval
 * id, or builds rows locally from a JSON node list passed in the arguments. Both network paths
 * subscribe on an IO thread and observe on the main thread; their observers stop the loading
 * indicator and fill the list through a new adapter. Any non-null FlowFlowPartOrNextDataBean event
 * closes the activity, and onDestroy undoes the bus registration.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.adapter.ImsFlowPartOrNextAdapter;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowFlowPartOrNextDataBean;
import net.lorrilio.ewaycloudims.flow.bean.FlowNodeBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//选择下一审批人、选择部门
public class ImsFlowGetPartsOrNextFragment extends ImsCommonBaseFragment {

    private LGListView lgListView;//要显示的列表
    /**
     * Compared literally against three mode strings; any other value leaves the list empty and the
     * title null.
     */
    private String type = "";//操作模式
    private String doId = "";//当前审批ID(选择下一个审批人员时用)
    /**
     * Stays null unless one of the three modes matched, and getHeaderTitle returns it unchanged.
     */
    private String tittle;
    private String token;
    private List<FlowNodeBean> mFirstApproverList = new ArrayList<>();

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
        lgListView = (LGListView) rootView.findViewById(R.id.lgListView);
        lgListView.setPullLoadEnable(false);//设置不能上拉加载
        lgListView.setPullRefreshEnable(false);//设置不能下拉刷新
        // Arguments are dereferenced without a null check, so this fragment must be created with a
        // Bundle.
        type = getArguments().getString("type");
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        //注册eventbus
        ManagedEventBus.getInstance().register(this);
        //选择所在部门
        if ("chosePart".equals(type)) {
            tittle = "所在部门";
            requestPartData();
        } else if ("chosePepple".equals(type)) {
            //选择下一个审批人
            tittle = "下一审批人";
            // Only read in this mode; in other modes doId keeps its empty default.
            doId = getArguments().getString("doId");
            requestNextPepple();
        } else if ("choseFirstApproverList".equals(type)) {
            tittle = "下一审批人";
            // Each node becomes one row: approver to employee id, head image, approver name to
            // name; two nodes give two rows.
            mFirstApproverList.addAll(JSON.parseArray(getArguments().getString("mFirstApproverList"), FlowNodeBean.class));
            // An empty parsed list leaves the list view without an adapter, so nothing is shown.
            if (mFirstApproverList.size() > 0) {
                ImsFlowPartOrNextAdapter tempAdapter = new ImsFlowPartOrNextAdapter(getActivity(), type);
                List<FlowFlowPartOrNextDataBean> data = new ArrayList<>();
                for (int i = 0; i < mFirstApproverList.size(); i++) {
                    FlowFlowPartOrNextDataBean tempb = new FlowFlowPartOrNextDataBean();
                    tempb.setEmployeId(mFirstApproverList.get(i).getApprover());
                    tempb.setHeadImage(mFirstApproverList.get(i).getHeadImage());
                    tempb.setName(mFirstApproverList.get(i).getApproverName());
                    data.add(tempb);
                }
                lgListView.refreshListDatas(data, tempAdapter);
            }
        }
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_getpart_or_nextpep_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return tittle;
    }

    /**
     * Department results; onError only stops the loading indicator and shows no message.
     */
    Observer<FlowFlowPartOrNextBean> obser1 = new Observer<FlowFlowPartOrNextBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
        }

        @Override
        public void onNext(FlowFlowPartOrNextBean flowFlowCreatorPartBean) {
            stopLoading();
            // Status 0 means success and replaces the list with the returned data; another status
            // shows the server's message; a null body is ignored.
            if (flowFlowCreatorPartBean != null && flowFlowCreatorPartBean.getStatus() == 0) {
                ImsFlowPartOrNextAdapter tempAdapter = new ImsFlowPartOrNextAdapter(getActivity(), type);
                lgListView.refreshListDatas(flowFlowCreatorPartBean.getData(), tempAdapter);
            } else if (flowFlowCreatorPartBean != null) {
                showToast(flowFlowCreatorPartBean.getMsg());
            }
        }
    };

    /**
     * 获取所在部门
     */
    public void requestPartData() {
        showLoading();
        FlowNetService
                .getImsGetInitatorPartAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obser1);
    }

    /**
     * Handles next-approver results the same way as obser1, as a separate instance for the second
     * request.
     */
    Observer<FlowFlowPartOrNextBean> obser2 = new Observer<FlowFlowPartOrNextBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
        }

        @Override
        public void onNext(FlowFlowPartOrNextBean flowFlowCreatorPartBean) {
            stopLoading();
            if (flowFlowCreatorPartBean != null && flowFlowCreatorPartBean.getStatus() == 0) {
                ImsFlowPartOrNextAdapter tempAdapter = new ImsFlowPartOrNextAdapter(getActivity(), type);
                lgListView.refreshListDatas(flowFlowCreatorPartBean.getData(), tempAdapter);
            } else if (flowFlowCreatorPartBean != null) {
                showToast(flowFlowCreatorPartBean.getMsg());
            }
        }
    };

    /**
     * 获取下一审批人
     */
    public void requestNextPepple() {
        showLoading();
        FlowNetService
                .getImsGetApproverNextAPI()
                .getData(token, doId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obser2);
    }

    /**
     * Receives events through the bus registered in initViews; any non-null event of this type
     * closes the host activity, whoever posted it.
     */
    public void onEventMainThread(FlowFlowPartOrNextDataBean event) {
        if (event != null) {
            getActivity().finish();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no further events reach this fragment.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
