/*
 * Holds one complaint record as seven strings, filled only through setters because no constructor
 * takes values. It has the five fields of MyComplainBean, complainid among them, and adds
 * pictureurl and donote.
 */
package buiness.sliding.model;

/**
 * One complaint: its type, text, picture, the answer and the order it is about.
 */
public class ComplainDetail {
    private String complainid;
    private String complaintypename;
    private String descstr;
    /**
     * pictureurl is a plain string and stays null when unset, so readers must handle a complaint
     * with no picture value.
     */
    private String pictureurl;
    /**
     * dodate is text; nothing here parses it, so any format check belongs to the code that reads
     * it.
     */
    private String dodate;
    private String donote;
    private String jobcode;

    public String getComplainid() {
        return complainid;
    }

    public void setComplainid(String complainid) {
        this.complainid = complainid;
    }

    public String getComplaintypename() {
        return complaintypename;
    }

    public void setComplaintypename(String complaintypename) {
        this.complaintypename = complaintypename;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getDodate() {
        return dodate;
    }

    public void setDodate(String dodate) {
        this.dodate = dodate;
    }

    public String getDonote() {
        return donote;
    }

    public void setDonote(String donote) {
        this.donote = donote;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }
}
