/*
 * Stores one part as an ObjectBox entity: its own row, a to-one link to its device row, and the
 * position rows found through their reverse link. It has the same fields as PartsBean plus an
 * isclose flag.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class BoxPartsRBean {

    /**
     * Not persisted. The cursor sets it on put so the relations below can load their targets.
     */
    transient BoxStore __boxStore;

    /**
     * ObjectBox treats 0 as a new object and assigns the id on put.
     */
    @Id
    public long id;
    /**
     * Defaults to false and has no counterpart among PartsBean's fields.
     */
    public boolean isclose;
    public String devicecode;
    public String devicepartsmodel;
    public String devicepartsname;
    public String partsid;

    /**
     * Filled from the BoxPositionRBean rows whose boxPartsBeanId points to this object.
     */
    @Backlink
    public ToMany<BoxPositionRBean> position = new ToMany<>(this, BoxPartsRBean_.position);
    /**
     * The target id is stored in boxOpjsonBeanId.
     */
    public ToOne<BoxOpjsonRBean> boxOpjsonBean = new ToOne<>(this, BoxPartsRBean_.boxOpjsonBean);
}
