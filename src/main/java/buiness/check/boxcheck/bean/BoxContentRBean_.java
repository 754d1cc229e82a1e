/*
 * Describes the BoxContentRBean entity to ObjectBox: its names, numeric entity id, the 31 Property
 * handles used in QueryBuilder conditions and by the cursor, and the to-one link to
 * BoxProjectRBean. Every member is a static final built once when the class initialises.
 * __INSTANCE is the single object handed to ObjectBox, and its interface getters return those
 * statics unchanged. __ID_PROPERTY and __ID_GETTER both point at the id field, so queries and the
 * store agree on which value is the key.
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
 * Properties for entity "BoxContentRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxContentRBean_ implements EntityInfo<BoxContentRBean> {

    // Leave the statics below as they're used by ObjectBox internally.
    public static final Class<BoxContentRBean> __ENTITY_CLASS = BoxContentRBean.class;
    /**
     * __DB_NAME and __ENTITY_NAME hold the same string; getDbName returns the first and
     * getEntityName the second.
     */
    public static final String __DB_NAME = "BoxContentRBean";
    /**
     * Entity id 11 names this type inside the store's model, and BoxOpjsonRBean_ uses 8, so each
     * entity needs its own number.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "BoxContentRBean";
    /**
     * ObjectBox asks this factory for a BoxContentRBeanCursor whenever it reads or writes this
     * entity.
     */
    public static final CursorFactory<BoxContentRBean> __CURSOR_FACTORY = new BoxContentRBeanCursor.Factory();
    /**
     * Package-private, so only code in this package touches it directly; getIdGetter hands it out
     * through the EntityInfo interface.
     */
    @Internal
    static final BoxContentRBeanIdGetter __ID_GETTER = new BoxContentRBeanIdGetter();
    /**
     * Single shared instance, returned wherever ObjectBox needs the EntityInfo for this entity and
     * passed as owner to each Property and to the relation.
     */
    public static final BoxContentRBean_ __INSTANCE = new BoxContentRBean_();

    /**
     * After __INSTANCE, the first argument is the position in __ALL_PROPERTIES. The next is the property id that
     * the cursor writes the value under. Ids here are not in field order (mainflag is 31, descstr
     * 7), so keep each id with its field and never reuse one for another field.
     */
    public static final Property<BoxContentRBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BoxContentRBean> checkcontentname = new Property<>(__INSTANCE, 1, 2, String.class, "checkcontentname");
    public static final Property<BoxContentRBean> mainflag = new Property<>(__INSTANCE, 2, 31, String.class, "mainflag");
    public static final Property<BoxContentRBean> checkdetailid = new Property<>(__INSTANCE, 3, 3, String.class, "checkdetailid");
    public static final Property<BoxContentRBean> checkid = new Property<>(__INSTANCE, 4, 4, String.class, "checkid");
    public static final Property<BoxContentRBean> checkresult = new Property<>(__INSTANCE, 5, 5, String.class, "checkresult");
    public static final Property<BoxContentRBean> contentid = new Property<>(__INSTANCE, 6, 6, String.class, "contentid");
    public static final Property<BoxContentRBean> deviceflag = new Property<>(__INSTANCE, 7, 8, String.class, "deviceflag");
    public static final Property<BoxContentRBean> deviceid = new Property<>(__INSTANCE, 8, 9, String.class, "deviceid");
    public static final Property<BoxContentRBean> doresult = new Property<>(__INSTANCE, 9, 10, String.class, "doresult");
    public static final Property<BoxContentRBean> descstr = new Property<>(__INSTANCE, 10, 7, String.class, "descstr");
    /**
     * remarkphoto and remarkphotolocal sit at ordinals 11 and 12 but use ids 29 and 30, above
     * boxProjectBeanId's 28, so the ordinal alone never tells the stored id.
     */
    public static final Property<BoxContentRBean> remarkphoto = new Property<>(__INSTANCE, 11, 29, String.class, "remarkphoto");
    public static final Property<BoxContentRBean> remarkphotolocal = new Property<>(__INSTANCE, 12, 30, String.class, "remarkphotolocal");
    public static final Property<BoxContentRBean> endingvalue = new Property<>(__INSTANCE, 13, 11, String.class, "endingvalue");
    public static final Property<BoxContentRBean> orderno = new Property<>(__INSTANCE, 14, 12, String.class, "orderno");
    public static final Property<BoxContentRBean> partsid = new Property<>(__INSTANCE, 15, 13, String.class, "partsid");
    public static final Property<BoxContentRBean> positionid = new Property<>(__INSTANCE, 16, 14, String.class, "positionid");
    public static final Property<BoxContentRBean> projectid = new Property<>(__INSTANCE, 17, 15, String.class, "projectid");
    public static final Property<BoxContentRBean> riskassesstype = new Property<>(__INSTANCE, 18, 16, String.class, "riskassesstype");
    public static final Property<BoxContentRBean> riskjudge = new Property<>(__INSTANCE, 19, 17, String.class, "riskjudge");
    public static final Property<BoxContentRBean> riskresult = new Property<>(__INSTANCE, 20, 18, String.class, "riskresult");
    public static final Property<BoxContentRBean> standardtype = new Property<>(__INSTANCE, 21, 19, String.class, "standardtype");
    public static final Property<BoxContentRBean> standardvalue = new Property<>(__INSTANCE, 22, 20, String.class, "standardvalue");
    public static final Property<BoxContentRBean> startingvalue = new Property<>(__INSTANCE, 23, 21, String.class, "startingvalue");
    public static final Property<BoxContentRBean> takephoto = new Property<>(__INSTANCE, 24, 22, String.class, "takephoto");
    public static final Property<BoxContentRBean> unittype = new Property<>(__INSTANCE, 25, 23, String.class, "unittype");
    public static final Property<BoxContentRBean> enabled = new Property<>(__INSTANCE, 26, 24, String.class, "enabled");
    public static final Property<BoxContentRBean> checkprojectname = new Property<>(__INSTANCE, 27, 25, String.class, "checkprojectname");
    public static final Property<BoxContentRBean> photo = new Property<>(__INSTANCE, 28, 26, String.class, "photo");
    public static final Property<BoxContentRBean> riskdetailjson = new Property<>(__INSTANCE, 29, 27, String.class, "riskdetailjson");
    /**
     * Holds the id of the linked BoxProjectRBean, with 0 meaning no target. In ObjectBox's
     * Property constructor the trailing true marks a virtual property, one the entity class need
     * not declare as a field. The boxProjectBean relation below joins on it.
     */
    public static final Property<BoxContentRBean> boxProjectBeanId = new Property<>(__INSTANCE, 30, 28, long.class, "boxProjectBeanId", true);
    /**
     * The order must follow the ordinals given as the Property argument after __INSTANCE, from id at 0 to
     * boxProjectBeanId at 30.
     */
    public static final Property[] __ALL_PROPERTIES = {
        id,
        checkcontentname,
        mainflag,
        checkdetailid,
        checkid,
        checkresult,
        contentid,
        deviceflag,
        deviceid,
        doresult,
        descstr,
        remarkphoto,
        remarkphotolocal,
        endingvalue,
        orderno,
        partsid,
        positionid,
        projectid,
        riskassesstype,
        riskjudge,
        riskresult,
        standardtype,
        standardvalue,
        startingvalue,
        takephoto,
        unittype,
        enabled,
        checkprojectname,
        photo,
        riskdetailjson,
        boxProjectBeanId
    };

    /**
     * The same object as id; getIdProperty returns it so the store and queries know which property
     * is the key.
     */
    public static final Property __ID_PROPERTY = id;

    /**
     * Declared after __INSTANCE because static fields initialise in text order; placed earlier,
     * the relation would be built with a null source. boxProjectBeanId holds the target id on this
     * side.
     */
    public static final RelationInfo<BoxContentRBean, BoxProjectRBean> boxProjectBean = new RelationInfo<>(__INSTANCE, BoxProjectRBean_.__INSTANCE,
        boxProjectBeanId, new ToOneGetter<BoxContentRBean>() {
            // ObjectBox calls this to reach the ToOne on a given object when it loads or stores
            // the link. It returns the entity's own field, so changes made through it land on that
            // entity.
            @Override
            public ToOne<BoxProjectRBean> getToOne(BoxContentRBean entity) {
                return entity.boxProjectBean;
            }
        });

    /**
     * Each getter below returns one of the statics above unchanged, so every call yields the same
     * object.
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
    public Class<BoxContentRBean> getEntityClass() {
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
    public IdGetter<BoxContentRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxContentRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key straight from the public id field. ObjectBox treats 0 as an object not yet
     * stored, and put then assigns a fresh id.
     */
    @Internal
    static final class BoxContentRBeanIdGetter implements IdGetter<BoxContentRBean> {
        @Override
        public long getId(BoxContentRBean object) {
            return object.id;
        }
    }
}
