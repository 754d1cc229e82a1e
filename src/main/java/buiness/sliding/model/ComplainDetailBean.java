/*
 * Keeps optag, opmsg and a single ComplainDetail in opjson, not a list. opjson stays null until
 * setOpjson runs.
 */
package buiness.sliding.model;

/**
 * Answer of the complaint detail.
 */
public class ComplainDetailBean {
    private boolean optag;
    private String opmsg;
    private ComplainDetail opjson;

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

    public ComplainDetail getOpjson() {
        return opjson;
    }

    public void setOpjson(ComplainDetail opjson) {
        this.opjson = opjson;
    }
}
