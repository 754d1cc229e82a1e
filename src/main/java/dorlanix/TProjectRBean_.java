/*
 * Describes TProjectRBean to ObjectBox: class, names, entity id, the t_id id property and seven
 * string properties. TProjectRBeanCursor caches the property ids from here. The getters return the
 * static constants, the cursor factory, and the id getter that reads t_id.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TProjectRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TProjectRBean_ implements EntityInfo<TProjectRBean> {

  // Constants for Java entity
  public static final Class<TProjectRBean> __ENTITY_CLASS = TProjectRBean.class;
  public static final String __DB_NAME = "TProjectRBean";
  public static final String __ENTITY_NAME = "TProjectRBean";
  public static final int __ENTITY_ID = 3;

  // Properties
  public static final TProjectRBean_ __INSTANCE = new TProjectRBean_();

  /**
   * After the owner come the ordinal and the property id, one apart: t_id is ordinal 0 and id 1,
   * and totalCount is ordinal 7 and id 8. The true marks t_id as the id property, and the final
   * string is its database name.
   */
  public static final Property<TProjectRBean> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
  public static final Property<TProjectRBean> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");
  public static final Property<TProjectRBean> projectId = new Property<>(__INSTANCE, 2, 3, String.class, "projectId");
  public static final Property<TProjectRBean> taskItemId = new Property<>(__INSTANCE, 3, 4, String.class, "taskItemId");
  public static final Property<TProjectRBean> finishCount = new Property<>(__INSTANCE, 4, 5, String.class, "finishCount");
  public static final Property<TProjectRBean> hasDeviceFlag = new Property<>(__INSTANCE, 5, 6, String.class, "hasDeviceFlag");
  public static final Property<TProjectRBean> projectName = new Property<>(__INSTANCE, 6, 7, String.class, "projectName");
  public static final Property<TProjectRBean> totalCount = new Property<>(__INSTANCE, 7, 8, String.class, "totalCount");

  /**
   * Each array index must equal that property's ordinal, so a new property is appended with the
   * next ordinal and id.
   */
  public static final Property[] __ALL_PROPERTIES = {
    t_id,
    taskId,
    projectId,
    taskItemId,
    finishCount,
    hasDeviceFlag,
    projectName,
    totalCount
  };

  /**
   * Declared after t_id, so it is not null when the class loads.
   */
  public static final Property __ID_PROPERTY = t_id;

  public static final CursorFactory<TProjectRBean> __CURSOR_FACTORY = new TProjectRBeanCursor.Factory();
  @Internal
  static final TProjectRBeanIdGetter __ID_GETTER = new TProjectRBeanIdGetter();

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<TProjectRBean> getEntityClass() {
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
  public IdGetter<TProjectRBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<TProjectRBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  static final class TProjectRBeanIdGetter implements IdGetter<TProjectRBean> {
    @Override
    public long getId(TProjectRBean object) {
      return object.t_id;
    }
  }
}
