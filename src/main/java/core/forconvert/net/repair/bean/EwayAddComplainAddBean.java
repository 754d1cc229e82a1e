/*
 * Holds nine String properties in a flat object with no nested types, lists or logic; each getter
 * and setter reads or writes one field.
 */
package core.forconvert.net.repair.bean;

public class EwayAddComplainAddBean {
    private String jobid;
    private String jobcode;
    /**
     * complainman and complainmanname, like complaintype and complaintypename, are stored
     * independently, so setting one of a pair leaves the other unchanged and nothing here keeps
     * them matching.
     */
    private String complainman;
    private String complainmanname;
    private String tel;
    private String complaintype;
    private String complaintypename;
    private String descstr;
    /**
     * pictureurl is a single String, not a list, so this object carries at most one value there;
     * like every field here it stays null until set.
     */
    private String pictureurl;
    
    public String getComplainman() {
        return complainman;
    }
    public void setComplainman(String complainman) {
        this.complainman = complainman;
    }
    public String getComplainmanname() {
        return complainmanname;
    }
    public void setComplainmanname(String complainmanname) {
        this.complainmanname = complainmanname;
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getJobid() {
        return jobid;
    }
    public void setJobid(String jobid) {
        this.jobid = jobid;
    }
    public String getJobcode() {
        return jobcode;
    }
    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }
    public String getComplaintype() {
        return complaintype;
    }
    public void setComplaintype(String complaintype) {
        this.complaintype = complaintype;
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
    
    
}
