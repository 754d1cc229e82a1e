/*
 * Upload answer whose data is kept as raw text rather than as a list, so a caller must parse that
 * text a second time to reach the path or paths.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Answer of file/upload and file/uploadwithpath; data holds the stored path(s) as JSON text.
 */
public class PhotoSelfNamePathResultBean {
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
