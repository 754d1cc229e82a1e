/*
 * Carries a reply's success flag, its message and the fault types as FaultTypeBean objects; opjson
 * stays null until it is set.
 */
package buiness.user.repair.model.bean;

import java.util.List;

/**
 * Answer of the fault types.
 */
public class FaultTypeListBean {
    private boolean optag;
    private String opmsg;
    private List<FaultTypeBean> opjson;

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

    public List<FaultTypeBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<FaultTypeBean> opjson) {
        this.opjson = opjson;
    }
}
