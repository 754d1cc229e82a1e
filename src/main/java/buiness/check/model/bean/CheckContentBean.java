/*
 * A serializable bean for one checklist content item. It holds the ids of its check, device, part,
 * position, project and content, together with scoring settings, result strings, nested risk
 * details and photos. Each value can be reached either through its public field or through a
 * getter and setter that read and write that same field. SubmitSingleBean carries a list of these
 * as its check content.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

public class CheckContentBean implements Serializable {

	/**
	 * A fixed UID keeps objects serialized earlier readable after compatible changes; changing it
	 * makes those objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public String checkdetailid;
	
	public String enabled;
	
	public String checkid;

	//机器id
	public String deviceid;

	//部位型号id
	public String partsid;
	
	//部位id
	public String positionid;
	
	//项目id
	public String projectid;
	
	/**
	 * Together with the device, part, position and project ids, this places the item in the
	 * check's hierarchy.
	 */
	public String contentid;
	
	//判断值
	public String riskjudge;
	
	//表示该内容是否为主检查表
	public String mainflag;
	
	/**
	 * A non-null list is serialized with the bean, so every element must itself be serializable or
	 * writing the bean throws NotSerializableException.
	 */
	public List<RiskDetailBean> riskdetailjson;
	
	//检查名称
	public String checkcontentname;
	
	//联动标识
	public  String deviceflag;
	
	/**
	 * These three result strings are declared together, but each has its own getter and setter.
	 */
	public String checkresult,doresult,riskresult;
	//是否随手拍摄
	public String takephoto;
	/**
	 * Like every other value here it is kept as a String, so its meaning is left to the code that
	 * reads it.
	 */
	public String riskassesstype;
	
	//评分计算类型
	public String standardtype;
	//标准值
	public String standardvalue;
	//开始值
	public String startingvalue;
	//结束值
	public String endingvalue;
	//订单序号
	public String orderno;
	
	//测量单位
	public String unittype;
	//描述
	public String descstr;
	//检查结果image数组
	public List<CheckResultDetailPhotoBean> photo;
	//描述信息
	public String remarkphoto;
	
	/**
	 * Kept alongside remarkphoto rather than replacing it, so both values are serialized and
	 * neither overwrites the other.
	 */
	public String remarkphotolocal;//本地描述信息
	
	/**
	 * The getter and setter for remarkphoto are separated in the class but read and write the same
	 * public field.
	 */
	public String getRemarkphoto() {
		return remarkphoto;
	}

	public String getMainflag() {
		return mainflag;
	}

	public void setMainflag(String mainflag) {
		this.mainflag = mainflag;
	}

	public String getRemarkphotolocal() {
		return remarkphotolocal;
	}

	public void setRemarkphotolocal(String remarkphotolocal) {
		this.remarkphotolocal = remarkphotolocal;
	}

	public void setRemarkphoto(String remarkphoto) {
		this.remarkphoto = remarkphoto;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getRiskjudge() {
		return riskjudge;
	}

	public String getDeviceflag() {
		return deviceflag;
	}

	public void setDeviceflag(String deviceflag) {
		this.deviceflag = deviceflag;
	}

	public void setRiskjudge(String riskjudge) {
		this.riskjudge = riskjudge;
	}

	public String getUnittype() {
		return unittype;
	}

	public void setUnittype(String unittype) {
		this.unittype = unittype;
	}

	public String getPartsid() {
		return partsid;
	}

	public void setPartsid(String partsid) {
		this.partsid = partsid;
	}

	public List<RiskDetailBean> getRiskdetailjson() {
		return riskdetailjson;
	}

	public void setRiskdetailjson(List<RiskDetailBean> riskdetailjson) {
		this.riskdetailjson = riskdetailjson;
	}

	public String getCheckdetailid() {
		return checkdetailid;
	}

	public void setCheckdetailid(String checkdetailid) {
		this.checkdetailid = checkdetailid;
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

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getCheckcontentname() {
		return checkcontentname;
	}

	public void setCheckcontentname(String checkcontentname) {
		this.checkcontentname = checkcontentname;
	}

	public String getStandardtype() {
		return standardtype;
	}

	public void setStandardtype(String standardtype) {
		this.standardtype = standardtype;
	}

	public String getStandardvalue() {
		return standardvalue;
	}

	public void setStandardvalue(String standardvalue) {
		this.standardvalue = standardvalue;
	}

	public String getStartingvalue() {
		return startingvalue;
	}

	public void setStartingvalue(String startingvalue) {
		this.startingvalue = startingvalue;
	}

	public String getEndingvalue() {
		return endingvalue;
	}

	public void setEndingvalue(String endingvalue) {
		this.endingvalue = endingvalue;
	}

	public String getTakephoto() {
		return takephoto;
	}

	public void setTakephoto(String takephoto) {
		this.takephoto = takephoto;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getRiskresult() {
		return riskresult;
	}

	public void setRiskresult(String riskresult) {
		this.riskresult = riskresult;
	}

	public String getCheckresult() {
		return checkresult;
	}

	public void setCheckresult(String checkresult) {
		this.checkresult = checkresult;
	}

	public String getDoresult() {
		return doresult;
	}

	public void setDoresult(String doresult) {
		this.doresult = doresult;
	}

	public String getDescstr() {
		return descstr;
	}

	public void setDescstr(String descstr) {
		this.descstr = descstr;
	}

	public List<CheckResultDetailPhotoBean> getPhoto() {
		return photo;
	}

	public void setPhoto(List<CheckResultDetailPhotoBean> photo) {
		this.photo = photo;
	}

	public String getRiskassesstype() {
		return riskassesstype;
	}

	public void setRiskassesstype(String riskassesstype) {
		this.riskassesstype = riskassesstype;
	}

}
