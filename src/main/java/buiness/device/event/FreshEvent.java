/*
 * Carries a reload request over the event bus. msg is free text and stays null when built with no
 * argument.
 */
package buiness.device.event;

/**
 * Posted to make the parts list reload; the message tells why.
 */
public class FreshEvent {
    private String msg;

    public FreshEvent() {
    }

    public FreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
