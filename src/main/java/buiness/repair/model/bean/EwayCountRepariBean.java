/*
 * Envelope with a success flag, a message and a list of count rows.
 */
package buiness.repair.model.bean;

import java.util.List;

/**
 * Answer of the repair-order counts.
 */
public class EwayCountRepariBean {
    private boolean optag;
    private String opmsg;
    /**
     * opjson may be null or empty; check both before reading its first row.
     */
    private List<EwayCountRepari> opjson;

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

    public List<EwayCountRepari> getOpjson() {
        return opjson;
    }

    public void setOpjson(List<EwayCountRepari> opjson) {
        this.opjson = opjson;
    }
}
