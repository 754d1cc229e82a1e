/*
 * Wraps the filter answer: a flag, a message and the device rows as DeviceBrandAndsBean.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of the device brands or models of the filter.
 */
public class DeviceBrandAndsListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when the answer has no rows; callers check it before iterating.
     */
    private List<DeviceBrandAndsBean> opjson;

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

    public List<DeviceBrandAndsBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<DeviceBrandAndsBean> opjson) {
        this.opjson = opjson;
    }
}
