/*
 * Carries the picked value of any picker in a single class, with tag telling which fields are
 * meaningful. Each kind of value has its own constructor, and the constructors are told apart only
 * by parameter types and order. Each one fills content with the text to show, plus the ids of that
 * kind. Company, address and location values come only through setters. Fields that a constructor
 * does not set stay null, and position stays -1.
 */
package buiness.repair.model.callback;

import com.baidu.mapapi.model.LatLng;

/**
 * Posted by the pickers of a repair report with the value picked; the tag tells which field:
 * 1141 major (trade type), 1142 fault type, 1145 area, 1139 repairman, 11410 repair company,
 * 1143 address, 1190 device.
 */
public class OnEventClass {
    private int tag;
    private String content;
    private String typecode;
    private String tradetypeid;
    private String faulttypeid;
    private String areaid;
    private String areaidname;
    private String employid;
    private String employidname;
    private String companyid;
    private String companyname;
    private String issetting;
    private String overdueflag;
    private String address;
    private LatLng location;
    /**
     * -1 marks "no list place". Only the device constructor changes it, so getPosition returns -1
     * for every other kind.
     */
    private int position = -1;

    public OnEventClass() {
    }

    /** A major: its name, code and id. */
    public OnEventClass(int tag, String content, String typecode, String tradetypeid) {
        this.tag = tag;
        this.content = content;
        this.typecode = typecode;
        this.tradetypeid = tradetypeid;
    }

    /** An area: its name and id. */
    public OnEventClass(int tag, String areaidname, String areaid) {
        this.tag = tag;
        // The area name goes into both content and areaidname, so code that reads content and code
        // that reads getAreaidname see the same text.
        this.content = areaidname;
        this.areaidname = areaidname;
        this.areaid = areaid;
    }

    /** A repairman: his id and name. */
    public OnEventClass(int tag, int unused, String employid, String employidname) {
        this.tag = tag;
        this.employid = employid;
        this.employidname = employidname;
        this.content = employidname;
    }

    /** A fault type: its name and id. */
    public OnEventClass(String content, int tag, String faulttypeid, String typecode) {
        this.tag = tag;
        this.content = content;
        this.faulttypeid = faulttypeid;
        // typecode is stored here just as in the major constructor, so getTypecode answers for
        // both kinds.
        this.typecode = typecode;
    }

    /** A device picked from a list: its code and its place in the list. */
    public OnEventClass(String content, int tag, int position) {
        // Content comes before tag, as in the fault-type constructor, and the int third parameter
        // keeps this (String, int, int) form apart from that one's (String, int, String, String).
        // For example, new OnEventClass("A1", 1190, 3) gives getPosition 3.
        this.tag = tag;
        this.content = content;
        this.position = position;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * typecode, tradetypeid and faulttypeid have no setters; only the major and fault-type
     * constructors fill them.
     */
    public String getTypecode() {
        return typecode;
    }

    public String getTradetypeid() {
        return tradetypeid;
    }

    public String getFaulttypeid() {
        return faulttypeid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaidname() {
        return areaidname;
    }

    public void setAreaidname(String areaidname) {
        this.areaidname = areaidname;
    }

    public String getEmployid() {
        return employid;
    }

    public void setEmployid(String employid) {
        this.employid = employid;
    }

    public String getEmployidname() {
        return employidname;
    }

    public void setEmployidname(String employidname) {
        this.employidname = employidname;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Only tag, content, companyid, areaid and employid appear; the other fields are left out
        // of the text.
        return "OnEventClass{tag=" + tag + ", content=" + content + ", companyid=" + companyid
                + ", areaid=" + areaid + ", employid=" + employid + "}";
    }
}
