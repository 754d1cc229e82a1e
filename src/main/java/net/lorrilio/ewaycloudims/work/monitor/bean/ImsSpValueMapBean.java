/*
 * Response whose payload is a string-to-string map, beside a message and an int status. Keys are
 * unique, so a repeated key keeps only the last value put, and the map may be null.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.Map;

public class ImsSpValueMapBean {
    private Map<String, String> data;
    private String msg;
    private int status;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
