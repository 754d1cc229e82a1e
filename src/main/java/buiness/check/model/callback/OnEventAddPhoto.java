/*
 * Carries the check id, the content id, the check detail id and an int tag for a photo update. It
 * has no constructor with arguments, so the fields are filled with setters. Strings left unset
 * stay null and tag stays 0, which can't be told apart from a tag deliberately set to 0.
 */
package buiness.check.model.callback;

/**
 * Posted when photos were added to a check content.
 */
public class OnEventAddPhoto {
    private String checkid;
    private String contentid;
    private String mCheckdetailid;
    private int tag;

    public String getCheckid() {
        return checkid;
    }
    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }
    public String getContentid() {
        return contentid;
    }
    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
    public String getmCheckdetailid() {
        return mCheckdetailid;
    }
    public void setmCheckdetailid(String mCheckdetailid) {
        this.mCheckdetailid = mCheckdetailid;
    }
    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
}
