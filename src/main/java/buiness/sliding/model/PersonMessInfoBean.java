/*
 * Response wrapper for a person's profile. It extends BaseBeans and overrides getOpjson with the
 * narrower PersonMessInfo return type, so callers read the payload without a cast. PersonMessInfo
 * is a Serializable holder of twelve string fields with plain getters and setters, and its
 * toString prints all of them.
 */
package buiness.sliding.model;

import core.bean.BaseBeans;

import java.io.Serializable;

public class PersonMessInfoBean extends BaseBeans {
	/**
	 * Public, so the payload can also be assigned directly; getOpjson returns this same reference.
	 */
	public PersonMessInfo opjson;

	@Override
	public PersonMessInfo getOpjson() {
		return opjson;
	}

	public void setOpjson(PersonMessInfo opjson) {
		this.opjson = opjson;
	}

	/**
	 * A static nested class, so it can be created and serialized without an enclosing bean.
	 */
	public static class PersonMessInfo implements Serializable {

		private String specialtype;// 擅长领域

		private String areaname;// 属地

		private String isactive;// 是否可用

		private String email;// 邮箱

		private String nickname;// 用户名

		private String borndate;// 生日

		private String tenantname;// 租户

		private String tel;// 电话

		private String userid;

		private String loginid;

		/**
		 * Stored as given; nothing in this class adds a server prefix.
		 */
		private String pictureurl;
		
		private String supcompanyname;//上级单位

		public String getSupcompanyname() {
			return supcompanyname;
		}

		public void setSupcompanyname(String supcompanyname) {
			this.supcompanyname = supcompanyname;
		}

		public String getBorndate() {
			return borndate;
		}

		public void setBorndate(String borndate) {
			this.borndate = borndate;
		}

		public String getAreaname() {
			return areaname;
		}

		public void setAreaname(String areaname) {
			this.areaname = areaname;
		}

		public String getIsactive() {
			return isactive;
		}

		public void setIsactive(String isactive) {
			this.isactive = isactive;
		}

		public String getSpecialtype() {
			return specialtype;
		}

		public void setSpecialtype(String specialtype) {
			this.specialtype = specialtype;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getTenantname() {
			return tenantname;
		}

		public void setTenantname(String tenantname) {
			this.tenantname = tenantname;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getLoginid() {
			return loginid;
		}

		public void setLoginid(String loginid) {
			this.loginid = loginid;
		}

		public String getPictureurl() {
			return pictureurl;
		}

		public void setPictureurl(String pictureurl) {
			this.pictureurl = pictureurl;
		}

		@Override
		public String toString() {
			// Lists all twelve fields.
			return "PersonMessInfo [pictureurl=" + pictureurl + ", isactive="
					+ isactive + ", nickname=" + nickname + ", borndate="
					+ borndate + ", tenantname=" + tenantname + ", areaname="
					+ areaname + ", tel=" + tel + ", email=" + email
					+ ", specialtype=" + specialtype + ", userid=" + userid
					+ ", loginid=" + loginid + ", supcompanyname="
					+ supcompanyname + "]";
		}
		
	
	}

}
