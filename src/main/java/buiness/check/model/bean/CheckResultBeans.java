/*
 * Wraps a single CheckResultBean under opjson, alongside the boolean optag and the string opmsg.
 * opjson stays null until it is set, so readers must check it before use.
 */
package buiness.check.model.bean;

public class CheckResultBeans {
    private boolean optag;
    private String opmsg;
    private CheckResultBean opjson;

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
    public CheckResultBean getOpjson() {
        return opjson;
    }
    public void setOpjson(CheckResultBean opjson) {
        this.opjson = opjson;
    }
}
