/*
 * Collects one check order's submission: the ewaytoken and loginid values, the check id, the
 * checked contents, the exception records, a description and confirmtype. It can be built empty
 * and filled in with setters, or built in one step with the seven-argument constructor. Neither
 * path checks or copies anything.
 */
package buiness.check.model.bean;

import java.util.List;

/**
 * What a check order's confirmation submits: the checked contents and the exception records.
 */
public class SubmitBean {
    private String ewaytoken;
    private String loginid;
    private String checkid;
    private List<CheckContentBean> check;
    private List<CheckSubmitRecordBean> record;
    private String descstr;
    private String confirmtype;

    /**
     * Leaves every field null, including both lists.
     */
    public SubmitBean() {
    }

    /**
     * Argument order matters. Several arguments are strings, so swapping loginid and checkid, or
     * descstr and confirmtype, still compiles yet sends the wrong values.
     */
    public SubmitBean(String ewaytoken, String loginid, String checkid, List<CheckContentBean> check,
                      List<CheckSubmitRecordBean> record, String descstr, String confirmtype) {
        this.ewaytoken = ewaytoken;
        this.loginid = loginid;
        this.checkid = checkid;
        // The lists are kept by reference. If they hold the beans that CheckContentView rows edit,
        // later edits in those rows show up here.
        this.check = check;
        this.record = record;
        this.descstr = descstr;
        this.confirmtype = confirmtype;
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
    public List<CheckContentBean> getCheck() {
        return check;
    }
    public void setCheck(List<CheckContentBean> check) {
        this.check = check;
    }
    public List<CheckSubmitRecordBean> getRecord() {
        return record;
    }
    public void setRecord(List<CheckSubmitRecordBean> record) {
        this.record = record;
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
}
