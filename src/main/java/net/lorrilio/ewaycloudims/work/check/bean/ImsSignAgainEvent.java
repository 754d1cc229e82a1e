/*
 * Carries the three ids of a sign-again request as one mutable value; every field can be replaced
 * later through its setter, and none is checked for null or blank.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

/**
 * 重新签到事件：任务、项目（场所）和点位
 */
public class ImsSignAgainEvent {

    private String taskid;
    private String itemid;
    private String siteid;

    /**
     * Stores the ids in the order given, without validation.
     */
    public ImsSignAgainEvent(String taskid, String itemid, String siteid) {
        this.taskid = taskid;
        this.itemid = itemid;
        this.siteid = siteid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
