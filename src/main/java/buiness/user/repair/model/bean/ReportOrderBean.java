/*
 * Collects the parameters of a repair order in one serializable object. The no-argument
 * constructor leaves two string defaults, origin and originid, with every other object field null
 * and the order time at 0. The long constructor fills every field except those two defaults in a
 * single call. Every field has a getter and setter, and several fields are also public, so callers
 * can bypass the setters. Only getOriginid adds logic, turning a missing id into an empty string.
 */
package buiness.user.repair.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 智能体下单参数
 *
 */

public class ReportOrderBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps data written by an earlier compatible shape of the class
     * readable. Changing this number makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报送来源
     */
    private String origin = "3703";

    /**
     * 标准化报修来源ID
     */
    private String originid="";
    /**
     * 区域id
     */
    public String areaid;


    /**
     * Unlike the public fields around it, this one is private, so it can be reached only through
     * getRepairname and setRepairname.
     */
    private String repairname;

    /**
     * 故障设备id
     */
    public String deviceid;


    /**
     * 故障设备名称
     */
    public String devicename;

    /**
     * 故障设备型号(选填)
     */
    public String devicemodel;

    /**
     * 故障设备编号(选填)
     */
    public String devicecode;

    /**
     * 行业ID
     */
    public String tradetypeid;

    /**
     * 故障类型ID（故障类型必须跟着工程项目行业id走）
     */
    public String faulttypeid;

    /**
     * 故障类型
     */
    public String faulttypename;

    /**
     * 描述
     */
    public String descstr;

    /**
     * 图片文件流
     */
    public List<String> photofile;

    /**
     * 报修人id
     */
    public String repairerid;

    /**
     * The map is stored as a reference to the caller's object, so later changes the caller makes
     * appear here. Serializing the bean also requires the map implementation itself to be
     * serializable.
     */
    private Map<String,String> pathlocallist;

    /**
     * The filename field is a single String, even though its comment speaks of a list of names.
     * Any separator between names is left to the code that builds and reads the string.
     */
    public String filename;//图片的名称列表。取值自动拍照的照片名称。



    private String companynameTemp;//工单所属的工程项目

    private String areanameTemep;//工单所属项目的区域

    private String tradetypename;

    private String timetemp;

    private String orderState;//工单的状态编号

    /**
     * Because this is a primitive long, it reads 0 when the no-argument constructor is used and
     * the setter is never called.
     */
    private long mcreateOrderID;//创建工单的时间

    private String voicefilepath;//语音报修的录音文件路径

    private String callmanname;

    private String tel;

    private String exceptionid;

    private String reportPosition;
    /**
     * These are boxed Doubles, so they stay null until set. Unboxing a null result from the getter
     * into a double throws NullPointerException.
     */
    private Double reportPointx;
    private Double reportPointy;


    /**
     * Used by callers that fill the bean field by field through setters. origin and originid keep
     * their initializer values.
     */
    public ReportOrderBean(){

    }

    /**
     * Assigns 27 of the 29 fields from positional arguments. origin and originid are not
     * parameters and keep their defaults. The parameter order differs from the field order; for
     * example, repairerid is passed first but assigned after filename. Since most arguments are
     * strings, a misplaced one compiles without any warning.
     */
    public ReportOrderBean(String repairerid, String repairname, String areaid, String deviceid, String devicename,
                           String devicemodel, String devicecode, String tradetypeid, String faulttypeid, String faulttypename,
                           String descstr, List<String> photofile, Map<String, String> pathlocallist,
                           String filename,String voicefilepath, String companynameTemp,
                           String areanameTemep, String tradetypename, String timetemp,
                           String orderState, long mcreateOrderID, String callmanname, String tel,
                           String exceptionid, String reportPosition, Double reportPointx, Double reportPointy) {
        this.areaid=areaid;
        this.repairname=repairname;
        this.deviceid=deviceid;
        this.devicename=devicename;
        this.devicemodel=devicemodel;
        this.devicecode=devicecode;
        this.tradetypeid=tradetypeid;
        this.faulttypeid=faulttypeid;
        this.faulttypename=faulttypename;
        this.descstr=descstr;
        // The photo list and the path map are kept as the caller's own objects rather than copies.
        // The bean and the caller therefore share later changes to them.
        this.photofile=photofile;
        this.pathlocallist=pathlocallist;
        this.filename=filename;
        this.repairerid=repairerid;
        this.companynameTemp=companynameTemp;
        this.areanameTemep=areanameTemep;
        this.tradetypename=tradetypename;
        this.timetemp=timetemp;
        this.orderState=orderState;
        this.mcreateOrderID=mcreateOrderID;
        this.voicefilepath=voicefilepath;
        this.callmanname = callmanname;
        this.tel = tel;
        this.exceptionid = exceptionid;
        this.reportPosition = reportPosition;
        this.reportPointx = reportPointx;
        this.reportPointy = reportPointy;
    }

    public String getReportPosition() {
        return reportPosition;
    }

    public void setReportPosition(String reportPosition) {
        this.reportPosition = reportPosition;
    }

    public Double getReportPointy() {
        return reportPointy;
    }

    public void setReportPointy(Double reportPointy) {
        this.reportPointy = reportPointy;
    }

    public Double getReportPointx() {
        return reportPointx;
    }

    public void setReportPointx(Double reportPointx) {
        this.reportPointx = reportPointx;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Replaces the fixed default origin. A null passed here is stored and returned as null,
     * because getOrigin has no fallback like getOriginid's.
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginid() {
        // TextUtils.isEmpty is true for both null and a zero-length string. So after
        // setOriginid(null), this getter returns an empty string instead of null, and callers
        // never see null for this field.
        if (TextUtils.isEmpty(originid)) {
            return "";
        }
        return originid;
    }

    public void setOriginid(String originid) {
        this.originid = originid;
    }

    public String getExceptionid() {
        return exceptionid;
    }

    public void setExceptionid(String exceptionid) {
        this.exceptionid = exceptionid;
    }

    public String getVoicefilepath() {
        return voicefilepath;
    }

    public void setVoicefilepath(String voicefilepath) {
        this.voicefilepath = voicefilepath;
    }

    public Map<String, String> getPathlocallist() {
        return pathlocallist;
    }

    public void setPathlocallist(Map<String, String> pathlocallist) {
        this.pathlocallist = pathlocallist;
    }

    public String getRepairname() {
        return repairname;
    }

    public void setRepairname(String repairname) {
        this.repairname = repairname;
    }



    public String getAreanameTemep() {
        return areanameTemep;
    }

    public void setAreanameTemep(String areanameTemep) {
        this.areanameTemep = areanameTemep;
    }

    /**
     * Returns 0 when neither the long constructor nor the setter has supplied a value.
     */
    public long getMcreateOrderID() {
        return mcreateOrderID;
    }

    public void setMcreateOrderID(long mcreateOrderID) {
        this.mcreateOrderID = mcreateOrderID;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getTimetemp() {
        return timetemp;
    }

    public void setTimetemp(String timetemp) {
        this.timetemp = timetemp;
    }

    public String getTradetypename() {
        return tradetypename;
    }

    public void setTradetypename(String tradetypename) {
        this.tradetypename = tradetypename;
    }

    public String getCompanynameTemp() {
        return companynameTemp;
    }

    public void setCompanynameTemp(String companynameTemp) {
        this.companynameTemp = companynameTemp;
    }

    public String getRepairerid() {
        return repairerid;
    }

    public void setRepairerid(String repairerid) {
        this.repairerid = repairerid;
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

    public String getTradetypeid() {
        return tradetypeid;
    }

    public void setTradetypeid(String tradetypeid) {
        this.tradetypeid = tradetypeid;
    }

    public String getFaulttypeid() {
        return faulttypeid;
    }

    public void setFaulttypeid(String faulttypeid) {
        this.faulttypeid = faulttypeid;
    }

    public String getFaulttypename() {
        return faulttypename;
    }

    public void setFaulttypename(String faulttypename) {
        this.faulttypename = faulttypename;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    /**
     * Returns the stored list itself, so changing the returned list changes the bean's photo list.
     */
    public List<String> getPhotofile() {
        return photofile;
    }

    public void setPhotofile(List<String> photofile) {
        this.photofile = photofile;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCallmanname() {
        return callmanname;
    }

    public void setCallmanname(String callmanname) {
        this.callmanname = callmanname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
