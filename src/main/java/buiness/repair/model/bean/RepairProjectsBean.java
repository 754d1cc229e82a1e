/*
 * Describes one device worked on within a repair order: its identity strings, repair type, fault
 * and result strings, two flags, and lists of DevicePartBean and PhotoDetailBean. It can be filled
 * through setters after the empty constructor, or all at once through the full constructor. The
 * bean is Serializable, so serializing it also writes both lists. That only succeeds if the
 * runtime list classes and their elements are serializable too.
 */
package buiness.repair.model.bean;

import buiness.device.model.DevicePartBean;
import java.io.Serializable;
import java.util.List;

/**
 * One repaired device of a repair order: the fault, its cause, the result, the parts used and the photos.
 */
public class RepairProjectsBean implements Serializable {
    private String deviceid;
    private String devicename;
    private String devicemodel;
    private String devicecode;
    private String repairtype;
    private String faultdesc;
    private String faultcause;
    private String faultpart;
    private String doresult;
    /**
     * rcastflag and pcastflag are strings, not booleans, so a check on them compares text.
     */
    private String rcastflag;
    private String pcastflag;
    private List<DevicePartBean> parts;
    private List<PhotoDetailBean> photos;

    /**
     * This constructor leaves every field null, including both lists, so callers that iterate
     * parts or photos must handle null.
     */
    public RepairProjectsBean() {
    }

    /**
     * Eleven String parameters come in a row, so swapping two of them still compiles and silently
     * stores each value in the wrong field. Keep the argument order in line with this parameter
     * list.
     */
    public RepairProjectsBean(String deviceid, String devicename, String devicemodel, String devicecode, String repairtype, String faultdesc, String faultcause, String faultpart, String doresult, String rcastflag, String pcastflag, List<DevicePartBean> parts, List<PhotoDetailBean> photos) {
        this.deviceid = deviceid;
        this.devicename = devicename;
        this.devicemodel = devicemodel;
        this.devicecode = devicecode;
        this.repairtype = repairtype;
        this.faultdesc = faultdesc;
        this.faultcause = faultcause;
        this.faultpart = faultpart;
        this.doresult = doresult;
        this.rcastflag = rcastflag;
        this.pcastflag = pcastflag;
        // Both lists are stored as passed, not copied, so later changes to the caller's lists show
        // here.
        this.parts = parts;
        this.photos = photos;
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

    public String getRepairtype() {
        return repairtype;
    }

    public void setRepairtype(String repairtype) {
        this.repairtype = repairtype;
    }

    public String getFaultdesc() {
        return faultdesc;
    }

    public void setFaultdesc(String faultdesc) {
        this.faultdesc = faultdesc;
    }

    public String getFaultcause() {
        return faultcause;
    }

    public void setFaultcause(String faultcause) {
        this.faultcause = faultcause;
    }

    public String getFaultpart() {
        return faultpart;
    }

    public void setFaultpart(String faultpart) {
        this.faultpart = faultpart;
    }

    public String getDoresult() {
        return doresult;
    }

    public void setDoresult(String doresult) {
        this.doresult = doresult;
    }

    public String getRcastflag() {
        return rcastflag;
    }

    public void setRcastflag(String rcastflag) {
        this.rcastflag = rcastflag;
    }

    public String getPcastflag() {
        return pcastflag;
    }

    public void setPcastflag(String pcastflag) {
        this.pcastflag = pcastflag;
    }

    public List<DevicePartBean> getParts() {
        return parts;
    }

    public void setParts(List<DevicePartBean> parts) {
        this.parts = parts;
    }

    public List<PhotoDetailBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoDetailBean> photos) {
        this.photos = photos;
    }
}
