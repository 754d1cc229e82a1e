/*
 * An element of the content list in CheckDetailPartsBean: a content id, a project name and an
 * integer count that stays 0 when not set.
 */
package buiness.check.model.bean;

/**
 * The count of contents of one check project in an order.
 */
public class CheckContentDetail {
    private String contentid;
    private String checkprojectname;
    /**
     * Kept as an int, unlike the string counts of CheckDetailBean and CheckOrderBean.
     */
    private int ccnt;

    public String getContentid() {
        return contentid;
    }
    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
    public String getCheckprojectname() {
        return checkprojectname;
    }
    public void setCheckprojectname(String checkprojectname) {
        this.checkprojectname = checkprojectname;
    }
    public int getCcnt() {
        return ccnt;
    }
    public void setCcnt(int ccnt) {
        this.ccnt = ccnt;
    }
}
