/*
 * Holds a fault cause's id, text and use count, all as strings.
 */
package buiness.repair.model.bean;

/**
 * One fault cause of the fault dictionary, with how often it was used.
 */
public class RepairFaultReasonBean {
    private String reasonid;
    private String reasonmsg;
    /**
     * usetimes is text; parse it before comparing, since "10" < "9" as strings.
     */
    private String usetimes;

    public String getReasonid() {
        return reasonid;
    }

    public void setReasonid(String reasonid) {
        this.reasonid = reasonid;
    }

    public String getReasonmsg() {
        return reasonmsg;
    }

    public void setReasonmsg(String reasonmsg) {
        this.reasonmsg = reasonmsg;
    }

    public String getUsetimes() {
        return usetimes;
    }

    public void setUsetimes(String usetimes) {
        this.usetimes = usetimes;
    }
}
