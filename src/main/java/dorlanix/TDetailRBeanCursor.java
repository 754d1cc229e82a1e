/*
 * Writes TDetailRBean objects into an ObjectBox store. put reads each field and pairs every
 * non-null string with its property ID from TDetailRBean_, or with 0 when the string is null. It
 * hands the strings to the native cursor in chunks of four, then makes one final call with the
 * last three strings and the two int counts. The first chunk carries flag 1 and the final call
 * flag 2, and only that final call returns the object's ID, which put writes back into t_id.
 * Factory is how TDetailRBean_ creates these cursors for a transaction.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TDetailRBeanCursor extends Cursor<TDetailRBean> {
    /**
     * Shared with TDetailRBean_; it reads t_id straight from the object.
     */
    private static final TDetailRBean_.TDetailRBeanIdGetter ID_GETTER = TDetailRBean_.__ID_GETTER;

    /**
     * Property IDs, not positions, are cached here, so content_riskFlag uses 26 even though it is
     * the ninth field after t_id.
     */
    private static final int __ID_taskId = TDetailRBean_.taskId.id;
    private static final int __ID_taskItemId = TDetailRBean_.taskItemId.id;
    private static final int __ID_projectId = TDetailRBean_.projectId.id;
    private static final int __ID_deviceId = TDetailRBean_.deviceId.id;
    private static final int __ID_content_content = TDetailRBean_.content_content.id;
    private static final int __ID_content_id = TDetailRBean_.content_id.id;
    private static final int __ID_content_unit = TDetailRBean_.content_unit.id;
    private static final int __ID_content_guidance = TDetailRBean_.content_guidance.id;
    private static final int __ID_content_riskFlag = TDetailRBean_.content_riskFlag.id;
    private static final int __ID_endValue = TDetailRBean_.endValue.id;
    private static final int __ID_detail_id = TDetailRBean_.detail_id.id;
    private static final int __ID_inspectResult = TDetailRBean_.inspectResult.id;
    private static final int __ID_processStatus = TDetailRBean_.processStatus.id;
    private static final int __ID_remark = TDetailRBean_.remark.id;
    private static final int __ID_budget = TDetailRBean_.budget.id;
    private static final int __ID_enabled = TDetailRBean_.enabled.id;
    private static final int __ID_standardType = TDetailRBean_.standardType.id;
    private static final int __ID_standardValue = TDetailRBean_.standardValue.id;
    private static final int __ID_startValue = TDetailRBean_.startValue.id;
    private static final int __ID_status = TDetailRBean_.status.id;
    private static final int __ID_takePhoto = TDetailRBean_.takePhoto.id;
    private static final int __ID_havePhotos = TDetailRBean_.havePhotos.id;
    private static final int __ID_imgs = TDetailRBean_.imgs.id;
    private static final int __ID_remarkImg = TDetailRBean_.remarkImg.id;
    private static final int __ID_remarkImagLocal = TDetailRBean_.remarkImagLocal.id;

    /**
     * The transaction and native cursor handle go straight to the ObjectBox base class, together
     * with this entity's info, so the base class knows which properties the IDs refer to.
     */
    public TDetailRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TDetailRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TDetailRBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TDetailRBean entity) {
        // A null string is sent with property ID 0, which tells the native side to skip that slot,
        // so nothing is written for that property.
        String taskId = entity.taskId;
        int __id1 = taskId != null ? __ID_taskId : 0;
        String taskItemId = entity.taskItemId;
        int __id2 = taskItemId != null ? __ID_taskItemId : 0;
        String projectId = entity.projectId;
        int __id3 = projectId != null ? __ID_projectId : 0;
        String deviceId = entity.deviceId;
        int __id4 = deviceId != null ? __ID_deviceId : 0;

        // Flag 1 opens a new pending object; the key 0 does not matter because this call does not
        // finish the put.
        collect400000(cursor, 0, 1, __id1, taskId, __id2, taskItemId, __id3, projectId, __id4, deviceId);

        String content_content = entity.content_content;
        int __id5 = content_content != null ? __ID_content_content : 0;
        String content_id = entity.content_id;
        int __id6 = content_id != null ? __ID_content_id : 0;
        String content_unit = entity.content_unit;
        int __id7 = content_unit != null ? __ID_content_unit : 0;
        String content_guidance = entity.content_guidance;
        int __id8 = content_guidance != null ? __ID_content_guidance : 0;

        // Middle chunks pass flag 0 and keep adding to the same pending object, so they must come
        // after the flag 1 call and before the flag 2 call.
        collect400000(cursor, 0, 0, __id5, content_content, __id6, content_id, __id7, content_unit, __id8,
                content_guidance);

        String content_riskFlag = entity.content_riskFlag;
        int __id9 = content_riskFlag != null ? __ID_content_riskFlag : 0;
        String endValue = entity.endValue;
        int __id10 = endValue != null ? __ID_endValue : 0;
        String detail_id = entity.detail_id;
        int __id11 = detail_id != null ? __ID_detail_id : 0;
        String inspectResult = entity.inspectResult;
        int __id12 = inspectResult != null ? __ID_inspectResult : 0;

        collect400000(cursor, 0, 0, __id9, content_riskFlag, __id10, endValue, __id11, detail_id, __id12,
                inspectResult);

        String processStatus = entity.processStatus;
        int __id13 = processStatus != null ? __ID_processStatus : 0;
        String remark = entity.remark;
        int __id14 = remark != null ? __ID_remark : 0;
        String budget = entity.budget;
        int __id15 = budget != null ? __ID_budget : 0;
        String enabled = entity.enabled;
        int __id16 = enabled != null ? __ID_enabled : 0;

        collect400000(cursor, 0, 0, __id13, processStatus, __id14, remark, __id15, budget, __id16, enabled);

        String standardType = entity.standardType;
        int __id17 = standardType != null ? __ID_standardType : 0;
        String standardValue = entity.standardValue;
        int __id18 = standardValue != null ? __ID_standardValue : 0;
        String startValue = entity.startValue;
        int __id19 = startValue != null ? __ID_startValue : 0;
        String status = entity.status;
        int __id20 = status != null ? __ID_status : 0;

        collect400000(cursor, 0, 0, __id17, standardType, __id18, standardValue, __id19, startValue, __id20, status);

        String imgs = entity.imgs;
        int __id23 = imgs != null ? __ID_imgs : 0;
        String remarkImg = entity.remarkImg;
        int __id24 = remarkImg != null ? __ID_remarkImg : 0;
        String remarkImagLocal = entity.remarkImagLocal;
        int __id25 = remarkImagLocal != null ? __ID_remarkImagLocal : 0;

        // Flag 2 completes the object. With entity.t_id as key, 0 inserts the object under a fresh
        // ID and any other value overwrites the object with that ID. The byte-array slot is left
        // unused as 0,null. takePhoto and havePhotos fill the first two numeric slots, and every
        // remaining slot is paired with ID 0 so it is ignored.
        long __assignedId = collect313311(cursor, entity.t_id, 2, __id23, imgs, __id24, remarkImg, __id25, remarkImagLocal, 0,null, __ID_takePhoto, entity.takePhoto, __ID_havePhotos, entity.havePhotos, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // Storing the ID back means a second put of the same bean updates it instead of inserting
        // again; for example, a new bean with t_id 0 might come back as 7, and its next put sends
        // 7.
        entity.t_id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TDetailRBean> {
        @Override
        public Cursor<TDetailRBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TDetailRBeanCursor(tx, cursor, boxStore);
        }
    }
}
