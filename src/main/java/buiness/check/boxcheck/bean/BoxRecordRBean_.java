/*
 * Describes the BoxRecordRBean entity to the database library: its name, entity id, class, sixteen
 * properties, id getter, cursor factory and its to-one relation to BoxProjectRBean.
 * BoxRecordRBeanCursor reads property ids and the id getter from here, and queries can use the
 * Property fields. Static fields initialise from top to bottom. __INSTANCE must therefore exist
 * before any Property or RelationInfo that receives it, and each property must exist before
 * __ALL_PROPERTIES collects it. The interface getters only return these shared static fields.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "BoxRecordRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxRecordRBean_ implements EntityInfo<BoxRecordRBean> {

    /**
     * The entity name and the database name are the same string.
     */
    public static final String __ENTITY_NAME = "BoxRecordRBean";

    public static final String __DB_NAME = "BoxRecordRBean";

    /**
     * getEntityId returns this value.
     */
    public static final int __ENTITY_ID = 12;

    public static final Class<BoxRecordRBean> __ENTITY_CLASS = BoxRecordRBean.class;

    /**
     * The store calls getCursorFactory to get this factory when it needs a BoxRecordRBeanCursor.
     */
    public static final CursorFactory<BoxRecordRBean> __CURSOR_FACTORY = new BoxRecordRBeanCursor.Factory();

    @Internal
    static final BoxRecordRBeanIdGetter __ID_GETTER = new BoxRecordRBeanIdGetter();

    /**
     * It is declared ahead of the Property fields; were it placed after them, they would receive
     * null as their entity.
     */
    public final static BoxRecordRBean_ __INSTANCE = new BoxRecordRBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES, the second the property id the
     * cursor sends on put, and true marks the id property. For example, photo sits at index 14
     * with id 15.
     */
    public final static Property<BoxRecordRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BoxRecordRBean> checkid = new Property<>(__INSTANCE, 1, 2, String.class, "checkid");

    public final static Property<BoxRecordRBean> descstr = new Property<>(__INSTANCE, 2, 3, String.class, "descstr");

    public final static Property<BoxRecordRBean> devicecode = new Property<>(__INSTANCE, 3, 4, String.class, "devicecode");

    public final static Property<BoxRecordRBean> deviceid = new Property<>(__INSTANCE, 4, 5, String.class, "deviceid");

    public final static Property<BoxRecordRBean> devicemodel = new Property<>(__INSTANCE, 5, 6, String.class, "devicemodel");

    public final static Property<BoxRecordRBean> devicename = new Property<>(__INSTANCE, 6, 7, String.class, "devicename");

    public final static Property<BoxRecordRBean> devicetypeid = new Property<>(__INSTANCE, 7, 8, String.class, "devicetypeid");

    public final static Property<BoxRecordRBean> doidea = new Property<>(__INSTANCE, 8, 9, String.class, "doidea");

    public final static Property<BoxRecordRBean> partsid = new Property<>(__INSTANCE, 9, 10, String.class, "partsid");

    public final static Property<BoxRecordRBean> positionid = new Property<>(__INSTANCE, 10, 11, String.class, "positionid");

    public final static Property<BoxRecordRBean> projectid = new Property<>(__INSTANCE, 11, 12, String.class, "projectid");

    public final static Property<BoxRecordRBean> recordid = new Property<>(__INSTANCE, 12, 13, String.class, "recordid");

    public final static Property<BoxRecordRBean> riskresult = new Property<>(__INSTANCE, 13, 14, String.class, "riskresult");

    public final static Property<BoxRecordRBean> photo = new Property<>(__INSTANCE, 14, 15, String.class, "photo");

    /**
     * Holds the relation's target id; the cursor fills it from boxProjectBean.getTargetId(), and
     * the RelationInfo at the end of the class points to it.
     */
    public final static Property<BoxRecordRBean> boxProjectBeanId = new Property<>(__INSTANCE, 15, 16, long.class, "boxProjectBeanId", true);

    /**
     * Order must follow each property's ordinal (the argument after __INSTANCE), from 0 up to 15.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            checkid,
            descstr,
            devicecode,
            deviceid,
            devicemodel,
            devicename,
            devicetypeid,
            doidea,
            partsid,
            positionid,
            projectid,
            recordid,
            riskresult,
            photo,
            boxProjectBeanId
    };

    /**
     * Names the id property for getIdProperty; it must be the same object as the first entry of
     * __ALL_PROPERTIES.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * These overrides return the static fields above, so every call yields the same shared
     * objects.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BoxRecordRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // The shared array itself is returned, so any change a caller makes to it is seen by every
        // later caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BoxRecordRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxRecordRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The cursor's ID_GETTER uses this getter, and getIdGetter also returns it.
     */
    @Internal
    static final class BoxRecordRBeanIdGetter implements IdGetter<BoxRecordRBean> {
        @Override
        public long getId(BoxRecordRBean object) {
            // Returns the stored id field as it stands, with no lookup.
            return object.id;
        }
    }

    /** To-one relation "boxProjectBean" to target entity "BoxProjectRBean". */
    public static final RelationInfo<BoxRecordRBean, BoxProjectRBean> boxProjectBean = new RelationInfo<>(__INSTANCE, BoxProjectRBean_.__INSTANCE,
            boxProjectBeanId,
            new ToOneGetter<BoxRecordRBean>() {
                // Returns the entity's ToOne field, which BoxRecordRBeanCursor.put checks for null
                // before putting its target.
                @Override
                public ToOne<BoxProjectRBean> getToOne(BoxRecordRBean entity) {
                    return entity.boxProjectBean;
                }
            }
    );
}
