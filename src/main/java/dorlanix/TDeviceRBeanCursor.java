/*
 * Writes TDeviceRBean objects into an ObjectBox store with the same scheme as the detail cursor.
 * Its twelve strings go in three chunks of four, and each null one is sent with property ID 0. A
 * last call stores hadup and finishes the object. That call uses t_id as the key and returns the
 * assigned ID, which put copies back into t_id.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TDeviceRBeanCursor extends Cursor<TDeviceRBean> {
    private static final TDeviceRBean_.TDeviceRBeanIdGetter ID_GETTER = TDeviceRBean_.__ID_GETTER;

    /**
     * Read from TDeviceRBean_ once, when this class is initialised, so each put does no lookups.
     */
    private static final int __ID_taskId = TDeviceRBean_.taskId.id;
    private static final int __ID_taskItemId = TDeviceRBean_.taskItemId.id;
    private static final int __ID_projectId = TDeviceRBean_.projectId.id;
    private static final int __ID_contentCount = TDeviceRBean_.contentCount.id;
    private static final int __ID_deviceAddress = TDeviceRBean_.deviceAddress.id;
    private static final int __ID_deviceCode = TDeviceRBean_.deviceCode.id;
    private static final int __ID_deviceId = TDeviceRBean_.deviceId.id;
    private static final int __ID_deviceModel = TDeviceRBean_.deviceModel.id;
    private static final int __ID_deviceName = TDeviceRBean_.deviceName.id;
    private static final int __ID_finishCount = TDeviceRBean_.finishCount.id;
    private static final int __ID_remark = TDeviceRBean_.remark.id;
    private static final int __ID_score = TDeviceRBean_.score.id;
    private static final int __ID_hadup = TDeviceRBean_.hadup.id;

    public TDeviceRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TDeviceRBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TDeviceRBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TDeviceRBean entity) {
        // Each null string gets ID 0 and is left unwritten, rather than stored as an empty value.
        String taskId = entity.taskId;
        int __id1 = taskId != null ? __ID_taskId : 0;
        String taskItemId = entity.taskItemId;
        int __id2 = taskItemId != null ? __ID_taskItemId : 0;
        String projectId = entity.projectId;
        int __id3 = projectId != null ? __ID_projectId : 0;
        String contentCount = entity.contentCount;
        int __id4 = contentCount != null ? __ID_contentCount : 0;

        // Flag 1 starts the pending object; the key 0 is unused until the finishing call.
        collect400000(cursor, 0, 1, __id1, taskId, __id2, taskItemId, __id3, projectId, __id4, contentCount);

        String deviceAddress = entity.deviceAddress;
        int __id5 = deviceAddress != null ? __ID_deviceAddress : 0;
        String deviceCode = entity.deviceCode;
        int __id6 = deviceCode != null ? __ID_deviceCode : 0;
        String deviceId = entity.deviceId;
        int __id7 = deviceId != null ? __ID_deviceId : 0;
        String deviceModel = entity.deviceModel;
        int __id8 = deviceModel != null ? __ID_deviceModel : 0;

        collect400000(cursor, 0, 0, __id5, deviceAddress, __id6, deviceCode, __id7, deviceId, __id8,
                deviceModel);

        String deviceName = entity.deviceName;
        int __id9 = deviceName != null ? __ID_deviceName : 0;
        String finishCount = entity.finishCount;
        int __id10 = finishCount != null ? __ID_finishCount : 0;
        String remark = entity.remark;
        int __id11 = remark != null ? __ID_remark : 0;
        String score = entity.score;
        int __id12 = score != null ? __ID_score : 0;

        // The last string chunk uses flag 0 like the middle one, so the object stays open for the
        // numeric call that follows.
        collect400000(cursor, 0, 0, __id9, deviceName, __id10, finishCount, __id11, remark, __id12,
                score);

        // Flag 2 finishes the put. hadup goes into the first of four numeric slots as 1 for true
        // and 0 for false, and the other three pairs use ID 0 and are skipped. A t_id of 0 gets a
        // new ID; any other value replaces the object with that ID.
        long __assignedId = collect004000(cursor, entity.t_id, 2, __ID_hadup, entity.hadup ? 1 : 0, 0, 0, 0, 0, 0,
                0);
        // Written back so that a repeated put of this instance updates the same object.
        entity.t_id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TDeviceRBean> {
        @Override
        public Cursor<TDeviceRBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TDeviceRBeanCursor(tx, cursor, boxStore);
        }
    }
}
