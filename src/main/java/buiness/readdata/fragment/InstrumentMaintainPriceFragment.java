/*
 * Builds one price field per month in code and saves the filled ones as this year's prices for one
 * meter type. mFields keeps the fields in month order, so a field's index gives its month. save
 * skips blanks and sends the rest with the year, type code and company. On success it posts a
 * refresh event and closes the activity. No current prices are loaded, so the fields start empty.
 */
package buiness.readdata.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import buiness.readdata.bean.InstrumentRefreshMonthSingleBean;
import buiness.readdata.bean.MeterPriceMonthBean;
import buiness.readdata.bean.UpdateMeterPriceBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.bean.BaseBeans;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maintains this year's price of each month for one meter type ("meterTypeCode"): twelve price
 * fields; saving calls app/meter/update/electric/price and posts InstrumentRefreshMonthSingleBean
 * so the price screens reload.
 */
public class InstrumentMaintainPriceFragment extends EWayBaseFragment {
    /**
     * Index i holds the price for month i + 1; save relies on this order.
     */
    private List<EditText> mFields = new ArrayList<>();
    private String meterTypeCode;

    @Override
    protected int getContainerView() {
        return R.layout.instrument_maintain_price_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "价格维护";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Without arguments the code is empty and is still sent on save.
        meterTypeCode = getArguments() == null ? "" : getArguments().getString("meterTypeCode");
        LinearLayout llPrices = (LinearLayout) view.findViewById(R.id.llPrices);
        // Twelve fields are made for months 1 to 12 and added to llPrices in that order.
        for (int m = 1; m <= 12; m++) {
            EditText et = new EditText(getActivity());
            et.setHint(m + "月单价（元）");
            // The keyboard allows digits and a decimal point only. No range or format check is
            // done on the text.
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            llPrices.addView(et);
            mFields.add(et);
        }
        ((Button) view.findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        List<MeterPriceMonthBean.OpjsonBean.PriceDataBean> prices = new ArrayList<>();
        for (int i = 0; i < mFields.size(); i++) {
            String p = mFields.get(i).getText().toString().trim();
            // Blank months are left out of the request rather than sent as zero.
            if (p.isEmpty()) {
                continue;
            }
            MeterPriceMonthBean.OpjsonBean.PriceDataBean bean = new MeterPriceMonthBean.OpjsonBean.PriceDataBean();
            // The month is sent without a leading zero: field 0 gives "1" and field 11 gives "12".
            bean.setMonth("" + (i + 1));
            bean.setZongPrice(p);
            prices.add(bean);
        }
        // Saving needs at least one filled month.
        if (prices.isEmpty()) {
            showToast("请填写价格");
            return;
        }
        UpdateMeterPriceBean body = new UpdateMeterPriceBean();
        // The year is the calendar year at the moment of saving.
        body.setYear("" + Calendar.getInstance().get(Calendar.YEAR));
        body.setMeterTypeCode(meterTypeCode);
        body.setSearchCompanyId(mBasecompanyid);
        body.setPriceData(prices);
        showLoading();
        ReadDataNetService.getRequestUpMeterPriceDataAPI().getData(UserManager.getInstance(getActivity()).getUserToken(),
                UserManager.getInstance(getActivity()).getUserInfo().getLoginid(), mBasecompanyid, mBaseversionname, body)
                .enqueue(new Callback<BaseBeans>() {
                    @Override
                    public void onResponse(Call<BaseBeans> call, Response<BaseBeans> response) {
                        // A reply after the fragment has left is dropped before any view is
                        // touched.
                        if (!isAdded()) {
                            return;
                        }
                        stopLoading();
                        BaseBeans bean = response.body();
                        if (bean != null && bean.getStatus() == 0) {
                            showToast("保存成功");
                            // Posted before finishing, so price screens listening for it can
                            // reload.
                            ManagedEventBus.getInstance().post(new InstrumentRefreshMonthSingleBean());
                            getActivity().finish();
                        } else {
                            showToast(bean == null ? "保存失败" : bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBeans> call, Throwable t) {
                        if (isAdded()) {
                            stopLoading();
                            showToast("请检查网络");
                        }
                    }
                });
    }
}
