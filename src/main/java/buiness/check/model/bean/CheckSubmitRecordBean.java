/*
 * Carries the fields of an exception record in submitted form: record, check and device ids, the
 * device code, name, model and type, the part, position and project ids, the risk result, a
 * description, a handling text and photos. It mirrors CheckRecordBean field for field but, unlike
 * it, is not Serializable, so it can't be written with Java serialization. Converting between the
 * two means copying each field. The photo list can be shared as the same object, since both
 * classes use CheckResultDetailPhotoBean. All values are strings, and nothing is checked or
 * defaulted.
 */
package buiness.check.model.bean;

import java.util.List;

/**
 * An exception record as it is submitted with a check.
 */
public class CheckSubmitRecordBean {
    /**
     * recordid is plain text with no uniqueness enforced here, so two records with the same id can
     * sit in one submitted list.
     */
    private String recordid;
    private String checkid;
    private String deviceid;
    private String devicecode;
    private String devicename;
    private String devicemodel;
    private String devicetypeid;
    private String partsid;
    private String positionid;
    private String projectid;
    private String riskresult;
    private String descstr;
    private String doidea;
    /**
     * Stored by reference; a null list stays null rather than becoming empty.
     */
    private List<CheckResultDetailPhotoBean> photo;

    public String getRecordid() {
        return recordid;
    }
    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }
    public String getCheckid() {
        return checkid;
    }
    public void setCheckid(String checkid) {
        this.checkid = checkid;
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
    public String getDevicetypeid() {
        return devicetypeid;
    }
    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }
    public String getPartsid() {
        return partsid;
    }
    public void setPartsid(String partsid) {
        this.partsid = partsid;
    }
    public String getPositionid() {
        return positionid;
    }
    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }
    public String getProjectid() {
        return projectid;
    }
    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }
    public String getRiskresult() {
        return riskresult;
    }
    public void setRiskresult(String riskresult) {
        this.riskresult = riskresult;
    }
    public String getDescstr() {
        return descstr;
    }
    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }
    public String getDoidea() {
        return doidea;
    }
    public void setDoidea(String doidea) {
        this.doidea = doidea;
    }
    public List<CheckResultDetailPhotoBean> getPhoto() {
        return photo;
    }
    public void setPhoto(List<CheckResultDetailPhotoBean> photo) {
        this.photo = photo;
    }
}
