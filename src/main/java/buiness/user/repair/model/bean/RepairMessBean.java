/*
 * Carries nine string fields describing a device and the department that maintains it. Only the
 * implicit no-argument constructor exists, so every field starts as null and is filled one setter
 * at a time. The four device fields share their names with fields in ReportOrderBean, but no code
 * here copies values between the two classes.
 */
package buiness.user.repair.model.bean;

import java.io.Serializable;

/**
 * 智能体下单时需要的一些信息的实体类
 */

public class RepairMessBean implements Serializable{


    //该设备所属维修部门的名称
    private String checkcompanyname;
    //该设备所属维修部门的ID
    private String checkcompanyid;
    //设备类型的编号
    private String devicetypecode;
    //设备类型的名称
    private String typename;
    //设备的名称
    private String devicename;
    //设备类型的id
    private String devicetypeid;
    //设备的id
    private String deviceid;

    //设备的型号
    private String devicemodel;
    //设备的编号
    private String devicecode;


    /**
     * Model and code have no default and no check. If their setters are never called they stay
     * null, and callers must handle that.
     */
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

    /**
     * The department name and the department id are stored separately, and nothing keeps them
     * consistent. Setting one does not update the other.
     */
    public String getCheckcompanyname() {
        return checkcompanyname;
    }

    public void setCheckcompanyname(String checkcompanyname) {
        this.checkcompanyname = checkcompanyname;
    }

    public String getCheckcompanyid() {
        return checkcompanyid;
    }

    public void setCheckcompanyid(String checkcompanyid) {
        this.checkcompanyid = checkcompanyid;
    }

    public String getDevicetypecode() {
        return devicetypecode;
    }

    public void setDevicetypecode(String devicetypecode) {
        this.devicetypecode = devicetypecode;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Prints all nine fields in declaration order. A null field is concatenated as the text null,
     * so an unset field looks the same as the string "null".
     */
    @Override
    public String toString() {
        return "RepairMessBean{" +
                "checkcompanyname='" + checkcompanyname + '\'' +
                ", checkcompanyid='" + checkcompanyid + '\'' +
                ", devicetypecode='" + devicetypecode + '\'' +
                ", typename='" + typename + '\'' +
                ", devicename='" + devicename + '\'' +
                ", devicetypeid='" + devicetypeid + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", devicemodel='" + devicemodel + '\'' +
                ", devicecode='" + devicecode + '\'' +
                '}';
    }
}
