/*
 * Describes TestBoxBean2 to ObjectBox: its class, names, entity id, the t_id id property, and the
 * two string properties taskId1 and taskId2. The cursor reads the property ids from here. The
 * getters hand back the static constants, the cursor factory, and the id getter that reads t_id.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TestBoxBean2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TestBoxBean2_ implements EntityInfo<TestBoxBean2> {

  // Constants for Java entity
  public static final Class<TestBoxBean2> __ENTITY_CLASS = TestBoxBean2.class;
  public static final String __DB_NAME = "TestBoxBean2";
  public static final String __ENTITY_NAME = "TestBoxBean2";
  public static final int __ENTITY_ID = 19;

  // Properties
  public static final TestBoxBean2_ __INSTANCE = new TestBoxBean2_();

  /**
   * After the owner come the ordinal and the property id: t_id is 0 and 1, and taskId2 is 2 and 3.
   * The true marks the id property.
   */
  public static final Property<TestBoxBean2> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
  public static final Property<TestBoxBean2> taskId1 = new Property<>(__INSTANCE, 1, 2, String.class, "taskId1");
  public static final Property<TestBoxBean2> taskId2 = new Property<>(__INSTANCE, 2, 3, String.class, "taskId2");

  /**
   * Array position equals ordinal; keep that rule when adding a property.
   */
  public static final Property[] __ALL_PROPERTIES = {
    t_id,
    taskId1,
    taskId2
  };

  public static final Property __ID_PROPERTY = t_id;

  public static final CursorFactory<TestBoxBean2> __CURSOR_FACTORY = new TestBoxBean2Cursor.Factory();
  @Internal
  static final TestBoxBean2IdGetter __ID_GETTER = new TestBoxBean2IdGetter();

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<TestBoxBean2> getEntityClass() {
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
  public IdGetter<TestBoxBean2> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<TestBoxBean2> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  static final class TestBoxBean2IdGetter implements IdGetter<TestBoxBean2> {
    @Override
    public long getId(TestBoxBean2 object) {
      return object.t_id;
    }
  }
}
