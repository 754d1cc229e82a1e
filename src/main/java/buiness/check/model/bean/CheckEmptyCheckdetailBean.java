/*
 * Holds a server answer made of the flag optag, the message opmsg and, as opjson, a list of
 * content id strings.
 */
package buiness.check.model.bean;

import java.util.List;

/**
 * The ids of the check contents of an order that are still unchecked.
 */
public class CheckEmptyCheckdetailBean {
    private boolean optag;
    private String opmsg;
    /**
     * Null until set, which is a different state from an empty list, so callers must handle both.
     */
    private List<String> opjson;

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
    public List<String> getOpjson() {
        return opjson;
    }
    public void setOpjson(List<String> opjson) {
        this.opjson = opjson;
    }
}
