/*
 * Holds the boolean optag, the string opmsg and a list of CheckTypeDataBean choices under opjson.
 * The list is kept by reference and is null until set, not empty.
 */
package buiness.check.model.bean;

import java.util.List;

public class CheckTypeDataListBean {
    private boolean optag;
    private String opmsg;
    private List<CheckTypeDataBean> opjson;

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
    public List<CheckTypeDataBean> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<CheckTypeDataBean> opjson) {
        this.opjson = opjson;
    }
}
