/*
 * Shows one year of monthly unit prices for a meter type chosen by the "type" argument, and lets
 * the user open price maintenance when the server allows writing. initData maps type to a meter
 * type code, labels the current year, installs the grid adapter over mList and issues the first
 * request, while getHeaderTitle maps the same type to the page title. Each response refills mList
 * from pData and toggles the "编辑" toolbar button from the isWrite flag; that button starts
 * InstrumentMaintainPriceFragment with the meter type code. The year arrows shift an offset and
 * reload, and an InstrumentRefreshMonthSingleBean event reloads as well.
 */
package buiness.readdata.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.readdata.adapter.InstrumentBiaoPriceGridAdapter;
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

public class InstrumentSinglePriceFragment extends EWayBaseFragment implements View.OnClickListener {
    /**
     * Edit button: hidden in initHeader and made visible only after a response whose isWrite value
     * is "1".
     */
    private TextView tvToolBarRight;

    private GridView mGridView;

    private TextView leftinfo;

    private RelativeLayout releft, reright;

    private String type = "";

    String ewayToken = "";
    String loginid = "";
    String year = "";
    String meterTypeCode = "";
    String searchCompanyId = "";

    private InstrumentBiaoPriceGridAdapter mInstrumentBiaoPriceGridAdapter;

    /**
     * Refilled in place by the response callback and never reassigned, so the instance given to
     * the adapter in initData is the one that changes.
     */
    private List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_instument_single_price_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        tvToolBarRight = paramView.findViewById(com.ec.R.id.tvToolBarRight);

        mGridView = paramView.findViewById(R.id.gridview);
        leftinfo = paramView.findViewById(R.id.leftinfo);

        releft = paramView.findViewById(R.id.releft);
        reright = paramView.findViewById(R.id.reright);

        releft.setOnClickListener(this);
        reright.setOnClickListener(this);

        initData();
        // Registered after initData, so the first load comes from initData rather than from an
        // event.
        ManagedEventBus.getInstance().register(this);
    }

    //检验刷新列表信号
    public void onEventMainThread(InstrumentRefreshMonthSingleBean event) {
        // Any non-null event reloads with the current year offset and meter type.
        if (event != null) {
            requestGetMonthPriceData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops refresh events from reaching a fragment being destroyed.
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
        // Arguments must be present; an unmatched or missing type leaves meterTypeCode as "" for
        // every request and makes getHeaderTitle return "".
        type = bundle.getString("type");

        // "5001" to "5005" map in order to ELECTRIC, WATER, GAS, HOT and OIL; the chain in
        // getHeaderTitle uses the same codes and has to be kept in step with this one.
        if ("5001".equals(type)) {
            meterTypeCode = "ELECTRIC";
        } else if ("5002".equals(type)) {
            meterTypeCode = "WATER";
        } else if ("5003".equals(type)) {
            meterTypeCode = "GAS";
        } else if ("5004".equals(type)) {
            meterTypeCode = "HOT";
        } else if ("5005".equals(type)) {
            meterTypeCode = "OIL";
        }

        year = TimeUtil.getYearNum(num);

        leftinfo.setTextColor(Color.parseColor("#333333"));
        leftinfo.setText(year + "年");

        mInstrumentBiaoPriceGridAdapter = new InstrumentBiaoPriceGridAdapter(getActivity(), mList);
        mGridView.setAdapter(mInstrumentBiaoPriceGridAdapter);

        requestGetMonthPriceData();
    }

    /**
     * Year offset handed to TimeUtil.getYearNum: left subtracts 1 and right adds 1, so two left
     * clicks then one right give -1.
     */
    private int num = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.releft:
                num--;
                year = TimeUtil.getYearNum(num);
                // The label changes before the request, so it names the requested year even if the
                // call fails.
                leftinfo.setText(year + "年");
                requestGetMonthPriceData();
                break;
            case R.id.reright:
                num++;
                year = TimeUtil.getYearNum(num);
                leftinfo.setText(year + "年");
                requestGetMonthPriceData();
                break;
            // Reached from the toolbar button wired in initHeader; the maintenance page receives
            // the meter type code derived in initData.
            case com.ec.R.id.tvToolBarRight:
                Bundle bundle = new Bundle();
                bundle.putString("meterTypeCode", meterTypeCode);
                CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentMaintainPriceFragment.class, true, bundle);
                break;
        }
    }

    @Override
    public void initHeader(View container) {
        super.initHeader(container);
        // Starts hidden so no edit action is offered until a response has reported write
        // permission.
        tvToolBarRight.setVisibility(View.GONE);
        tvToolBarRight.setText("编辑");
        tvToolBarRight.setOnClickListener(this);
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
                    final MeterPriceMonthBean tempb = response.body();
                    if (tempb != null && response != null && response.body() != null && tempb != null) {
                        // Status 0 means success; any other status only shows the server message
                        // and leaves the list and button as they were.
                        if (tempb.getStatus() == 0) {
                            mList.clear();
                            // Only pData is shown here, whatever the meter type.
                            mList.addAll(tempb.getData().getData().getpData());
                            mInstrumentBiaoPriceGridAdapter.notifyDataSetChanged();

                            // Any isWrite other than "1", null included, hides the button again,
                            // so moving to a year without write permission removes it.
                            if ("1".equals(tempb.getData().getIsWrite())) {
                                tvToolBarRight.setVisibility(View.VISIBLE);
                            } else {
                                tvToolBarRight.setVisibility(View.GONE);
                            }

                        } else {
                            InstrumentSinglePriceFragment.this.showToast(tempb.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MeterPriceMonthBean> call, Throwable t) {
                // A failed call changes neither the list nor the button visibility.
                stopLoading();
                showToast("请求失败");
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        String tittletemp = "";
        // Returns "" when type matches none of the five codes.
        if ("5001".equals(type)) {
            tittletemp = "电单价";
        } else if ("5002".equals(type)) {
            tittletemp = "水单价";
        } else if ("5003".equals(type)) {
            tittletemp = "气单价";
        } else if ("5004".equals(type)) {
            tittletemp = "热单价";
        } else if ("5005".equals(type)) {
            tittletemp = "油单价";
        }
        return tittletemp;
    }
}
