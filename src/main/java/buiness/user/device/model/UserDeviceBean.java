/*
 * A serializable data holder for one device assigned to a user. All device values are kept as
 * strings, and a separate list holds the device's extension entries. Every getter and setter only
 * reads or writes its own field, with no checks, trimming or conversion, so a null stored is a
 * null returned. toString joins the fields into one readable line for logging.
 */
package buiness.user.device.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 用户设备对象
 */
public class UserDeviceBean implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back, so changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String companyid;// 当前用户设备所属公司id
	/**
	 * Held as a string rather than a boolean; nothing in this class limits which values it may
	 * take.
	 */
	private String childrenflag;// 当前用户设备是否是子公司
	private String idencode;// 身份码
	private String deviceid;// 分配设备列表-设备id
	private String devicename;// 分配设备列表-设备名称
	private String devicemodel;// 设备型号
	private String producecode;// 分配设备列表-生产编号
	private String devicecode;// 分配设备列表-档案编号
	private String dtypename;// 分配设备列表-类别名称
	private String placeaddr;// 分配设备列表-安装位置
	private String devicelabel;// 设备标签
	private String extenddesc;// 扩展字段值
	private String pictureurl;// 对应图纸列表-图纸存放路径
	private String qrcode;// 设备二维码数据
	private String brand;// 设备品牌
	/**
	 * Like deviceflag below, this flag is a plain string; any parsing or comparison is left to the
	 * caller.
	 */
	private String placeflag;// 是否已安置
	private String deviceflag;// 是否新设备
	private String checkcompanyname;// 验收单位名称
	/**
	 * Dates here, and in nbdate, njdate and placedate, are plain strings with no format enforced
	 * by this class.
	 */
	private String outdate;// 设备出厂日期
	private String usedesc;// 设备使用年限
	private String producecompany;// 设备制造单位
	private String nbdate;
	private String njdate;
	private String placedate;// 设备安置日期
	/**
	 * Starts as null until setExtendList is called. Serializing the bean also serializes this
	 * list, so the list and its elements must be serializable for that to succeed.
	 */
	private List<DeviceExtendBean> extendList;
	
	/**
	 * The accessors do no validation, so callers must expect null for any field that was never
	 * set.
	 */
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getChildrenflag() {
		return childrenflag;
	}
	public void setChildrenflag(String childrenflag) {
		this.childrenflag = childrenflag;
	}
	public String getIdencode() {
		return idencode;
	}
	public void setIdencode(String idencode) {
		this.idencode = idencode;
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

	public String getProducecode() {
		return producecode;
	}

	public void setProducecode(String producecode) {
		this.producecode = producecode;
	}

	public String getDevicecode() {
		return devicecode;
	}

	public void setDevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getDtypename() {
		return dtypename;
	}

	public void setDtypename(String dtypename) {
		this.dtypename = dtypename;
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

	public String getExtenddesc() {
		return extenddesc;
	}

	public void setExtenddesc(String extenddesc) {
		this.extenddesc = extenddesc;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPlaceflag() {
		return placeflag;
	}

	public void setPlaceflag(String placeflag) {
		this.placeflag = placeflag;
	}

	public String getDeviceflag() {
		return deviceflag;
	}

	public void setDeviceflag(String deviceflag) {
		this.deviceflag = deviceflag;
	}

	public String getCheckcompanyname() {
		return checkcompanyname;
	}

	public void setCheckcompanyname(String checkcompanyname) {
		this.checkcompanyname = checkcompanyname;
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

	public String getNbdate() {
		return nbdate;
	}

	public void setNbdate(String nbdate) {
		this.nbdate = nbdate;
	}

	public String getNjdate() {
		return njdate;
	}

	public void setNjdate(String njdate) {
		this.njdate = njdate;
	}

	public String getPlacedate() {
		return placedate;
	}

	public void setPlacedate(String placedate) {
		this.placedate = placedate;
	}

	public List<DeviceExtendBean> getExtendList() {
		return extendList;
	}
	/**
	 * Stores the caller's list reference itself, and getExtendList returns that same reference.
	 * Changes made through either side are therefore seen by both this bean and the caller.
	 */
	public void setExtendList(List<DeviceExtendBean> extendList) {
		this.extendList = extendList;
	}

	/**
	 * Prints every field except companyid and serialVersionUID, in an order that differs from the
	 * declarations. Null fields appear as "null", and extendList is shown through the list's own
	 * toString, which in turn uses each element's toString.
	 */
	@Override
	public String toString() {
		return "UserDeviceBean [deviceid=" + deviceid + ", devicename=" + devicename + ", devicemodel=" + devicemodel
				+ ", producecode=" + producecode + ", devicecode=" + devicecode + ", dtypename=" + dtypename
				+ ", placeaddr=" + placeaddr + ", devicelabel=" + devicelabel + ", extenddesc=" + extenddesc
				+ ", pictureurl=" + pictureurl + ", qrcode=" + qrcode + ", brand=" + brand + ", placeflag=" + placeflag
				+ ", idencode=" + idencode + ", deviceflag=" + deviceflag + ", checkcompanyname=" + checkcompanyname
				+ ", outdate=" + outdate + ", usedesc=" + usedesc + ", producecompany=" + producecompany + ", nbdate="
				+ nbdate + ", njdate=" + njdate + ", placedate=" + placedate + ", childrenflag=" + childrenflag
				+ ", extendList=" + extendList + "]";
	}
	
}
