/*
 * Plain holder of a list reply in three parts: optag, opmsg and opjson, which holds the orders.
 * The accessors store and return the references as given, so a null or shared list passes through
 * unchanged.
 */
package buiness.user.repair.model.bean;

import java.util.List;

/**
 * Answer of the customer's repair-order list.
 */
public class ReportOrderListBean {
    private boolean optag;
    private String opmsg;
    private List<ReportOrderDetailBean> opjson;

    public boolean isOptag() {
        return optag;
    }

    public void setOptag(boolean optag) {
        this.optag = optag;
    }

    public String getOpmsg() {
        return opmsg;
    }

    public void setOpmsg(String opmsg) {
        this.opmsg = opmsg;
    }

    public List<ReportOrderDetailBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<ReportOrderDetailBean> opjson) {
        this.opjson = opjson;
    }
}
