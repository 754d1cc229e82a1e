/*
 * Keeps one exception record of a box check on the device through ObjectBox: plain string fields
 * for the device, position, project, risk and photo, plus a to-one link to the BoxProjectRBean the
 * record belongs to.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class BoxRecordRBean {

    /**
     * Not persisted. The cursor sets it on put so the relation below can load its target.
     */
    transient BoxStore __boxStore;

    /**
     * ObjectBox assigns the id on put when it is 0 and uses it to find the row after that.
     */
    @Id
    public long id;
    public String checkid;
    public String descstr;
    public String devicecode;
    public String deviceid;
    public String devicemodel;
    public String devicename;
    public String devicetypeid;
    public String doidea;
    public String partsid;
    public String positionid;
    public String projectid;
    public String recordid;
    public String riskresult;
    public String photo;

    /**
     * The target id is stored in boxProjectBeanId.
     */
    public ToOne<BoxProjectRBean> boxProjectBean = new ToOne<>(this, BoxRecordRBean_.boxProjectBean);
}
