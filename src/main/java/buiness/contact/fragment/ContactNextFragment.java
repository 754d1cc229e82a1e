/*
 * Shows the sub-departments and members under one department and closes itself once a contact has
 * been picked further down. initViews reads deptid, comfrom and isDefaultLevel from the arguments,
 * hands the last two to the adapter and registers the fragment on ManagedEventBus; onDestroy
 * unregisters it. Data is loaded only from the XRefreshView listener, which has auto refresh
 * enabled, so getGroupAndPep runs on open and again on each pull-down. An OnEventAddPeporCopyBean
 * of type 0, 1 or 2 arriving in onEventMainThread finishes the host activity.
 */
package buiness.contact.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.contact.adapter.ContactGroupAndPepAdapter;
import buiness.contact.bean.DeptCommListBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.model.callback.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.util.AllLibCacheUtil;
import com.ewaycloudapp.R;

import net.lorrilio.ewaycloudims.sys.widget.BadgeView;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门成员与部门关系
 */
public class ContactNextFragment extends EWayBaseFragment {
    private ListView listView;
    private List<DeptCommListBean.OpjsonBean> mList = new ArrayList<>();
    private ContactGroupAndPepAdapter mAddpter;
    private TextView tvFriend;
    private BadgeView bv;
    private EditText edSearchBox;
    private ImageView ivSerch;

    private XRefreshView refreshView;
    private String ewaytoken;
    private String loginid;
    /**
     * Department whose children are requested; stays empty when the arguments bundle is missing.
     */
    private String deptid = "";

    /**
     * -1 marks "not passed"; both values are forwarded to ContactGroupAndPepAdapter unchanged.
     */
    private int comfrom = -1;
    /**
     * Also picks the company id in getGroupAndPep: -1 uses the local cached id, 0 the upper cached
     * id, any other value sends an empty id.
     */
    private int isDefaultLevel = -1;

    //如果是选择联系人这个lalyout不要显示
    private LinearLayout tvNewFriend;


    @Override
    protected int getContainerView() {
        return R.layout.eway_contact_group_pepple;
    }

    @Override
    protected void initViews(View paramView) {
        // Without arguments the three fields keep their defaults ("", -1, -1).
        if (getArguments() != null) {
            deptid = getArguments().getString("deptid", "");
            comfrom = getArguments().getInt("comfrom", -1);
            isDefaultLevel = getArguments().getInt("isDefaultLevel", -1);

        }
        TextView tvToolBarLeft = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarLeft);
        tvToolBarLeft.setVisibility(View.VISIBLE);
        ewaytoken = UserManager.getInstance(getActivity()).getUserInfo().getEwaytoken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        listView = (ListView) paramView.findViewById(R.id.listView);
        tvNewFriend = (LinearLayout) paramView.findViewById(R.id.tvNewFriend);
        edSearchBox = (EditText) paramView.findViewById(R.id.edSearchBox);
        ivSerch = (ImageView) paramView.findViewById(R.id.ivSerch);
        tvFriend = (TextView) paramView.findViewById(R.id.tvFriend);
        bv = new BadgeView(getActivity(), tvFriend);
        mAddpter = new ContactGroupAndPepAdapter(getActivity(), mList, comfrom, isDefaultLevel);
        listView.setAdapter(mAddpter);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed fragment.
        ManagedEventBus.getInstance().register(this);
        refreshView = (XRefreshView) paramView.findViewById(R.id.custom_view);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        // Pull-down is the only way to reload, and auto refresh triggers the first load; pull-up
        // loading stays off because the response is not paged.
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(true);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                getGroupAndPep();
            }
        });

        // Hidden here as well, after the view setup, since this screen is used for choosing
        // contacts.
        tvNewFriend.setVisibility(View.GONE);

    }

    /**
     * Example: isDefaultLevel 0 with deptid "12" requests department 12 under the upper company id
     * taken from AllLibCacheUtil.
     */
    private void getGroupAndPep() {
        String companyidtemp = "";
        if (isDefaultLevel == -1) {
            companyidtemp = AllLibCacheUtil.getLocCompanyidInfo(getActivity());
        } else if (isDefaultLevel == 0) {
            companyidtemp = AllLibCacheUtil.getUpCompanyidInfo(getActivity());
        }
        EWayCommonHttpApi.requestGetGroupAndPepList(getActivity(), ewaytoken, loginid, companyidtemp, deptid, new OnCommonCallBack<DeptCommListBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DeptCommListBean deptCommListBean) {
                stopLoading();
                // A null bean shows nothing; optag false shows the server's opmsg.
                if (deptCommListBean != null && deptCommListBean.isOptag()) {
                    // An empty or null opjson keeps whatever list was shown before and only shows
                    // the "没有数据" toast.
                    if (deptCommListBean.getOpjson() != null && deptCommListBean.getOpjson().size() > 0) {
                        mList.clear();
                        mList.addAll(deptCommListBean.getOpjson());
                        mAddpter.notifyDataSetChanged();
                    } else {
                        showToast("没有数据");
                    }
                } else {
                    if (deptCommListBean != null) {
                        showToast(deptCommListBean.getOpmsg());
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                // The view is made visible in onFinsh so that it appears whether the request
                // succeeded or failed.
                refreshView.setVisibility(View.VISIBLE);
                // Stops the refresh animation 100 ms later through a Handler, instead of stopping
                // it in the same call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 100);
            }
        });
    }


    @Override
    public String getHeaderTitle() {
        // The title is the "deptname" argument, or empty when no arguments were passed.
        return getArguments() != null ? getArguments().getString("deptname", "") : "";
    }


    /**
     * Any pick event of type 0, 1 or 2 closes this level, so nested department screens fall back
     * once a choice has been made deeper down; a null event or other types are ignored.
     */
    public void onEventMainThread(OnEventAddPeporCopyBean event) {
        if (event != null) {
            if (event.getType() == 0 || event.getType() == 1 || event.getType() == 2) {
                getActivity().finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment after teardown
        // begins.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

}
