/*
 * Writes InstrumentBoxCachedDataBean objects into ObjectBox. The Factory builds a cursor for a
 * transaction, and put hands the six string fields to the native store in two collect calls: the
 * first opens the record and the second closes it and returns the id. Property ids come from
 * InstrumentBoxCachedDataBean_.
 */
package buiness.readdata.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing {@link InstrumentBoxCachedDataBean}, in the form ObjectBox 2.x generates.
 */
public final class InstrumentBoxCachedDataBeanCursor extends Cursor<InstrumentBoxCachedDataBean> {

    @Internal
    static final class Factory implements CursorFactory<InstrumentBoxCachedDataBean> {
        @Override
        public Cursor<InstrumentBoxCachedDataBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new InstrumentBoxCachedDataBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final InstrumentBoxCachedDataBean_.InstrumentBoxCachedDataBeanIdGetter ID_GETTER = InstrumentBoxCachedDataBean_.__ID_GETTER;

    /**
     * Property ids read once from the model; they tell the collect calls which property each value
     * belongs to.
     */
    private static final int __ID_value = InstrumentBoxCachedDataBean_.value.id;
    private static final int __ID_photo = InstrumentBoxCachedDataBean_.photo.id;
    private static final int __ID_remark = InstrumentBoxCachedDataBean_.remark.id;
    private static final int __ID_month = InstrumentBoxCachedDataBean_.month.id;
    private static final int __ID_doDate = InstrumentBoxCachedDataBean_.doDate.id;
    private static final int __ID_meterId = InstrumentBoxCachedDataBean_.meterId.id;

    public InstrumentBoxCachedDataBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InstrumentBoxCachedDataBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(InstrumentBoxCachedDataBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(InstrumentBoxCachedDataBean entity) {
        String value = entity.value;
        // A null field is sent with id 0, which leaves that slot unused, so the property is left
        // out of the record.
        int __id2 = value != null ? __ID_value : 0;
        String photo = entity.photo;
        int __id3 = photo != null ? __ID_photo : 0;
        String remark = entity.remark;
        int __id4 = remark != null ? __ID_remark : 0;
        String month = entity.month;
        int __id5 = month != null ? __ID_month : 0;
        // Key 0 with PUT_FLAG_FIRST opens the record and carries the first four strings; the id is
        // only known after the completing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, value, __id3, photo, __id4, remark, __id5, month);

        String doDate = entity.doDate;
        int __id6 = doDate != null ? __ID_doDate : 0;
        String meterId = entity.meterId;
        int __id7 = meterId != null ? __ID_meterId : 0;
        // doDate and meterId fill the first two string slots, and every other slot has id 0 and is
        // unused. PUT_FLAG_COMPLETE finishes the record under entity.id, and an id of 0 makes
        // ObjectBox assign a new one.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id6, doDate, __id7, meterId,
                0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means a second put of the same object updates that record instead of
        // inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }
}
