/*
 * Holds one area's id and name as plain strings, read and written only through its getters and
 * setters.
 */
package buiness.user.repair.model.bean;

/**
 * One area of the repair areas.
 */
public class AreadBean {
    private String areaid;
    private String areaname;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
