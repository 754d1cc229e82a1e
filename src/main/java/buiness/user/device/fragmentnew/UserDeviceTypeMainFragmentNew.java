/*
 * Shows the devices of one major type as tabs, with one tab for each subtype plus a leading
 * summary tab. The arguments supply typename, typecode, companyid and choseDeviceStr. initViews
 * wires the filter button and the retry area, registers on the event bus and starts the request.
 * requestUserDevice first stores the major type in the "UserDeviceMajorFilter" preferences, and
 * only then does requestUserDeviced fetch the subtypes; the response builds the tab list, stores
 * it as JSON in the same preferences, and binds the ViewPager and TabPageIndicator. A scan result
 * arriving in onActivityResult is parsed by setQrcode, which opens UserFilterDeviceFragment for
 * one device.
 */
package buiness.user.device.fragmentnew;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;
import buiness.sliding.model.UserInfo;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayProgressFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.adapter.TabPageIndicatorAdapter;
import buiness.user.device.fragment.UserDeviceFilterFragment;
import buiness.user.device.fragment.UserFilterDeviceFragment;
import buiness.user.device.model.UserDeviceTypeBean;
import buiness.user.device.model.UserDeviceTypeListBean;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.viewpagerindicator.TabPageIndicator;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 设备类型
 */

public class UserDeviceTypeMainFragmentNew extends EWayProgressFragment {
    private View paramView;
    private TabPageIndicator indicator;
    private ViewPager pager;
    private TabPageIndicatorAdapter adapter;
    private LinearLayout llHeader;
    private TextView tvToolBarRight;
    private String ewayToken;
    private String loginid;
    private UserInfo tempUserInfo;
    /**
     * Opened in requestUserDevice; requestUserDeviced writes to it, so that method must only be
     * reached through requestUserDevice.
     */
    private SharedPreferences mUserDeviceFilter;
    private String typename = "";
    private String typecode = "";
    private String companyid;
    private List<UserDeviceTypeBean> mList = new ArrayList<UserDeviceTypeBean>();
    private String choseDeviceStr = null;
    /**
     * Only assigned here. It is passed to the tab adapter and, when choseDeviceStr is set, to the
     * device page opened from a scan.
     */
    private int mPositionTag = -1;
    private RelativeLayout reRefresh;
    private LinearLayout llContent;
    private TextView tvreFresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserManager.getInstance(getActivity());
        tempUserInfo = UserManager.getInstance(getActivity()).getUserInfo();

        // Inflating through a themed clone of the inflater gives this page's views, including the
        // tab indicator, the StyledIndicators style.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        View containerView = localInflater.inflate(getContainerView(), null);

        // initProgressLayout runs before initViews because initViews already starts the network
        // request.
        initProgressLayout(containerView);
        initViews(containerView);
        initHeader(containerView);
        return containerView;
    }

    @Override
    protected int getContainerView() {
        return R.layout.user_devicetype_main_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        this.paramView = paramView;
        if (getArguments() != null) {
            typename = getArguments().getString("typename", "");
            typecode = getArguments().getString("typecode", "");
            companyid = getArguments().getString("companyid", "");
            choseDeviceStr = getArguments().getString("choseDeviceStr", "");
        }
        reRefresh = (RelativeLayout) paramView.findViewById(R.id.reRefresh);
        tvreFresh = (TextView) paramView.findViewById(R.id.tvreFresh);

        llHeader = (LinearLayout) paramView.findViewById(R.id.llHeader);
        // The toolbar's right-hand text view is looked up by an id from com.ec.R rather than from
        // this app's R.
        tvToolBarRight = (TextView) paramView.findViewById(com.ec.R.id.tvToolBarRight);
        llContent = (LinearLayout) paramView.findViewById(R.id.llContent);
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
        llHeader.setVisibility(View.VISIBLE);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("筛选");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter page receives only the company id.
                Bundle bundle = new Bundle();
                bundle.putString("companyid", companyid);
                CommonFragmentActivity.startCommonActivity(getActivity(), UserDeviceFilterFragment.class, true, bundle);
            }
        });
        reRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry area reruns the whole sequence, including the preference writes.
                requestUserDevice();
            }
        });
        // Registration lets an OnEventClass posted elsewhere close this page through
        // onEventMainThread.
        ManagedEventBus.getInstance().register(this);
        requestUserDevice();
    }

    @Override
    public String getHeaderTitle() {
        return "设备明细";
    }

    private void requestUserDevice() {
        // Both typecode and typename must be non-empty; otherwise no request is made and only a
        // toast is shown.
        if (!TextUtils.isEmpty(typecode) && !TextUtils.isEmpty(typename)) {
            mUserDeviceFilter = getApplicationContext().getSharedPreferences("UserDeviceMajorFilter", Context.MODE_PRIVATE);
            // Each edit commits on its own and synchronously, so both keys are written before the
            // request starts.
            mUserDeviceFilter.edit().putString("devicetypdecode", typecode).commit();
            mUserDeviceFilter.edit().putString("devicetypdename", typename).commit();
            requestUserDeviced();
        } else {
            showToast("设备档案服务错误，没有专业信息");
        }
    }

    private void requestUserDeviced() {
        EWayCommonHttpApi.requestUserDeviceType(getActivity(), ewayToken, loginid, typecode, companyid, new OnCommonCallBack<UserDeviceTypeListBean>() {

            @Override
            public void onSuccess(int statusCode, String msg, UserDeviceTypeListBean t) {
                // The response can arrive after the fragment is detached or while the activity is
                // finishing; in that case it is dropped without touching views.
                if (isAdded() && !getActivity().isFinishing()) {
                    if (t != null) {
                        reRefresh.setVisibility(View.GONE);
                    }
                    if (t != null && t.isOptag()) {
                        LogCatUtil.ewayLogger("devicemajor------------" + t.toString());
                        if (t.getOpjson() != null) {
                            mList.clear();
                            // Builds the leading summary tab: its count is the sum of every
                            // subtype's icount, and its typecode is empty. For example, icounts
                            // "3" and "5" give a first tab "8" named typename, followed by the two
                            // subtype tabs. Each icount must parse as a decimal int.
                            UserDeviceTypeBean m = new UserDeviceTypeBean();
                            int all = 0;
                            for (int i = 0; i < t.getOpjson().size(); i++) {
                                all = all + Integer.parseInt(t.getOpjson().get(i).getIcount());
                            }
                            m.setIcount("" + all);
                            m.setTypename(typename);
                            m.setTypecode("");
                            mList.add(m);
                            mList.addAll(t.getOpjson());

                            // Stores the full tab list, summary tab included, as JSON under
                            // "devicetypdebigbean".
                            mUserDeviceFilter.edit().putString("devicetypdebigbean", JSON.toJSONString(mList)).commit();
                            // The first response creates the adapter and binds the pager and
                            // indicator. Later responses, such as a retry, reuse the adapter with
                            // the new list and re-bind both so that the tabs are rebuilt.
                            if (adapter == null) {
                                adapter = new TabPageIndicatorAdapter(getChildFragmentManager(), mList, choseDeviceStr, mPositionTag, companyid);
                                pager = (ViewPager) paramView.findViewById(R.id.pager);
                                pager.setAdapter(adapter);
                                indicator = (TabPageIndicator) paramView.findViewById(R.id.indicator);
                                indicator.setViewPager(pager);
                                indicator.setVisibility(View.VISIBLE);
                            } else {
                                adapter.setMList(mList);
                                pager.setAdapter(adapter);
                                indicator.setViewPager(pager);
                            }
                        } else {
                            // A successful response with no data shows the server message both as
                            // a toast and in the error view.
                            LogCatUtil.ewayLog("数据size为空------------" + t.toString());
                            showToast(t.getOpmsg());
                            showError(t.getOpmsg());
                        }
                    } else if (t != null) {
                        LogCatUtil.ewayLog("devicemajor------------" + t.toString());
                        showToast(t.getOpmsg());
                    }
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                // A failed request shows the retry area with the failure message.
                reRefresh.setVisibility(View.VISIBLE);
                tvreFresh.setText(msg);
            }

            @Override
            public void onFinsh() {
                // Called when the request finishes, so the loading state ends on both success and
                // failure.
                stopLoading();
            }
        });
    }

    //关闭当前页面
    public void onEventMainThread(OnEventClass event) {
        if (event != null) {
            getActivity().finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Request code 1152 is treated as a scan, and the scanned text is read from the
            // "qrcodeData" extra.
            if (requestCode == 1152) {
                if (data != null) {
                    setQrcode(data.getStringExtra("qrcodeData"));
                } else {
                    showToast("取消扫描");
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void setQrcode(String data) {
        Log.e("test", String.valueOf(data));
        if (data != null && !data.equals("")) {
            // Splits the scanned text on "_" and uses the number of parts to decide its format.
            // With 5 parts, the device code is part 4. With 4 parts, for example p0_p1_p2_p3, the
            // device id is p0 and the device code is p3. Any other count shows a failure toast.
            String[] str = data.split("_");
            // 判断规格
            if (str.length == 5) {
                Bundle bundle = new Bundle();
                bundle.putString("devicecode", str[4]);

                // choseDeviceStr and mPositionTag are forwarded only when choseDeviceStr is
                // non-empty, so the device page is told about the selection mode only when this
                // page runs in it.
                if (!TextUtils.isEmpty(choseDeviceStr)) {
                    bundle.putString("choseDeviceStr", choseDeviceStr);
                    bundle.putInt("mPositionTag", mPositionTag);
                }
                CommonFragmentActivity.startCommonActivity(getActivity(), UserFilterDeviceFragment.class, true, bundle);
            } else if (str.length == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("devicecode", str[3]);
                bundle.putString("deviceid", str[0]);
                if (!TextUtils.isEmpty(choseDeviceStr)) {
                    bundle.putString("choseDeviceStr", choseDeviceStr);
                    bundle.putInt("mPositionTag", mPositionTag);
                }
                CommonFragmentActivity.startCommonActivity(getActivity(), UserFilterDeviceFragment.class, true, bundle);
            } else {
                showToast("读取二维码失败");
            }
        }
    }
}
