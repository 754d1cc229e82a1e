/*
 * Answer envelope: success flag, message and the list of handling methods.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of the handling-method dictionary.
 */
public class RepairFaultDoMethodListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when absent; the getter returns this same list, so changes made through it show in the
     * bean.
     */
    private List<RepairFaultDoMethodBean> opjson;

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

    public List<RepairFaultDoMethodBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<RepairFaultDoMethodBean> opjson) {
        this.opjson = opjson;
    }
}
