/*
 * Serializable so it can be passed whole between screens. With no explicit serialVersionUID, the
 * JVM computes one from the class shape, and changing fields changes it.
 */
package buiness.repair.model.bean;

import java.io.Serializable;

/**
 * One photo of a repair: its url, date, description and flag.
 */
public class PhotoDetailBean implements Serializable {
    private String photourl;
    private String photodate;
    private String descstr;
    private String photoflag;

    public PhotoDetailBean() {
    }

    /**
     * Parameters run descstr, photoflag, photodate, photourl, unlike the field order; passing them
     * in field order would put the url into descstr.
     */
    public PhotoDetailBean(String descstr, String photoflag, String photodate, String photourl) {
        this.descstr = descstr;
        this.photoflag = photoflag;
        this.photodate = photodate;
        this.photourl = photourl;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getPhotodate() {
        return photodate;
    }

    public void setPhotodate(String photodate) {
        this.photodate = photodate;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getPhotoflag() {
        return photoflag;
    }

    public void setPhotoflag(String photoflag) {
        this.photoflag = photoflag;
    }
}
