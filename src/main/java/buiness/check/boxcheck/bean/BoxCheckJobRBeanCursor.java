/*
 * Writes BoxCheckJobRBean objects into the ObjectBox store. put passes the non-null strings and
 * the flag to one native collect call and takes back the id it returns. It then attaches the store
 * and saves any pending opjson children. The Factory builds one cursor per transaction and native
 * cursor handle.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entities of type {@link BoxCheckJobRBean}.
 */
public final class BoxCheckJobRBeanCursor extends Cursor<BoxCheckJobRBean> {
    private final static BoxCheckJobRBean_.BoxCheckJobRBeanIdGetter ID_GETTER = BoxCheckJobRBean_.__ID_GETTER;

    private final static int __ID_opmsg = BoxCheckJobRBean_.opmsg.id;
    private final static int __ID_checkid = BoxCheckJobRBean_.checkid.id;
    private final static int __ID_optag = BoxCheckJobRBean_.optag.id;

    public BoxCheckJobRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxCheckJobRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoxCheckJobRBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(BoxCheckJobRBean entity) {
        String opmsg = entity.opmsg;
        // A property id of 0 makes collect skip that slot, so a null string is left out rather
        // than written.
        int __id3 = opmsg != null ? __ID_opmsg : 0;
        String checkid = entity.checkid;
        int __id4 = checkid != null ? __ID_checkid : 0;

        // One call writes the whole object, so the flag argument is 3, the first and final part at
        // once, against 1 and 2 in multi-part puts. An id of 0 asks the store for a new id, and
        // optag goes into a long slot as 1 or 0.
        long __assignedId = collect313311(cursor, entity.id, 3, __id3, opmsg, __id4, checkid, 0, null, 0, null,
                __ID_optag, entity.optag ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;

        attachEntity(entity);
        // Runs after the id is assigned, since the opjson children point back at this object by
        // that id.
        checkApplyToManyToDb(entity.opjson, BoxOpjsonRBean.class);

        return __assignedId;
    }

    private void attachEntity(BoxCheckJobRBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Internal Factory used by ObjectBox to instantiate {@link BoxCheckJobRBeanCursor}.
     */
    @Internal
    static final class Factory implements CursorFactory<BoxCheckJobRBean> {
        @Override
        public Cursor<BoxCheckJobRBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BoxCheckJobRBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
