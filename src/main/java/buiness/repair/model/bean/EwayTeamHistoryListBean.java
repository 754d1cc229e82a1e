/*
 * Same envelope shape as the other answers, with an untyped payload.
 */
package buiness.repair.model.bean;

/**
 * Answer of the repair team's history.
 */
public class EwayTeamHistoryListBean {
    private boolean optag;
    private String opmsg;
    /**
     * Declared Object, so callers must test its runtime type and cast it themselves; no structure
     * is enforced here.
     */
    private Object opjson;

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

    public Object getOpjson() {
        return opjson;
    }

    public void setOpjson(Object opjson) {
        this.opjson = opjson;
    }
}
