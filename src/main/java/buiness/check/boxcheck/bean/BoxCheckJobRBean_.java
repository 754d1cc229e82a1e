/*
 * Static ObjectBox metadata for BoxCheckJobRBean: property descriptors, an id getter, the opjson
 * relation and the cursor factory, which ObjectBox reads through the EntityInfo methods. The
 * cursor copies its property ids from here into its own constants. The relation ties each parent's
 * opjson list to the boxCheckJobBean pointer on BoxOpjsonRBean.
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
 * Entity metadata of {@link BoxCheckJobRBean}.
 */
public final class BoxCheckJobRBean_ implements EntityInfo<BoxCheckJobRBean> {

    /**
     * Declared first because static fields are initialised in textual order, and every Property
     * and the relation below take this instance; declared later, they would receive null.
     */
    public static final BoxCheckJobRBean_ __INSTANCE = new BoxCheckJobRBean_();

    /**
     * The arguments are __INSTANCE, index, property id, type and name. The ids are what the cursor passes to
     * collect, so they must match the ObjectBox model.
     */
    public static final Property<BoxCheckJobRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BoxCheckJobRBean> optag = new Property<>(__INSTANCE, 1, 2, boolean.class, "optag");
    public static final Property<BoxCheckJobRBean> opmsg = new Property<>(__INSTANCE, 2, 3, String.class, "opmsg");
    public static final Property<BoxCheckJobRBean> checkid = new Property<>(__INSTANCE, 3, 4, String.class, "checkid");

    @Internal
    static final BoxCheckJobRBeanIdGetter __ID_GETTER = new BoxCheckJobRBeanIdGetter();

    /**
     * Listed in the same order as each property's index argument, 0 to 3.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id,
            optag,
            opmsg,
            checkid
    };

    public static final Property __ID_PROPERTY = id;

    /**
     * 一对多
     */
    public static final RelationInfo<BoxCheckJobRBean, BoxOpjsonRBean> opjson = new RelationInfo<>(BoxCheckJobRBean_.__INSTANCE, BoxOpjsonRBean_.__INSTANCE,
            new ToManyGetter<BoxCheckJobRBean>() {
                // Hands ObjectBox the parent's own ToMany list, the one the cursor saves after
                // put.
                @Override
                public List<BoxOpjsonRBean> getToMany(BoxCheckJobRBean entity) {
                    return entity.opjson;
                }
            }, BoxOpjsonRBean_.boxCheckJobBeanId, new ToOneGetter<BoxOpjsonRBean>() {
        // Together with boxCheckJobBeanId this resolves the backlink: the children whose
        // boxCheckJobBean points at a parent make up that parent's opjson.
        @Override
        public ToOne<BoxCheckJobRBean> getToOne(BoxOpjsonRBean entity) {
            return entity.boxCheckJobBean;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BoxCheckJobRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "BoxCheckJobRBean";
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
    public IdGetter<BoxCheckJobRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxCheckJobRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static String __DB_NAME = "BoxCheckJobRBean";


    public final static Class<BoxCheckJobRBean> __ENTITY_CLASS = BoxCheckJobRBean.class;


    public final static String __ENTITY_NAME = "BoxCheckJobRBean";


    /**
     * Must equal the id this entity has in the ObjectBox model.
     */
    public final static int __ENTITY_ID = 9;


    public final static CursorFactory<BoxCheckJobRBean> __CURSOR_FACTORY = new BoxCheckJobRBeanCursor.Factory();


    @Internal
    static final class BoxCheckJobRBeanIdGetter implements IdGetter<BoxCheckJobRBean> {
        /**
         * Reads the public id field, which stays 0 until the first put assigns one.
         */
        @Override
        public long getId(BoxCheckJobRBean object) {
            return object.id;
        }

    }

}
