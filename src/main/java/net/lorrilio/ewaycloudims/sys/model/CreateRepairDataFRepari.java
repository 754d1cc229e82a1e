/*
 * Flat body of one repair report. Every field is a string that stays null until its setter runs,
 * and nothing here checks presence, format or agreement between fields. Several facts are held
 * twice, once as an id and again as a name or code, and the caller must fill both sides
 * consistently.
 */
package net.lorrilio.ewaycloudims.sys.model;

/**
 * Body of the quick repair report: the device, fault, reporter and where the report came from.
 */
public class CreateRepairDataFRepari {
    /**
     * Area and owning-company ids are plain text and are not checked against each other.
     */
    private String areaid;
    private String belongCompanyId;
    /**
     * Caller name and telephone are kept apart from the three reporterMan fields further down, and
     * each group is set on its own.
     */
    private String callmanname;
    private String tel;
    /**
     * Free text describing the fault.
     */
    private String descstr;
    /**
     * The device id and its code, model and name are four separate strings, and nothing ties the
     * descriptive three to the id.
     */
    private String deviceid;
    private String devicecode;
    private String devicemodel;
    private String devicename;
    /**
     * Set independently of the fault-type fields below.
     */
    private String exceptionid;
    /**
     * Fault type as both an id and a name; changing one without the other leaves them out of step.
     */
    private String faulttypeid;
    private String faulttypename;
    /**
     * Trade type is sent only as an id, with no name alongside it.
     */
    private String tradetypeid;
    /**
     * File name and photo are each a string, and which form photofile takes is decided by whoever
     * sets it.
     */
    private String filename;
    private String photofile;
    /**
     * The source of the report is given as a kind and an id, kept as two strings.
     */
    private String origin;
    private String originid;
    /**
     * A single id string for the repairer, with no name field beside it.
     */
    private String repairerid;
    private String reporterMan;
    private String reporterManName;
    private String reporterManTel;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getBelongCompanyId() {
        return belongCompanyId;
    }

    public void setBelongCompanyId(String belongCompanyId) {
        this.belongCompanyId = belongCompanyId;
    }

    public String getCallmanname() {
        return callmanname;
    }

    public void setCallmanname(String callmanname) {
        this.callmanname = callmanname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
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

    public String getDevicemodel() {
        return devicemodel;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getExceptionid() {
        return exceptionid;
    }

    public void setExceptionid(String exceptionid) {
        this.exceptionid = exceptionid;
    }

    public String getFaulttypeid() {
        return faulttypeid;
    }

    public void setFaulttypeid(String faulttypeid) {
        this.faulttypeid = faulttypeid;
    }

    public String getFaulttypename() {
        return faulttypename;
    }

    public void setFaulttypename(String faulttypename) {
        this.faulttypename = faulttypename;
    }

    public String getTradetypeid() {
        return tradetypeid;
    }

    public void setTradetypeid(String tradetypeid) {
        this.tradetypeid = tradetypeid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPhotofile() {
        return photofile;
    }

    public void setPhotofile(String photofile) {
        this.photofile = photofile;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginid() {
        return originid;
    }

    public void setOriginid(String originid) {
        this.originid = originid;
    }

    public String getRepairerid() {
        return repairerid;
    }

    public void setRepairerid(String repairerid) {
        this.repairerid = repairerid;
    }

    public String getReporterMan() {
        return reporterMan;
    }

    public void setReporterMan(String reporterMan) {
        this.reporterMan = reporterMan;
    }

    public String getReporterManName() {
        return reporterManName;
    }

    public void setReporterManName(String reporterManName) {
        this.reporterManName = reporterManName;
    }

    public String getReporterManTel() {
        return reporterManTel;
    }

    public void setReporterManTel(String reporterManTel) {
        this.reporterManTel = reporterManTel;
    }
}
