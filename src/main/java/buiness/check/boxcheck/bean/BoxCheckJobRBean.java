/*
 * Stored ObjectBox entity with a flag, a message and a plan id, plus a one-to-many list of
 * BoxOpjsonRBean rows found through their back-pointing relation.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

@Entity
public class BoxCheckJobRBean {
    /**
     * Set by the cursor's attachEntity on put; transient, so never stored.
     */
    transient BoxStore __boxStore;
    @Id
    public long id;
    public boolean optag;
    public String opmsg;
    public String checkid;//巡检计划id
    /**
     * 一对多的关系
     */
    @Backlink
    public ToMany<BoxOpjsonRBean> opjson =new ToMany<>(this, BoxCheckJobRBean_.opjson);
}
