/*
 * Describes the BoxPositionRBean entity to ObjectBox: name, model entity id, nine properties with
 * ordinals and property ids, cursor factory and id getter. BoxPositionRBeanCursor caches the
 * property ids from here and reads ids through __ID_GETTER. The to-one relation boxPartsBean keeps
 * its target in boxPartsBeanId and is the inverse side of BoxPartsRBean_.position. The backlinked
 * relation project gathers the BoxProjectRBean objects whose boxPositionBeanId holds this entity's
 * id.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "BoxPositionRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxPositionRBean_ implements EntityInfo<BoxPositionRBean> {

    public static final String __DB_NAME = "BoxPositionRBean";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "BoxPositionRBean";

    public static final Class<BoxPositionRBean> __ENTITY_CLASS = BoxPositionRBean.class;

    /**
     * getCursorFactory() returns this, and the store uses it to create a BoxPositionRBeanCursor
     * inside a transaction.
     */
    public static final CursorFactory<BoxPositionRBean> __CURSOR_FACTORY = new BoxPositionRBeanCursor.Factory();

    @Internal
    static final BoxPositionRBeanIdGetter __ID_GETTER = new BoxPositionRBeanIdGetter();

    /**
     * Must stay above the Property and RelationInfo fields, since static fields initialize in
     * order and those constructors receive __INSTANCE.
     */
    public final static BoxPositionRBean_ __INSTANCE = new BoxPositionRBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES and the second is the property id.
     * For id these are 0 and 1; for boxPartsBeanId they are 8 and 9.
     */
    public static final Property<BoxPositionRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BoxPositionRBean> ccnt = new Property<>(__INSTANCE, 1, 2, int.class, "ccnt");

    public static final Property<BoxPositionRBean> localposccnt = new Property<>(__INSTANCE, 2, 3, int.class, "localposccnt");

    public static final Property<BoxPositionRBean> checkpositionname = new Property<>(__INSTANCE, 3, 4, String.class, "checkpositionname");

    public static final Property<BoxPositionRBean> devicemodel = new Property<>(__INSTANCE, 4, 5, String.class, "devicemodel");

    public static final Property<BoxPositionRBean> devicename = new Property<>(__INSTANCE, 5, 6, String.class, "devicename");

    public static final Property<BoxPositionRBean> positionid = new Property<>(__INSTANCE, 6, 7, String.class, "positionid");

    public static final Property<BoxPositionRBean> localcheckdetailids = new Property<>(__INSTANCE, 7, 8, String.class, "localcheckdetailids");

    /**
     * The trailing true marks a property with no field on the entity: BoxPositionRBean declares no
     * boxPartsBeanId, and BoxPositionRBeanCursor.put writes entity.boxPartsBean.getTargetId()
     * under this property id.
     */
    public static final Property<BoxPositionRBean> boxPartsBeanId = new Property<>(__INSTANCE, 8, 9, long.class, "boxPartsBeanId", true);

    /**
     * The order must follow each property's ordinal (the argument after __INSTANCE), from index 0 to 8.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            ccnt,
            localposccnt,
            checkpositionname,
            devicemodel,
            devicename,
            positionid,
            localcheckdetailids,
            boxPartsBeanId
    };

    /**
     * Returned by getIdProperty(); id is the property constructed with the id flag and db name
     * "id".
     */
    public static final Property __ID_PROPERTY = id;

    /**
     * To-one relation whose target id lives in boxPartsBeanId. The getter gives the library the
     * entity's ToOne, and BoxPartsRBean_.position uses the same column to build its backlink list.
     */
    public static final RelationInfo<BoxPositionRBean, BoxPartsRBean> boxPartsBean = new RelationInfo<>(__INSTANCE, BoxPartsRBean_.__INSTANCE,
            boxPartsBeanId,
            new ToOneGetter<BoxPositionRBean>() {
                @Override
                public io.objectbox.relation.ToOne<BoxPartsRBean> getToOne(BoxPositionRBean entity) {
                    return entity.boxPartsBean;
                }
            });

    /**
     * Backlinked to-many relation: project on position 7 holds the BoxProjectRBean objects whose
     * boxPositionBeanId is 7. The second getter returns a project's ToOne so the library can point
     * it at this position when the list is changed and applied.
     */
    public static final RelationInfo<BoxPositionRBean, BoxProjectRBean> project = new RelationInfo<>(__INSTANCE, BoxProjectRBean_.__INSTANCE,
            new ToManyGetter<BoxPositionRBean>() {
                @Override
                public List<BoxProjectRBean> getToMany(BoxPositionRBean entity) {
                    return entity.project;
                }
            }, BoxProjectRBean_.boxPositionBeanId,
            new ToOneGetter<BoxProjectRBean>() {
                @Override
                public ToOne<BoxPositionRBean> getToOne(BoxProjectRBean entity) {
                    return entity.boxPositionBean;
                }
            });

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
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
    public Class<BoxPositionRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<BoxPositionRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxPositionRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class BoxPositionRBeanIdGetter implements IdGetter<BoxPositionRBean> {
        @Override
        public long getId(BoxPositionRBean object) {
            return object.id;
        }
    }
}
