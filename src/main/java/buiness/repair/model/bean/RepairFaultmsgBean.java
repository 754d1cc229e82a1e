/*
 * Holds a fault description's id, text and use count, all as strings.
 */
package buiness.repair.model.bean;

/**
 * One fault description of the fault dictionary, with how often it was used.
 */
public class RepairFaultmsgBean {
    private String msgid;
    private String msg;
    /**
     * usetimes is text; parse it before ranking, as "10" sorts before "9".
     */
    private String usetimes;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUsetimes() {
        return usetimes;
    }

    public void setUsetimes(String usetimes) {
        this.usetimes = usetimes;
    }
}
