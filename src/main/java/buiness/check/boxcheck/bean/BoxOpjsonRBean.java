/*
 * Entity holding one device record in a box check: string descriptors, the counts ccnt and
 * localccnt, and ids of locally recorded checks. It links many-to-one to a BoxCheckJobRBean and
 * one-to-many to BoxPartsRBean rows pointing back here.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class BoxOpjsonRBean {

    /**
     * ObjectBox fills this in so the relation fields can load related objects; transient keeps it
     * out of the stored properties.
     */
    transient BoxStore __boxStore;

    @Id
    public long id;

    public int ccnt;//异物数
    public String devicecode;
    public String deviceid;
    public String devicelabel;
    public String devicemodel;
    public String devicename;
    public String devicetypeid;
    public String devicetypename;
    public String idencode;
    public String pictureurl;
    public String placedate;
    public String producecode;
    public String recordflag;
    public int localccnt;//本地如果检查了异物，需要记录对应的故障个数
    public String localcheckdetailids;//本地如果检查了异物，需要记录对应的故障id

    @Backlink
    public ToMany<BoxPartsRBean> parts = new ToMany<>(this, BoxOpjsonRBean_.parts);   //一对多的关系对象集合
    public ToOne<BoxCheckJobRBean> boxCheckJobBean = new ToOne<>(this, BoxOpjsonRBean_.boxCheckJobBean);   //多对一关系对象
}
