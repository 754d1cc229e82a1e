/*
 * Shows one year of monthly electricity unit prices in a grid, for the tariff band named by the
 * "mFlag" argument. initViews binds the views and calls initData, which reads the user token and
 * login id, fixes the meter type to "ELECTRIC", labels the current year and installs the adapter
 * over mList before the first request. requestGetMonthPriceData refills mList from the response
 * band that matches mFlag and redraws the grid. The left and right arrows shift a year offset and
 * request again, and an InstrumentRefreshMonthSingleBean event on ManagedEventBus also triggers a
 * reload.
 */
package buiness.readdata.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.readdata.adapter.InstrumentBiaoPriceGridAdapter;
import buiness.readdata.bean.CanEditPriceEvent;
import buiness.readdata.bean.InstrumentRefreshMonthSingleBean;
import buiness.readdata.bean.MeterPriceMonthBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import common.util.TimeUtil;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InstrumentSinglePriceDianFragment extends EWayBaseFragment implements View.OnClickListener {

    private TextView leftinfo;
    private GridView mGridView;

    private RelativeLayout releft, reright;

    private String mFlag = "";

    String ewayToken = "";
    String loginid = "";
    String year = "";
    String meterTypeCode = "";
    String searchCompanyId = "";

    private InstrumentBiaoPriceGridAdapter mInstrumentBiaoPriceGridAdapter;

    /**
     * Refilled in place by the response callback and never reassigned, so the instance handed to
     * the adapter in initData stays the one that changes.
     */
    private List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_instument_single_price_dian_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        mGridView = paramView.findViewById(R.id.gridview);
        leftinfo = paramView.findViewById(R.id.leftinfo);

        releft = paramView.findViewById(R.id.releft);
        reright = paramView.findViewById(R.id.reright);

        releft.setOnClickListener(this);
        reright.setOnClickListener(this);

        initData();
        // Registration comes after initData, so the first load is started by initData itself
        // rather than by an event.
        ManagedEventBus.getInstance().register(this);
    }

    //检验刷新列表信号
    public void onEventMainThread(InstrumentRefreshMonthSingleBean event) {
        // Any non-null event reloads the grid for the year and band currently selected.
        if (event != null) {
            requestGetMonthPriceData();
        }
    }

    //请求月度单价数据
    public void requestGetMonthPriceData() {
        showLoading();
        Call<MeterPriceMonthBean> call = ReadDataNetService.getRequestGetMonthPriceDataAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, year, meterTypeCode, searchCompanyId);
        call.enqueue(new retrofit2.Callback<MeterPriceMonthBean>() {
            @Override
            public void onResponse(Call<MeterPriceMonthBean> call, final Response<MeterPriceMonthBean> response) {
                stopLoading();
                if (response != null && response.body() != null) {
                    MeterPriceMonthBean tempb = response.body();
                    if (tempb != null && response != null && response.body() != null && tempb != null) {
                        // Status 0 means success; any other status only shows the server message
                        // and leaves the grid unchanged.
                        if (tempb.getStatus() == 0) {
                            // "标准" and "平" both read pData, "峰" reads fData and "谷" reads gData; a
                            // flag matching none of these keeps the previous rows, though the grid
                            // is still notified and the edit event is still posted.
                            if ("标准".equals(mFlag) || "平".equals(mFlag)) {
                                mList.clear();
                                mList.addAll(tempb.getData().getData().getpData());
                            }

                            if ("峰".equals(mFlag)) {
                                mList.clear();
                                mList.addAll(tempb.getData().getData().getfData());
                            }

                            if ("谷".equals(mFlag)) {
                                mList.clear();
                                mList.addAll(tempb.getData().getData().getgData());
                            }
                            mInstrumentBiaoPriceGridAdapter.notifyDataSetChanged();
                            //传出是否可以编辑单价
                            ManagedEventBus.getInstance().post(new CanEditPriceEvent(tempb.getData().getIsWrite()));
                        } else {
                            InstrumentSinglePriceDianFragment.this.showToast(tempb.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MeterPriceMonthBean> call, Throwable t) {
                // On failure the list keeps its previous rows, while the year label has already
                // moved to the requested year.
                stopLoading();
                showToast("请求失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops refresh events from reaching a fragment whose views are being
        // torn down.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 预加载方法
     */
    public void initData() {
        ewayToken = UserManager.getInstance(getActivity()).getUserToken();
        loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();

        Bundle bundle = getArguments();
        // The fragment must be created with arguments; a missing "mFlag" key gives null, which
        // matches no band in the response handler.
        mFlag = bundle.getString("mFlag");
        meterTypeCode = "ELECTRIC";

        // num is still 0 here, so the first request is for offset 0.
        year = TimeUtil.getYearNum(num);

        leftinfo.setTextColor(Color.parseColor("#333333"));
        leftinfo.setText(year + "年");

        mInstrumentBiaoPriceGridAdapter = new InstrumentBiaoPriceGridAdapter(getActivity(), mList);
        mGridView.setAdapter(mInstrumentBiaoPriceGridAdapter);

        requestGetMonthPriceData();
    }

    /**
     * Year offset handed to TimeUtil.getYearNum: each left click subtracts 1 and each right click
     * adds 1, so left, left, right gives -1.
     */
    private int num = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.releft:
                num--;
                year = TimeUtil.getYearNum(num);
                // The label is updated before the request, so it shows the requested year even if
                // the call then fails.
                leftinfo.setText(year + "年");
                requestGetMonthPriceData();
                break;
            case R.id.reright:
                num++;
                year = TimeUtil.getYearNum(num);
                leftinfo.setText(year + "年");
                requestGetMonthPriceData();
                break;
            case com.ec.R.id.tvToolBarRight:
                Bundle bundle = new Bundle();
                bundle.putString("meterTypeCode", meterTypeCode);
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentMaintainPriceFragment.class, true, bundle);
                break;
        }
    }

    @Override
    public String getHeaderTitle() {
        return "电单价";
    }
}
