/*
 * Data-only carrier for one device update: twenty string fields, mostly device attributes, plus a
 * list of DeviceExtendBean entries, all kept exactly as given. It is filled either through the
 * all-arguments constructor or through the no-argument constructor and the setters. No field is
 * parsed or checked here, so dates, ids and flags stay free text and may be null or blank.
 */
package buiness.user.repair.model.bean;

import java.util.List;

import buiness.user.device.model.DeviceExtendBean;

/**
 * The "param" JSON of device/updatedevice: the device's editable fields and its custom fields
 * (extendList), sent with the caller's token and login id.
 */
public class UserDeviceUpdateMessBean {
    /**
     * The credentials sit in the same object as the device data, so every serialized copy of this
     * bean carries them.
     */
    private String ewaytoken;
    private String loginid;
    /**
     * Ids here, such as deviceid and checkcompanyid, are strings, so no numeric range applies and
     * an empty string is stored as given.
     */
    private String deviceid;
    private String devicetype;
    private String devicemoudle;
    private String brand;
    private String idencode;
    private String producecode;
    private String deviceflag;
    /**
     * njdate, nbdate and outdate are plain strings with no date format enforced, so whatever text
     * the caller supplies is kept.
     */
    private String njdate;
    private String nbdate;
    private String checkcompanyid;
    private String placeflag;
    private String outdate;
    private String usedesc;
    private String producecompany;
    private String devicename;
    private String placeaddr;
    private String devicelabel;
    private String path;
    /**
     * Held by reference: later changes to the caller's list show up in this bean, and null stays
     * null.
     */
    private List<DeviceExtendBean> extendList;

    /**
     * Lets reflection-based JSON libraries create the bean empty before setting its fields, and
     * lets callers fill it step by step with the setters.
     */
    public UserDeviceUpdateMessBean() {
    }

    /**
     * All twenty-one values are taken in field order, and twenty of them are Strings, so swapping
     * two arguments still compiles; match the order field by field.
     */
    public UserDeviceUpdateMessBean(String ewaytoken, String loginid, String deviceid, String devicetype, String devicemoudle, String brand, String idencode, String producecode, String deviceflag, String njdate, String nbdate, String checkcompanyid, String placeflag, String outdate, String usedesc, String producecompany, String devicename, String placeaddr, String devicelabel, String path, List<DeviceExtendBean> extendList) {
        this.ewaytoken = ewaytoken;
        this.loginid = loginid;
        this.deviceid = deviceid;
        this.devicetype = devicetype;
        this.devicemoudle = devicemoudle;
        this.brand = brand;
        this.idencode = idencode;
        this.producecode = producecode;
        this.deviceflag = deviceflag;
        this.njdate = njdate;
        this.nbdate = nbdate;
        this.checkcompanyid = checkcompanyid;
        this.placeflag = placeflag;
        this.outdate = outdate;
        this.usedesc = usedesc;
        this.producecompany = producecompany;
        this.devicename = devicename;
        this.placeaddr = placeaddr;
        this.devicelabel = devicelabel;
        this.path = path;
        this.extendList = extendList;
    }

    /**
     * Each accessor below reads or writes one field only; none of them validates or copies.
     */
    public String getEwaytoken() {
        return ewaytoken;
    }

    public void setEwaytoken(String ewaytoken) {
        this.ewaytoken = ewaytoken;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDevicemoudle() {
        return devicemoudle;
    }

    public void setDevicemoudle(String devicemoudle) {
        this.devicemoudle = devicemoudle;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIdencode() {
        return idencode;
    }

    public void setIdencode(String idencode) {
        this.idencode = idencode;
    }

    public String getProducecode() {
        return producecode;
    }

    public void setProducecode(String producecode) {
        this.producecode = producecode;
    }

    public String getDeviceflag() {
        return deviceflag;
    }

    public void setDeviceflag(String deviceflag) {
        this.deviceflag = deviceflag;
    }

    public String getNjdate() {
        return njdate;
    }

    public void setNjdate(String njdate) {
        this.njdate = njdate;
    }

    public String getNbdate() {
        return nbdate;
    }

    public void setNbdate(String nbdate) {
        this.nbdate = nbdate;
    }

    public String getCheckcompanyid() {
        return checkcompanyid;
    }

    public void setCheckcompanyid(String checkcompanyid) {
        this.checkcompanyid = checkcompanyid;
    }

    public String getPlaceflag() {
        return placeflag;
    }

    public void setPlaceflag(String placeflag) {
        this.placeflag = placeflag;
    }

    public String getOutdate() {
        return outdate;
    }

    public void setOutdate(String outdate) {
        this.outdate = outdate;
    }

    public String getUsedesc() {
        return usedesc;
    }

    public void setUsedesc(String usedesc) {
        this.usedesc = usedesc;
    }

    public String getProducecompany() {
        return producecompany;
    }

    public void setProducecompany(String producecompany) {
        this.producecompany = producecompany;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getPlaceaddr() {
        return placeaddr;
    }

    public void setPlaceaddr(String placeaddr) {
        this.placeaddr = placeaddr;
    }

    public String getDevicelabel() {
        return devicelabel;
    }

    public void setDevicelabel(String devicelabel) {
        this.devicelabel = devicelabel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<DeviceExtendBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<DeviceExtendBean> extendList) {
        this.extendList = extendList;
    }
}
