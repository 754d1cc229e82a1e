/*
 * Describes the BoxProjectRBean entity to ObjectBox: name, model entity id, ten properties with
 * ordinals and property ids, cursor factory and id getter. BoxProjectRBeanCursor caches these
 * property ids and reads ids through __ID_GETTER. The to-one relation boxPositionBean stores its
 * target in boxPositionBeanId, the same column BoxPositionRBean_.project reads to build its
 * backlink. The content relation collects the BoxContentRBean objects whose boxProjectBeanId
 * equals this entity's id.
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
 * Properties for entity "BoxProjectRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxProjectRBean_ implements EntityInfo<BoxProjectRBean> {

    public static final String __DB_NAME = "BoxProjectRBean";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "BoxProjectRBean";

    public static final Class<BoxProjectRBean> __ENTITY_CLASS = BoxProjectRBean.class;

    /**
     * Handed out by getCursorFactory() so the store can build a BoxProjectRBeanCursor within a
     * transaction.
     */
    public static final CursorFactory<BoxProjectRBean> __CURSOR_FACTORY = new BoxProjectRBeanCursor.Factory();

    @Internal
    static final BoxProjectRBeanIdGetter __ID_GETTER = new BoxProjectRBeanIdGetter();

    /**
     * Static initializers run top to bottom, so this has to precede every field that passes
     * __INSTANCE, or those fields would get null.
     */
    public final static BoxProjectRBean_ __INSTANCE = new BoxProjectRBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES and the second is the property id.
     * For id these are 0 and 1; for boxPositionBeanId they are 9 and 10.
     */
    public static final Property<BoxProjectRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BoxProjectRBean> ccnt = new Property<>(__INSTANCE, 1, 2, int.class, "ccnt");

    public static final Property<BoxProjectRBean> localproccnt = new Property<>(__INSTANCE, 2, 3, int.class, "localproccnt");

    public static final Property<BoxProjectRBean> checkprojectname = new Property<>(__INSTANCE, 3, 4, String.class, "checkprojectname");

    public static final Property<BoxProjectRBean> projectid = new Property<>(__INSTANCE, 4, 5, String.class, "projectid");

    public static final Property<BoxProjectRBean> localcheckdetailids = new Property<>(__INSTANCE, 5, 6, String.class, "localcheckdetailids");

    /**
     * Stored as a boolean property; the cursor writes it as 1 for true and 0 for false.
     */
    public static final Property<BoxProjectRBean> isHadUp = new Property<>(__INSTANCE, 6, 7, boolean.class, "isHadUp");

    public static final Property<BoxProjectRBean> checkid = new Property<>(__INSTANCE, 7, 8, String.class, "checkid");

    public static final Property<BoxProjectRBean> record = new Property<>(__INSTANCE, 8, 9, String.class, "record");

    /**
     * The trailing true marks a property with no field on the entity: BoxProjectRBean declares no
     * boxPositionBeanId, and the cursor writes entity.boxPositionBean.getTargetId() under this id.
     */
    public static final Property<BoxProjectRBean> boxPositionBeanId = new Property<>(__INSTANCE, 9, 10, long.class, "boxPositionBeanId", true);

    /**
     * The order must follow each property's ordinal (the argument after __INSTANCE), from index 0 to 9.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            ccnt,
            localproccnt,
            checkprojectname,
            projectid,
            localcheckdetailids,
            isHadUp,
            checkid,
            record,
            boxPositionBeanId
    };

    /**
     * Returned by getIdProperty(); it points at id, the property constructed with the id flag.
     */
    public static final Property __ID_PROPERTY = id;

    /**
     * To-one relation: the target BoxPositionRBean id sits in boxPositionBeanId, and the getter
     * exposes the entity's ToOne so the library can load or set the target.
     */
    public static final RelationInfo<BoxProjectRBean, BoxPositionRBean> boxPositionBean = new RelationInfo<>(__INSTANCE, BoxPositionRBean_.__INSTANCE,
            boxPositionBeanId,
            new ToOneGetter<BoxProjectRBean>() {
                @Override
                public io.objectbox.relation.ToOne<BoxPositionRBean> getToOne(BoxProjectRBean entity) {
                    return entity.boxPositionBean;
                }
            });

    /**
     * Backlinked to-many relation: content on project 3 is filled with the BoxContentRBean objects
     * whose boxProjectBeanId is 3. The second getter returns a content object's ToOne so the
     * library can aim it at this project when list changes are applied.
     */
    public static final RelationInfo<BoxProjectRBean, BoxContentRBean> content = new RelationInfo<>(__INSTANCE, BoxContentRBean_.__INSTANCE,
            new ToManyGetter<BoxProjectRBean>() {
                @Override
                public List<BoxContentRBean> getToMany(BoxProjectRBean entity) {
                    return entity.content;
                }
            }, BoxContentRBean_.boxProjectBeanId,
            new ToOneGetter<BoxContentRBean>() {
                @Override
                public ToOne<BoxProjectRBean> getToOne(BoxContentRBean entity) {
                    return entity.boxProjectBean;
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
    public Class<BoxProjectRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<BoxProjectRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxProjectRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class BoxProjectRBeanIdGetter implements IdGetter<BoxProjectRBean> {
        @Override
        public long getId(BoxProjectRBean object) {
            return object.id;
        }
    }
}
