/*
 * Holds optag as a boolean, opmsg as a string and opjson as a list of RepairOrderDetailBean. Only
 * the default constructor exists, so each field stays false or null until its setter runs.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of the repair-order list.
 */
public class RepairOrderListBean {
    private boolean optag;
    private String opmsg;
    private List<RepairOrderDetailBean> opjson;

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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this bean.
     */
    public List<RepairOrderDetailBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<RepairOrderDetailBean> opjson) {
        this.opjson = opjson;
    }
}
