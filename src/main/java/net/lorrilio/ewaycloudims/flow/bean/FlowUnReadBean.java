/*
 * Wraps a bare int count in data under an int status and a message; an absent count reads as 0,
 * the same as a real zero.
 */
package net.lorrilio.ewaycloudims.flow.bean;

public class FlowUnReadBean {

    private int status;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
