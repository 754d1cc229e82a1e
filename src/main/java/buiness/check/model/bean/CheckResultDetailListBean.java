/*
 * Holds the boolean optag, the string opmsg and a list of CheckResultDetailBean devices under
 * opjson. The list is stored by reference and is null until set, so an absent list and an empty
 * one are different.
 */
package buiness.check.model.bean;

import java.util.List;

public class CheckResultDetailListBean {
    private boolean optag;
    private String opmsg;
    private List<CheckResultDetailBean> opjson;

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
    public List<CheckResultDetailBean> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<CheckResultDetailBean> opjson) {
        this.opjson = opjson;
    }
}
