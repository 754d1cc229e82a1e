/*
 * Plain bean that holds both envelope shapes side by side. The two sets of fields are independent,
 * and unset ones keep Java defaults: optag false, status 0, and the strings and opjson null.
 */
package core.bean;

/**
 * Envelope of the old EWay server: optag (success), opmsg (message) and opjson (payload, a string
 * or an object depending on the call). IMS calls typed with it read status and msg instead.
 */
public class BaseBeans {
    /**
     * The old fields are public as well as having accessors, so code may read them directly.
     */
    public boolean optag;
    public String opmsg;
    /**
     * Callers cast or convert opjson themselves, according to the call that was made.
     */
    public Object opjson;
    private int status;
    private String msg;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
