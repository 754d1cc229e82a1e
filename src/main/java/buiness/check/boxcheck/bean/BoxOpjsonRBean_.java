/*
 * Metadata ObjectBox uses for the BoxOpjsonRBean entity: its names, entity id 8, seventeen
 * Property handles for queries and cursor reads and writes, and two relations. boxCheckJobBean is
 * a to-one kept in the boxCheckJobBeanId value. parts has no value of its own; it is found by
 * matching BoxPartsRBean rows whose boxOpjsonBeanId equals this object's id. BoxOpjsonRBean's
 * field initialisers read both RelationInfo statics, so constructing the first entity starts this
 * class's static setup, which in turn loads BoxCheckJobRBean_ and BoxPartsRBean_. The interface
 * getters only return these statics.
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
 * Properties for entity "BoxOpjsonRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxOpjsonRBean_ implements EntityInfo<BoxOpjsonRBean> {

    // Leave the statics below as they're used by ObjectBox internally.
    public static final Class<BoxOpjsonRBean> __ENTITY_CLASS = BoxOpjsonRBean.class;
    public static final String __DB_NAME = "BoxOpjsonRBean";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "BoxOpjsonRBean";
    public static final CursorFactory<BoxOpjsonRBean> __CURSOR_FACTORY = new BoxOpjsonRBeanCursor.Factory();
    /**
     * Package-private; getIdGetter exposes it through the EntityInfo interface.
     */
    @Internal
    static final BoxOpjsonRBeanIdGetter __ID_GETTER = new BoxOpjsonRBeanIdGetter();
    /**
     * Single shared instance, passed as owner to every Property and to both relations, so it must
     * be initialised before them.
     */
    public static final BoxOpjsonRBean_ __INSTANCE = new BoxOpjsonRBean_();

    /**
     * Ordinals 0 to 16 follow the order of __ALL_PROPERTIES. The argument after them is the id the
     * cursor writes each value under, so it must stay with its field.
     */
    public static final Property<BoxOpjsonRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * ccnt and localccnt are the only int properties; their Java fields are int, so an unset count
     * is 0, never null.
     */
    public static final Property<BoxOpjsonRBean> ccnt = new Property<>(__INSTANCE, 1, 2, int.class, "ccnt");
    public static final Property<BoxOpjsonRBean> devicecode = new Property<>(__INSTANCE, 2, 3, String.class, "devicecode");
    public static final Property<BoxOpjsonRBean> deviceid = new Property<>(__INSTANCE, 3, 4, String.class, "deviceid");
    public static final Property<BoxOpjsonRBean> devicelabel = new Property<>(__INSTANCE, 4, 5, String.class, "devicelabel");
    public static final Property<BoxOpjsonRBean> devicemodel = new Property<>(__INSTANCE, 5, 6, String.class, "devicemodel");
    public static final Property<BoxOpjsonRBean> devicename = new Property<>(__INSTANCE, 6, 7, String.class, "devicename");
    public static final Property<BoxOpjsonRBean> devicetypeid = new Property<>(__INSTANCE, 7, 8, String.class, "devicetypeid");
    public static final Property<BoxOpjsonRBean> devicetypename = new Property<>(__INSTANCE, 8, 9, String.class, "devicetypename");
    public static final Property<BoxOpjsonRBean> idencode = new Property<>(__INSTANCE, 9, 10, String.class, "idencode");
    public static final Property<BoxOpjsonRBean> pictureurl = new Property<>(__INSTANCE, 10, 11, String.class, "pictureurl");
    public static final Property<BoxOpjsonRBean> placedate = new Property<>(__INSTANCE, 11, 12, String.class, "placedate");
    public static final Property<BoxOpjsonRBean> producecode = new Property<>(__INSTANCE, 12, 13, String.class, "producecode");
    public static final Property<BoxOpjsonRBean> recordflag = new Property<>(__INSTANCE, 13, 14, String.class, "recordflag");
    public static final Property<BoxOpjsonRBean> localccnt = new Property<>(__INSTANCE, 14, 15, int.class, "localccnt");
    public static final Property<BoxOpjsonRBean> localcheckdetailids = new Property<>(__INSTANCE, 15, 16, String.class, "localcheckdetailids");
    /**
     * BoxOpjsonRBean declares no boxCheckJobBeanId field; the trailing true marks a virtual
     * property whose value ObjectBox takes from the ToOne boxCheckJobBean, with 0 when no job is
     * linked.
     */
    public static final Property<BoxOpjsonRBean> boxCheckJobBeanId = new Property<>(__INSTANCE, 16, 17, long.class, "boxCheckJobBeanId", true);
    /**
     * Each entry's index must equal its Property ordinal, from 0 for id through 16 for
     * boxCheckJobBeanId.
     */
    public static final Property[] __ALL_PROPERTIES = {
        id,
        ccnt,
        devicecode,
        deviceid,
        devicelabel,
        devicemodel,
        devicename,
        devicetypeid,
        devicetypename,
        idencode,
        pictureurl,
        placedate,
        producecode,
        recordflag,
        localccnt,
        localcheckdetailids,
        boxCheckJobBeanId
    };

    /**
     * The same object as id; getIdProperty returns it as the key property.
     */
    public static final Property __ID_PROPERTY = id;

    /**
     * Passes __INSTANCE and boxCheckJobBeanId, both of which must already be set when this
     * initialiser runs, so it stays below them.
     */
    public static final RelationInfo<BoxOpjsonRBean, BoxCheckJobRBean> boxCheckJobBean = new RelationInfo<>(__INSTANCE, BoxCheckJobRBean_.__INSTANCE,
        boxCheckJobBeanId, new ToOneGetter<BoxOpjsonRBean>() {
            @Override
            public ToOne<BoxCheckJobRBean> getToOne(BoxOpjsonRBean entity) {
                return entity.boxCheckJobBean;
            }
        });
    /**
     * The to-many form of RelationInfo. The first getter reaches the list on this entity,
     * BoxPartsRBean_.boxOpjsonBeanId is the value on each part that holds this object's id, and
     * the second getter reaches each part's ToOne so ObjectBox can update that link when the list
     * changes.
     */
    public static final RelationInfo<BoxOpjsonRBean, BoxPartsRBean> parts = new RelationInfo<>(__INSTANCE, BoxPartsRBean_.__INSTANCE,
            new ToManyGetter<BoxOpjsonRBean>() {
                @Override
                public List<BoxPartsRBean> getToMany(BoxOpjsonRBean entity) {
                    return entity.parts;
                }
            }, BoxPartsRBean_.boxOpjsonBeanId,
            new ToOneGetter<BoxPartsRBean>() {
                @Override
                public ToOne<BoxOpjsonRBean> getToOne(BoxPartsRBean entity) {
                    return entity.boxOpjsonBean;
                }
            });

    /**
     * Each getter below returns one of the statics above unchanged.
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
    public Class<BoxOpjsonRBean> getEntityClass() {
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
    public IdGetter<BoxOpjsonRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxOpjsonRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from the public id field; 0 marks an object not yet stored, which put gives a
     * new id.
     */
    @Internal
    static final class BoxOpjsonRBeanIdGetter implements IdGetter<BoxOpjsonRBean> {
        @Override
        public long getId(BoxOpjsonRBean object) {
            return object.id;
        }
    }
}
