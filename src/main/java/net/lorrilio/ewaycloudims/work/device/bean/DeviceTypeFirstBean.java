/*
 * Holds a list of id/text pairs together with a message and a status code, all reached through
 * plain getters and setters.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

import java.util.List;

public class DeviceTypeFirstBean {
    /**
     * Stays null until setData is called; getData returns this same list, not a copy.
     */
    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    /**
     * One entry: an id and its display text, both strings that default to null.
     */
    public static class DataBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
