/*
 * Holds a paged list of repair records as plain mutable objects. An outer envelope with an int
 * status and a msg string wraps a DataBean, which carries pageSize, totalRows and a list of
 * RowsBean entries. Each RowsBean holds one record's fields, almost all as Strings, with flag as
 * an int and photofiles as a list of Strings. No method validates, converts or copies anything:
 * each getter returns the field as stored and each setter overwrites it. Readers therefore go from
 * data to rows to each row and must handle null at every level.
 */
package core.forconvert.net.repair.bean;

import java.util.List;

/**
 * No constructor sets anything, so a fresh instance has data and msg null and status 0 until the
 * setters run; a status of 0 cannot be told apart from a status never set.
 */
public class EwayRepairOuterListBean {

    /**
     * The only link to the page contents; getData returns null until setData is called, so a
     * chained call such as getData().getRows() throws unless data is checked first.
     */
    private DataBean data;
    /**
     * Kept as a plain int; no value of it is interpreted anywhere in this class.
     */
    private int status;
    /**
     * Free text stored exactly as given, possibly null.
     */
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Static nested so it can be created without an outer instance; it groups the paging numbers
     * with the row list but does not relate them.
     */
    public static class DataBean {

        private int pageSize;
        /**
         * Nothing ties totalRows to rows.size(): totalRows can be 45 while a page with pageSize 20
         * holds 20 rows, and no setter checks or adjusts the others.
         */
        private int totalRows;
        /**
         * Starts as null, so code that iterates it must treat null the same as an empty list.
         */
        private List<RowsBean> rows;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * through getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record per element of rows; every field starts null (flag starts at 0) and stays so
         * until its setter is called.
         */
        public static class RowsBean {

            private String id;
            private String code;
            /**
             * The top company, company and repair company fields come in id, name and addr triples
             * stored independently; setting an id neither fills in nor checks the matching name or
             * address.
             */
            private String belongtopcompanyid;
            private String belongtopcompanyname;
            private String belongtopcompanyaddr;
            private String belongcompanyid;
            private String belongcompanyname;
            private String belongcompanyaddr;
            private String repaircompanyid;
            private String repaircompanyname;
            private String repaircompanyaddr;
            /**
             * The device fields are likewise separate strings; devicetypecode and devicetypeid are
             * not checked against each other.
             */
            private String deviceid;
            private String devicename;
            private String devicemodel;
            private String devicecode;
            private String tradetypename;
            private String devicetypecode;
            private String devicetypeid;
            private String repairname;
            private String repairdesc;
            /**
             * Stored only as a string; nothing here loads or checks what it refers to.
             */
            private String voicefile;
            /**
             * Dates are raw strings with no parsing or format check, so comparing or sorting them
             * needs explicit conversion first.
             */
            private String createdate;
            private String signdatetime;
            /**
             * The only numeric field in a row; it defaults to 0 and is not kept in step with
             * flagname, which is set separately.
             */
            private int flag;
            private String flagname;
            private String origin;
            /**
             * origin and originid are independent strings; neither setter touches the other.
             */
            private String originid;
            private String repairareaname;
            private String reportman;
            private String reportmanname;
            private String reportmantel;
            private String getman;
            /**
             * Values such as canoper and isareamanager are Strings rather than booleans, so a
             * check must compare text and cope with null instead of testing a flag.
             */
            private String canoper;
            private String isareamanager;
            private String repaircanclereson;
            /**
             * Two coordinate pairs are kept, posx/posy and reportPointx/reportPointy, all as
             * unparsed strings; converting them with Double.parseDouble throws on null, empty or
             * non-numeric text.
             */
            private String posx;
            private String posy;
            private String reportPosition;
            private String reportPointx;
            private String reportPointy;
            private String groupid;
            private String planflag;
            /**
             * isSignConfirm, isChecking and isUserDefined are also text, not booleans, and are
             * stored without any check of their values.
             */
            private String isSignConfirm;
            private String confirmtype;
            private String active;
            private String daterange;
            private String signAddr;
            private String isChecking;
            private String doFlow;
            private String isUserDefined;
            /**
             * Null until set; like rows, it is stored and returned by reference.
             */
            private List<String> photofiles;

            /**
             * The report position accessors come first although those fields are declared later;
             * the order has no effect on behaviour.
             */
            public String getReportPointy() {
                return reportPointy;
            }

            public void setReportPointy(String reportPointy) {
                this.reportPointy = reportPointy;
            }

            public String getReportPointx() {
                return reportPointx;
            }

            public void setReportPointx(String reportPointx) {
                this.reportPointx = reportPointx;
            }

            public String getReportPosition() {
                return reportPosition;
            }

            public void setReportPosition(String reportPosition) {
                this.reportPosition = reportPosition;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBelongtopcompanyid() {
                return belongtopcompanyid;
            }

            public void setBelongtopcompanyid(String belongtopcompanyid) {
                this.belongtopcompanyid = belongtopcompanyid;
            }

            public String getBelongtopcompanyname() {
                return belongtopcompanyname;
            }

            public void setBelongtopcompanyname(String belongtopcompanyname) {
                this.belongtopcompanyname = belongtopcompanyname;
            }

            public String getBelongtopcompanyaddr() {
                return belongtopcompanyaddr;
            }

            public void setBelongtopcompanyaddr(String belongtopcompanyaddr) {
                this.belongtopcompanyaddr = belongtopcompanyaddr;
            }

            public String getBelongcompanyid() {
                return belongcompanyid;
            }

            public void setBelongcompanyid(String belongcompanyid) {
                this.belongcompanyid = belongcompanyid;
            }

            public String getBelongcompanyname() {
                return belongcompanyname;
            }

            public void setBelongcompanyname(String belongcompanyname) {
                this.belongcompanyname = belongcompanyname;
            }

            public String getBelongcompanyaddr() {
                return belongcompanyaddr;
            }

            public void setBelongcompanyaddr(String belongcompanyaddr) {
                this.belongcompanyaddr = belongcompanyaddr;
            }

            public String getRepaircompanyid() {
                return repaircompanyid;
            }

            public void setRepaircompanyid(String repaircompanyid) {
                this.repaircompanyid = repaircompanyid;
            }

            public String getRepaircompanyname() {
                return repaircompanyname;
            }

            public void setRepaircompanyname(String repaircompanyname) {
                this.repaircompanyname = repaircompanyname;
            }

            public String getRepaircompanyaddr() {
                return repaircompanyaddr;
            }

            public void setRepaircompanyaddr(String repaircompanyaddr) {
                this.repaircompanyaddr = repaircompanyaddr;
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

            public String getDevicecode() {
                return devicecode;
            }

            public void setDevicecode(String devicecode) {
                this.devicecode = devicecode;
            }

            public String getTradetypename() {
                return tradetypename;
            }

            public void setTradetypename(String tradetypename) {
                this.tradetypename = tradetypename;
            }

            public String getDevicetypecode() {
                return devicetypecode;
            }

            public void setDevicetypecode(String devicetypecode) {
                this.devicetypecode = devicetypecode;
            }

            public String getDevicetypeid() {
                return devicetypeid;
            }

            public void setDevicetypeid(String devicetypeid) {
                this.devicetypeid = devicetypeid;
            }

            public String getRepairname() {
                return repairname;
            }

            public void setRepairname(String repairname) {
                this.repairname = repairname;
            }

            public String getRepairdesc() {
                return repairdesc;
            }

            public void setRepairdesc(String repairdesc) {
                this.repairdesc = repairdesc;
            }

            public String getVoicefile() {
                return voicefile;
            }

            public void setVoicefile(String voicefile) {
                this.voicefile = voicefile;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getSigndatetime() {
                return signdatetime;
            }

            public void setSigndatetime(String signdatetime) {
                this.signdatetime = signdatetime;
            }

            /**
             * Returns 0 both when 0 was set and when setFlag was never called.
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

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getOriginid() {
                return originid;
            }

            public void setOriginid(String originid) {
                this.originid = originid;
            }

            public String getRepairareaname() {
                return repairareaname;
            }

            public void setRepairareaname(String repairareaname) {
                this.repairareaname = repairareaname;
            }

            public String getReportman() {
                return reportman;
            }

            public void setReportman(String reportman) {
                this.reportman = reportman;
            }

            public String getReportmanname() {
                return reportmanname;
            }

            public void setReportmanname(String reportmanname) {
                this.reportmanname = reportmanname;
            }

            public String getReportmantel() {
                return reportmantel;
            }

            public void setReportmantel(String reportmantel) {
                this.reportmantel = reportmantel;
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

            public String getIsareamanager() {
                return isareamanager;
            }

            public void setIsareamanager(String isareamanager) {
                this.isareamanager = isareamanager;
            }

            public String getRepaircanclereson() {
                return repaircanclereson;
            }

            public void setRepaircanclereson(String repaircanclereson) {
                this.repaircanclereson = repaircanclereson;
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

            public String getGroupid() {
                return groupid;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public String getPlanflag() {
                return planflag;
            }

            public void setPlanflag(String planflag) {
                this.planflag = planflag;
            }

            public String getIsSignConfirm() {
                return isSignConfirm;
            }

            public void setIsSignConfirm(String isSignConfirm) {
                this.isSignConfirm = isSignConfirm;
            }

            public String getConfirmtype() {
                return confirmtype;
            }

            public void setConfirmtype(String confirmtype) {
                this.confirmtype = confirmtype;
            }

            public String getActive() {
                return active;
            }

            public void setActive(String active) {
                this.active = active;
            }

            public String getDaterange() {
                return daterange;
            }

            public void setDaterange(String daterange) {
                this.daterange = daterange;
            }

            public String getSignAddr() {
                return signAddr;
            }

            public void setSignAddr(String signAddr) {
                this.signAddr = signAddr;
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

            /**
             * Returns the same list object that was set, so edits through it alter this row.
             */
            public List<String> getPhotofiles() {
                return photofiles;
            }

            public void setPhotofiles(List<String> photofiles) {
                this.photofiles = photofiles;
            }
        }
    }
}
