/*
 * Generic answer wrapper. Because data stays raw text, each caller parses it again into the type
 * it expects, and this class knows nothing of its shape.
 */
package net.lorrilio.ewaycloudims.sys.model;

/**
 * Envelope of the IMS server: status (0 = success), msg, and data kept as its JSON text.
 */
public class BaseBean {
    private int status;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
