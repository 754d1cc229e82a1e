/*
 * Wraps the answer for a device's repair history: a flag, a message and one UserDeviceHistoryBean
 * per job.
 */
package buiness.user.device.model;

import java.util.List;

/**
 * Answer of a device's repair history.
 */
public class UserDeviceHistoryListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null when the answer has no jobs; callers check it before showing a list.
     */
    private List<UserDeviceHistoryBean> opjson;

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

    public List<UserDeviceHistoryBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<UserDeviceHistoryBean> opjson) {
        this.opjson = opjson;
    }
}
