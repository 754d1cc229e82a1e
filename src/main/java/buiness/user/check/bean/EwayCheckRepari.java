/*
 * Holds a set of counts, each kept as a String field with a plain getter and setter that do no
 * conversion or checking; being Serializable, a filled instance can be passed whole wherever Java
 * serialization is used.
 */
package buiness.user.check.bean;

import java.io.Serializable;

public class EwayCheckRepari implements Serializable {
    /**
     * Every count is a String, so callers must parse it before doing arithmetic, and a count that
     * was never set reads back as null rather than zero.
     */
    private String allcount;//总记录数
    private String byzcount;
    private String cancel;
    private String dbycount;
    private String dqrcount;//待确认数量
    private String ybycount;
    private String ygqcount;//已过期数量

    public String getYgqcount() {
        return ygqcount;
    }

    public void setYgqcount(String ygqcount) {
        this.ygqcount = ygqcount;
    }

    public String getDqrcount() {
        return dqrcount;
    }

    public void setDqrcount(String dqrcount) {
        this.dqrcount = dqrcount;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getDbycount() {
        return dbycount;
    }

    public void setDbycount(String dbycount) {
        this.dbycount = dbycount;
    }

    public String getByzcount() {
        return byzcount;
    }

    public void setByzcount(String byzcount) {
        this.byzcount = byzcount;
    }

    public String getYbycount() {
        return ybycount;
    }

    public void setYbycount(String ybycount) {
        this.ybycount = ybycount;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
}
