/*
 * ObjectBox entity with plain stored fields, among them the boolean isHadUp, a to-one link to a
 * BoxPositionRBean, and a backlinked list of the BoxContentRBean objects that point back at it.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class BoxProjectRBean {

    /**
     * Set by BoxProjectRBeanCursor.attachEntity after a put; transient, so it is not stored as a
     * property.
     */
    transient BoxStore __boxStore;

    @Id
    public long id;
    public int ccnt;
    public int localproccnt;
    public String checkprojectname;
    public String projectid;
    public String localcheckdetailids;
    public boolean isHadUp;
    public String checkid;
    public String record;


    @Backlink
    public ToMany<BoxContentRBean> content = new ToMany<>(this, BoxProjectRBean_.content);
    public ToOne<BoxPositionRBean> boxPositionBean = new ToOne<>(this, BoxProjectRBean_.boxPositionBean);
}
