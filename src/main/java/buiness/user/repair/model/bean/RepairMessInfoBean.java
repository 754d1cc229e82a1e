/*
 * Wraps a reply whose opjson is a single RepairMessBean rather than a list, along with the success
 * flag and the message.
 */
package buiness.user.repair.model.bean;

/**
 * Answer of the repair-report info: the device and place the report is for.
 */
public class RepairMessInfoBean {
    private boolean optag;
    private String opmsg;
    private RepairMessBean opjson;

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

    public RepairMessBean getOpjson() {
        return opjson;
    }

    public void setOpjson(RepairMessBean opjson) {
        this.opjson = opjson;
    }
}
