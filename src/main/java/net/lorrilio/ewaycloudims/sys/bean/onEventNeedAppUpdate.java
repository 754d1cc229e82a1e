/*
 * Packs the update notice into one object. The only constructor takes all three strings, so no
 * instance exists without them being given.
 */
package net.lorrilio.ewaycloudims.sys.bean;

/**
 * Asks the main screen to tell about an update: the text to show, the flag ("1" a new version to
 * download from downloadulr, "3" already the latest) and the download address.
 */
public class onEventNeedAppUpdate {
    private String text;
    /**
     * Compared as text, not as a number; a flag other than the two listed values gets no meaning
     * from this class.
     */
    private String flag;
    private String downloadulr;

    public onEventNeedAppUpdate(String text, String flag, String downloadulr) {
        this.text = text;
        this.flag = flag;
        this.downloadulr = downloadulr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDownloadulr() {
        return downloadulr;
    }

    public void setDownloadulr(String downloadulr) {
        this.downloadulr = downloadulr;
    }
}
