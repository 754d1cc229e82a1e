/*
 * Lets the user pick the next approver from a list fetched for a job id, then reports the choice
 * on the app event bus and closes the activity. The "type" argument read in initViews decides
 * which arguments are read and which event a click posts. For "flowdetail", the "data" argument is
 * parsed as JSON into a FlowApproresultCallBack, which is sent back with the chosen id set. For
 * "defaultflow", an OnEventAddPeporCopyBean of kind 2 carries the id, name and picture.
 * requestData fills mList, the list that both the adapter draws and the click listener indexes.
 */
package buiness.contact.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.contact.adapter.ContactChoseNextFragmentAdapter;
import buiness.contact.bean.DeptCommListBean;
import buiness.flow.bean.FlowApproresultCallBack;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.model.callback.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.util.AllLibCacheUtil;
import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择下一审核人
 *
 */
public class ContactChoseNextFragment extends EWayBaseFragment {
    private ListView listView;
    private ContactChoseNextFragmentAdapter adapter;
    /**
     * Only ever cleared and refilled in place, so the adapter built from this same list reference
     * sees every update after notifyDataSetChanged.
     */
    private List<DeptCommListBean.OpjsonBean> mList = new ArrayList<>();
    /**
     * Stay empty when the type is neither "defaultflow" nor "flowdetail", so the request then goes
     * out with an empty jobId.
     */
    private String jobId = "", data = "", type = "";
    private String ewaytoken;
    private String loginid;
    private LinearLayout tvNewFriend;

    /**
     * Replaced in initViews by whatever JSON.parseObject returns for data; this first instance is
     * never posted.
     */
    private FlowApproresultCallBack mFlowApproresultCallBack = new FlowApproresultCallBack();

    @Override
    protected int getContainerView() {
        return R.layout.eway_contact_group_pepple;
    }

    @Override
    public String getHeaderTitle() {
        return "选择下一审核人";
    }


    @Override
    protected void initViews(final View paramView) {
        tvNewFriend = (LinearLayout) paramView.findViewById(R.id.tvNewFriend);
        // The shared layout's new-friend row has no use when choosing an approver.
        tvNewFriend.setVisibility(View.GONE);

        // Decides which arguments follow and which event the click listener posts; "data" is read
        // only for "flowdetail".
        type = getArguments().getString("type", "");
        if ("defaultflow".equals(type)) {
            jobId = getArguments().getString("jobId", "");
        } else if ("flowdetail".equals(type)) {
            data = getArguments().getString("data", "");
            jobId = getArguments().getString("jobId", "");
        }

        TextView tvToolBarLeft = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarLeft);
        tvToolBarLeft.setVisibility(View.VISIBLE);

        // Runs for every type, including "defaultflow" where data is still empty.
        mFlowApproresultCallBack = JSON.parseObject(data, FlowApproresultCallBack.class);

        ewaytoken = UserManager.getInstance(getActivity()).getUserInfo().getEwaytoken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        final XRefreshView refreshView = (XRefreshView) paramView.findViewById(R.id.custom_view);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        // Pulling and auto refresh are all off, so the list loads exactly once, through the
        // requestData call at the end of initViews.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        refreshView.setMoveHeadWhenDisablePullRefresh(false);
        refreshView.setAutoRefresh(false);

        listView = (ListView) paramView.findViewById(R.id.listView);
        adapter = new ContactChoseNextFragmentAdapter(getActivity(), mList);
        listView.setOnItemClickListener(mclick);
        listView.setAdapter(adapter);
        // Called after the adapter is attached, so the notify in onSuccess redraws a list that is
        // already on screen.
        requestData();
    }


    private AdapterView.OnItemClickListener mclick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards against clicks while the list is still empty before the first response.
            if (mList.size() > 0) {
                DeptCommListBean.OpjsonBean temp = mList.get(position);
                if ("flowdetail".equals(type)) {
                    String needid = temp.getId();
                    // Mutates the parsed callback object and posts that same instance, so the
                    // listener receives the original data plus the chosen approver id.
                    mFlowApproresultCallBack.setId(needid);
                    ManagedEventBus.getInstance().post(mFlowApproresultCallBack);
                    getActivity().finish();
                } else if ("defaultflow".equals(type)) {
                    // The leading 2 is the event type; ContactNextFragment finishes its activity
                    // on types 0, 1 and 2.
                    OnEventAddPeporCopyBean onEventAddPeporCopyBean = new OnEventAddPeporCopyBean(2, temp.getId(), temp.getName(), temp.getPicUrl());
                    ManagedEventBus.getInstance().post(onEventAddPeporCopyBean);
                    getActivity().finish();
                }

            }

        }
    };


    public void requestData() {
        showLoading();
        String companyidtemp = AllLibCacheUtil.getLocCompanyidInfo(getActivity());
        EWayCommonHttpApi.requestGetNextPepList(getActivity(), ewaytoken, loginid, companyidtemp, jobId, new OnCommonCallBack<DeptCommListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeptCommListBean deptCommListBean) {
                stopLoading();
                // A null bean leaves the current list untouched; a bean whose opjson is null
                // clears the list and shows it empty.
                if (deptCommListBean != null) {
                    mList.clear();
                    if (deptCommListBean.getOpjson() != null) {
                        mList.addAll(deptCommListBean.getOpjson());
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                stopLoading();
                showToast(msg);

            }

            @Override
            public void onFinsh() {

            }
        });


    }


}
