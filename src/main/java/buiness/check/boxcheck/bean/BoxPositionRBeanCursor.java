/*
 * Writes BoxPositionRBean objects into the store. put() first stores the BoxPartsRBean target if
 * the ToOne needs it. It then sends the fields to the native cursor in two calls, one opening the
 * put with four strings and one completing it with the rest. Finally it writes the returned id
 * back into the entity, attaches the store and applies pending changes in the project backlink
 * list. Factory builds one of these cursors for a given transaction.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for entity "BoxPositionRBean".
 */
public final class BoxPositionRBeanCursor extends Cursor<BoxPositionRBean> {

    private static final BoxPositionRBean_.BoxPositionRBeanIdGetter ID_GETTER = BoxPositionRBean_.__ID_GETTER;


    /**
     * Property ids are cached once from BoxPositionRBean_; the id property is not among them
     * because entity.id is passed as the object key instead.
     */
    private final static int __ID_ccnt = BoxPositionRBean_.ccnt.id;
    private final static int __ID_localposccnt = BoxPositionRBean_.localposccnt.id;
    private final static int __ID_checkpositionname = BoxPositionRBean_.checkpositionname.id;
    private final static int __ID_devicemodel = BoxPositionRBean_.devicemodel.id;
    private final static int __ID_devicename = BoxPositionRBean_.devicename.id;
    private final static int __ID_positionid = BoxPositionRBean_.positionid.id;
    private final static int __ID_localcheckdetailids = BoxPositionRBean_.localcheckdetailids.id;
    private final static int __ID_boxPartsBeanId = BoxPositionRBean_.boxPartsBeanId.id;


    public BoxPositionRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxPositionRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoxPositionRBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BoxPositionRBean entity) {
        ToOne<BoxPartsRBean> boxPartsBeanToOne = entity.boxPartsBean;
        // The target has to be stored before this entity so that getTargetId() below yields its
        // real id rather than 0. The target cursor is closed in finally even if that put throws.
        if (boxPartsBeanToOne != null && boxPartsBeanToOne.internalRequiresPutTarget()) {
            Cursor<BoxPartsRBean> targetCursor = getRelationTargetCursor(BoxPartsRBean.class);
            try {
                boxPartsBeanToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String checkpositionname = entity.checkpositionname;
        // A property id of 0 tells the collector to skip the slot, so a null string is left
        // unwritten rather than stored.
        int __id3 = checkpositionname != null ? __ID_checkpositionname : 0;
        String devicemodel = entity.devicemodel;
        int __id4 = devicemodel != null ? __ID_devicemodel : 0;
        String devicename = entity.devicename;
        int __id5 = devicename != null ? __ID_devicename : 0;
        String positionid = entity.positionid;
        int __id6 = positionid != null ? __ID_positionid : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id3, checkpositionname, __id4, devicemodel, __id5, devicename, __id6, positionid);

        String localcheckdetailids = entity.localcheckdetailids;
        int __id7 = localcheckdetailids != null ? __ID_localcheckdetailids : 0;

        // An entity.id of 0 makes the store assign a new id, while a nonzero id replaces the
        // stored object. Slots paired with property id 0 carry no data.
        long id = collect313311(cursor, entity.id, Cursor.PUT_FLAG_COMPLETE,
                __id7, localcheckdetailids, 0, null, 0, null, 0, null, __ID_boxPartsBeanId, entity.boxPartsBean.getTargetId(), __ID_ccnt, entity.ccnt, __ID_localposccnt, entity.localposccnt,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = id;

        attachEntity(entity);
        // Must run after the id is known, because each backlinked project has to record this
        // entity's id in its boxPositionBeanId.
        checkApplyToManyToDb(entity.project, BoxProjectRBean.class);
        return id;
    }


    private void attachEntity(BoxPositionRBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<BoxPositionRBean> {
        @Override
        public Cursor<BoxPositionRBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxPositionRBeanCursor(tx, cursor, boxStore);
        }
    }
}
