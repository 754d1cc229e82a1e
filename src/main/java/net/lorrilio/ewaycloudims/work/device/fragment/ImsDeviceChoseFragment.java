/*
 * Device filter panel that reads a JSON condition payload from the fragment arguments, shows a
 * grid of small types and a grid of brands, and posts the chosen filter on ManagedEventBus.
 * onCreateView scales the layout and binds the views, then initViewAndData parses the payload,
 * seeds each list with a header label and calls requestData. requestData fills both lists and
 * creates the two adapters with their grid managers. chanageSmallTypeData later swaps in another
 * big type's children and needs those adapters to exist. Small-type entries have the form name#id
 * and brand entries name#, and onViewClicked splits them on '#' when reading a selection.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsDeviceChoseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionEvent;

public class ImsDeviceChoseFragment extends ImsBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.reBrand)
    RecyclerView reBrand;
    @BindView(R.id.reSmallType)
    RecyclerView reSmallType;
    ImsDeviceChoseAdapter nImsDeviceChoseAdapter;
    ImsDeviceChoseAdapter oImsDeviceChoseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_device_chose_single_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        // Binding must come before initViewAndData, because requestData uses reSmallType and
        // reBrand.
        unbinder = ButterKnife.bind(this, view);
        initViewAndData();
        return view;
    }

    private ImsDeviceConditionBean imsDeviceConditionBean;

    public void initViewAndData() {
        // The fragment must be created with arguments holding the condition JSON under this key;
        // getArguments returning null throws here.
        String temString = getArguments().getString("ImsDeviceConditionBean");
        imsDeviceConditionBean = JSON.parseObject(temString, ImsDeviceConditionBean.class);
        // Each list starts with a label entry, so real entries begin at position 1.
        nSmallTypeList.add("小类");
        oList.add("品牌");
        requestData();
    }

    private String mbigTypeId = "";

    /**
     * Rebuilds the small-type list from the children of the big type whose id equals bigTypeId,
     * keeping the label at index 0; an unmatched id leaves only the label. setmList gets the full
     * list, while setTempList and setnList get at most the first seven entries. For example, nine
     * children give ten entries, of which seven are passed on. bigTypeId must be non-null, and
     * requestData must already have created nImsDeviceChoseAdapter.
     */
    public void chanageSmallTypeData(String bigTypeId) {
        LogCatUtil.ewayLog("传入设备大类--" + bigTypeId);
        // Stored so that a later Done posts this big type as mBigTypeId.
        mbigTypeId = bigTypeId;
        List<String> nTempList = new ArrayList<>();
        nTempList.add("小类");
        for (int i = 0; i < imsDeviceConditionBean.getData().getDevicetype().size(); i++) {
            if (bigTypeId.equals(imsDeviceConditionBean.getData().getDevicetype().get(i).getId())) {
                List<ImsDeviceConditionBean.DataBean.DevicetypeBean.ChildrenBean> childrenBeenList = imsDeviceConditionBean.getData().getDevicetype().get(i).getChildren();
                for (int j = 0; j < childrenBeenList.size(); j++) {
                    ImsDeviceConditionBean.DataBean.DevicetypeBean.ChildrenBean tempChildren = childrenBeenList.get(j);
                    nTempList.add(tempChildren.getName() + "#" + tempChildren.getId());
                }
            }
        }
        nImsDeviceChoseAdapter.setmList(nTempList);
        if (nTempList.size() > 7) {
            List<String> nnTempList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                nnTempList.add(nTempList.get(i));
            }
            nImsDeviceChoseAdapter.setTempList(nnTempList);
            nImsDeviceChoseAdapter.setnList(nnTempList);
        } else {
            nImsDeviceChoseAdapter.setTempList(nTempList);
            nImsDeviceChoseAdapter.setnList(nTempList);
        }
        // Old selections are cleared because their positions referred to the previous list.
        nImsDeviceChoseAdapter.getmPositionset().clear();
        nImsDeviceChoseAdapter.notifyDataSetChanged();
    }

    List<String> nSmallTypeList = new ArrayList<>();
    List<String> oList = new ArrayList<>();

    public void requestData() {
        // Status 0 is the success case. Any other status only shows the payload's message and
        // leaves both adapters unset.
        if (imsDeviceConditionBean.getStatus() == 0) {
            List<ImsDeviceConditionBean.DataBean.DevicetypeBean> tempdevicetypeList = imsDeviceConditionBean.getData().getDevicetype();
            // The first big type is the default: its id becomes mbigTypeId and its children fill
            // the small-type list. An empty devicetype list throws IndexOutOfBoundsException here.
            mbigTypeId = tempdevicetypeList.get(0).getId();
            List<ImsDeviceConditionBean.DataBean.DevicetypeBean.ChildrenBean> tempListChildren = tempdevicetypeList.get(0).getChildren();
            for (int j = 0; j < tempListChildren.size(); j++) {
                nSmallTypeList.add(tempListChildren.get(j).getName() + "#" + tempListChildren.get(j).getId());
            }
            for (int i = 0; i < imsDeviceConditionBean.getData().getBrand().size(); i++) {
                // Empty brand names are overwritten in the parsed data with a fixed label so every
                // brand cell has text. The appended '#' gives brands the same name# shape, with
                // nothing after it.
                if (TextUtils.isEmpty(imsDeviceConditionBean.getData().getBrand().get(i))) {
                    imsDeviceConditionBean.getData().getBrand().set(i, "空");
                }
                oList.add(imsDeviceConditionBean.getData().getBrand().get(i) + "#");
            }
            nImsDeviceChoseAdapter = new ImsDeviceChoseAdapter(nSmallTypeList);
            oImsDeviceChoseAdapter = new ImsDeviceChoseAdapter(oList);
            GridLayoutManager nlayoutManager = new GridLayoutManager(getActivity(), 3);
            // Items of view type 2 span all three columns and any other type takes one column, so
            // a type-2 item fills a row by itself.
            nlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = nImsDeviceChoseAdapter.getItemViewType(position);
                    ImsDeviceChoseAdapter nimsDeviceChoseAdapter = nImsDeviceChoseAdapter;
                    return viewType == 2 ? 3 : 1;
                }
            });
            GridLayoutManager olayoutManager = new GridLayoutManager(getActivity(), 3);
            olayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = oImsDeviceChoseAdapter.getItemViewType(position);
                    ImsDeviceChoseAdapter temoImsDeviceChoseAdapter = oImsDeviceChoseAdapter;
                    return viewType == 2 ? 3 : 1;
                }
            });

            // Manager and adapter are attached to each RecyclerView only after both adapters
            // exist, since the span lookups read them.
            reSmallType.setLayoutManager(nlayoutManager);
            reBrand.setLayoutManager(olayoutManager);
            reSmallType.setAdapter(nImsDeviceChoseAdapter);
            reBrand.setAdapter(oImsDeviceChoseAdapter);
        } else {
            showToast(imsDeviceConditionBean.getMsg());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; unbinding twice would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.tvDone, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDone:
                Set<Integer> setn = nImsDeviceChoseAdapter.getmPositionset();
                Set<Integer> seto = oImsDeviceChoseAdapter.getmPositionset();
                // -1 means nothing is selected in that list.
                int numn = -1;
                int numo = -1;
                // keep the last selected position of each list
                for (Integer num : setn) {
                    numn = num;
                }
                for (Integer num : seto) {
                    numo = num;
                }
                ImsDeviceConditionEvent tem = new ImsDeviceConditionEvent();
                tem.setmBigTypeId(mbigTypeId);
                List<String> devictType = new ArrayList<>();
                if (numn != -1) {
                    // numn indexes getnList, the list last given to setnList, and element 1 of the
                    // split is the id after '#'; "name#12" yields "12".
                    devictType.add(nImsDeviceChoseAdapter.getnList().get(numn).split("#")[1]);
                    tem.setDevictType(devictType);
                } else {
                    devictType.add(mbigTypeId);
                }
                if (numo != -1) {
                    List<String> devicebrand = new ArrayList<>();
                    // Brand positions index oList directly. split drops the trailing empty string,
                    // so "abc#" gives just "abc" at element 0.
                    devicebrand.add(oList.get(numo).split("#")[0]);
                    tem.setBrand(devicebrand);
                }
                LogCatUtil.ewayLog(tem.toString());
                // Subscribers on ManagedEventBus receive the filter; the fragment keeps no copy of
                // the event.
                ManagedEventBus.getInstance().post(tem);
                break;
            case R.id.tvClear:
                // Clear drops both selections, redraws the grids and posts an event whose type and
                // brand lists are empty, leaving its big type id unset.
                nImsDeviceChoseAdapter.getmPositionset().clear();
                oImsDeviceChoseAdapter.getmPositionset().clear();
                nImsDeviceChoseAdapter.notifyDataSetChanged();
                oImsDeviceChoseAdapter.notifyDataSetChanged();
                ImsDeviceConditionEvent temnull = new ImsDeviceConditionEvent();
                temnull.setBrand(new ArrayList<String>());
                temnull.setDevictType(new ArrayList<String>());
                ManagedEventBus.getInstance().post(temnull);
                break;
        }
    }

}
