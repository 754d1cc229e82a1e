/*
 * Plain holder for one answer with three fields, read and written only through the paired
 * accessors; the payload is a typed list of MyComplainBean entries.
 */
package buiness.sliding.model;

import java.util.List;

/**
 * Answer of the user's complaints.
 */
public class MyComplainListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Never given a default, so it stays null until set; check for null before iterating.
     */
    private List<MyComplainBean> opjson;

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

    public List<MyComplainBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<MyComplainBean> opjson) {
        this.opjson = opjson;
    }
}
