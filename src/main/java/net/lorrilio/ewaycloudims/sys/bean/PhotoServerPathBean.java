/*
 * Upload answer whose data is already a list of path strings, kept in the order given; the list is
 * null when the answer has no data.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * Answer of file/upload: the server paths of the uploaded files.
 */
public class PhotoServerPathBean {
    private int status;
    private String msg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
