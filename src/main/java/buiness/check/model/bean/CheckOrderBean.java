/*
 * Serializable holder of one check order, with about forty fields. Each field is a plain value
 * with a getter and a setter, and there are no checks or derived values. Almost every field is a
 * String, so ids, counts and dates are kept as received and nothing here parses them; only
 * recordflag is an int, and doFlow and userDefined are booleans. Because the class is
 * Serializable, a whole order can be written and read back as one object, and every field, the
 * employee fields included, goes with it.
 */
package buiness.check.model.bean;

import java.io.Serializable;

/**
 * A check order in the list. Same JSON as EwayCheckOrderListBean.DataBean, into which the new API's
 * answer is converted; here recordflag is a number and doFlow/userDefined are flags.
 */
public class CheckOrderBean implements Serializable {
    /**
     * Kept fixed so that a serialized order still reads back after fields are added. Changing it
     * makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String checkid;
    private String checkno;
    private String checkname;
    /**
     * typename and typecode are separate text fields, and nothing here keeps them consistent with
     * each other.
     */
    private String typename;
    private String typecode;
    /**
     * The exception screens choose between one record and a list by this value. Here it is stored
     * unchecked.
     */
    private String tasktype;
    private String cyctypename;
    /**
     * begindate, enddate and dodate are strings with no format enforced, so a caller must parse
     * them before ordering or comparing.
     */
    private String begindate;
    private String enddate;
    private String dodate;
    /**
     * A primitive int: when the source lacks it, it reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int recordflag;
    /**
     * A string, even though recordflag next to it is numeric.
     */
    private String flowflag;
    private String customername;
    private String companyname;
    private String companyid;
    private String repaircompanyname;
    private String netpointaddr;
    private String areaname;
    /**
     * The employee fields, the token included, are written out with the rest of the order whenever
     * it is serialized.
     */
    private String employeeid;
    private String employeetel;
    private String employeename;
    private String employeeloginid;
    private String employeeewaytoken;
    private String getman;
    /**
     * canoper and ismanager are strings, and the bean does not interpret them.
     */
    private String canoper;
    private String ismanager;
    /**
     * posx and posy are strings, and nothing here converts them. A blank or malformed value only
     * shows up where a caller parses it.
     */
    private String posx;
    private String posy;
    /**
     * Counts kept as text, unlike the int counts of CheckContentDetail and CheckDeviceDetail.
     */
    private String devicecnt;
    private String checkcontentcnt;
    private String planflag;
    private String signAddr;
    /**
     * These sign and accept settings are all strings, stored exactly as set.
     */
    private String isSignConfirm;
    private String beforeAccept;
    private String afterAccept;
    /**
     * Text that the bean does not check against any fixed set.
     */
    private String confirmtype;
    private String groupid;
    /**
     * isChecking and isedit have the same names and types as in
     * CheckFlowDetailsInfoBean.OpjsonBean.
     */
    private String isChecking;
    private String isedit;
    /**
     * Both default to false, so an order whose source lacks them reads false for both.
     */
    private boolean doFlow;
    private boolean userDefined;

    public String getCheckid() {
        return checkid;
    }
    /**
     * Setters store the value as given, null included, and nothing here trims or validates it.
     */
    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }
    public String getCheckno() {
        return checkno;
    }
    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }
    public String getCheckname() {
        return checkname;
    }
    public void setCheckname(String checkname) {
        this.checkname = checkname;
    }
    public String getTypename() {
        return typename;
    }
    public void setTypename(String typename) {
        this.typename = typename;
    }
    public String getTypecode() {
        return typecode;
    }
    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }
    public String getTasktype() {
        return tasktype;
    }
    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }
    public String getCyctypename() {
        return cyctypename;
    }
    public void setCyctypename(String cyctypename) {
        this.cyctypename = cyctypename;
    }
    public String getBegindate() {
        return begindate;
    }
    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }
    public String getEnddate() {
        return enddate;
    }
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
    public String getDodate() {
        return dodate;
    }
    public void setDodate(String dodate) {
        this.dodate = dodate;
    }
    /**
     * Returns the stored int directly, with no mapping to or from text.
     */
    public int getRecordflag() {
        return recordflag;
    }
    public void setRecordflag(int recordflag) {
        this.recordflag = recordflag;
    }
    public String getFlowflag() {
        return flowflag;
    }
    public void setFlowflag(String flowflag) {
        this.flowflag = flowflag;
    }
    public String getCustomername() {
        return customername;
    }
    public void setCustomername(String customername) {
        this.customername = customername;
    }
    public String getCompanyname() {
        return companyname;
    }
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
    public String getCompanyid() {
        return companyid;
    }
    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }
    public String getRepaircompanyname() {
        return repaircompanyname;
    }
    public void setRepaircompanyname(String repaircompanyname) {
        this.repaircompanyname = repaircompanyname;
    }
    public String getNetpointaddr() {
        return netpointaddr;
    }
    public void setNetpointaddr(String netpointaddr) {
        this.netpointaddr = netpointaddr;
    }
    public String getAreaname() {
        return areaname;
    }
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    public String getEmployeeid() {
        return employeeid;
    }
    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }
    public String getEmployeetel() {
        return employeetel;
    }
    public void setEmployeetel(String employeetel) {
        this.employeetel = employeetel;
    }
    public String getEmployeename() {
        return employeename;
    }
    public void setEmployeename(String employeename) {
        this.employeename = employeename;
    }
    public String getEmployeeloginid() {
        return employeeloginid;
    }
    public void setEmployeeloginid(String employeeloginid) {
        this.employeeloginid = employeeloginid;
    }
    public String getEmployeeewaytoken() {
        return employeeewaytoken;
    }
    public void setEmployeeewaytoken(String employeeewaytoken) {
        this.employeeewaytoken = employeeewaytoken;
    }
    public String getGetman() {
        return getman;
    }
    public void setGetman(String getman) {
        this.getman = getman;
    }
    public String getCanoper() {
        return canoper;
    }
    public void setCanoper(String canoper) {
        this.canoper = canoper;
    }
    public String getIsmanager() {
        return ismanager;
    }
    public void setIsmanager(String ismanager) {
        this.ismanager = ismanager;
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
    public String getDevicecnt() {
        return devicecnt;
    }
    public void setDevicecnt(String devicecnt) {
        this.devicecnt = devicecnt;
    }
    public String getCheckcontentcnt() {
        return checkcontentcnt;
    }
    public void setCheckcontentcnt(String checkcontentcnt) {
        this.checkcontentcnt = checkcontentcnt;
    }
    public String getPlanflag() {
        return planflag;
    }
    public void setPlanflag(String planflag) {
        this.planflag = planflag;
    }
    public String getSignAddr() {
        return signAddr;
    }
    public void setSignAddr(String signAddr) {
        this.signAddr = signAddr;
    }
    public String getIsSignConfirm() {
        return isSignConfirm;
    }
    public void setIsSignConfirm(String isSignConfirm) {
        this.isSignConfirm = isSignConfirm;
    }
    public String getBeforeAccept() {
        return beforeAccept;
    }
    public void setBeforeAccept(String beforeAccept) {
        this.beforeAccept = beforeAccept;
    }
    public String getAfterAccept() {
        return afterAccept;
    }
    public void setAfterAccept(String afterAccept) {
        this.afterAccept = afterAccept;
    }
    public String getConfirmtype() {
        return confirmtype;
    }
    public void setConfirmtype(String confirmtype) {
        this.confirmtype = confirmtype;
    }
    public String getGroupid() {
        return groupid;
    }
    public void setGroupid(String groupid) {
        this.groupid = groupid;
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
    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }
}
