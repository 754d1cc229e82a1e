/*
 * Lets the user split a stored member list into chosen and unchosen people, or only view that
 * split when the "justshaw" flag is passed. initData reads the member JSON saved under
 * "pepchoseinfo", and filterData copies each member into the grid list if chosen or into the list
 * list otherwise, then refreshes both adapters. An ImsPepplePostionEvent updates the chosen flag
 * in member by employee id and re-runs filterData, so member is the source the two display lists
 * are rebuilt from. Confirm writes member back under the same key, posts ImsChosePeppleResultEvent
 * and closes the activity; cancel only closes it.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsChosePepgridAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsChosePeplistAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsChosePeppleResultEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPepplePostionEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;

public class ImsChoseCheckPeppleFragment extends ImsCommonBaseFragment {


    //人员数据
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member = new ArrayList<>();
    private ListViewForScrollView lvlist;
    private NestedGridView gridViewProcess;
    private TextView tvConfirm, tvCancle;

    private ImsChosePeplistAdapter mListAdapter;
    private ImsChosePepgridAdapter mGridAdapter;

    /**
     * Unchosen members for the list view and chosen members for the grid; filterData clears and
     * refills them, and the adapters were built over these same instances, so they must be changed
     * in place rather than reassigned.
     */
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> listdata = new ArrayList<>();
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> griddata = new ArrayList<>();

    @Override
    public String getHeaderTitle() {
        return "人员选择";
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_project_shigong_chosepepple_fragment;
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));

        llbootom = (LinearLayout) view.findViewById(R.id.llbootom);
        // flag keeps its empty default unless the argument is exactly "justshaw", in which case
        // the bottom confirm and cancel bar is hidden and the flag is passed to both adapters.
        if ("justshaw".equals(getArguments().getString("flag"))) {
            flag = getArguments().getString("flag");
            llbootom.setVisibility(View.GONE);
        }
        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);
        mListAdapter = new ImsChosePeplistAdapter(getActivity(), listdata, flag);
        lvlist.setAdapter(mListAdapter);

        gridViewProcess = (NestedGridView) view.findViewById(R.id.gridViewProcess);
        mGridAdapter = new ImsChosePepgridAdapter(getActivity(), griddata, flag);
        gridViewProcess.setAdapter(mGridAdapter);

        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        // Registration comes before initData so position events can reach this fragment once the
        // lists are filled; onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);
        initData();

    }

    private LinearLayout llbootom;
    private String flag = "";

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Every member whose employee id matches gets the event's chosen state, so duplicate ids all
     * change together; an id with no match leaves member unchanged but still rebuilds the lists.
     */
    public void onEventMainThread(ImsPepplePostionEvent pepplePostionEvent) {
        if (pepplePostionEvent != null) {
            String teempemployeid = pepplePostionEvent.getEmployeId();

            for (int i = 0; i < member.size(); i++) {
                if (teempemployeid.equals(member.get(i).getEmployeId())) {
                    member.get(i).setChosed(pepplePostionEvent.isChosed());
                }
            }
            filterData();
        }
    }


    public void initData() {
        // An empty or missing preference value, or JSON that parses to null, leaves member empty.
        String tempmember = SysSpUtil.getPromanInfo(getActivity(), "pepchoseinfo");
        if (!TextUtils.isEmpty(tempmember)) {
            List<ItemPageListBean.DataBean.RowsBean.MemberBean> tempmemberlist = JSON.parseArray(tempmember, ItemPageListBean.DataBean.RowsBean.MemberBean.class);
            if (tempmemberlist != null) {
                member.addAll(tempmemberlist);
            }
        }
        // With no members only a toast is shown, and the confirm and cancel buttons get no
        // listeners.
        if (member.size() == 0) {
            showToast("没有人员数据");
        } else {
            filterData();
            tvCancle.setOnClickListener(view -> getActivity().finish());

            tvConfirm.setOnClickListener(view -> {
                // member is saved, not the display copies, so only changes made through the
                // position event are written back.
                SysSpUtil.savePromanInfo(getActivity(), "pepchoseinfo", JSON.toJSONString(member));
                ManagedEventBus.getInstance().post(new ImsChosePeppleResultEvent());
                getActivity().finish();
            });

        }
    }

    /**
     * Example: members A (chosen), B (not chosen) and C (chosen) give griddata [A, C] and listdata
     * [B], keeping member order within each list. Each entry is a new bean with only id, name,
     * employee id, chosen state, manager flag and project id copied, so editing a displayed bean
     * does not change member.
     */
    public void filterData() {
        griddata.clear();
        listdata.clear();
        for (int i = 0; i < member.size(); i++) {
            if (member.get(i).isChosed()) {
                ItemPageListBean.DataBean.RowsBean.MemberBean tempbean = new ItemPageListBean.DataBean.RowsBean.MemberBean();
                tempbean.setId(member.get(i).getId());
                tempbean.setEmployeName(member.get(i).getEmployeName());
                tempbean.setEmployeId(member.get(i).getEmployeId());
                tempbean.setChosed(member.get(i).isChosed());
                tempbean.setManagerFlag(member.get(i).getManagerFlag());
                tempbean.setProjectId(member.get(i).getProjectId());
                griddata.add(tempbean);
            } else {
                ItemPageListBean.DataBean.RowsBean.MemberBean tempbean = new ItemPageListBean.DataBean.RowsBean.MemberBean();
                tempbean.setId(member.get(i).getId());
                tempbean.setEmployeName(member.get(i).getEmployeName());
                tempbean.setEmployeId(member.get(i).getEmployeId());
                tempbean.setChosed(member.get(i).isChosed());
                tempbean.setManagerFlag(member.get(i).getManagerFlag());
                tempbean.setProjectId(member.get(i).getProjectId());
                listdata.add(tempbean);
            }
        }
        mListAdapter.notifyDataSetChanged();
        mGridAdapter.notifyDataSetChanged();
    }
}
