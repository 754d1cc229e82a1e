/*
 * Holds the five strings of a complaint row, filled only by setters. Its fields are a subset of
 * those in ComplainDetail, without pictureurl and donote, so those two values are only available
 * from ComplainDetail.
 */
package buiness.sliding.model;

/**
 * One complaint of the user's complaint list.
 */
public class MyComplainBean {
    private String complainid;
    private String complaintypename;
    private String descstr;
    /**
     * dodate is text and is not parsed here, so sorting or comparing dates is left to the reader.
     */
    private String dodate;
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

    public String getDodate() {
        return dodate;
    }

    public void setDodate(String dodate) {
        this.dodate = dodate;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }
}
