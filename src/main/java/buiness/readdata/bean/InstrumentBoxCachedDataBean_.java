/*
 * Describes InstrumentBoxCachedDataBean to ObjectBox: its entity name and id, seven property
 * descriptors, an id reader and a cursor factory. Every EntityInfo method here just returns one of
 * the static constants, so all callers share the same descriptor objects. Queries build their
 * conditions from the public Property fields. The store reads ids through getIdGetter and opens
 * cursors through getCursorFactory.
 */
package buiness.readdata.bean;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class InstrumentBoxCachedDataBean_ implements EntityInfo<InstrumentBoxCachedDataBean> {

    public final static String __DB_NAME = "InstrumentBoxCachedDataBean";

    /**
     * Returned by getEntityId; it has to stay in step with the entity id that the store's model
     * holds for this type.
     */
    public final static int __ENTITY_ID = 16;

    public final static String __ENTITY_NAME = "InstrumentBoxCachedDataBean";

    public final static Class<InstrumentBoxCachedDataBean> __ENTITY_CLASS = InstrumentBoxCachedDataBean.class;

    /**
     * One factory instance serves every cursor request made through getCursorFactory.
     */
    public final static CursorFactory<InstrumentBoxCachedDataBean> __CURSOR_FACTORY = new InstrumentBoxCachedDataBeanCursor.Factory();

    @Internal
    final static InstrumentBoxCachedDataBeanIdGetter __ID_GETTER = new InstrumentBoxCachedDataBeanIdGetter();

    /**
     * Must be initialised before the Property fields below, because each of them passes __INSTANCE
     * to its constructor during static initialisation; if it were moved after them, they would
     * receive null.
     */
    public final static InstrumentBoxCachedDataBean_ __INSTANCE = new InstrumentBoxCachedDataBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES and the second is the property id.
     * Only id is flagged as the primary key.
     */
    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2. Each later field also has a property id one above its ordinal,
     * ending with meterId at ordinal 6 and property id 7.
     */
    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> value = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "value");

    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> photo = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "photo");

    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> remark = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "remark");

    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> month = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "month");

    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> doDate = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "doDate");

    public final static io.objectbox.Property<InstrumentBoxCachedDataBean> meterId = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "meterId");

    /**
     * The order must follow each property's ordinal (the argument after __INSTANCE), 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[] {
        id,
        value,
        photo,
        remark,
        month,
        doDate,
        meterId
    };

    /**
     * The same object as id, so getIdProperty and the first element of __ALL_PROPERTIES refer to
     * one descriptor.
     */
    public final static io.objectbox.Property __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<InstrumentBoxCachedDataBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<InstrumentBoxCachedDataBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<InstrumentBoxCachedDataBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Holds no state, so the single __ID_GETTER instance is shared by every caller.
     */
    @Internal
    static final class InstrumentBoxCachedDataBeanIdGetter implements IdGetter<InstrumentBoxCachedDataBean> {
        @Override
        public long getId(InstrumentBoxCachedDataBean object) {
            // Reads the entity's id field with no null check, so a null object throws
            // NullPointerException.
            return object.id;
        }
    }
}
