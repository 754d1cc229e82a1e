/*
 * Writes BoxProjectRBean objects into the store. put() stores the BoxPositionRBean target first
 * when its ToOne needs it. It then passes four strings in an opening collect call and the
 * remaining string, relation id, counters and boolean in a completing call. The assigned id is
 * copied back into the entity, the store is attached, and pending changes to the content backlink
 * list are applied last. Factory creates the cursor for a transaction.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for entity "BoxProjectRBean".
 */
public final class BoxProjectRBeanCursor extends Cursor<BoxProjectRBean> {

    private static final BoxProjectRBean_.BoxProjectRBeanIdGetter ID_GETTER = BoxProjectRBean_.__ID_GETTER;


    /**
     * Cached from BoxProjectRBean_ once; entity.id is passed as the key, so no id-property
     * constant is needed.
     */
    private final static int __ID_ccnt = BoxProjectRBean_.ccnt.id;
    private final static int __ID_localproccnt = BoxProjectRBean_.localproccnt.id;
    private final static int __ID_checkprojectname = BoxProjectRBean_.checkprojectname.id;
    private final static int __ID_projectid = BoxProjectRBean_.projectid.id;
    private final static int __ID_localcheckdetailids = BoxProjectRBean_.localcheckdetailids.id;
    private final static int __ID_isHadUp = BoxProjectRBean_.isHadUp.id;
    private final static int __ID_checkid = BoxProjectRBean_.checkid.id;
    private final static int __ID_record = BoxProjectRBean_.record.id;
    private final static int __ID_boxPositionBeanId = BoxProjectRBean_.boxPositionBeanId.id;

    public BoxProjectRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxProjectRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoxProjectRBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BoxProjectRBean entity) {
        ToOne<BoxPositionRBean> boxPositionBeanToOne = entity.boxPositionBean;
        // Storing a pending target first gives getTargetId() below a real id instead of 0; closing
        // in finally releases the target cursor even when the put fails.
        if (boxPositionBeanToOne != null && boxPositionBeanToOne.internalRequiresPutTarget()) {
            Cursor<BoxPositionRBean> targetCursor = getRelationTargetCursor(BoxPositionRBean.class);
            try {
                boxPositionBeanToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String checkprojectname = entity.checkprojectname;
        // Property id 0 makes the collector skip the slot, so a null string is not written.
        int __id3 = checkprojectname != null ? __ID_checkprojectname : 0;
        String projectid = entity.projectid;
        int __id4 = projectid != null ? __ID_projectid : 0;
        String localcheckdetailids = entity.localcheckdetailids;
        int __id5 = localcheckdetailids != null ? __ID_localcheckdetailids : 0;
        String checkid = entity.checkid;
        // Local names follow the ordinals in BoxProjectRBean_, so __id6 is absent: ordinal 6 is
        // the boolean isHadUp, which goes into the second call.
        int __id7 = checkid != null ? __ID_checkid : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id3, checkprojectname, __id4, projectid, __id5, localcheckdetailids, __id7, checkid);

        String record = entity.record;
        int __id8 = record != null ? __ID_record : 0;

        // entity.id 0 asks the store for a new id, and a nonzero id replaces that object. isHadUp
        // is encoded as 1 or 0 in an integer slot, and slots paired with id 0 are unused.
        long id = collect313311(cursor,entity.id, Cursor.PUT_FLAG_COMPLETE,
                __id8, record, 0, null, 0, null, 0, null, __ID_boxPositionBeanId, entity.boxPositionBean.getTargetId(), __ID_ccnt, entity.ccnt, __ID_localproccnt, entity.localproccnt,
                __ID_isHadUp, entity.isHadUp ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = id;

        attachEntity(entity);
        // Runs after the id is assigned, since each backlinked content object needs this entity's
        // id in its boxProjectBeanId.
        checkApplyToManyToDb(entity.content, BoxContentRBean.class);
        return id;
    }


    private void attachEntity(BoxProjectRBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<BoxProjectRBean> {
        @Override
        public Cursor<BoxProjectRBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BoxProjectRBeanCursor(tx, cursor, boxStore);
        }
    }
}
