/*
 * Holds optag, opmsg and opjson, where opjson is a list of RepairPeoplesBean. All three start
 * false or null, and the list is stored and returned by reference.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of a people list.
 */
public class RepairPeoplesDetailBean {
    private boolean optag;
    private String opmsg;
    private List<RepairPeoplesBean> opjson;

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

    public List<RepairPeoplesBean> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<RepairPeoplesBean> opjson) {
        this.opjson = opjson;
    }
}
