/*
 * Carries one spid string, set at construction or through setSpid, for whoever receives this event
 * type.
 */
package buiness.readdata.bean;

//切换为其他集中器 或 修改了集中器关联的主测点 event
public class ImsChangeMainPointEvent {
    String spid;
    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public ImsChangeMainPointEvent(String spid) {
        this.spid = spid;
    }
}
