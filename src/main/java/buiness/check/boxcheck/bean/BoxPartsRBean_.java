/*
 * Describes the BoxPartsRBean entity to ObjectBox: its name, model entity id, seven stored
 * properties with their ordinals and property ids, the factory for its cursor, and how its id is
 * read. The store and queries reach this metadata through the singleton __INSTANCE, either through
 * the EntityInfo getters at the bottom or through the public static fields directly. Two relations
 * are declared: a to-one link to BoxOpjsonRBean kept in boxOpjsonBeanId, and a backlinked to-many
 * list of the BoxPositionRBean objects whose boxPartsBeanId points at this entity.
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
 * Properties for entity "BoxPartsRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxPartsRBean_ implements EntityInfo<BoxPartsRBean> {

    public static final String __DB_NAME = "BoxPartsRBean";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "BoxPartsRBean";

    public static final Class<BoxPartsRBean> __ENTITY_CLASS = BoxPartsRBean.class;

    /**
     * getCursorFactory() hands this out so the store can open a BoxPartsRBean cursor inside a
     * transaction.
     */
    public static final CursorFactory<BoxPartsRBean> __CURSOR_FACTORY = new BoxPartsRBeanCursor.Factory();

    @Internal
    static final BoxPartsRBeanIdGetter __ID_GETTER = new BoxPartsRBeanIdGetter();

    /**
     * Static fields are initialized in textual order, so this must stay above every Property and
     * RelationInfo that passes __INSTANCE; if it were moved below them, they would receive null.
     */
    public final static BoxPartsRBean_ __INSTANCE = new BoxPartsRBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES and the second is the property id the
     * cursor writes under. For id these are 0 and 1.
     */
    public static final Property<BoxPartsRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BoxPartsRBean> isclose = new Property<>(__INSTANCE, 1, 2, boolean.class, "isclose");

    public static final Property<BoxPartsRBean> devicecode = new Property<>(__INSTANCE, 2, 3, String.class, "devicecode");

    public static final Property<BoxPartsRBean> devicepartsmodel = new Property<>(__INSTANCE, 3, 4, String.class, "devicepartsmodel");

    public static final Property<BoxPartsRBean> devicepartsname = new Property<>(__INSTANCE, 4, 5, String.class, "devicepartsname");

    public static final Property<BoxPartsRBean> partsid = new Property<>(__INSTANCE, 5, 6, String.class, "partsid");

    /**
     * The trailing true marks a property with no field of its own on the entity; its value is the
     * target id of the boxOpjsonBean ToOne, which the relation below ties to this column.
     */
    public static final Property<BoxPartsRBean> boxOpjsonBeanId = new Property<>(__INSTANCE, 6, 7, long.class, "boxOpjsonBeanId", true);

    /**
     * The order must follow each property's ordinal (the argument after __INSTANCE), from index 0 to 6.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            isclose,
            devicecode,
            devicepartsmodel,
            devicepartsname,
            partsid,
            boxOpjsonBeanId
    };

    public static final Property __ID_PROPERTY = id;

    /**
     * To-one relation: the source keeps the target's id in boxOpjsonBeanId, and the getter gives
     * the library the entity's ToOne so it can resolve or set the BoxOpjsonRBean target.
     */
    public static final RelationInfo<BoxPartsRBean, BoxOpjsonRBean> boxOpjsonBean = new RelationInfo<>(__INSTANCE, BoxOpjsonRBean_.__INSTANCE,
            boxOpjsonBeanId,
            new ToOneGetter<BoxPartsRBean>() {
                @Override
                public io.objectbox.relation.ToOne<BoxOpjsonRBean> getToOne(BoxPartsRBean entity) {
                    return entity.boxOpjsonBean;
                }
            });

    /**
     * Backlinked to-many relation with no column on this side: the list is filled with the
     * BoxPositionRBean objects whose boxPartsBeanId equals this entity's id, so parts id 5
     * collects the positions whose boxPartsBeanId is 5. The second getter returns each position's
     * ToOne so the library can point it at this entity when the list changes.
     */
    public static final RelationInfo<BoxPartsRBean, BoxPositionRBean> position = new RelationInfo<>(__INSTANCE, BoxPositionRBean_.__INSTANCE,
            new ToManyGetter<BoxPartsRBean>() {
                @Override
                public List<BoxPositionRBean> getToMany(BoxPartsRBean entity) {
                    return entity.position;
                }
            }, BoxPositionRBean_.boxPartsBeanId,
            new ToOneGetter<BoxPositionRBean>() {
                @Override
                public ToOne<BoxPartsRBean> getToOne(BoxPositionRBean entity) {
                    return entity.boxPartsBean;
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
    public Class<BoxPartsRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<BoxPartsRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxPartsRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id field directly; the cursors' put methods write the id assigned by the store
     * back into that field.
     */
    @Internal
    static final class BoxPartsRBeanIdGetter implements IdGetter<BoxPartsRBean> {
        @Override
        public long getId(BoxPartsRBean object) {
            return object.id;
        }
    }
}
