/*
 * Seven count fields, each a string, read and written without conversion.
 */
package buiness.repair.model.bean;

/**
 * The repair-order counts per state.
 */
public class EwayCountRepari {
    /**
     * Counts are text: "3" + "4" as strings gives "34", so parse them with Integer.parseInt before
     * adding. Expect null where a count was absent. Nothing checks that allcount equals the
     * others' sum.
     */
    private String allcount;
    private String dqrcount;
    private String dwxcount;
    private String wxzcount;
    private String ywxcount;
    private String cdzcount;
    private String ycdcount;

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getDqrcount() {
        return dqrcount;
    }

    public void setDqrcount(String dqrcount) {
        this.dqrcount = dqrcount;
    }

    public String getDwxcount() {
        return dwxcount;
    }

    public void setDwxcount(String dwxcount) {
        this.dwxcount = dwxcount;
    }

    public String getWxzcount() {
        return wxzcount;
    }

    public void setWxzcount(String wxzcount) {
        this.wxzcount = wxzcount;
    }

    public String getYwxcount() {
        return ywxcount;
    }

    public void setYwxcount(String ywxcount) {
        this.ywxcount = ywxcount;
    }

    public String getCdzcount() {
        return cdzcount;
    }

    public void setCdzcount(String cdzcount) {
        this.cdzcount = cdzcount;
    }

    public String getYcdcount() {
        return ycdcount;
    }

    public void setYcdcount(String ycdcount) {
        this.ycdcount = ycdcount;
    }
}
