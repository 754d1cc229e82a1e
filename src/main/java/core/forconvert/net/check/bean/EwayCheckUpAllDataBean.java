/*
 * Bundles a checkid, a descstr and a confirmtype with two lists whose element types, CheckBean and
 * RecordBean, are the nested classes of EwayCheckUpSingleData, so changes to those classes change
 * what these lists carry.
 */
package core.forconvert.net.check.bean;

import java.util.List;

public class EwayCheckUpAllDataBean {
    private String checkid;

    private String descstr;
    private String confirmtype;
    /**
     * Both lists are kept by reference exactly as passed to their setters and read as null until
     * set.
     */
    private List<EwayCheckUpSingleData.CheckBean> check;
    private List<EwayCheckUpSingleData.RecordBean> record;

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getConfirmtype() {
        return confirmtype;
    }

    public void setConfirmtype(String confirmtype) {
        this.confirmtype = confirmtype;
    }

    public List<EwayCheckUpSingleData.CheckBean> getCheck() {
        return check;
    }

    public void setCheck(List<EwayCheckUpSingleData.CheckBean> check) {
        this.check = check;
    }

    public List<EwayCheckUpSingleData.RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<EwayCheckUpSingleData.RecordBean> record) {
        this.record = record;
    }

}
