/*
 * A screen that lists the staff for a task and sends the chosen ones back to the server. On create
 * it reads the taskid extra, binds an adapter to mList, and fetches the staff list using the
 * stored login token. The result replaces the adapter's list. The toolbar's right button, labelled
 * "确定", collects the ids at the positions chosen in the adapter and posts them to the distribute
 * API. On status 0 it posts ImsCheckRefreshList on ManagedEventBus and closes the screen.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.adapter.ImsAccepterListAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsAccepterBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshList;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <处理人员列表/>
 */

public class ImsAccpetListActivity extends ImsBaseActivity {


    @BindView(R.id.llist)
    ListView llist;
    /**
     * Shared with the adapter at creation and replaced when the staff list arrives.
     * requestAccepteors reads ids from it using the adapter's chosen positions.
     */
    private List<ImsAccepterBean.DataBean> mList = new ArrayList<>();
    private ImsAccepterListAdapter mImsAccepterListAdapter;
    /**
     * The task id from the launching intent's "taskid" extra, sent with both requests.
     */
    private String taskid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_department_list_activity);
        View rootView = findViewById(android.R.id.content);
        //屏幕适配
        SupportMultipleScreensUtil.init(getApplication());
        //屏幕适配
        SupportMultipleScreensUtil.scale(rootView);
        // Binding must come before initData, which sets the adapter on llist.
        ButterKnife.bind(this);
        initHeader();
        // initData runs before the request because it sets taskid and the adapter that onNext
        // fills.
        initData();

        requstSendOrder();

    }

    @Override
    public void initHeader() {
        super.initHeader();
    }

    @Override
    public String getHeaderTitle() {
        return "人员列表";
    }

    public void requstSendOrder() {
        stopLoading();
        // Reads the login token. The request then runs on an IO thread and its callbacks run on
        // the main thread.
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        CheckNetService.getImsContactInfoAPI().geData(token,taskid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsAccepterBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // A failed fetch only shows a toast, so the list keeps whatever it already
                        // held.
                        Toast.makeText(ImsAccpetListActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ImsAccepterBean imsAccepterBean) {
                        // mList is reassigned as well as handed to the adapter, so the positions
                        // chosen in the adapter index the same data that requestAccepteors reads.
                        mList = imsAccepterBean.getData();
                        mImsAccepterListAdapter.setmList(mList);

                    }
                });
    }

    private void initData() {
        taskid = getIntent().getStringExtra("taskid");
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("确定");
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAccepteors();
            }
        });

        mImsAccepterListAdapter = new ImsAccepterListAdapter(this, mList);
        llist.setAdapter(mImsAccepterListAdapter);
    }

    public void requestAccepteors() {
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        LinkedHashSet<Integer> sets = mImsAccepterListAdapter.getmChosePosition();
        // If no one is chosen, a toast is shown and nothing is sent.
        if (sets == null || sets.size() == 0 ){
            showToast("所选人员为空！请重试！");
            return;
        }
        ArrayList<String> alids = new ArrayList<>();
        // LinkedHashSet iterates in insertion order, so ids go out in the order the positions were
        // added. For example, positions {2, 0} give [id of row 2, id of row 0].
        for (int position : sets) {
            alids.add(mList.get(position).getId());
        }
        String[] ids = alids.toArray(new String[alids.size()]);

        // The loading indicator is cleared in onNext and again in onCompleted or onError.
        showLoading();

        CheckNetService.getmImsDistributeAPI().getData(token, taskid, ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        Toast.makeText(ImsAccpetListActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        stopLoading();
                        if (baseBean != null) {
                            showToast(baseBean.getMsg());
                            // Status 0 counts as success. The server message is shown whatever the
                            // status, but only success posts the refresh event and closes the
                            // screen.
                            if (baseBean.getStatus() == 0) {
                                // 刷新信息列表
                                ManagedEventBus.getInstance().post(new ImsCheckRefreshList());
                                finish();
                            }
                        }

                    }
                });

    }
}
