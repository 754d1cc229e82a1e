/*
 * Holds one repair order as flat fields plus a list of photo names, filled and read through plain
 * getters and setters with no checks. Being Serializable, it can be written whole with Java
 * serialization. With no serialVersionUID declared, the JVM derives one from the class shape, so
 * adding, removing or retyping a field makes copies written earlier unreadable.
 */
package buiness.user.repair.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One repair order as the customer's lists and screens show it.
 */
public class ReportOrderDetailBean implements Serializable {
    private String repairid;
    private String repairno;
    private String repairname;
    /**
     * flag is a number and flagname its text; both are set separately, and nothing here keeps them
     * in step. flag reads 0 until set.
     */
    private int flag;
    private String flagname;
    /**
     * canoper, active, isChecking and isedit are Strings, not booleans, so readers compare them as
     * text, and a field never set reads null.
     */
    private String canoper;
    private String groupid;
    private String companyname;
    private String repaircompanyname;
    private String tradetypename;
    private String deviceid;
    private String devicecode;
    private String devicename;
    private String devicemodel;
    private String filename;
    /**
     * Whatever list is set here must be a serializable implementation such as ArrayList, or
     * writing the order fails with NotSerializableException.
     */
    private List<String> photofiles;
    private String repairdesc;
    private String repaircanclereson;
    private String createdate;
    private String daterange;
    private String active;
    private String getman;
    private String signAddr;
    private String isChecking;
    private String isedit;
    /**
     * Primitive booleans default to false, so isDoFlow and isUserDefined return false when never
     * set, unlike the String fields, which stay null.
     */
    private boolean doFlow;
    private boolean userDefined;

    public String getRepairid() {
        return repairid;
    }

    public void setRepairid(String repairid) {
        this.repairid = repairid;
    }

    public String getRepairno() {
        return repairno;
    }

    public void setRepairno(String repairno) {
        this.repairno = repairno;
    }

    public String getRepairname() {
        return repairname;
    }

    public void setRepairname(String repairname) {
        this.repairname = repairname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFlagname() {
        return flagname;
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname;
    }

    public String getCanoper() {
        return canoper;
    }

    public void setCanoper(String canoper) {
        this.canoper = canoper;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getRepaircompanyname() {
        return repaircompanyname;
    }

    public void setRepaircompanyname(String repaircompanyname) {
        this.repaircompanyname = repaircompanyname;
    }

    public String getTradetypename() {
        return tradetypename;
    }

    public void setTradetypename(String tradetypename) {
        this.tradetypename = tradetypename;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public List<String> getPhotofiles() {
        // Returns the stored list itself, so a caller that changes it changes this order.
        return photofiles;
    }

    public void setPhotofiles(List<String> photofiles) {
        this.photofiles = photofiles;
    }

    public String getRepairdesc() {
        return repairdesc;
    }

    public void setRepairdesc(String repairdesc) {
        this.repairdesc = repairdesc;
    }

    public String getRepaircanclereson() {
        return repaircanclereson;
    }

    public void setRepaircanclereson(String repaircanclereson) {
        this.repaircanclereson = repaircanclereson;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDaterange() {
        return daterange;
    }

    public void setDaterange(String daterange) {
        this.daterange = daterange;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getGetman() {
        return getman;
    }

    public void setGetman(String getman) {
        this.getman = getman;
    }

    public String getSignAddr() {
        return signAddr;
    }

    public void setSignAddr(String signAddr) {
        this.signAddr = signAddr;
    }

    public String getIsChecking() {
        return isChecking;
    }

    public void setIsChecking(String isChecking) {
        this.isChecking = isChecking;
    }

    public String getIsedit() {
        return isedit;
    }

    public void setIsedit(String isedit) {
        this.isedit = isedit;
    }

    public boolean isDoFlow() {
        return doFlow;
    }

    public void setDoFlow(boolean doFlow) {
        this.doFlow = doFlow;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }
}
