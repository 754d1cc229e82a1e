/*
 * Shows a fixed list of departments handed in as JSON and closes its host activity once a
 * department is chosen. initViews parses the "mPartsdata" argument into department beans and gives
 * them to the list adapter. Pull-to-refresh and load-more are both switched off. The fragment
 * registers on the shared event bus, so the selection event reaches onEventMainThread, which
 * finishes the activity; onDestroy unregisters it. ImsChoseCompanyAndPartFragment receives the
 * same event and records the chosen position.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.adapter.ImsComPartListAdapter;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyChosePartEvent;
import net.lorrilio.ewaycloudims.sys.bean.ImsCompanyPartBean;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.MyFooter;
import net.lorrilio.ewaycloudims.sys.widget.MyHeader;

public class ImsChoseComPartListFragment extends ImsCommonBaseFragment {


    private ListView lv;
    private XRefreshView refreshView;
    private ImsComPartListAdapter mAdapter;
    List<ImsCompanyPartBean.DataBeanX.DataBean> mPartsdata=new ArrayList<>();
    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        // The caller must put this argument as a JSON array string, as
        // ImsChoseCompanyAndPartFragment does with JSON.toJSONString.
        String jsonStr=getArguments().getString("mPartsdata");
        mPartsdata.addAll(JSON.parseArray(jsonStr, ImsCompanyPartBean.DataBeanX.DataBean.class));
        mAdapter=new ImsComPartListAdapter(getActivity(),mPartsdata);
        refreshView= (XRefreshView) view.findViewById(R.id.custom_view);
        lv= (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        refreshView.setCustomHeaderView(new MyHeader(getActivity()));
        refreshView.setCustomFooterView(new MyFooter(getActivity()));
        // The list is static: both pull gestures are off, while header movement and horizontal
        // moves stay allowed.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        refreshView.restoreLastRefreshTime(0);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        // Registered so the selection event reaches onEventMainThread; onDestroy balances this
        // with an unregister.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_chose_comfrom_partlist_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "部门选择";
    }

    public void onEventMainThread(ImsCompanyChosePartEvent event) {
        if(event!=null){

            // Finishing the host returns to the activity that opened it, where the company
            // fragment has already stored the choice from this same event.
            getActivity().finish();

        }
    }
    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
