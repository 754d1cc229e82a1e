/*
 * Holds one photo's id, name, stored file, description, date text and local path. CheckContentView
 * hands the first photo's photofile, descstr, dodate, photoid and photoname to the photo screen,
 * but does not pass localPath there. dodate is a plain string, so no date format is checked here.
 */
package buiness.check.model.bean;

import java.io.Serializable;

/**
 * A photo of a check content or record: the server file, or the local file before upload.
 */
public class CheckResultDetailPhotoBean implements Serializable {
    /**
     * A fixed version id keeps serialized photos loadable after recompiles while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String photoid;
    private String photoname;
    private String photofile;
    private String descstr;
    private String dodate;
    private String localPath;

    public String getPhotoid() {
        return photoid;
    }
    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }
    public String getPhotoname() {
        return photoname;
    }
    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }
    public String getPhotofile() {
        return photofile;
    }
    public void setPhotofile(String photofile) {
        this.photofile = photofile;
    }
    public String getDescstr() {
        return descstr;
    }
    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }
    public String getDodate() {
        return dodate;
    }
    public void setDodate(String dodate) {
        this.dodate = dodate;
    }
    public String getLocalPath() {
        return localPath;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
