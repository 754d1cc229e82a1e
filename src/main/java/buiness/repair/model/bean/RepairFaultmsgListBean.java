/*
 * Answer envelope: success flag, message and the list of fault descriptions.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of the fault-description dictionary.
 */
public class RepairFaultmsgListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when absent; callers must check it, and the getter returns the stored list itself.
     */
    private List<RepairFaultmsgBean> opjson;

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

    public List<RepairFaultmsgBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<RepairFaultmsgBean> opjson) {
        this.opjson = opjson;
    }
}
