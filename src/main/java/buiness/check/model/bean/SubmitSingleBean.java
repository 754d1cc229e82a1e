/*
 * A serializable request bean for submitting one check item. It combines the session token and
 * login id with the check id, task type, device type and the part, position, device and project
 * ids, plus the lists of check contents and records. It can be built in one step with the full
 * constructor, or empty and then filled through setters or the public fields. toString prints
 * every field, including both lists.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitSingleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public SubmitSingleBean() {
		super();
	}
	/**
	 * The parameter order is not the field order: devicetypeid comes ninth, after projectid and
	 * before check. For example, new SubmitSingleBean(token, id, "t", "c1", p, pos, dev, proj,
	 * "dt", checks, records) sets devicetypeid to "dt"; swapping neighbouring String arguments
	 * compiles without error but fills the wrong fields.
	 */
	public SubmitSingleBean(String ewaytoken,String loginid,String tasktype,String checkid,String partsid,String positionid,String deviceid,String projectid,String devicetypeid, List<CheckContentBean> check,
			List<CheckRecordBean> record) {
		super();
		this.ewaytoken = ewaytoken;
		this.loginid = loginid;
		this.tasktype = tasktype;
		this.checkid = checkid;
		this.partsid = partsid;
		this.positionid = positionid;
		this.deviceid = deviceid;
		this.projectid = projectid;
		this.check = check;
		this.record = record;
		this.devicetypeid = devicetypeid;
	}
	
	/**
	 * Both session values travel inside the bean and are included in toString output.
	 */
	public String ewaytoken;
	public String loginid;
	
	public String checkid;

	public String devicetypeid;//设备类型
	
	//类型
	public String tasktype;
	//部位型号id
	public String partsid ;
	//部位id
	public String positionid ;
	
	//项目id
	public String projectid ;
	
	//机器id
	public String deviceid ;
	
	/**
	 * Each element must be serializable, because the list is written out along with the bean.
	 */
	public List<CheckContentBean> check ; 
	
	public List<CheckRecordBean> record ;

	public String getTasktype() {
		return tasktype;
	}

	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}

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

	public String getCheckid() {
		return checkid;
	}

	public void setCheckid(String checkid) {
		this.checkid = checkid;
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

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public List<CheckContentBean> getCheck() {
		return check;
	}

	public void setCheck(List<CheckContentBean> check) {
		this.check = check;
	}

	public List<CheckRecordBean> getRecord() {
		return record;
	}

	public void setRecord(List<CheckRecordBean> record) {
		this.record = record;
	}

	public String getDevicetypeid() {
		return devicetypeid;
	}

	public void setDevicetypeid(String devicetypeid) {
		this.devicetypeid = devicetypeid;
	}

	@Override
	public String toString() {
		return "SubmitSingleBean [ewaytoken=" + ewaytoken + ", loginid="
				+ loginid + ", checkid=" + checkid + ", devicetypeid="
				+ devicetypeid + ", tasktype=" + tasktype + ", partsid="
				+ partsid + ", positionid=" + positionid + ", projectid="
				+ projectid + ", deviceid=" + deviceid + ", check=" + check
				+ ", record=" + record + "]";
	}
	
	
}
