/*
 * Serializable profile of the logged-in account: ids, company, area, role codes, session token,
 * file server base and three nested lists. The complaint detail fragment reads usertype to decide
 * whether to hide its bottom bar, and uses fileserver as the prefix for photo paths. Accessors
 * only read or assign fields; list getters return the stored reference without copying. toString
 * prints twenty of the twenty-two fields and leaves out accounttype and iscompanymanager.
 */
package buiness.sliding.model;

import buiness.system.model.DeviceTypeBean;

import com.netease.nim.demo.session.bean.NimCompanysBean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable while it stays 1L;
	 * changes to the fields that break compatibility call for a new value.
	 */
	private static final long serialVersionUID = 1L;

	private String accounttype;
	private String companyid;
	private String companyname;
	/**
	 * Held as text, so role checks must compare strings, not numbers.
	 */
	private String ismanager;// 账号身份 1:普通用户，2:企业管理员
	private String iscompanymanager;
	private String employeeid;
	private String employeename;
	private String mobile;
	private String userid;
	/**
	 * Prepended directly to relative photo paths, so any separator must already be part of this
	 * value or of the path.
	 */
	private String fileserver;
	/**
	 * nickname, usertype, loginid and ewaytoken are public and can be assigned without their
	 * setters.
	 */
	public String nickname;//用户名称
	/**
	 * A primitive int, so it is 0 when never set; the complaint fragment compares it with 1401.
	 */
	public int usertype;//用户类型1000：客户1100：单位负责人1200：单位管理人员1400：供应商1401：供应商物料经理1500：维修人员
	public String loginid;//登录名/手机号
	public String ewaytoken;//用户验证token
	private String pictureurl;//头像
	private String areaid;
	private String areaname;//区域名称
	private String repaircompanyid;
	private String repaircompanyname;
	/**
	 * These lists may be null until set, and callers receive the stored list itself, so changing
	 * it changes this object.
	 */
	private List< EwayCompanyBean> repaircompanylist;
	private List< DeviceTypeBean> devicetypelist;
	private List<NimCompanysBean> companys;//第三方单位列表(用户移动端云信)
	
	
	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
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

	public String getIsmanager() {
		return ismanager;
	}

	public void setIsmanager(String ismanager) {
		this.ismanager = ismanager;
	}

	public String getIscompanymanager() {
		return iscompanymanager;
	}

	public void setIscompanymanager(String iscompanymanager) {
		this.iscompanymanager = iscompanymanager;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public String getEmployeename() {
		return employeename;
	}

	public void setEmployeename(String employeename) {
		this.employeename = employeename;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getFileserver() {
		return fileserver;
	}

	public void setFileserver(String fileserver) {
		this.fileserver = fileserver;
	}

	public String getNickname() {
		return nickname;
	}
	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getEwaytoken() {
		return ewaytoken;
	}

	public void setEwaytoken(String ewaytoken) {
		this.ewaytoken = ewaytoken;
	}
	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getRepaircompanyid() {
		return repaircompanyid;
	}

	public void setRepaircompanyid(String repaircompanyid) {
		this.repaircompanyid = repaircompanyid;
	}

	public List<EwayCompanyBean> getRepaircompanylist() {
		return repaircompanylist;
	}

	public void setRepaircompanylist(List<EwayCompanyBean> repaircompanylist) {
		this.repaircompanylist = repaircompanylist;
	}

	public String getRepaircompanyname() {
		return repaircompanyname;
	}

	public void setRepaircompanyname(String repaircompanyname) {
		this.repaircompanyname = repaircompanyname;
	}
	
	public List<DeviceTypeBean> getDevicetypelist() {
		return devicetypelist;
	}

	public void setDevicetypelist(List<DeviceTypeBean> devicetypelist) {
		this.devicetypelist = devicetypelist;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public List<NimCompanysBean> getCompanys() {
		return companys;
	}

	public void setCompanys(List<NimCompanysBean> companys) {
		this.companys = companys;
	}

	/**
	 * Nested lists print through their elements' own toString.
	 */
	@Override
	public String toString() {
		return "UserInfo{" +
				"nickname='" + nickname + '\'' +
				", mobile='" + mobile + '\'' +
				", usertype=" + usertype +
				", loginid='" + loginid + '\'' +
				", ewaytoken='" + ewaytoken + '\'' +
				", pictureurl='" + pictureurl + '\'' +
				", areaid='" + areaid + '\'' +
				", areaname='" + areaname + '\'' +
				", fileserver='" + fileserver + '\'' +
				", repaircompanyid='" + repaircompanyid + '\'' +
				", repaircompanyname='" + repaircompanyname + '\'' +
				", repaircompanylist=" + repaircompanylist +
				", devicetypelist=" + devicetypelist +
				", companys=" + companys +
				", userid='" + userid + '\'' +
				", employeeid='" + employeeid + '\'' +
				", employeename='" + employeename + '\'' +
				", ismanager='" + ismanager + '\'' +
				", companyid='" + companyid + '\'' +
				", companyname='" + companyname + '\'' +
				'}';
	}
}
