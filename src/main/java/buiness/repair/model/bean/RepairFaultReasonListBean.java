/*
 * Answer envelope: success flag, message and the list of fault causes.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of the fault-cause dictionary.
 */
public class RepairFaultReasonListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when absent; the getter hands out the stored list itself, not a copy made here.
     */
    private List<RepairFaultReasonBean> opjson;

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

    public List<RepairFaultReasonBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<RepairFaultReasonBean> opjson) {
        this.opjson = opjson;
    }
}
