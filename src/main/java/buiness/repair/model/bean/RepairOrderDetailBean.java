/*
 * A flat Serializable holder of one order's fields, with a getter and setter for each and nothing
 * computed or checked. Only flag is a number, and doFlow and userDefined are booleans. Everything
 * else, including positions, dates and yes/no markers, is text that callers must parse or compare.
 * For the bean to serialize, the list assigned to photofiles must be a serializable class at
 * runtime, such as ArrayList.
 */
package buiness.repair.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One repair order as the provider's lists and screens show it: the job, the caller, the device, the service point and the state.
 */
public class RepairOrderDetailBean implements Serializable {
    private String jobid;
    private String jobcode;
    private String jobname;
    /**
     * An int that reads 0 when never set; flagname is separate text and nothing keeps the two in
     * step.
     */
    private int flag;
    private String flagname;
    /**
     * Kept as text, not a boolean; which values allow an action is decided by callers.
     */
    private String canoper;
    private String groupid;
    private String companyid;
    /**
     * Stored beside companyid with no rule relating them here.
     */
    private String belongcompanyid;
    private String customername;
    private String callman;
    private String callmanname;
    private String callmanloginid;
    /**
     * No field is transient, so this token is written with the rest whenever the bean is
     * serialized.
     */
    private String callmanewaytoken;
    private String tel;
    private String netpoint;
    private String netpointid;
    private String netpointaddr;
    /**
     * posx and posy are strings; parse them to double before use and expect null or empty when
     * unknown.
     */
    private String posx;
    private String posy;
    /**
     * reportPosition with reportPosx and reportPosy is a second place, stored apart from posx and
     * posy.
     */
    private String reportPosition;
    private String reportPosx;
    private String reportPosy;
    private String repairareaname;
    private String tradetypename;
    private String wltypename;
    private String devicetypeid;
    private String devicetypecode;
    private String deviceid;
    private String devicecode;
    private String devicename;
    private String devicemodel;
    /**
     * filename holds one name while photofiles holds a list; either may be null, and nothing keeps
     * them consistent.
     */
    private String filename;
    private List<String> photofiles;
    private String repairdesc;
    /**
     * Kept as it stands, beside repairdesc, as free text.
     */
    private String repaircanclereson;
    /**
     * A string, so any date comparison needs parsing first.
     */
    private String repaircreatedate;
    private String confirmtype;
    /**
     * isSignConfirm, ismanager, isChecking and isedit are strings, not booleans; compare their
     * values as text.
     */
    private String isSignConfirm;
    /**
     * signdatetime and signAddr are plain text with no link to the coordinate fields.
     */
    private String signdatetime;
    private String signAddr;
    private String ismanager;
    private String isChecking;
    private String isedit;
    /**
     * Primitive booleans read false when unset, so an unfilled bean has doFlow and userDefined
     * false.
     */
    private boolean doFlow;
    private boolean userDefined;

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    /**
     * Returns 0 for a bean whose flag was never set.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFlagname() {
        return flagname;
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname;
    }

    public String getCanoper() {
        return canoper;
    }

    public void setCanoper(String canoper) {
        this.canoper = canoper;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getBelongcompanyid() {
        return belongcompanyid;
    }

    public void setBelongcompanyid(String belongcompanyid) {
        this.belongcompanyid = belongcompanyid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCallman() {
        return callman;
    }

    public void setCallman(String callman) {
        this.callman = callman;
    }

    public String getCallmanname() {
        return callmanname;
    }

    public void setCallmanname(String callmanname) {
        this.callmanname = callmanname;
    }

    public String getCallmanloginid() {
        return callmanloginid;
    }

    public void setCallmanloginid(String callmanloginid) {
        this.callmanloginid = callmanloginid;
    }

    public String getCallmanewaytoken() {
        return callmanewaytoken;
    }

    public void setCallmanewaytoken(String callmanewaytoken) {
        this.callmanewaytoken = callmanewaytoken;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNetpoint() {
        return netpoint;
    }

    public void setNetpoint(String netpoint) {
        this.netpoint = netpoint;
    }

    public String getNetpointid() {
        return netpointid;
    }

    public void setNetpointid(String netpointid) {
        this.netpointid = netpointid;
    }

    public String getNetpointaddr() {
        return netpointaddr;
    }

    public void setNetpointaddr(String netpointaddr) {
        this.netpointaddr = netpointaddr;
    }

    public String getPosx() {
        return posx;
    }

    public void setPosx(String posx) {
        this.posx = posx;
    }

    public String getPosy() {
        return posy;
    }

    public void setPosy(String posy) {
        this.posy = posy;
    }

    public String getReportPosition() {
        return reportPosition;
    }

    public void setReportPosition(String reportPosition) {
        this.reportPosition = reportPosition;
    }

    public String getReportPosx() {
        return reportPosx;
    }

    public void setReportPosx(String reportPosx) {
        this.reportPosx = reportPosx;
    }

    public String getReportPosy() {
        return reportPosy;
    }

    public void setReportPosy(String reportPosy) {
        this.reportPosy = reportPosy;
    }

    public String getRepairareaname() {
        return repairareaname;
    }

    public void setRepairareaname(String repairareaname) {
        this.repairareaname = repairareaname;
    }

    public String getTradetypename() {
        return tradetypename;
    }

    public void setTradetypename(String tradetypename) {
        this.tradetypename = tradetypename;
    }

    public String getWltypename() {
        return wltypename;
    }

    public void setWltypename(String wltypename) {
        this.wltypename = wltypename;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getDevicetypecode() {
        return devicetypecode;
    }

    public void setDevicetypecode(String devicetypecode) {
        this.devicetypecode = devicetypecode;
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Returns the stored list itself, null when unset; changes through it alter this bean.
     */
    public List<String> getPhotofiles() {
        return photofiles;
    }

    public void setPhotofiles(List<String> photofiles) {
        this.photofiles = photofiles;
    }

    public String getRepairdesc() {
        return repairdesc;
    }

    public void setRepairdesc(String repairdesc) {
        this.repairdesc = repairdesc;
    }

    public String getRepaircanclereson() {
        return repaircanclereson;
    }

    public void setRepaircanclereson(String repaircanclereson) {
        this.repaircanclereson = repaircanclereson;
    }

    public String getRepaircreatedate() {
        return repaircreatedate;
    }

    public void setRepaircreatedate(String repaircreatedate) {
        this.repaircreatedate = repaircreatedate;
    }

    public String getConfirmtype() {
        return confirmtype;
    }

    public void setConfirmtype(String confirmtype) {
        this.confirmtype = confirmtype;
    }

    public String getIsSignConfirm() {
        return isSignConfirm;
    }

    public void setIsSignConfirm(String isSignConfirm) {
        this.isSignConfirm = isSignConfirm;
    }

    public String getSigndatetime() {
        return signdatetime;
    }

    public void setSigndatetime(String signdatetime) {
        this.signdatetime = signdatetime;
    }

    public String getSignAddr() {
        return signAddr;
    }

    public void setSignAddr(String signAddr) {
        this.signAddr = signAddr;
    }

    public String getIsmanager() {
        return ismanager;
    }

    public void setIsmanager(String ismanager) {
        this.ismanager = ismanager;
    }

    public String getIsChecking() {
        return isChecking;
    }

    public void setIsChecking(String isChecking) {
        this.isChecking = isChecking;
    }

    public String getIsedit() {
        return isedit;
    }

    public void setIsedit(String isedit) {
        this.isedit = isedit;
    }

    public boolean isDoFlow() {
        return doFlow;
    }

    public void setDoFlow(boolean doFlow) {
        this.doFlow = doFlow;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    /**
     * Plain setter; as with every setter here, no other field changes with it.
     */
    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }
}
