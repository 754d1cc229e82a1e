/*
 * Stores BoxRecordRBean objects through a native database cursor, with a nested factory that
 * builds the cursor and property ids read once from BoxRecordRBean_. put first saves a pending
 * BoxProjectRBean target through a separate cursor. It then streams the fourteen string fields in
 * four batches on the same native cursor, and the last batch also carries the id and the
 * relation's target id. The returned id is written back into the entity, and the entity is linked
 * to the store. The first batch must carry PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, with
 * middle batches passing 0 as flags.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link BoxRecordRBean}.
 *
 * @see io.objectbox.Cursor
 */
public final class BoxRecordRBeanCursor extends Cursor<BoxRecordRBean> {
    /**
     * BoxRecordRBean_.__CURSOR_FACTORY hands out this factory, which wraps a transaction and
     * native cursor handle in a new BoxRecordRBeanCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<BoxRecordRBean> {
        @Override
        public Cursor<BoxRecordRBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BoxRecordRBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads the entity's public id field directly, with no reflection.
     */
    private static final BoxRecordRBean_.BoxRecordRBeanIdGetter ID_GETTER = BoxRecordRBean_.__ID_GETTER;

    /**
     * Each constant holds the property id set in BoxRecordRBean_, for example 2 for checkid and 15
     * for photo, and put sends these ids.
     */
    private static final int __ID_checkid = BoxRecordRBean_.checkid.id;
    private static final int __ID_descstr = BoxRecordRBean_.descstr.id;
    private static final int __ID_devicecode = BoxRecordRBean_.devicecode.id;
    private static final int __ID_deviceid = BoxRecordRBean_.deviceid.id;
    private static final int __ID_devicemodel = BoxRecordRBean_.devicemodel.id;
    private static final int __ID_devicename = BoxRecordRBean_.devicename.id;
    private static final int __ID_devicetypeid = BoxRecordRBean_.devicetypeid.id;
    private static final int __ID_doidea = BoxRecordRBean_.doidea.id;
    private static final int __ID_partsid = BoxRecordRBean_.partsid.id;
    private static final int __ID_positionid = BoxRecordRBean_.positionid.id;
    private static final int __ID_projectid = BoxRecordRBean_.projectid.id;
    private static final int __ID_recordid = BoxRecordRBean_.recordid.id;
    private static final int __ID_riskresult = BoxRecordRBean_.riskresult.id;
    private static final int __ID_photo = BoxRecordRBean_.photo.id;
    private static final int __ID_boxProjectBeanId = BoxRecordRBean_.boxProjectBeanId.id;

    /**
     * Passing BoxRecordRBean_.__INSTANCE gives the base cursor the entity's metadata.
     */
    public BoxRecordRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxRecordRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoxRecordRBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BoxRecordRBean entity) {
        ToOne<BoxProjectRBean> boxProjectBean = entity.boxProjectBean;
        // The target is only put when the ToOne is present and reports that its target still needs
        // storing, so getTargetId below can read the target's id.
        if (boxProjectBean != null && boxProjectBean.internalRequiresPutTarget()) {
            Cursor<BoxProjectRBean> targetCursor = getRelationTargetCursor(BoxProjectRBean.class);
            try {
                boxProjectBean.internalPutTarget(targetCursor);
            } finally {
                // Closing in finally releases the target cursor even if putting the target throws.
                targetCursor.close();
            }
        }
        String checkid = entity.checkid;
        // A null string sends property id 0 in place of its real id, so that slot is skipped; a
        // null checkid sends 0 rather than 2.
        int __id2 = checkid != null ? __ID_checkid : 0;
        String descstr = entity.descstr;
        int __id3 = descstr != null ? __ID_descstr : 0;
        String devicecode = entity.devicecode;
        int __id4 = devicecode != null ? __ID_devicecode : 0;
        String deviceid = entity.deviceid;
        int __id5 = deviceid != null ? __ID_deviceid : 0;

        // The first batch opens the record; the key argument stays 0 because only the final call
        // passes entity.id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, checkid, __id3, descstr, __id4, devicecode, __id5, deviceid);

        String devicemodel = entity.devicemodel;
        int __id6 = devicemodel != null ? __ID_devicemodel : 0;
        String devicename = entity.devicename;
        int __id7 = devicename != null ? __ID_devicename : 0;
        String devicetypeid = entity.devicetypeid;
        int __id8 = devicetypeid != null ? __ID_devicetypeid : 0;
        String doidea = entity.doidea;
        int __id9 = doidea != null ? __ID_doidea : 0;

        // Flags 0 continue the record started above without finishing it.
        collect400000(cursor, 0, 0, __id6, devicemodel, __id7, devicename, __id8, devicetypeid, __id9, doidea);

        String partsid = entity.partsid;
        int __id10 = partsid != null ? __ID_partsid : 0;
        String positionid = entity.positionid;
        int __id11 = positionid != null ? __ID_positionid : 0;
        String projectid = entity.projectid;
        int __id12 = projectid != null ? __ID_projectid : 0;
        String recordid = entity.recordid;
        int __id13 = recordid != null ? __ID_recordid : 0;

        collect400000(cursor, 0, 0, __id10, partsid, __id11, positionid, __id12, projectid, __id13, recordid);

        String riskresult = entity.riskresult;
        int __id14 = riskresult != null ? __ID_riskresult : 0;
        String photo = entity.photo;
        int __id15 = photo != null ? __ID_photo : 0;

        // Final batch: two strings, two empty string slots (0, null), the relation id with the
        // target's id, and unused numeric slots filled with 0; PUT_FLAG_COMPLETE finishes the
        // write and yields the stored id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id14, riskresult, __id15, photo,
                0, null, 0, null,
                __ID_boxProjectBeanId, entity.boxProjectBean.getTargetId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back leaves the caller's object holding the key it was stored under.
        entity.id = id;

        attachEntity(entity);
        return id;
    }

    /**
     * Setting __boxStore lets the entity's relations resolve through the same store that wrote it.
     */
    private void attachEntity(BoxRecordRBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
