/*
 * Turns the readings typed on the inherited meter list into bill reading items and sends them all
 * in one request. Only submit is overridden, so entry, loading and reply handling go through the
 * parent's members.
 */
package buiness.readdata.fragment;

import buiness.readdata.bean.InstrumentUpdataItemPayBean;
import buiness.readdata.net.ReadDataNetService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Payment readings (抄表缴费): the same meter round, the readings typed sent as bill readings
 * (app/meter/submit/bill).
 */
public class InStrumentListNoLimitPayFragment extends InStrumentListNoLimitFragment {

    @Override
    public String getHeaderTitle() {
        return "抄表缴费";
    }

    @Override
    protected void submit() {
        List<InstrumentUpdataItemPayBean> items = new ArrayList<>();
        // One item per entry of mValues, which is keyed by meter id. Every item gets the same
        // month and date, taken when submit runs.
        for (Map.Entry<String, String> e : mValues.entrySet()) {
            InstrumentUpdataItemPayBean item = new InstrumentUpdataItemPayBean();
            item.setMeterId(e.getKey());
            item.setValue(e.getValue());
            item.setMonth(month());
            item.setDoDate(today());
            items.add(item);
        }
        showLoading();
        ReadDataNetService.getRequstUpChaoBiaoPayDataAPI().getData(ewayToken, loginid, mBasecompanyid, mBaseversionname, items)
                .enqueue(submitCallback());
    }
}
