/*
 * Carries one person's record entirely as strings: ids, names, contact and place fields, three
 * flags and signurl. It implements Serializable, and because every field is a String the whole
 * object can be written with Java serialization. No serialVersionUID is declared, so Java derives
 * one from the class shape, and adding or renaming a field makes older serialized copies
 * unreadable. No constructor takes values, so every field starts null.
 */
package buiness.repair.model.bean;

import java.io.Serializable;

/**
 * One person of a repair: a repairer, a signer or a contact.
 */
public class RepairPeoplesBean implements Serializable {
    private String employeeid;
    private String employeename;
    private String persionid;
    private String tel;
    private String phoneno;
    private String email;
    private String addr;
    private String areaname;
    private String netpointname;
    private String customercompanyname;
    /**
     * busyflag, isfriend and issystem are strings, not booleans, so any test on them has to
     * compare text.
     */
    private String busyflag;
    private String isfriend;
    private String issystem;
    private String signurl;
    // read as a field by RepairPeoplesAdapter
    public String photofile;

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getEmployeename() {
        return employeename;
    }

    public void setEmployeename(String employeename) {
        this.employeename = employeename;
    }

    public String getPersionid() {
        return persionid;
    }

    public void setPersionid(String persionid) {
        this.persionid = persionid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getNetpointname() {
        return netpointname;
    }

    public void setNetpointname(String netpointname) {
        this.netpointname = netpointname;
    }

    public String getCustomercompanyname() {
        return customercompanyname;
    }

    public void setCustomercompanyname(String customercompanyname) {
        this.customercompanyname = customercompanyname;
    }

    public String getBusyflag() {
        return busyflag;
    }

    public void setBusyflag(String busyflag) {
        this.busyflag = busyflag;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public String getIssystem() {
        return issystem;
    }

    public void setIssystem(String issystem) {
        this.issystem = issystem;
    }

    public String getSignurl() {
        return signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl;
    }

    /**
     * photofile is public as well as reachable through this getter and setter; both routes read
     * and write the same field.
     */
    public String getPhotofile() {
        return photofile;
    }

    public void setPhotofile(String photofile) {
        this.photofile = photofile;
    }
}
