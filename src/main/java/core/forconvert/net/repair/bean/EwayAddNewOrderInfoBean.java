/*
 * Collects the fields of one new order in a flat object of seventeen Strings, two boxed Doubles
 * and one List of Strings, each with a plain getter and setter. No values are derived or checked,
 * and descriptive fields such as devicename or faulttypename are held separately from their ids,
 * so the caller must fill each one it needs.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

public class EwayAddNewOrderInfoBean {

    private String areaid;
    private String repairerid;
    /**
     * deviceid, devicename, devicemodel and devicecode are four separate fields; setting the id
     * does not fill the others.
     */
    private String deviceid;
    private String devicename;
    private String devicemodel;
    private String devicecode;
    private String tradetypeid;
    private String faulttypeid;
    private String faulttypename;
    private String descstr;
    /**
     * filename is a single String while photofile is a List, and the two are set independently;
     * nothing here relates one to the other.
     */
    private String filename;
    private String callmanname;
    private String tel;
    private String exceptionid;
    private String origin;
    private String originid;
    /**
     * The list passed to setPhotofile is stored itself, not copied, so later changes by the caller
     * are visible here; it is null until set.
     */
    private List<String> photofile;
    /**
     * Boxed Double rather than double, so an unset point reads as null; assigning a null
     * getReportPointx() or getReportPointy() result to a primitive double throws
     * NullPointerException on unboxing.
     */
    private Double reportPointx;
    private Double reportPointy;
    /**
     * reportPosition is a String kept apart from the two Double points; nothing here derives one
     * from the other.
     */
    private String reportPosition;

    public String getReportPosition() {
        return reportPosition;
    }

    public void setReportPosition(String reportPosition) {
        this.reportPosition = reportPosition;
    }

    public Double getReportPointy() {
        return reportPointy;
    }

    public void setReportPointy(Double reportPointy) {
        this.reportPointy = reportPointy;
    }

    public Double getReportPointx() {
        return reportPointx;
    }

    public void setReportPointx(Double reportPointx) {
        this.reportPointx = reportPointx;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getRepairerid() {
        return repairerid;
    }

    public void setRepairerid(String repairerid) {
        this.repairerid = repairerid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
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

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getTradetypeid() {
        return tradetypeid;
    }

    public void setTradetypeid(String tradetypeid) {
        this.tradetypeid = tradetypeid;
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

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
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

    public String getExceptionid() {
        return exceptionid;
    }

    public void setExceptionid(String exceptionid) {
        this.exceptionid = exceptionid;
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

    public List<String> getPhotofile() {
        return photofile;
    }

    public void setPhotofile(List<String> photofile) {
        this.photofile = photofile;
    }

}
