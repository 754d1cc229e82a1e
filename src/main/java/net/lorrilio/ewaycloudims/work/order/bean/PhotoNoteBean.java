/*
 * Holds one photo's local path, remote URL and capture time as strings. It is Serializable so it
 * can be passed in an Intent or Bundle.
 */
package net.lorrilio.ewaycloudims.work.order.bean;

import java.io.Serializable;

public class PhotoNoteBean implements Serializable {

    private String localpath;
    private String urlpath;
    /**
     * Stored as a string; no format is enforced here.
     */
    private String takePhotoTime;

    public String getTakePhotoTime() {
        return takePhotoTime;
    }

    public void setTakePhotoTime(String takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getUrlpath() {
        return urlpath;
    }

    public void setUrlpath(String urlpath) {
        this.urlpath = urlpath;
    }

    /**
     * Used in logs; the capture time is left out of the text.
     */
    @Override
    public String toString() {
        return "PhotoNoteBean{" +
                "localpath='" + localpath + '\'' +
                ", urlpath='" + urlpath + '\'' +
                '}';
    }
}
