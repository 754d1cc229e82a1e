/*
 * Lets the user pick regions from a three-column grid and broadcasts the choice on
 * ManagedEventBus. initViewAndData hides the small-type and brand lists, wires the adapter to
 * mList on reBigType and fetches the region list. Each response is placed after a title row.
 * Selection lives in the adapter's position set: tvDone maps those positions back to ids in mList,
 * while tvClear empties the set and posts an event without ids.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.os.Bundle;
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
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.adapter.ImsReginChoseAdapter;
import net.lorrilio.ewaycloudims.work.device.bean.ImsChoseedReginEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsReginBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsReginChoseFragment extends ImsBaseFragment {
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.reSmallType)
    RecyclerView reSmallType;
    @BindView(R.id.reBigType)
    RecyclerView reBigType;
    @BindView(R.id.reBrand)
    RecyclerView reBrand;
    @BindView(R.id.tvDone)
    TextView tvDone;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private ImsReginChoseAdapter mImsReginChoseAdapter;
    private GridLayoutManager mlayoutManager;
    /**
     * Passed to the adapter and refilled in place on each response, after which the adapter is
     * notified.
     */
    private List<ImsReginBean.DataBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_device_chose_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        initViewAndData(view);
        return view;
    }

    public void initViewAndData(View view) {
        reSmallType.setVisibility(View.GONE);
        reBrand.setVisibility(View.GONE);
        mImsReginChoseAdapter = new ImsReginChoseAdapter(getActivity(), mList);
        mlayoutManager = new GridLayoutManager(getActivity(), 3);
        // Items that are not of view type 2 take one of the three columns, so regular regions sit
        // three to a row.
        mlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 2 take the whole row
                return (mImsReginChoseAdapter.getItemViewType(position) == 2) ? 3 : 1;
            }
        });
        reBigType.setLayoutManager(mlayoutManager);
        reBigType.setAdapter(mImsReginChoseAdapter);
        requestData();
    }


    public void requestData() {
        // The login token is read afresh on every request.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        DeviceNetService.getmImsUnitReginAPI()
                .getData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsReginBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, which leaves the previous list on screen.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsReginBean imsReginBean) {
                        mList.clear();
                        // A title row that has only a name is placed at index 0, so real regions
                        // start at index 1.
                        ImsReginBean.DataBean tempdata = new ImsReginBean.DataBean();
                        tempdata.setName("区域选择");
                        mList.add(tempdata);
                        mList.addAll(imsReginBean.getData());
                        mImsReginChoseAdapter.notifyDataSetChanged();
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
                // Emptying the selection and notifying redraws every item unselected. The posted
                // event carries no id list.
                mImsReginChoseAdapter.getmPositionset().clear();
                mImsReginChoseAdapter.notifyDataSetChanged();

                ImsChoseedReginEvent tempevent1 = new ImsChoseedReginEvent();
                ManagedEventBus.getInstance().post(tempevent1);
                break;
            case R.id.tvDone:
                // The positions are mList indices that count the title row as 0. The set's
                // iteration order decides the order of the ids.
                Set<Integer> mPositionset = mImsReginChoseAdapter.getmPositionset();
                List<String> listid = new ArrayList<>();
                for (int i : mPositionset) {
                    listid.add(mList.get(i).getId());
                }
                ImsChoseedReginEvent tempevent = new ImsChoseedReginEvent();
                tempevent.setListid(listid);
                ManagedEventBus.getInstance().post(tempevent);
                break;
        }
    }

}
