/*
 * Shows how many devices each major device type has for the companies currently chosen, and lets
 * the user change that choice. initViews registers the page on the event bus and calls initData,
 * which starts two requests at once: device-type counts for companyId, and the company tree. When
 * the tree arrives, it sets the unit total and, if there is only one company, sets companyId to
 * mBasecompanyid. Tapping the unit chooser opens DeviceDocChoseCompanyTreeFragment with the tree;
 * the DeviceDocChoseCompanyEvent it posts back becomes a comma-joined companyId, which is saved
 * and used to reload the counts. onDestroy cancels both requests and unregisters from the bus.
 */
package buiness.user.device.fragmentnew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import buiness.repair.model.bean.EwayCompanyBean;
import buiness.repair.model.callback.OnCompanyMessCallBack;
import buiness.repair.model.callback.OnEventClass;
import buiness.repair.net.RepairHttpApi;
import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.user.device.adapter.UserDeviceMajorTypeAdapter;
import buiness.user.device.fragment.DeviceDocChoseCompanyTreeFragment;
import buiness.user.device.model.CompanyDeviceTypeWithDeviceNumberBean;
import buiness.user.device.model.DeviceDocChoseCompanyEvent;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.util.AllLibCacheUtil;
import com.ewaycloudapp.R;

import common.util.AllCommonSpUtil;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述: 设备档案大分类页面
 */
public class UserDeviceMainFragmentNew extends EWayBaseFragment implements View.OnClickListener {
    private ListView mListView;
    private String ewayToken;
    private String loginid;
    private TextView mTvTotalUnit;
    private TextView mTvTotalDevice;
    private LinearLayout llTotalCount;
    /**
     * The adapter is built on this list instance, and getRequestData refills it in place, so the
     * adapter must never be given a different list.
     */
    private List<CompanyDeviceTypeWithDeviceNumberBean.OpjsonBean.DeviceTypeBean> mDeviceTypeList = new ArrayList<>();
    private UserDeviceMajorTypeAdapter mAdapter;
    private LinearLayout mLlunitChose;
    private TextView tvmUnitName;
    /**
     * Comma-separated ids of the chosen companies. getRequestData sends it, and it is also passed
     * to the adapter and saved through AllCommonSpUtil whenever it changes.
     */
    private String companyId = "";
    /**
     * A non-empty value from the arguments hides the totals row and the unit chooser, and it is
     * also handed to the adapter.
     */
    private String choseDeviceStr = "";
    /**
     * The company tree and device-type requests, cancelled when the page is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getContainerView() {
        return R.layout.eway_new_usermain_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        mTvTotalUnit = (TextView) paramView.findViewById(R.id.mTvTotalUnit);
        mTvTotalDevice = (TextView) paramView.findViewById(R.id.mTvTotalDevice);
        tvmUnitName = (TextView) paramView.findViewById(R.id.tvmUnitName);
        mLlunitChose = (LinearLayout) paramView.findViewById(R.id.mLlunitChose);
        llTotalCount = (LinearLayout) paramView.findViewById(R.id.llTotalCount);
        mListView = (ListView) paramView.findViewById(R.id.mListView);
        // Registration must come before any request so that events can reach onEventMainThread;
        // onDestroy undoes it.
        ManagedEventBus.getInstance().register(this);
        initData();
    }

    /**
     * Stays null until a tree response with optag true arrives, and onClick refuses to open the
     * chooser while it is null.
     */
    private CompanyNodeTreeBean mCompanyNodeTreeBean;
    public void initData() {
        if (getArguments() != null) {
            choseDeviceStr = getArguments().getString("choseDeviceStr", "");
            if (!TextUtils.isEmpty(choseDeviceStr)) {
                llTotalCount.setVisibility(View.GONE);
                mLlunitChose.setVisibility(View.GONE);
            }
        }
        // Reset before the adapter is built, so the adapter and the first count request both start
        // from the same empty id.
        companyId = "";
        mLlunitChose.setOnClickListener(this);
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        mAdapter = new UserDeviceMajorTypeAdapter(getActivity(), mDeviceTypeList, companyId, choseDeviceStr);
        mListView.setAdapter(mAdapter);
        tvmUnitName.setText(AllLibCacheUtil.getLocCompanyNameInfo(getActivity()));

        // The two requests run in parallel and their results can arrive in either order. Each one
        // touches only its own views, except that the tree response may also change companyId.
        getRequestData();

        RequestGetCompanyTree();
    }

    /**
     * 请求区域以及公司树
     */
    void RequestGetCompanyTree() {
        // Adding the subscription to mSubscriptions lets onDestroy cancel it if the tree has not
        // arrived yet.
        mSubscriptions.add(ReadDataNetService.getRequestGetCompanyNodeTreeAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyNodeTreeBean>() {
                    public void onCompleted() {
                    }

                    // Errors are ignored, so mCompanyNodeTreeBean stays null and a later tap on
                    // the chooser only shows a toast.
                    public void onError(Throwable e) {
                    }

                    public void onNext(CompanyNodeTreeBean companyNodeTreeBean) {

                        if (companyNodeTreeBean != null && companyNodeTreeBean.isOptag()) {
                            mCompanyNodeTreeBean = companyNodeTreeBean;

                            if (mCompanyNodeTreeBean != null && mCompanyNodeTreeBean.isOptag()) {

                                // A total of "1" means a single company. Its id becomes companyId
                                // and is saved, and no tree walk is needed.
                                if ("1".equals(mCompanyNodeTreeBean.getOpjson().getTotal())) {
                                    mTvTotalUnit.setText("1");
                                    companyId = mBasecompanyid;
                                    mAdapter.setCompanyId(companyId);
                                    tvmUnitName.setText(AllLibCacheUtil.getLocCompanyNameInfo(getActivity()));
                                    AllCommonSpUtil.saveFileDocSetCompanyid(getActivity(), mBasecompanyid);

                                } else {

                                    // With several companies, the tree is walked to count the
                                    // companies, and an empty company id is saved instead of a
                                    // real one.
                                    getInitTotal(mCompanyNodeTreeBean.getOpjson().getData(), 0);
                                    mTvTotalUnit.setText(initUnitCount + "");
                                    tvmUnitName.setText(AllLibCacheUtil.getLocCompanyNameInfo(getActivity()));
                                    AllCommonSpUtil.saveFileDocSetCompanyid(getActivity(), "");
                                }
                            }
                        }
                    }
                }));
    }


    /**
     * getInitTotal increments this counter; it is read right after the walk to fill the unit
     * total.
     */
    public int initUnitCount = 0;

    /**
     * 遍历区域树，统计公司数量
     *
     * @param dataBean
     * @param isFirst
     */
    public void getInitTotal(CompanyNodeTreeBean.OpjsonBean.DataBean dataBean, int isFirst) {
        // Walks the tree depth-first: a node with flag "0" counts as a company and its children
        // are walked too, a node with flag "1" is only walked through, and any other flag ends
        // that branch. For example, an area holding company A (which holds company B) and company
        // C adds 3.
        if (dataBean != null) {
            //如果是公司
            if ("0".equals(dataBean.getAreaFlag())) {
                initUnitCount++;
                if (dataBean.getNodes() != null && dataBean.getNodes().size() > 0) {
                    for (int i = 0; i < dataBean.getNodes().size(); i++) {
                        getInitTotal(dataBean.getNodes().get(i), 1);
                    }
                }
            }
            //如果是区域 自动遍历
            else if ("1".equals(dataBean.getAreaFlag())) {
                if (dataBean.getNodes() != null && dataBean.getNodes().size() > 0) {
                    for (int i = 0; i < dataBean.getNodes().size(); i++) {
                        getInitTotal(dataBean.getNodes().get(i), 1);
                    }
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        // Cancels any pending request, so after this point no onNext, onCompleted or onError runs
        // and no view is touched.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    //关闭当前页面
    public void onEventMainThread(OnEventClass event) {
        // Any OnEventClass posted on the bus closes the hosting activity.
        if (event != null) {
            getActivity().finish();
        }
    }

    //选择公司完成
    public void onEventMainThread(DeviceDocChoseCompanyEvent event) {
        // An event with a null or empty id list is ignored, which leaves the current choice and
        // counts unchanged.
        if (event != null && event.getChosedids() != null && event.getChosedids().size() != 0) {
            mTvTotalUnit.setText(+event.getChosedids().size() + "");
            tvmUnitName.setText(event.getChosedids().size() + "");

            // Joins the ids with commas and no trailing comma. For example, ids a, b and c become
            // "a,b,c".
            StringBuilder sb = new StringBuilder();
            if (event.getChosedids() != null && event.getChosedids().size() > 0) {
                List<String> dataTemp = event.getChosedids();
                for (int i = 0; i < dataTemp.size(); i++) {
                    if (i == (dataTemp.size() - 1)) {
                        sb.append(dataTemp.get(i));
                    } else {
                        sb.append(dataTemp.get(i) + ",");
                    }
                }
            }
            companyId = sb.toString();
            mAdapter.setCompanyId(companyId);
            // Saving the new choice means a later reader of the stored file-doc company id sees
            // this selection.
            AllCommonSpUtil.saveFileDocSetCompanyid(getActivity(), companyId);
            // Reloads the type counts for the new companyId, with the loading indicator shown
            // again.
            getRequestData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mLlunitChose) {

            if (mCompanyNodeTreeBean == null) {
                showToast("无数据，请稍后重新打开本界面重试");
            } else {
                //判断 子界面的显示类型
                Bundle args = new Bundle();
                // The tree is passed as a JSON string, because a Bundle carries it as text here
                // rather than as an object.
                args.putString("mInstrumentCountCompanyNodeTreeBean", JSON.toJSONString(mCompanyNodeTreeBean));
                args.putString("objType", "2");
                args.putString("pageType", "");
                CommonFragmentActivity.startCommonActivity(getActivity(), DeviceDocChoseCompanyTreeFragment.class, false, args);
            }
        }
    }

    @Override
    public String getHeaderTitle() {
        return "分类统计";
    }

    /**
     * Asks for company info, writes its sum into the unit total on success, and shows the server
     * message as a toast on failure.
     */
    public void requestTotalUnit() {
        RepairHttpApi.requestCompanyMess(getActivity(), ewayToken, loginid, "", "1", new OnCompanyMessCallBack() {

            @Override
            public void onSuccess(EwayCompanyBean info) {
                if (info != null) {
                    mTvTotalUnit.setText(info.getOpjson().getSum());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }
        });

    }

    public void getRequestData() {
        // Paired with stopLoading in both onCompleted and onError, because RxJava delivers exactly
        // one of those two calls (neither once the page is destroyed and the request cancelled).
        showLoading();

        mSubscriptions.add(ReadDataNetService.getRequestgetCompanyDeviceTypeWithDeviceNumberAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyDeviceTypeWithDeviceNumberBean>() {
                    public void onCompleted() {
                        stopLoading();
                    }

                    public void onError(Throwable e) {
                        showToast("连接失败，请检查网络！");
                        stopLoading();
                    }

                    public void onNext(CompanyDeviceTypeWithDeviceNumberBean tempbean) {
                        // When optag is false, the counts and the list are left as they are and
                        // only the server's opmsg is shown.
                        if (tempbean.isOptag()) {
                            mTvTotalDevice.setText(tempbean.getOpjson().getDeviceCount() + "");
                            // The list is cleared first, so a response with a null type list
                            // leaves it empty while the device total is still updated.
                            mDeviceTypeList.clear();
                            if (tempbean.getOpjson().getDeviceType() != null) {
                                mDeviceTypeList.addAll(tempbean.getOpjson().getDeviceType());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (!tempbean.isOptag()) {
                                showToast(tempbean.getOpmsg());
                            }
                        }
                    }
                }));
    }
}
