/*
 * Holds a handling method's id, text and use count, all as strings.
 */
package buiness.repair.model.bean;

/**
 * One handling method of the fault dictionary, with how often it was used.
 */
public class RepairFaultDoMethodBean {
    private String methodid;
    private String methodmsg;
    /**
     * usetimes is text, so as strings "10" sorts before "9"; parse it before ranking methods.
     */
    private String usetimes;

    public String getMethodid() {
        return methodid;
    }

    public void setMethodid(String methodid) {
        this.methodid = methodid;
    }

    public String getMethodmsg() {
        return methodmsg;
    }

    public void setMethodmsg(String methodmsg) {
        this.methodmsg = methodmsg;
    }

    public String getUsetimes() {
        return usetimes;
    }

    public void setUsetimes(String usetimes) {
        this.usetimes = usetimes;
    }
}
