/*
 * Shows the share devices of one company, whose id comes from the intent extra "companyid", and
 * reloads them whenever the event bus delivers a BaseBean with status 1. onCreate binds the views
 * and calls initData, which builds the adapter over mList and starts the first request; only after
 * that does the activity register with ManagedEventBus, and onDestroy unregisters it.
 * requestGetData runs the network call on the IO scheduler and handles the reply on the main
 * thread. On success it empties mList and refills it in place, notifying the adapter, which was
 * constructed with this same list.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsWeixinShareGongxingItemAdapter;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorShareDeviceListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsWeixinShareGongxiangActivity extends ImsBaseActivity {

    @BindView(R.id.rlToolBarLeft)
    RelativeLayout rlToolBarLeft;
    @BindView(R.id.lvlistDevice)
    ListViewForScrollView lvlistDevice;
    /**
     * Handed to the adapter in initData and changed only in place by requestGetData, so the
     * adapter and this field keep referring to one list.
     */
    private List<MonitorShareDeviceListBean.DataBean> mList = new ArrayList<>();
    ImsWeixinShareGongxingItemAdapter adaptertemp;
    private String companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_weixinshare_gongxiangleixing);
        // Binding has to come before initData, because initData calls setAdapter on lvlistDevice
        // and that field is still null until the bind runs.
        ButterKnife.bind(this);
        initData();
        ManagedEventBus.getInstance().register(this);
    }

    public void initData() {
        companyid = getIntent().getStringExtra("companyid");
        adaptertemp = new ImsWeixinShareGongxingItemAdapter(this, mList,companyid);
        lvlistDevice.setAdapter(adaptertemp);
        requestGetData();
    }

    /**
     * A null event or any status other than 1 is ignored; status 1 triggers a full reload through
     * requestGetData, which replaces the list rather than adding to it.
     */
    public void onEventMainThread(BaseBean baseBean) {
        if (baseBean != null && 1 == baseBean.getStatus()) {
            requestGetData();
        }
    }

    public void requestGetData() {
        showLoading();
        // The token is read again from the stored login info on every request, and it is sent with
        // companyid as it was set in initData.
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        DeviceNetService.getImsMoitorShareDevicelistAPI().getData(token, companyid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Observer<MonitorShareDeviceListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator opened by showLoading is closed in both onError and
                // onNext; onCompleted does nothing, so these two callbacks are the only places it
                // is dismissed.
                stopLoading();
                showToast("请求失败，请稍后重试");

            }

            @Override
            public void onNext(MonitorShareDeviceListBean monitorShareDeviceListBean) {
                stopLoading();
                // Status 0 is treated as success. The list is cleared first so that repeated
                // reloads replace the rows instead of piling up duplicates; any other status shows
                // the server's message and leaves the current rows as they are.
                if (monitorShareDeviceListBean.getStatus() == 0) {
                    mList.clear();
                    adaptertemp.notifyDataSetChanged();
                    mList.addAll(monitorShareDeviceListBean.getData());
                    adaptertemp.notifyDataSetChanged();
                } else {
                    showToast(monitorShareDeviceListBean.getMsg());
                }

            }
        });

    }


    @OnClick(R.id.rlToolBarLeft)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rlToolBarLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
