/*
 * Holds one company record as nine strings, set only through setters. It is Serializable, and with
 * every field a String the whole object serializes as is; with no serialVersionUID, Java derives
 * one from the class shape. Its companyid, companyname, areaid, issetting and overdueflag match
 * setters on OnEventClass by name. Its areaname and employeename differ from that class's
 * areaidname and employidname.
 */
package buiness.sliding.model;

import java.io.Serializable;

/**
 * One repair company a customer may call, with the area it serves and the codes of the device types it repairs.
 */
public class EwayCompanyBean implements Serializable {
    private String companyid;
    private String companyname;
    private String areaid;
    private String areaname;
    private String employeeid;
    private String employeename;
    /**
     * codes is one string; any splitting into separate codes happens outside this bean.
     */
    private String codes;
    /**
     * issetting and overdueflag are strings, not booleans, so tests on them compare text.
     */
    private String issetting;
    private String overdueflag;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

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

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getIssetting() {
        return issetting;
    }

    public void setIssetting(String issetting) {
        this.issetting = issetting;
    }

    public String getOverdueflag() {
        return overdueflag;
    }

    public void setOverdueflag(String overdueflag) {
        this.overdueflag = overdueflag;
    }
}
