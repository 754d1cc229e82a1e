/*
 * Carries four values from the stop-photo screen: the photo path, its grid slot, the remark and
 * the time. All four are set once in the constructor, and this class offers no setter to change
 * them afterwards.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

/**
 * Event-bus message from the stop-photo screen: the uploaded photo path, its grid slot, remark and time.
 */
public class ImsPostStopUrlEvent {
    private String url;
    /**
     * The slot index is stored exactly as passed. The constructor does no range check, so the
     * receiver must confirm that the index fits its grid.
     */
    private int position;
    private String mremark;
    private String time;

    public ImsPostStopUrlEvent(String url, int position, String mremark, String time) {
        this.url = url;
        this.position = position;
        this.mremark = mremark;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public String getMremark() {
        return mremark;
    }

    public String getTime() {
        return time;
    }
}
