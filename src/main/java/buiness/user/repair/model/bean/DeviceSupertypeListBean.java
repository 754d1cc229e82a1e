/*
 * Carries a reply's success flag, its message and the types as DeviceSupertypeBean objects; opjson
 * stays null until it is set, and nothing here checks it.
 */
package buiness.user.repair.model.bean;

import java.util.List;

/**
 * Answer of the device (trade) types.
 */
public class DeviceSupertypeListBean {
    private boolean optag;
    private String opmsg;
    private List<DeviceSupertypeBean> opjson;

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

    public List<DeviceSupertypeBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<DeviceSupertypeBean> opjson) {
        this.opjson = opjson;
    }
}
