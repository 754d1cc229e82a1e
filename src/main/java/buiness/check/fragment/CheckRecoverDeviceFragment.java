/*
 * Lists devices fetched from the server for one check, tracks which device ids the user has
 * picked, and submits the picks. initViews reads the token and checkId, wires the list and
 * buttons, registers on the event bus and starts the list request. Bus events add ids to or remove
 * ids from mChosedSet. Submit turns each chosen id into an upload bean and sends them through
 * requestUpData. On success it posts AddOrCancelDeviceSucessEvent and finishes the host activity.
 * Registration in initViews is paired with unregistering in onDestroy.
 */
package buiness.check.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import buiness.check.adapter.CheckDeviceRecoverlListFragmentAdapter;
import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;
import buiness.check.boxcheck.bean.AddOrCancelDeviceSucessEvent;
import buiness.check.boxcheck.bean.ReceDeviceInfoEvent;
import buiness.check.model.bean.CheckRecoverDeviceListBean;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;
import core.forconvert.net.check.ImsEwayCVCheckService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckRecoverDeviceFragment extends EWayBaseFragment  implements View.OnClickListener {

    /**
     * Backing list shared with the adapter; rows show up only after notifyDataSetChanged runs.
     */
    List<CheckRecoverDeviceListBean.DataBean> mListData = new ArrayList<>();
    private CheckDeviceRecoverlListFragmentAdapter mAdapter;
    private Button btnSubmit;
    private Button btnCancel;
    private String token;
    private String checkId;
    private ListView mListView;
    /**
     * Chosen device ids; as a set, a repeated add for the same id keeps one entry and removing an
     * absent id does nothing.
     */
    private Set<String> mChosedSet = new HashSet<>();
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Needs a stored login info bean here; below, getArguments() must be non-null, or these
        // chains throw NullPointerException.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        checkId = getArguments().getString("checkId");


        mAdapter = new CheckDeviceRecoverlListFragmentAdapter(getActivity(), mListData);
        mListView = (ListView) rootView.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Without this registration onEventMainThread gets no events; onDestroy undoes it so a
        // destroyed fragment is not left registered.
        ManagedEventBus.getInstance().register(this);

        getListData();
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Each event either adds or removes its device id, so events add A, add B, remove A leave only
     * B chosen; every chosen id is then logged.
     */
    public void onEventMainThread(ReceDeviceInfoEvent event) {
        if (event != null) {
            if (event.isNeedAddorCancel()) {
                mChosedSet.add(event.getDeviceId());
            } else {
                mChosedSet.remove(event.getDeviceId());
            }
            for (String setstr : mChosedSet) {
                LogCatUtil.ewayLog("已加入的——--" + setstr);
            }

        }
    }
    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_cancel_devicer_list_final;
    }

    @Override
    public String getHeaderTitle() {
        return "恢复设备";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnCancel) {
            getActivity().finish();

            // 提交
        } else if (i == R.id.btnSubmit) {
            // An empty selection only shows a toast and sends no request.
            if (mChosedSet.size() == 0) {
                showToast("请先选中至少一台设备");
            } else {
               // One bean per chosen id, each carrying the same checkId; HashSet iteration order
               // is not defined, so the list order can vary between submits.
               List<BoxCheckJobAddDeviceMainActivity.upDataBean> json = new ArrayList<>();
                for (String setstr : mChosedSet) {
                    BoxCheckJobAddDeviceMainActivity.upDataBean temp = new BoxCheckJobAddDeviceMainActivity.upDataBean();
                    temp.setDeviceId(setstr);
                    temp.setCheckId(checkId);
                    json.add(temp);
                }
                requestUpData(json);
            }

        }
    }

    /**
     * The request runs on an IO thread and results are observed on the main thread, so the
     * callbacks can touch views and show toasts.
     */
    public void getListData() {
        showLoading();
        ImsEwayCVCheckService.getImsOuterCheckDetailGetStopDevicelist()
                .getData(token, checkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckRecoverDeviceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");

                    }

                    @Override
                    public void onNext(CheckRecoverDeviceListBean checkRecoverDeviceListBean) {
                        stopLoading();
                        // Status 0 means success; any other status shows the server's message
                        // instead.
                        if (checkRecoverDeviceListBean.getStatus() == 0) {
                            if (checkRecoverDeviceListBean.getData() != null && checkRecoverDeviceListBean.getData().size() > 0) {
                                // Rows are appended without clearing the list first; null or empty
                                // data leaves the list as it was.
                                mListData.addAll(checkRecoverDeviceListBean.getData());
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            showToast (checkRecoverDeviceListBean.getMsg());
                        }


                    }
                });
    }


    /**
     * Sends all chosen beans in one request; the loading indicator started here is stopped in both
     * onError and onNext.
     */
    public void requestUpData(List<BoxCheckJobAddDeviceMainActivity.upDataBean> json) {
        showLoading();
        ImsEwayCVCheckService.getImsAppOuterCheckDetailAddOrRecoverAPI()
                .getData(token, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // On a transport error the toast shows the exception's own message.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ImsDeviceListBean imsDeviceListBean) {
                        stopLoading();
                        if (imsDeviceListBean.getStatus() == 0) {
                            // Other subscribers learn of the successful submit through this event
                            // before the activity closes.
                            ManagedEventBus.getInstance().post(new AddOrCancelDeviceSucessEvent());
                            // The response can arrive after the fragment is detached, when
                            // getActivity() returns null, so finishing is skipped then.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            showToast (imsDeviceListBean.getMsg());
                        }

                    }
                });
    }

}
