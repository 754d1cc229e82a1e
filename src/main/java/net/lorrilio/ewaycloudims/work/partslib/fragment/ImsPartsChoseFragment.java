/*
 * Shows a filter panel with three grids (device type, brand, part type) and posts the chosen
 * filter as an ImsPartsChoseBeanEvent on ManagedEventBus. onCreateView seeds each list with a
 * first entry, reads the login token and starts the conditions request; bind runs right after,
 * before any response can arrive, because results are delivered to the main thread later. onNext
 * appends "name#id" strings to the three lists, then builds an adapter and a three-column grid for
 * each list. The Clear and Done clicks read each adapter's selected positions and map them back
 * into the same lists to build the event.
 */
package net.lorrilio.ewaycloudims.work.partslib.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.PartsConditonBean;
import net.lorrilio.ewaycloudims.work.partslib.adapter.ImsPartsChoseAdapter;
import net.lorrilio.ewaycloudims.work.partslib.bean.ImsPartsChoseBeanEvent;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsPartsChoseFragment extends ImsBaseFragment {

    @BindView(R.id.reDeviceType)
    RecyclerView reDeviceType;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvDone)
    TextView tvDone;
    Unbinder unbinder;
    @BindView(R.id.reBrand)
    RecyclerView reBrand;
    @BindView(R.id.rePartType)
    RecyclerView rePartType;
    /**
     * Each entry has the form "name#id", and index 0 is the entry seeded in initDataAndView; the
     * adapters are built on these same list objects, so an adapter position indexes straight into
     * its list.
     */
    private List<String> deviceTypeList = new ArrayList<>();//设备类型集合
    /**
     * Brand entries carry "#0" instead of an id; Done sends the name part for brands.
     */
    private List<String> brandList = new ArrayList<>();//品牌集合
    private List<String> partTypeList = new ArrayList<>();//配件类型集合
    private ImsPartsChoseAdapter deviceTypeAdapter;
    private ImsPartsChoseAdapter brandAdapter;
    private ImsPartsChoseAdapter partTypeAdapter;

    private String token;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are scaled to the screen before they are bound; the fields stay null until
        // ButterKnife.bind runs.
        View view = inflater.inflate(R.layout.ims_parts_chose_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initDataAndView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both the seeded entries and the fetched entries are appended to the field lists, so they end
     * up in the order seed first, then server data.
     */
    public void initDataAndView() {
            // The seeded entries end in "#0", so if position 0 is chosen, Done sends "0" as the
            // device type or part type id.
            deviceTypeList.add("设备类型#0");
            brandList.add("品牌#0");
            partTypeList.add("配件类型#0");
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        requestData();
    }

    public void requestData() {
        // The subscription is kept so onDestroyView can cancel it; the request runs on the IO
        // scheduler, and results come back on the main thread because onNext touches the
        // RecyclerViews.
        subscription = SysNetService.getImsGetPartsConditionAPI().getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartsConditonBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On an error no adapters are created, so the grids stay empty and
                    // onViewClicked returns early.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PartsConditonBean partsConditonBean) {
                        // A null body or a non-zero status also ends here with no adapters, the
                        // same as an error.
                        if (partsConditonBean == null) {
                            return;
                        }
                        if (partsConditonBean.getStatus() != 0) {
                            return;
                        }
                        //设备类型
                        if (partsConditonBean.getData().getDeviceType().size() > 0) {
                            for (int i = 0; i < partsConditonBean.getData().getDeviceType().size(); i++) {
                                // A device type named "Pump" with id 12 becomes "Pump#12"; Done
                                // later splits on "#" and sends "12".
                                deviceTypeList.add(partsConditonBean.getData().getDeviceType().get(i).getName() + "#" + partsConditonBean.getData().getDeviceType().get(i).getDeviceTypeId());
                            }
                        }

                        //品牌
                        if (partsConditonBean.getData().getBrand().size() > 0) {
                            for (PartsConditonBean.DataBean.BrandBean brandBean : partsConditonBean.getData().getBrand()) {
                                brandList.add(brandBean.getName() + "#" + 0);
                            }
                        }

                        //配件类型
                        if (partsConditonBean.getData().getPartType().size() > 0) {
                            for (PartsConditonBean.DataBean.PartTypeBean partTypeBean : partsConditonBean.getData().getPartType()) {
                                partTypeList.add(partTypeBean.getName() + "#" + partTypeBean.getPartTypeId());
                            }
                        }


                        // The three adapters are always assigned together, which lets
                        // onViewClicked check only one of them for null; each gets its own list
                        // and a distinct tag string.
                        deviceTypeAdapter = new ImsPartsChoseAdapter(getActivity(), "0", deviceTypeList);
                        brandAdapter = new ImsPartsChoseAdapter(getActivity(), "1", brandList);
                        partTypeAdapter = new ImsPartsChoseAdapter(getActivity(), "2", partTypeList);

                        // This grid has three columns. The lookup gives view type 2 all 3 spans,
                        // so it fills a row on its own, and any other type takes one cell, three
                        // to a row.
                        GridLayoutManager devicetypemanager = new GridLayoutManager(getActivity(), 3);
                        devicetypemanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                            @Override
                            public int getSpanSize(int position) {
                                // The lookup reads the adapter field at layout time; that field is
                                // assigned above, before the manager is attached.
                                int type = deviceTypeAdapter.getItemViewType(position);
                                return type == 2 ? 3 : 1;
                            }
                        });
                        GridLayoutManager brandmanager = new GridLayoutManager(getActivity(), 3);
                        brandmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                            @Override
                            public int getSpanSize(int position) {
                                int type = brandAdapter.getItemViewType(position);
                                return type == 2 ? 3 : 1;
                            }
                        });
                        GridLayoutManager partypemanager = new GridLayoutManager(getActivity(), 3);
                        partypemanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                            @Override
                            public int getSpanSize(int position) {
                                int type = partTypeAdapter.getItemViewType(position);
                                return type == 2 ? 3 : 1;
                            }
                        });

                        reDeviceType.setLayoutManager(devicetypemanager);
                        reBrand.setLayoutManager(brandmanager);
                        rePartType.setLayoutManager(partypemanager);

                        reDeviceType.setAdapter(deviceTypeAdapter);
                        reBrand.setAdapter(brandAdapter);
                        rePartType.setAdapter(partTypeAdapter);

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing drops a pending response, so onNext cannot reach views that unbind is
        // about to release.
        subscription.unsubscribe();
        unbinder.unbind();
    }


    @OnClick({R.id.tvClear, R.id.tvDone})
    public void onViewClicked(View view) {
        // Clicks before a successful response are ignored, since all three adapters are still
        // null.
        if (deviceTypeAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvClear:
                // Clearing every selection set and redrawing resets the grids; the event that
                // follows carries empty strings for all three fields, meaning no filter.
                deviceTypeAdapter.getmPositionset().clear();
                brandAdapter.getmPositionset().clear();
                partTypeAdapter.getmPositionset().clear();
                deviceTypeAdapter.notifyDataSetChanged();
                brandAdapter.notifyDataSetChanged();
                partTypeAdapter.notifyDataSetChanged();

                ImsPartsChoseBeanEvent bean = new ImsPartsChoseBeanEvent();
                bean.setBrandName("");
                bean.setDeviceTypeId("");
                bean.setPartTypeId("");
                ManagedEventBus.getInstance().post(bean);
                break;
            case R.id.tvDone:
                Set<Integer> setm = deviceTypeAdapter.getmPositionset();
                Set<Integer> setn = brandAdapter.getmPositionset();
                Set<Integer> seto = partTypeAdapter.getmPositionset();
                // -1 marks "nothing selected". Each loop keeps whichever position its set yields
                // last, so with one selected position that is the chosen one, and with more than
                // one it depends on the set's order.
                int numm = -1, numn = -1, numo = -1;

                for (int num : setm) {
                    numm = num;
                }

                for (int num : setn) {
                    numn = num;
                }

                for (int num : seto) {
                    numo = num;
                }

                String devicetypeid = "";
                String brandname = "";
                String partypeid = "";
                if (numm != -1) {
                    // For example, a selected "Pump#12" gives "12"; for brands, index [0] takes
                    // the name instead.
                    devicetypeid = deviceTypeList.get(numm).split("#")[1];
                }
                if (numn != -1) {
                    brandname = brandList.get(numn).split("#")[0];
                }

                if (numo != -1) {
                    partypeid = partTypeList.get(numo).split("#")[1];
                }

                // Any category with no selection is sent as an empty string.
                ImsPartsChoseBeanEvent bean1 = new ImsPartsChoseBeanEvent();
                bean1.setDeviceTypeId(devicetypeid);
                bean1.setBrandName(brandname);
                bean1.setPartTypeId(partypeid);
                ManagedEventBus.getInstance().post(bean1);
                break;
        }
    }


}
