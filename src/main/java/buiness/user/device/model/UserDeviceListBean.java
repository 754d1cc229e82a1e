/*
 * Wraps the answer for a device list: a flag, a message and the devices.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of a device list.
 */
public class UserDeviceListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Each UserDeviceBean here has the shape MainUserDetailDeviceFragment reads from its
     * arguments.
     */
    private List<UserDeviceBean> opjson;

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

    public List<UserDeviceBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<UserDeviceBean> opjson) {
        this.opjson = opjson;
    }
}
