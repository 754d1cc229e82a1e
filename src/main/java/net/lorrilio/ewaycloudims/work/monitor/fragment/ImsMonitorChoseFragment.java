/*
 * Builds a filter panel of three label grids for the monitoring screen and posts the chosen
 * parameter type on an event bus. onCreateView binds the views and calls initViewAndData. That
 * method fills three label lists, gives each its own adapter and three-column grid, hides two of
 * the grids and starts requestGetParamType, which appends server-side parameter types to the
 * visible grid. Clear empties all three adapters' selections. Done maps the selected position back
 * to a type id and posts it as an ImsMonitorFilterBean.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsMonitorChoseFragmentAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorFilterBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorSpTypeBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorChoseFragment extends ImsBaseFragment {

    @BindView(R.id.reSmallType)
    RecyclerView reSmallType;
    Unbinder unbinder;
    @BindView(R.id.reBrand)
    RecyclerView reBrand;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.llbootom)
    LinearLayout llbootom;
    @BindView(R.id.reBigType)
    RecyclerView reBigType;
    List<String> mList = new ArrayList<>();
    /**
     * nList holds parameter-type names behind a title at position 0, while nListid holds their ids
     * without that title, so nListid index i pairs with nList position i + 1.
     */
    List<String> nList = new ArrayList<>();
    List<String> nListid = new ArrayList<>();
    List<String> oList = new ArrayList<>();
    private ImsMonitorChoseFragmentAdapter mImsMonitorChoseFragmentAdapter;
    private ImsMonitorChoseFragmentAdapter nImsMonitorChoseFragmentAdapter;
    private ImsMonitorChoseFragmentAdapter oImsMonitorChoseFragmentAdapter;
    private String token, companyid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_device_chose_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Binding has to come before initViewAndData, which uses the bound RecyclerViews right
        // away.
        unbinder = ButterKnife.bind(this, view);
        initViewAndData();
        return view;
    }

    /**
     * Reads the session token and company id from the stored login info, then rebuilds the lists
     * from scratch; the clears keep entries from doubling when the view is created again while
     * this fragment instance and its list fields survive.
     */
    public void initViewAndData() {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        companyid = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getInfo().getId();
        mList.clear();
        nList.clear();
        nListid.clear();
        oList.clear();
        mList.add("参数分类");
        mList.add("模拟量");
        mList.add("数字量");
        nList.add("参数类型");
        oList.add("状态");
        oList.add("一级预警");
        oList.add("二级预警");
        oList.add("三级预警");
        mImsMonitorChoseFragmentAdapter = new ImsMonitorChoseFragmentAdapter(mList);
        nImsMonitorChoseFragmentAdapter = new ImsMonitorChoseFragmentAdapter(nList);
        oImsMonitorChoseFragmentAdapter = new ImsMonitorChoseFragmentAdapter(oList);

        // View type 2 (title) spans the whole row
        GridLayoutManager mlayoutManager = new GridLayoutManager(getActivity(), 3);
        mlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mImsMonitorChoseFragmentAdapter.getItemViewType(position);
                return type == 2 ? 3 : 1;
            }
        });
        // Each grid needs its own lookup because it must ask its own adapter for the view type;
        // every other item takes one of the three columns, so three fit per row.
        GridLayoutManager nlayoutManager = new GridLayoutManager(getActivity(), 3);
        nlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = nImsMonitorChoseFragmentAdapter.getItemViewType(position);
                return type == 2 ? 3 : 1;
            }
        });
        GridLayoutManager olayoutManager = new GridLayoutManager(getActivity(), 3);
        olayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = oImsMonitorChoseFragmentAdapter.getItemViewType(position);
                return type == 2 ? 3 : 1;
            }
        });
        reBigType.setLayoutManager(mlayoutManager);
        reSmallType.setLayoutManager(nlayoutManager);
        reBrand.setLayoutManager(olayoutManager);

        reBigType.setAdapter(mImsMonitorChoseFragmentAdapter);
        reSmallType.setAdapter(nImsMonitorChoseFragmentAdapter);
        reBrand.setAdapter(oImsMonitorChoseFragmentAdapter);

        // Only the parameter-type grid stays visible; the other two keep their adapters, so Clear
        // still resets them.
        reBigType.setVisibility(View.GONE);
        reBrand.setVisibility(View.GONE);
        // Runs last, after the adapter is attached, so onNext appends to a grid that is already on
        // screen.
        requestGetParamType();
    }

    public void requestGetParamType() {
        // The call runs on an IO thread and its result is delivered on the main thread, where the
        // lists and adapter may be touched; a failure is ignored and leaves only the title in the
        // grid.
        DeviceNetService.getImsMonitorSpTypeAPI().getData(token, companyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorSpTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsMonitorSpTypeBean imsMonitorSpTypeBean) {
                        // Only status 0 adds entries. Names and ids are appended in the same loop
                        // so they stay paired: two types A and B give nList [title, A, B] and
                        // nListid [idA, idB].
                        if (imsMonitorSpTypeBean != null && imsMonitorSpTypeBean.getStatus() == 0) {
                            for (int i = 0; i < imsMonitorSpTypeBean.getData().size(); i++) {
                                nList.add(imsMonitorSpTypeBean.getData().get(i).getTypeName());
                                nListid.add(imsMonitorSpTypeBean.getData().get(i).getId());
                                nImsMonitorChoseFragmentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvClear, R.id.tvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Empties the selection set each adapter returns, then redraws all three grids so
                // no label shows as selected.
                mImsMonitorChoseFragmentAdapter.getmPositionset().clear();
                nImsMonitorChoseFragmentAdapter.getmPositionset().clear();
                oImsMonitorChoseFragmentAdapter.getmPositionset().clear();
                mImsMonitorChoseFragmentAdapter.notifyDataSetChanged();
                nImsMonitorChoseFragmentAdapter.notifyDataSetChanged();
                oImsMonitorChoseFragmentAdapter.notifyDataSetChanged();
                break;
            case R.id.tvDone:
                // Only the parameter-type grid's selection is read; selections in the other two
                // grids are not sent.
                Set<Integer> nsets = nImsMonitorChoseFragmentAdapter.getmPositionset();
                int nnum = -1;
                String typeId = "";
                // nnum ends as the last position the set yields while iterating; with nothing
                // selected it stays -1 and the id lookup is skipped.
                for (int num : nsets) {
                    nnum = num;
                }
                // Position 0 of nList is the title, so ids are shifted by one
                if (nnum != -1) {
                    // Example: selecting position 2 in [title, A, B] reads nListid.get(1), which
                    // is idB.
                    typeId = nListid.get(nnum - 1);
                }
                ImsMonitorFilterBean temp = new ImsMonitorFilterBean();
                temp.setTypeId(typeId);
                // Posted on ManagedEventBus for any subscriber of ImsMonitorFilterBean; this
                // fragment does not read it back.
                ManagedEventBus.getInstance().post(temp);
                break;
        }
    }
}
