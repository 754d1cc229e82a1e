/*
 * Holds the boolean optag, the string opmsg and a list of CheckOrderBean under opjson, with plain
 * accessors. Nothing is checked: unset fields stay false or null, and setOpjson keeps the caller's
 * list itself rather than a copy.
 */
package buiness.check.model.bean;

import java.util.List;

public class CheckOrderListBean {
    private boolean optag;
    private String opmsg;
    private List<CheckOrderBean> opjson;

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
    public List<CheckOrderBean> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<CheckOrderBean> opjson) {
        this.opjson = opjson;
    }
}
