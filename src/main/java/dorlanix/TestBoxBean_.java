/*
 * Describes the TestBoxBean entity to ObjectBox: its name, numeric id 17, class, cursor factory
 * and two property descriptors, with t_id as the id property. Each EntityInfo getter returns one
 * of the static constants, so every caller shares the same objects, and the id getter reads the
 * t_id field directly.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TestBoxBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TestBoxBean_ implements EntityInfo<TestBoxBean> {

    public static final String __DB_NAME = "TestBoxBean";
    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "TestBoxBean";

    public static final Class<TestBoxBean> __ENTITY_CLASS = TestBoxBean.class;
    public static final CursorFactory<TestBoxBean> __CURSOR_FACTORY = new TestBoxBeanCursor.Factory();
    @Internal
    static final TestBoxBeanIdGetter __ID_GETTER = new TestBoxBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields because static initializers run in textual
     * order and each Property receives it as its owner; moved below them, they would be given
     * null.
     */
    public final static TestBoxBean_ __INSTANCE = new TestBoxBean_();

    /**
     * Index 0 here matches t_id's first place in __ALL_PROPERTIES, and the true flag marks it as
     * the id column, in agreement with __ID_PROPERTY; taskId follows with index 1.
     */
    public final static Property<TestBoxBean> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");
    public final static Property<TestBoxBean> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");
    public final static Property[] __ALL_PROPERTIES = {
            t_id,
            taskId
    };
    public final static Property __ID_PROPERTY = t_id;

    @Internal
    static final class TestBoxBeanIdGetter implements IdGetter<TestBoxBean> {
        @Override
        public long getId(TestBoxBean object) {
            // The field is read with no null check, so passing a null object throws
            // NullPointerException.
            return object.t_id;
        }
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<TestBoxBean> getEntityClass() {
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
    public IdGetter<TestBoxBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TestBoxBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
