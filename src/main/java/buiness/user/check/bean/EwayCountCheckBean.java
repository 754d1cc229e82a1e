/*
 * Plain holder for a server answer made of a success flag, a message and a list of EwayCheckRepari
 * entries, filled and read through its getters and setters.
 */
package buiness.user.check.bean;

import java.util.List;

/**
 * Answer of the check-order counts.
 */
public class EwayCountCheckBean {
    private boolean optag;
    private String opmsg;
    /**
     * Stays null until setOpjson is called, so readers must allow for a null list.
     */
    private List<EwayCheckRepari> opjson;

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

    public List<EwayCheckRepari> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<EwayCheckRepari> opjson) {
        this.opjson = opjson;
    }
}
