/*
 * Holds one complaint as nine string fields in a serializable object. The constructor fills every
 * field at once, and each field has a plain getter and setter. No field is checked or given a
 * default, so a null argument is stored as null and shows as the text null in toString.
 */
package buiness.user.repair.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class ComplainDataBean implements Serializable{
    private String complainname;

    private String complainman;
    private String tel;
    private String jobid;
    private String jobcode;
    private String complaintypename;
    private String complaintype;
    private String descstr;
    private String pictureurl;

    /**
     * Parameters follow the order the fields are declared in. Because all nine are strings,
     * swapping two arguments still compiles and stores each value in the wrong field. This is the
     * only constructor, so every instance is built through it.
     */
    public ComplainDataBean(String complainname, String complainman, String tel, String jobid, String jobcode, String complaintypename, String complaintype, String descstr, String pictureurl) {
        this.complainname = complainname;
        this.complainman = complainman;
        this.tel = tel;
        this.jobid = jobid;
        this.jobcode = jobcode;
        this.complaintypename = complaintypename;
        this.complaintype = complaintype;
        this.descstr = descstr;
        this.pictureurl = pictureurl;
    }

    public String getComplainname() {
        return complainname;
    }

    public void setComplainname(String complainname) {
        this.complainname = complainname;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getComplainman() {
        return complainman;
    }

    public void setComplainman(String complainman) {
        this.complainman = complainman;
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

    public String getComplaintypename() {
        return complaintypename;
    }

    public void setComplaintypename(String complaintypename) {
        this.complaintypename = complaintypename;
    }

    public String getComplaintype() {
        return complaintype;
    }

    public void setComplaintype(String complaintype) {
        this.complaintype = complaintype;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }


    /**
     * Prints every field except complaintypename. String concatenation turns a null field into the
     * text null, so the output cannot tell a null from the literal string "null".
     */
    @Override
    public String toString() {
        return "ComplainDataBean{" +
                "complainname='" + complainname + '\'' +
                ", complainman='" + complainman + '\'' +
                ", tel='" + tel + '\'' +
                ", jobid='" + jobid + '\'' +
                ", jobcode='" + jobcode + '\'' +
                ", complaintype='" + complaintype + '\'' +
                ", descstr='" + descstr + '\'' +
                ", pictureurl='" + pictureurl + '\'' +
                '}';
    }
}
