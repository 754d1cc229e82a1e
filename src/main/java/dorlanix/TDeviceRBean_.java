/*
 * Holds ObjectBox's metadata for TDeviceRBean: the names, entity ID 5, class, ID getter, cursor
 * factory and the fourteen Property objects. TDeviceRBeanCursor takes its property IDs from these
 * objects, and queries use them as conditions. __INSTANCE comes before the properties because each
 * Property is built with it as owner. The EntityInfo methods just hand back these static values.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TDeviceRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TDeviceRBean_ implements EntityInfo<TDeviceRBean> {

    public static final String __DB_NAME = "TDeviceRBean";

    /**
     * Returned by getEntityId; it must match this entity's ID in the store's model, and it differs
     * from the 4 used by TDetailRBean_.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "TDeviceRBean";

    public static final Class<TDeviceRBean> __ENTITY_CLASS = TDeviceRBean.class;

    /**
     * Building this nested Factory does not trigger the cursor's own static setup, which reads the
     * Property fields below.
     */
    public static final CursorFactory<TDeviceRBean> __CURSOR_FACTORY = new TDeviceRBeanCursor.Factory();

    /**
     * A single stateless getter, used both by the cursor's ID_GETTER and by getIdGetter.
     */
    @Internal
    static final TDeviceRBeanIdGetter __ID_GETTER = new TDeviceRBeanIdGetter();

    /**
     * Must be declared above the Property fields, which read it during static setup; placed below
     * them, it would still be null.
     */
    public final static TDeviceRBean_ __INSTANCE = new TDeviceRBean_();

    /**
     * Arguments are __INSTANCE, position, property ID, type and name; true marks the ID property. Unlike
     * TDetailRBean, every property ID here is its position plus one.
     */
    public static final Property<TDeviceRBean> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");

    public static final Property<TDeviceRBean> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");

    public static final Property<TDeviceRBean> taskItemId = new Property<>(__INSTANCE, 2, 3, String.class, "taskItemId");

    public static final Property<TDeviceRBean> projectId = new Property<>(__INSTANCE, 3, 4, String.class, "projectId");

    public static final Property<TDeviceRBean> contentCount = new Property<>(__INSTANCE, 4, 5, String.class, "contentCount");

    public static final Property<TDeviceRBean> deviceAddress = new Property<>(__INSTANCE, 5, 6, String.class, "deviceAddress");

    public static final Property<TDeviceRBean> deviceCode = new Property<>(__INSTANCE, 6, 7, String.class, "deviceCode");

    public static final Property<TDeviceRBean> deviceId = new Property<>(__INSTANCE, 7, 8, String.class, "deviceId");

    public static final Property<TDeviceRBean> deviceModel = new Property<>(__INSTANCE, 8, 9, String.class, "deviceModel");

    public static final Property<TDeviceRBean> deviceName = new Property<>(__INSTANCE, 9, 10, String.class, "deviceName");

    public static final Property<TDeviceRBean> finishCount = new Property<>(__INSTANCE, 10, 11, String.class, "finishCount");

    public static final Property<TDeviceRBean> remark = new Property<>(__INSTANCE, 11, 12, String.class, "remark");

    public static final Property<TDeviceRBean> score = new Property<>(__INSTANCE, 12, 13, String.class, "score");

    /**
     * A boolean property; the cursor stores it as the number 1 or 0 in a numeric slot.
     */
    public static final Property<TDeviceRBean> hadup = new Property<>(__INSTANCE, 13, 14, boolean.class, "hadup");

    /**
     * Order follows the position given as the second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            t_id,
            taskId,
            taskItemId,
            projectId,
            contentCount,
            deviceAddress,
            deviceCode,
            deviceId,
            deviceModel,
            deviceName,
            finishCount,
            remark,
            score,
            hadup
    };

    /**
     * The same object as t_id; getIdProperty returns it.
     */
    public static final Property __ID_PROPERTY = t_id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<TDeviceRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // Returns the array in position order, with t_id first and hadup last.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TDeviceRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TDeviceRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TDeviceRBeanIdGetter implements IdGetter<TDeviceRBean> {
        @Override
        public long getId(TDeviceRBean object) {
            // 0 marks an object that put has not stored yet; any other value is the ID that put
            // last wrote back.
            return object.t_id;
        }
    }


}
