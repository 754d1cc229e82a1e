/*
 * Carries the ids and dataType as one value. The only constructor sets both, and the setters can
 * replace either one later.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

import java.util.List;

/**
 * 选择单位后发出的事件：liststr 为选中的单位 id，dataType 为接收页面
 */
public class ImsCheckRefreshCompanyid {

    private List<String> liststr;
    private String dataType;

    /**
     * Keeps the given list object as it is, so a caller that edits its list afterwards changes
     * what readers see; null is not rejected.
     */
    public ImsCheckRefreshCompanyid(List<String> liststr, String dataType) {
        this.liststr = liststr;
        this.dataType = dataType;
    }

    public List<String> getListstr() {
        return liststr;
    }

    public void setListstr(List<String> liststr) {
        this.liststr = liststr;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
