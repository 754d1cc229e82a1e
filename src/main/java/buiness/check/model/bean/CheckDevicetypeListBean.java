/*
 * Holds a server answer whose payload opjson is the list of device types of an order, next to the
 * optag flag and the opmsg message. The list is null if it was never set.
 */
package buiness.check.model.bean;

import java.util.List;

public class CheckDevicetypeListBean {
    private boolean optag;
    private String opmsg;
    private List<CheckDevicetypeBean> opjson;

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
    public List<CheckDevicetypeBean> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<CheckDevicetypeBean> opjson) {
        this.opjson = opjson;
    }
}
