/*
 * Writes BoxContentRBean objects into the ObjectBox store. put first stores a new, unsaved
 * BoxProjectRBean target so that the relation has an id. It then streams the 29 string fields four
 * at a time through seven collect400000 calls and ends with one collect313311 carrying the last
 * string, the relation's target id and the object id. The id that final call returns is written
 * back to the entity, which is then attached to the store. The Factory builds one cursor per
 * transaction and native cursor handle.
 */
package buiness.check.boxcheck.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes entities of type {@link BoxContentRBean}.
 */
public final class BoxContentRBeanCursor extends Cursor<BoxContentRBean> {
    /**
     * Taken from the metadata class; getId returns the entity's id field through it, which is 0
     * while the entity is unsaved.
     */
    private final static BoxContentRBean_.BoxContentRBeanIdGetter ID_GETTER = BoxContentRBean_.__ID_GETTER;

    /**
     * Property ids are copied once from the metadata; each is sent with its value so the store
     * knows which column a slot fills.
     */
    private final static int __ID_checkcontentname = BoxContentRBean_.checkcontentname.id;
    private final static int __ID_mainflag = BoxContentRBean_.mainflag.id;
    private final static int __ID_checkdetailid = BoxContentRBean_.checkdetailid.id;
    private final static int __ID_checkid = BoxContentRBean_.checkid.id;
    private final static int __ID_checkresult = BoxContentRBean_.checkresult.id;
    private final static int __ID_contentid = BoxContentRBean_.contentid.id;
    private final static int __ID_deviceflag = BoxContentRBean_.deviceflag.id;
    private final static int __ID_deviceid = BoxContentRBean_.deviceid.id;
    private final static int __ID_doresult = BoxContentRBean_.doresult.id;
    private final static int __ID_descstr = BoxContentRBean_.descstr.id;
    private final static int __ID_remarkphoto = BoxContentRBean_.remarkphoto.id;
    private final static int __ID_remarkphotolocal = BoxContentRBean_.remarkphotolocal.id;
    private final static int __ID_endingvalue = BoxContentRBean_.endingvalue.id;
    private final static int __ID_orderno = BoxContentRBean_.orderno.id;
    private final static int __ID_partsid = BoxContentRBean_.partsid.id;
    private final static int __ID_positionid = BoxContentRBean_.positionid.id;
    private final static int __ID_projectid = BoxContentRBean_.projectid.id;
    private final static int __ID_riskassesstype = BoxContentRBean_.riskassesstype.id;
    private final static int __ID_riskjudge = BoxContentRBean_.riskjudge.id;
    private final static int __ID_riskresult = BoxContentRBean_.riskresult.id;
    private final static int __ID_standardtype = BoxContentRBean_.standardtype.id;
    private final static int __ID_standardvalue = BoxContentRBean_.standardvalue.id;
    private final static int __ID_startingvalue = BoxContentRBean_.startingvalue.id;
    private final static int __ID_takephoto = BoxContentRBean_.takephoto.id;
    private final static int __ID_unittype = BoxContentRBean_.unittype.id;
    private final static int __ID_enabled = BoxContentRBean_.enabled.id;
    private final static int __ID_checkprojectname = BoxContentRBean_.checkprojectname.id;
    private final static int __ID_photo = BoxContentRBean_.photo.id;
    private final static int __ID_riskdetailjson = BoxContentRBean_.riskdetailjson.id;
    /**
     * The relation's own long column, filled with the ToOne target id in the final collect.
     */
    private final static int __ID_boxProjectBeanId = BoxContentRBean_.boxProjectBeanId.id;

    /**
     * Built by the Factory below for one transaction and native cursor handle.
     */
    public BoxContentRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxContentRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BoxContentRBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(BoxContentRBean entity) {
        // A target that was never stored has no id yet, so it is put first through its own cursor;
        // otherwise getTargetId further down would have no id to write.
        ToOne<BoxProjectRBean> boxProjectBean = entity.boxProjectBean;
        if (boxProjectBean != null && boxProjectBean.internalRequiresPutTarget()) {
            Cursor<BoxProjectRBean> targetCursor = getRelationTargetCursor(BoxProjectRBean.class);
            try {
                boxProjectBean.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the extra cursor is released even when putting the target
                // throws.
                targetCursor.close();
            }
        }

        String checkcontentname = entity.checkcontentname;
        // An id of 0 for a null string tells collect to skip that slot, so null fields are simply
        // not written.
        int __id1 = checkcontentname != null ? __ID_checkcontentname : 0;
        String mainflag = entity.mainflag;
        int __id2 = mainflag != null ? __ID_mainflag : 0;
        String checkdetailid = entity.checkdetailid;
        int __id3 = checkdetailid != null ? __ID_checkdetailid : 0;
        String checkid = entity.checkid;
        int __id4 = checkid != null ? __ID_checkid : 0;

        // Flag 1 opens a multi-part put and the id argument is 0 here; the following calls pass 0
        // as the flag, adding to the same pending object until the final call completes it.
        collect400000(cursor, 0, 1, __id1, checkcontentname, __id2, mainflag, __id3, checkdetailid, __id4, checkid);

        String checkresult = entity.checkresult;
        int __id5 = checkresult != null ? __ID_checkresult : 0;
        String contentid = entity.contentid;
        int __id6 = contentid != null ? __ID_contentid : 0;
        String deviceflag = entity.deviceflag;
        int __id7 = deviceflag != null ? __ID_deviceflag : 0;
        String deviceid = entity.deviceid;
        int __id8 = deviceid != null ? __ID_deviceid : 0;

        // Middle batch: flag 0 and id 0, so this call only adds strings 5 to 8 to the object
        // started above.
        collect400000(cursor, 0, 0, __id5, checkresult, __id6, contentid, __id7, deviceflag, __id8, deviceid);

        String doresult = entity.doresult;
        int __id9 = doresult != null ? __ID_doresult : 0;
        String descstr = entity.descstr;
        int __id10 = descstr != null ? __ID_descstr : 0;
        String remarkphoto = entity.remarkphoto;
        int __id11 = remarkphoto != null ? __ID_remarkphoto : 0;
        String remarkphotolocal = entity.remarkphotolocal;
        int __id12 = remarkphotolocal != null ? __ID_remarkphotolocal : 0;

        collect400000(cursor, 0, 0, __id9, doresult, __id10, descstr, __id11, remarkphoto, __id12, remarkphotolocal);

        String endingvalue = entity.endingvalue;
        int __id13 = endingvalue != null ? __ID_endingvalue : 0;
        String orderno = entity.orderno;
        int __id14 = orderno != null ? __ID_orderno : 0;
        String partsid = entity.partsid;
        int __id15 = partsid != null ? __ID_partsid : 0;
        String positionid = entity.positionid;
        int __id16 = positionid != null ? __ID_positionid : 0;

        collect400000(cursor, 0, 0, __id13, endingvalue, __id14, orderno, __id15, partsid, __id16, positionid);

        String projectid = entity.projectid;
        int __id17 = projectid != null ? __ID_projectid : 0;
        String riskassesstype = entity.riskassesstype;
        int __id18 = riskassesstype != null ? __ID_riskassesstype : 0;
        String riskjudge = entity.riskjudge;
        int __id19 = riskjudge != null ? __ID_riskjudge : 0;
        String riskresult = entity.riskresult;
        int __id20 = riskresult != null ? __ID_riskresult : 0;

        collect400000(cursor, 0, 0, __id17, projectid, __id18, riskassesstype, __id19, riskjudge, __id20, riskresult);

        String standardtype = entity.standardtype;
        int __id21 = standardtype != null ? __ID_standardtype : 0;
        String standardvalue = entity.standardvalue;
        int __id22 = standardvalue != null ? __ID_standardvalue : 0;
        String startingvalue = entity.startingvalue;
        int __id23 = startingvalue != null ? __ID_startingvalue : 0;
        String takephoto = entity.takephoto;
        int __id24 = takephoto != null ? __ID_takephoto : 0;

        collect400000(cursor, 0, 0, __id21, standardtype, __id22, standardvalue, __id23, startingvalue, __id24, takephoto);

        String unittype = entity.unittype;
        int __id25 = unittype != null ? __ID_unittype : 0;
        String enabled = entity.enabled;
        int __id26 = enabled != null ? __ID_enabled : 0;
        String checkprojectname = entity.checkprojectname;
        int __id27 = checkprojectname != null ? __ID_checkprojectname : 0;
        String photo = entity.photo;
        int __id28 = photo != null ? __ID_photo : 0;

        collect400000(cursor, 0, 0, __id25, unittype, __id26, enabled, __id27, checkprojectname, __id28, photo);

        // The 29th string does not fit the seven batches of four (28 slots), so it goes into the
        // final call.
        String riskdetailjson = entity.riskdetailjson;
        int __id29 = riskdetailjson != null ? __ID_riskdetailjson : 0;

        // Flag 2 completes the put. An entity.id of 0 asks for a new id; otherwise the stored
        // object with that id is overwritten. The relation goes into the first long slot as its
        // target id, and every unused slot is zeroed.
        long __assignedId = collect313311(cursor, entity.id, 2, __id29, riskdetailjson, 0, null, 0, null, 0, null,
                __ID_boxProjectBeanId, entity.boxProjectBean.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0,
                0.0);

        // Writing the returned id back lets a second put of the same object update it rather than
        // insert a new one.
        entity.id = __assignedId;
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Gives the entity its store so that its ToOne can resolve the target through it.
     */
    private void attachEntity(BoxContentRBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Internal Factory used by ObjectBox to instantiate {@link BoxContentRBeanCursor}.
     */
    @Internal
    static final class Factory implements CursorFactory<BoxContentRBean> {
        /**
         * ObjectBox calls this with the transaction and the native cursor handle to create this
         * cursor.
         */
        @Override
        public Cursor<BoxContentRBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BoxContentRBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
