/*
 * Describes the TDetailRBean entity to ObjectBox: its names, entity ID 4, class, ID accessor,
 * cursor factory and one Property per field. Static fields are built in declaration order, so
 * __INSTANCE exists before every Property that refers to it. TDetailRBeanCursor reads its property
 * IDs back from these Property objects, and the same objects serve as query conditions. The
 * EntityInfo methods only return these constants.
 */
package dorlanix;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TDetailRBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TDetailRBean_ implements EntityInfo<TDetailRBean> {

    /**
     * Name under which the store keeps this entity; here it equals the class name.
     */
    public static final String __DB_NAME = "TDetailRBean";

    /**
     * getEntityId returns this value, so it must stay in step with the ID the store's model uses
     * for this entity.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "TDetailRBean";

    public static final Class<TDetailRBean> __ENTITY_CLASS = TDetailRBean.class;

    /**
     * Factory is a nested class with its own static setup, so building it here does not run the
     * cursor's static field initialisers.
     */
    public static final CursorFactory<TDetailRBean> __CURSOR_FACTORY = new TDetailRBeanCursor.Factory();

    /**
     * One stateless getter, used both as the cursor's ID_GETTER and as the result of getIdGetter.
     */
    @Internal
    static final TDetailRBeanIdGetter __ID_GETTER = new TDetailRBeanIdGetter();

    /**
     * Declared before the Property fields because each one takes __INSTANCE as its owner; placed
     * below them, it would still be null when they are built.
     */
    public final static TDetailRBean_ __INSTANCE = new TDetailRBean_();

    /**
     * Arguments are __INSTANCE, position, property ID, type and name; the true flag marks t_id as the ID
     * property.
     */
    public static final Property<TDetailRBean> t_id = new Property<>(__INSTANCE, 0, 1, long.class, "t_id", true, "t_id");

    public static final Property<TDetailRBean> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");

    public static final Property<TDetailRBean> taskItemId = new Property<>(__INSTANCE, 2, 3, String.class, "taskItemId");

    public static final Property<TDetailRBean> projectId = new Property<>(__INSTANCE, 3, 4, String.class, "projectId");

    public static final Property<TDetailRBean> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

    public static final Property<TDetailRBean> content_content = new Property<>(__INSTANCE, 5, 6, String.class, "content_content");

    public static final Property<TDetailRBean> content_id = new Property<>(__INSTANCE, 6, 7, String.class, "content_id");

    public static final Property<TDetailRBean> content_unit = new Property<>(__INSTANCE, 7, 8, String.class, "content_unit");

    public static final Property<TDetailRBean> content_guidance = new Property<>(__INSTANCE, 8, 9, String.class, "content_guidance");

    /**
     * Position 9 but property ID 26: the cursor sends ID 26 for this field, while position 9
     * matches its place in __ALL_PROPERTIES.
     */
    public static final Property<TDetailRBean> content_riskFlag = new Property<>(__INSTANCE, 9, 26, String.class, "content_riskFlag");

    /**
     * From here on the IDs run in step with positions, so each property ID equals its position, up
     * to 25 for remarkImagLocal.
     */
    public static final Property<TDetailRBean> endValue = new Property<>(__INSTANCE, 10, 10, String.class, "endValue");

    public static final Property<TDetailRBean> detail_id = new Property<>(__INSTANCE, 11, 11, String.class, "detail_id");

    public static final Property<TDetailRBean> inspectResult = new Property<>(__INSTANCE, 12, 12, String.class, "inspectResult");

    public static final Property<TDetailRBean> processStatus = new Property<>(__INSTANCE, 13, 13, String.class, "processStatus");

    public static final Property<TDetailRBean> remark = new Property<>(__INSTANCE, 14, 14, String.class, "remark");

    public static final Property<TDetailRBean> budget = new Property<>(__INSTANCE, 15, 15, String.class, "budget");

    public static final Property<TDetailRBean> enabled = new Property<>(__INSTANCE, 16, 16, String.class, "enabled");

    public static final Property<TDetailRBean> standardType = new Property<>(__INSTANCE, 17, 17, String.class, "standardType");

    public static final Property<TDetailRBean> standardValue = new Property<>(__INSTANCE, 18, 18, String.class, "standardValue");

    public static final Property<TDetailRBean> startValue = new Property<>(__INSTANCE, 19, 19, String.class, "startValue");

    public static final Property<TDetailRBean> status = new Property<>(__INSTANCE, 20, 20, String.class, "status");

    /**
     * An int property; the cursor passes it through a numeric slot of its final collect call
     * rather than in a string chunk.
     */
    public static final Property<TDetailRBean> takePhoto = new Property<>(__INSTANCE, 21, 21, int.class, "takePhoto");

    public static final Property<TDetailRBean> havePhotos = new Property<>(__INSTANCE, 22, 22, int.class, "havePhotos");

    public static final Property<TDetailRBean> imgs = new Property<>(__INSTANCE, 23, 23, String.class, "imgs");

    public static final Property<TDetailRBean> remarkImg = new Property<>(__INSTANCE, 24, 24, String.class, "remarkImg");

    public static final Property<TDetailRBean> remarkImagLocal = new Property<>(__INSTANCE, 25, 25, String.class, "remarkImagLocal");

    /**
     * Order follows the position given as the second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            t_id,
            taskId,
            taskItemId,
            projectId,
            deviceId,
            content_content,
            content_id,
            content_unit,
            content_guidance,
            content_riskFlag,
            endValue,
            detail_id,
            inspectResult,
            processStatus,
            remark,
            budget,
            enabled,
            standardType,
            standardValue,
            startValue,
            status,
            takePhoto,
            havePhotos,
            imgs,
            remarkImg,
            remarkImagLocal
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
    public Class<TDetailRBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        // Returns the array in position order, with t_id first.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TDetailRBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TDetailRBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TDetailRBeanIdGetter implements IdGetter<TDetailRBean> {
        @Override
        public long getId(TDetailRBean object) {
            // Reads the field directly; 0 marks an object that has not been stored yet, and put
            // sends this value as its key.
            return object.t_id;
        }
    }


}
