/*
 * Wraps the answer for device types: a flag, a message and one UserDeviceTypeBean per type.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of the device types.
 */
public class UserDeviceTypeListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when the answer has no types.
     */
    private List<UserDeviceTypeBean> opjson;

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

    public List<UserDeviceTypeBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<UserDeviceTypeBean> opjson) {
        this.opjson = opjson;
    }
}
