/*
 * Lists the stop history of one project. initData reads the id, name, manager name, stop day count
 * and member JSON from the arguments, fills the header, and then requestGetData loads the history
 * into mList, which is shared with the list adapter. Tapping a row opens ImsProjectToStopFragment
 * with that row as JSON under "justshaw". Tapping the people area opens
 * ImsChoseCheckPeppleFragment with only a "justshaw" flag.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.projcetmanage.adapter.ImsProjcetStophisOrderAdapter;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsChosePeppleResultEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsStopHistListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*停工详情列表*/
public class ImsProjectStopOrderListFragment extends ImsCommonBaseFragment implements View.OnClickListener {
    private TextView tvItemName;
    private TextView tvManagerName;
    private TextView tvPeppleNum;
    private TextView tvTotalCount;
    private LinearLayout llChoseOrShawPepple;
    private ListViewForScrollView lvlist;
    private FrameLayout frlayoutCheck;

    private String itemId;
    private String itemName;
    private String managerName;
    private String stopDayCount;


    /**
     * Members parsed from the "member" argument, each flagged chosen; the list's size gives the
     * people count shown in the header.
     */
    private List<ItemPageListBean.DataBean.RowsBean.MemberBean> member = new ArrayList<>();
    /**
     * Shared with mAdapter; its contents are replaced only when the server returns a non-empty
     * list.
     */
    List<ImsStopHistListBean.DataBean> mList = new ArrayList<>();
    private ImsProjcetStophisOrderAdapter mAdapter;
    private String token;

    @Override
    protected int getContainerView() {
        return R.layout.ims_project_stop_order_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "停工记录";
    }

    @Override
    protected void initViews(View view) {
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view.findViewById(R.id.includeheader));
        tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        tvManagerName = (TextView) view.findViewById(R.id.tvManagerName);
        tvPeppleNum = (TextView) view.findViewById(R.id.tvPeppleNum);
        tvTotalCount = (TextView) view.findViewById(R.id.tvTotalCount);
        frlayoutCheck = (FrameLayout) view.findViewById(R.id.frlayoutCheck);
        llChoseOrShawPepple = (LinearLayout) view.findViewById(R.id.llChoseOrShawPepple);
        lvlist = (ListViewForScrollView) view.findViewById(R.id.lvlist);
        mAdapter = new ImsProjcetStophisOrderAdapter(getActivity(), mList);
        lvlist.setAdapter(mAdapter);
        lvlist.setOnItemClickListener(onItemClickListener);

        frlayoutCheck.setOnClickListener(this);
        llChoseOrShawPepple.setOnClickListener(this);
        // Registered before initData runs and unregistered in onDestroy.
        ManagedEventBus.getInstance().register(this);
        initData();
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(ImsChosePeppleResultEvent event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llChoseOrShawPepple: //人员
                Bundle bundle = new Bundle();
                bundle.putString("flag", "justshaw");
                ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsChoseCheckPeppleFragment.class, true, bundle);
                break;
        }
    }

    public void initData() {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        // getArguments is used without a check, so this screen must be started with a bundle;
        // missing keys give null texts.
        itemId = getArguments().getString("id");
        itemName = getArguments().getString("name");
        managerName = getArguments().getString("managerName");
        stopDayCount = getArguments().getString("stopDayCount");
        String tempmember = getArguments().getString("member");
        // An empty or missing member string leaves the list empty, so the count shows "0人".
        if (!TextUtils.isEmpty(tempmember)) {
            List<ItemPageListBean.DataBean.RowsBean.MemberBean> tempmemberlist = JSON.parseArray(tempmember, ItemPageListBean.DataBean.RowsBean.MemberBean.class);
            if (tempmemberlist != null) {
                member.addAll(tempmemberlist);
            }
            for (int i = 0; i < member.size(); i++) {
                member.get(i).setChosed(true);
            }

        }
        // The member list, with every entry flagged chosen, is written as JSON to shared
        // preferences under "pepchoseinfo", as "[]" when empty.
        SysSpUtil.savePromanInfo(getActivity(), "pepchoseinfo", JSON.toJSONString(member));//临时保存
        tvItemName.setText(itemName);
        tvManagerName.setText(managerName);
        tvTotalCount.setText(stopDayCount);
        tvPeppleNum.setText(member.size() + "人");
        // The check area is hidden every time this screen loads.
        frlayoutCheck.setVisibility(View.GONE);
        requestGetData();
    }

    public void requestGetData() {
        showLoading();
        ProjetManNetService.getImsStopHisAPI()
                .getData(token, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsStopHistListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsStopHistListBean imsStopHistListBean) {
                        stopLoading();
                        // Status 0 with a null or empty data list keeps the current rows; a
                        // non-zero status shows the server message.
                        if (imsStopHistListBean.getStatus() == 0) {
                            if (imsStopHistListBean.getData() != null && imsStopHistListBean.getData().size() > 0) {
                                mList.clear();
                                mList.addAll(imsStopHistListBean.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(imsStopHistListBean.getMsg());
                        }

                    }
                });

    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes mList directly, the same list the adapter displays.
            ImsStopHistListBean.DataBean tempdatabean = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("justshaw", JSON.toJSONString(tempdatabean));
            ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(), ImsProjectToStopFragment.class, true, bundle);

        }
    };
}
