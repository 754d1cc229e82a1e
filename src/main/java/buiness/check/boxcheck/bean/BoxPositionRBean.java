/*
 * ObjectBox entity holding plain stored fields, a to-one link to a BoxPartsRBean, and a backlinked
 * list of the BoxProjectRBean objects whose boxPositionBean points back at it.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class BoxPositionRBean {

    /**
     * Filled in by the cursor's attachEntity after a put; transient, so it is not stored as a
     * property.
     */
    transient BoxStore __boxStore;

    @Id
    public long id;
    public int ccnt;
    public int localposccnt;
    public String checkpositionname;
    public String devicemodel;
    public String devicename;
    public String positionid;
    public String localcheckdetailids;

    @Backlink
    public ToMany<BoxProjectRBean> project = new ToMany<>(this, BoxPositionRBean_.project);
    public ToOne<BoxPartsRBean> boxPartsBean = new ToOne<>(this, BoxPositionRBean_.boxPartsBean);

}
