/*
 * Shows a list of devices to be taken off a check and submits that list to the server. initViews
 * parses the devices from the "data" argument and binds them to the adapter. It also registers
 * with the event bus; onDestroy unregisters. Each AddCacel2Event merges more devices into the same
 * list, without duplicates. Submit sends the list and, once the server answers with status 0,
 * posts AddOrCancelDeviceSucessEvent and closes the activity.
 */
package buiness.check.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import buiness.check.adapter.CheckDeviceCancelListFragmentAdapter;
import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;
import buiness.check.boxcheck.bean.AddCacel2Event;
import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.net.check.ImsEwayCVCheckService;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.model.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckCancelDeviceFinalFragment extends EWayBaseFragment implements View.OnClickListener {


    private ListView mListView;
    private Button btnCancel;
    private Button btnSubmit;
    private String token;
    /**
     * JSON array of upDataBean2 objects, parsed once into mListData, which the adapter shows and
     * the merge and submit steps change.
     */
    private String data;
    private String checkId;
    private CheckDeviceCancelListFragmentAdapter mCheckDeviceCancelListFragmentAdapter;
    /**
     * Shared by the adapter, the event merge and the upload; every change must be followed by
     * notifyDataSetChanged.
     */
    List<BoxCheckJobAddDeviceMainActivity.upDataBean2> mListData;


    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_cancel_devicer_list_final;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        checkId = getArguments().getString("checkId");
        data = getArguments().getString("data");
        mListData = JSON.parseArray(data, BoxCheckJobAddDeviceMainActivity.upDataBean2.class);
        mCheckDeviceCancelListFragmentAdapter = new CheckDeviceCancelListFragmentAdapter(getActivity(),
                mListData);
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setAdapter(mCheckDeviceCancelListFragmentAdapter);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Must be matched by the unregister in onDestroy; otherwise the bus keeps a reference to
        // the destroyed fragment.
        ManagedEventBus.getInstance().register(this);
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);

        super.onDestroy();
    }


    //合并新选择的设备（同步备注）并去重
    public void onEventMainThread(AddCacel2Event event) {
        if(event != null){
            List<BoxCheckJobAddDeviceMainActivity.upDataBean2> templist = event.getmListData();
            for (int i = 0; i < mListData.size(); i++) {
                for (int j = 0; j < templist.size(); j++) {
                    if (mListData.get(i).getDeviceId().equals(templist.get(j).getDeviceId())) {
                        mListData.get(i).setRemark(templist.get(j).getRemark());
                    }
                }
            }

            mListData.addAll(templist);
            LogCatUtil.ewayLog("去重前："+JSON.toJSONString(mListData));
            for (int i = 0; i < mListData.size() - 1; i++) {
                // j walks down from the end, so removing an entry never shifts an index that has
                // not yet been checked.
                for (int j = mListData.size() - 1; j > i; j--) {
                    if (mListData.get(j).getDeviceId().equals(mListData.get(i).getDeviceId())) {
                        mListData.remove(j);
                    }
                }
            }
            LogCatUtil.ewayLog("去重后："+JSON.toJSONString(mListData));
            mCheckDeviceCancelListFragmentAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public String getHeaderTitle() {
        return "取消设备";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) { //取消加入
            Intent intent = new Intent(getActivity(), BoxCheckJobAddDeviceMainActivity.class);
            intent.putExtra("checkid", checkId);
            // Starts the device-selection activity with the flag "cancel2" and the current check
            // id.
            intent.putExtra("flag", "cancel2");
            getActivity().startActivity(intent);
        } else if (id == R.id.btnSubmit) {
            requestUpData();
        }
    }

    public void requestUpData() {
        showLoading();
        List<BoxCheckJobAddDeviceMainActivity.upDataBean2> templist = new ArrayList<BoxCheckJobAddDeviceMainActivity.upDataBean2>();

        for (int i = 0; i < mListData.size(); i++) {
            // Only the text before the first "&EWAY&" is sent; for example, "D7&EWAY&x" becomes
            // "D7", and an id without that separator is sent unchanged.
            String tempdeviceid = mListData.get(i).getDeviceId().split("&EWAY&")[0];
            // Fresh beans are built, so mListData keeps its full ids in case the request fails and
            // is retried.
            BoxCheckJobAddDeviceMainActivity.upDataBean2 tempupbean2 = new BoxCheckJobAddDeviceMainActivity.upDataBean2();
            tempupbean2.setRemark(mListData.get(i).getRemark());
            tempupbean2.setCheckId(mListData.get(i).getCheckId());
            tempupbean2.setDeviceId(tempdeviceid);
            templist.add(tempupbean2);
        }
        ImsEwayCVCheckService.getImsAppOutercheckDetailStopCheckDeviceAPI().getData(token, templist)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the page stays open with the list unchanged, so the
                        // user can submit again.
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean imsDeviceListBean) {
                        stopLoading();
                        // Only status 0 counts as success; any other status shows the server
                        // message and keeps the page open.
                        if (imsDeviceListBean.getStatus() == 0) {
                            ManagedEventBus.getInstance().post(new AddOrCancelDeviceSucessEvent());
                            // The activity may already be gone when the response arrives, so it is
                            // only finished if it still exists.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            showToast(imsDeviceListBean.getMsg());
                        }
                    }
                });
    }

}
