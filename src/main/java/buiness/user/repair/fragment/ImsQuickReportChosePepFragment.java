/*
 * A fragment that lets the user pick a contact person for a quick report, optionally limited to
 * one company. It reads the company id from its arguments, fetches the people list on an IO thread
 * and handles the result on the main thread. The full list is kept in mData and drawn as one view
 * per company name. Typing in the input box filters mData by name or phone and redraws. Any
 * non-null DataBean posted on the event bus closes the hosting activity, and onDestroy unregisters
 * from the bus and cancels the request.
 */
package buiness.user.repair.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import buiness.system.fragment.EWayBaseFragment;
import buiness.user.repair.view.ImsQuickReportChosePeppleView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintKnowDialog;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsQuickReportManListAPI;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsQuickReportChosePepFragment extends EWayBaseFragment implements View.OnClickListener {

    /**
     * The full, unfiltered list from the last successful non-empty response. It stays null until
     * then, which keeps the text filter inactive.
     */
    List<ImsQuickReportManListAPI.DataBean> mData;
    /**
     * It may be null, and is passed to the request unchanged in that case.
     */
    private String mChosedComapnyId;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Subscription mSubscription;
    LinearLayout lldata;
    EditText edInput;
    Button btnCancel;
    Button btnConfirm;
    @Override
    protected int getContainerView() {
        return R.layout.ims_fragment_repair_chosepep_quick;
    }

    @Override
    public String getHeaderTitle() {
        return "选择联系人";
    }

    @Override
    protected void initViews(final View paramView) {
        // getArguments() must be non-null here; a missing key yields null.
        mChosedComapnyId = getArguments().getString("mChosedComapnyId", null);

        lldata = paramView.findViewById(com.ewaycloudapp.R.id.lldata);
        edInput = paramView.findViewById(com.ewaycloudapp.R.id.edInput);
        btnCancel = paramView.findViewById(com.ewaycloudapp.R.id.btnCancel);
        btnConfirm = paramView.findViewById(com.ewaycloudapp.R.id.btnConfirm);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        if (TextUtils.isEmpty(mChosedComapnyId)) {
            // Shows the warning one second later. The null check covers the fragment being
            // detached within that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), "请先选择单位进入，否则加载数据过多，显示较慢", Toast.LENGTH_LONG).show();
                }
            }, 1000);
        }
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 数据尚未加载时不做筛选
                if (mData == null) {
                    return;
                }
                // Matching is a case-sensitive substring test on name or phone. For example,
                // typing "138" keeps everyone whose phone contains "138", and clearing the box
                // redraws the full list.
                String strTemp = s.toString();
                if (TextUtils.isEmpty(strTemp)) {
                    initView(mData);
                } else {
                    List<ImsQuickReportManListAPI.DataBean> mTempData = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        ImsQuickReportManListAPI.DataBean tempdatabean = mData.get(i);
                        String tempname = tempdatabean.getEmployeeName();
                        String tempphone = tempdatabean.getPhone();
                        if (tempname.contains(strTemp) || tempphone.contains(strTemp)) {
                            mTempData.add(tempdatabean);
                        }
                    }
                    initView(mTempData);
                }

            }
        });
        // Registering lets onEventMainThread receive DataBean events until onDestroy unregisters.
        ManagedEventBus.getInstance().register(this);
        getReportMan();
    }

    public void showOkDialog(String text) {
        // Both buttons only dismiss the dialog, and the hint text is set after show().
        final HintKnowDialog hintDialog = new HintKnowDialog(getActivity(), com.ewaycloudapp.R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint(text);
        hintDialog.setHintTextCenter();
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Each error path in onError and onNext calls stopLoading, matching the showLoading above.
     * onCompleted does nothing.
     */
    public void getReportMan() {
        showLoading();
        String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
        mSubscription = SysNetService.getImsGetQuickReportPeppleAPI().getData(ewaytoken, mChosedComapnyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsQuickReportManListAPI>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                stopLoading();
                showToast("请求失败，请稍后重试");
            }

            @Override
            public void onNext(ImsQuickReportManListAPI imsQuickReportManListAPI) {
                // A status of 0 is treated as success; any other status shows the server's
                // message.
                if (imsQuickReportManListAPI == null || imsQuickReportManListAPI.getStatus() != 0) {
                    stopLoading();
                    showToast(imsQuickReportManListAPI == null ? "请求失败，请稍后重试" : imsQuickReportManListAPI.getMsg());
                } else {
                    if (imsQuickReportManListAPI.getData() != null) {
                        // An empty list leaves mData as it was, so on first load the filter stays
                        // inactive.
                        if (imsQuickReportManListAPI.getData().size() == 0) {
                            stopLoading();
                            showToast("没有人员，请在后台添加后再重新进入本页面");
                        } else {
                            // Assigned before drawing, so later filtering works on this list.
                            mData = imsQuickReportManListAPI.getData();
                            stopLoading();
                            initView(mData);
                        }
                    } else {
                        stopLoading();
                        showToast(imsQuickReportManListAPI.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Marks the use of Stream and Collectors as needing API level 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void initView(List<ImsQuickReportManListAPI.DataBean> tempviewdata) {
        Stream<ImsQuickReportManListAPI.DataBean> stream = tempviewdata.stream();
        // Groups people by company name into a map. For example, people A(X), B(Y) and C(X) give
        // two groups: X with [A, C] and Y with [B]. People keep their list order within a group,
        // but the map does not fix the order of the groups.
        Map<String, List<ImsQuickReportManListAPI.DataBean>> tempmap = stream.collect(Collectors.groupingBy(imsQuickResultBean -> imsQuickResultBean.getCompanyName()));
        Set<Map.Entry<String, List<ImsQuickReportManListAPI.DataBean>>> set = tempmap.entrySet();
        // Cleared first so that each redraw after filtering replaces the old groups instead of
        // adding to them.
        lldata.removeAllViews();
        for (Map.Entry<String, List<ImsQuickReportManListAPI.DataBean>> entry : set) {
            ImsQuickReportChosePeppleView view = new ImsQuickReportChosePeppleView(getContext(), entry.getKey(), entry.getValue());
            SupportMultipleScreensUtil.init(getActivity());
            SupportMultipleScreensUtil.scale(view);
            lldata.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops network callbacks from reaching a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Any non-null DataBean event finishes the hosting activity.
     */
    public void onEventMainThread(ImsQuickReportManListAPI.DataBean event) {
        if (event != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so the confirm and cancel clicks have no effect here.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
