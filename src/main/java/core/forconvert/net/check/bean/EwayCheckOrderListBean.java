/*
 * Holds an int status, a String message and a list of DataBean rows, where each row is a flat
 * record of forty String fields with matching getters and setters. Nothing converts, validates or
 * derives values: every accessor reads or writes one field, so any meaning given to flags, dates
 * or counts lives in the calling code. The outer object keeps the very list passed to setData, and
 * a row's fields stay null until set.
 */
package core.forconvert.net.check.bean;

import java.util.List;

public class EwayCheckOrderListBean {

    /**
     * Being a primitive, status defaults to 0 when never assigned, while msg and data default to
     * null.
     */
    private int status;
    private String msg;
    private List<DataBean> data;

    
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    
    /**
     * Returns the stored list itself, or null if setData was never called; a null list and an
     * empty list are different states, so loops over the rows need a null check first.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * The list is stored by reference, not copied, so rows the caller adds or removes after this
     * call show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    
    /**
     * Static nested class, so rows can be built as new EwayCheckOrderListBean.DataBean() without
     * an outer instance. Every field is a String, including posx, posy, devicecnt and
     * checkcontentcnt, so any numeric use needs parsing by the caller.
     */
    public static class DataBean {

        private String checkid;
        private String checkno;
        private String checkname;
        /**
         * begindate, enddate and dodate are free-form Strings; no format is enforced here and no
         * order between them is checked.
         */
        private String begindate;
        private String enddate;
        private String dodate;
        /**
         * recordflag, flowflag, planflag and the is-prefixed fields are Strings rather than
         * booleans, so any test on them is a string comparison the caller must make, and no set of
         * allowed values is enforced here.
         */
        private String recordflag;
        private String flowflag;
        private String customername;
        private String companyname;
        private String companyid;
        private String netpointaddr;
        private String employeeid;
        private String employeetel;
        private String employeename;
        private String employeeloginid;
        private String areaname;
        private String cyctypename;
        private String getman;
        private String canoper;
        private String ismanager;
        /**
         * posx and posy are Strings, whereas EwayAddNewOrderInfoBean keeps reportPointx and
         * reportPointy as Double, so copying between the two needs an explicit parse or format
         * step that also handles null or non-numeric text.
         */
        private String posx;
        private String posy;
        /**
         * devicecnt and checkcontentcnt hold numbers as text; for example "3" must go through
         * Integer.parseInt before it can be compared with a count, and parsing null or "" throws
         * NumberFormatException.
         */
        private String devicecnt;
        private String checkcontentcnt;
        private String tasktype;
        private String repaircompanyname;
        private String typecode;
        private String planflag;
        /**
         * signAddr and most fields after it use camel case while the earlier fields are all lower
         * case; each accessor name follows its field exactly, so rename a field and its accessors
         * together to keep them matching.
         */
        private String signAddr;
        private String isSignConfirm;
        private String beforeAccept;
        private String afterAccept;
        private String confirmtype;
        /**
         * planid and groupid are set independently of planflag and of each other; nothing here
         * keeps them consistent.
         */
        private String planid;
        private String groupid;
        private String isChecking;
        private String doFlow;
        private String isUserDefined;
        private String isedit;

        
        public String getCheckid() {
            return checkid;
        }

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

        
        public String getRecordflag() {
            return recordflag;
        }

        public void setRecordflag(String recordflag) {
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

        
        public String getNetpointaddr() {
            return netpointaddr;
        }

        public void setNetpointaddr(String netpointaddr) {
            this.netpointaddr = netpointaddr;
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

        
        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        
        public String getCyctypename() {
            return cyctypename;
        }

        public void setCyctypename(String cyctypename) {
            this.cyctypename = cyctypename;
        }

        
        /**
         * getGetman is the usual get prefix added to the field name getman, which is why the
         * prefix appears twice.
         */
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

        
        public String getTasktype() {
            return tasktype;
        }

        public void setTasktype(String tasktype) {
            this.tasktype = tasktype;
        }

        
        public String getRepaircompanyname() {
            return repaircompanyname;
        }

        public void setRepaircompanyname(String repaircompanyname) {
            this.repaircompanyname = repaircompanyname;
        }

        
        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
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

        
        /**
         * The field is a String named isSignConfirm, so its accessors are getIsSignConfirm and
         * setIsSignConfirm rather than a boolean-style isSignConfirm(); the same pattern holds for
         * isChecking, isUserDefined and isedit.
         */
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

        
        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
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

        
        public String getDoFlow() {
            return doFlow;
        }

        public void setDoFlow(String doFlow) {
            this.doFlow = doFlow;
        }

        
        public String getIsUserDefined() {
            return isUserDefined;
        }

        public void setIsUserDefined(String isUserDefined) {
            this.isUserDefined = isUserDefined;
        }

        
        public String getIsedit() {
            return isedit;
        }

        public void setIsedit(String isedit) {
            this.isedit = isedit;
        }
    }
}
