/*
 * Describes the TItemRBean entity to ObjectBox: its class, names, entity id, the id property, and
 * all twenty properties with their ordinals, ids and Java types. The Property objects serve as
 * query handles and supply the ids that TItemRBeanCursor caches for put. The interface getters
 * only return these static constants, and getCursorFactory and getIdGetter link the entity to its
 * cursor and to reading t_id. Static fields initialize in textual order, so the singleton comes
 * first, then the properties, then the array and the id property.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TItemRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TItemRBean_ implements EntityInfo<TItemRBean> {

  // Constants for Java entity
  public static final Class<TItemRBean> __ENTITY_CLASS = TItemRBean.class;
  public static final String __DB_NAME = "TItemRBean";
  public static final String __ENTITY_NAME = "TItemRBean";
  public static final int __ENTITY_ID = 2;

  // Properties
  public static final TItemRBean_ __INSTANCE = new TItemRBean_();

  /**
   * The extra true marks t_id as the id property, and the last argument is its database name;
   * ordinal 0 and id 1 keep the same one-apart rule.
   */
  public static final Property<TItemRBean> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
  /**
   * After __INSTANCE, the arguments are the ordinal (index in __ALL_PROPERTIES), then the property id. Both climb by
   * one, so ordinal n has id n + 1: taskId is 1 and 2. The cursor writes by id, not ordinal.
   */
  public static final Property<TItemRBean> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");
  public static final Property<TItemRBean> item_id = new Property<>(__INSTANCE, 2, 3, String.class, "item_id");
  public static final Property<TItemRBean> company_pointx = new Property<>(__INSTANCE, 3, 4, String.class, "company_pointx");
  public static final Property<TItemRBean> company_pointy = new Property<>(__INSTANCE, 4, 5, String.class, "company_pointy");
  /**
   * The int and boolean properties are the ones the cursor sends in numeric slots of its
   * completing call rather than in the string batches.
   */
  public static final Property<TItemRBean> inspectFinished = new Property<>(__INSTANCE, 5, 6, int.class, "inspectFinished");
  public static final Property<TItemRBean> inspectTotal = new Property<>(__INSTANCE, 6, 7, int.class, "inspectTotal");
  public static final Property<TItemRBean> inspector_id = new Property<>(__INSTANCE, 7, 8, String.class, "inspector_id");
  public static final Property<TItemRBean> inspector_userId = new Property<>(__INSTANCE, 8, 9, String.class, "inspector_userId");
  public static final Property<TItemRBean> inspector_userName = new Property<>(__INSTANCE, 9, 10, String.class, "inspector_userName");
  public static final Property<TItemRBean> isSign = new Property<>(__INSTANCE, 10, 11, int.class, "isSign");
  public static final Property<TItemRBean> site_id = new Property<>(__INSTANCE, 11, 12, String.class, "site_id");
  public static final Property<TItemRBean> site_imgUrl = new Property<>(__INSTANCE, 12, 13, String.class, "site_imgUrl");
  public static final Property<TItemRBean> site_location = new Property<>(__INSTANCE, 13, 14, String.class, "site_location");
  public static final Property<TItemRBean> site_name = new Property<>(__INSTANCE, 14, 15, String.class, "site_name");
  public static final Property<TItemRBean> site_sysCode = new Property<>(__INSTANCE, 15, 16, String.class, "site_sysCode");
  public static final Property<TItemRBean> status = new Property<>(__INSTANCE, 16, 17, int.class, "status");
  public static final Property<TItemRBean> remak = new Property<>(__INSTANCE, 17, 18, String.class, "remak");
  /**
   * The cursor writes both booleans through int slots, as 1 for true and 0 for false.
   */
  public static final Property<TItemRBean> isShawChose = new Property<>(__INSTANCE, 18, 19, boolean.class, "isShawChose");
  public static final Property<TItemRBean> isChosed = new Property<>(__INSTANCE, 19, 20, boolean.class, "isChosed");

  /**
   * Entries must stay in ordinal order. A new property takes the next ordinal and id, here 20 and
   * 21, and is appended at the end so that each entry still sits at the index its ordinal names.
   */
  public static final Property[] __ALL_PROPERTIES = {
    t_id,
    taskId,
    item_id,
    company_pointx,
    company_pointy,
    inspectFinished,
    inspectTotal,
    inspector_id,
    inspector_userId,
    inspector_userName,
    isSign,
    site_id,
    site_imgUrl,
    site_location,
    site_name,
    site_sysCode,
    status,
    remak,
    isShawChose,
    isChosed
  };

  /**
   * getIdProperty returns this; it must be declared after t_id, or it would hold null when the
   * class loads.
   */
  public static final Property __ID_PROPERTY = t_id;

  /**
   * Built once and shared; getCursorFactory returns it each time a cursor for this entity is
   * requested.
   */
  public static final CursorFactory<TItemRBean> __CURSOR_FACTORY = new TItemRBeanCursor.Factory();
  @Internal
  static final TItemRBeanIdGetter __ID_GETTER = new TItemRBeanIdGetter();

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<TItemRBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<TItemRBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<TItemRBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  static final class TItemRBeanIdGetter implements IdGetter<TItemRBean> {
    @Override
    public long getId(TItemRBean object) {
      return object.t_id;
    }
  }
}
