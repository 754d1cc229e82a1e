/*
 * Writes a TProjectRBean into the store. put sends the seven string fields in two collect calls:
 * the first carries four strings and opens the put, and the second carries the other three and
 * completes it. It then stores the returned id back into t_id.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TProjectRBeanCursor extends Cursor<TProjectRBean> {
  private static final TProjectRBean_.TProjectRBeanIdGetter ID_GETTER = TProjectRBean_.__ID_GETTER;

  /**
   * Property ids from TProjectRBean_, for example __ID_taskId is 2 and __ID_totalCount is 8.
   */
  private static final int __ID_taskId = TProjectRBean_.taskId.id;
  private static final int __ID_projectId = TProjectRBean_.projectId.id;
  private static final int __ID_taskItemId = TProjectRBean_.taskItemId.id;
  private static final int __ID_finishCount = TProjectRBean_.finishCount.id;
  private static final int __ID_hasDeviceFlag = TProjectRBean_.hasDeviceFlag.id;
  private static final int __ID_projectName = TProjectRBean_.projectName.id;
  private static final int __ID_totalCount = TProjectRBean_.totalCount.id;

  public TProjectRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TProjectRBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(TProjectRBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(TProjectRBean entity) {
    String taskId = entity.taskId;
    int __id1 = taskId != null ? __ID_taskId : 0;
    String projectId = entity.projectId;
    int __id2 = projectId != null ? __ID_projectId : 0;
    String taskItemId = entity.taskItemId;
    int __id3 = taskItemId != null ? __ID_taskItemId : 0;
    String finishCount = entity.finishCount;
    int __id4 = finishCount != null ? __ID_finishCount : 0;

    // First of two calls; its id argument is 0, and only the completing call passes entity.t_id.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, taskId, __id2, projectId,
            __id3, taskItemId, __id4, finishCount);

    String hasDeviceFlag = entity.hasDeviceFlag;
    int __id5 = hasDeviceFlag != null ? __ID_hasDeviceFlag : 0;
    String projectName = entity.projectName;
    int __id6 = projectName != null ? __ID_projectName : 0;
    String totalCount = entity.totalCount;
    int __id7 = totalCount != null ? __ID_totalCount : 0;

    // The three remaining strings fill the string slots. The byte-array slot and every numeric
    // slot get id 0 because this entity has no such fields. A null string also gets id 0 and is
    // sent as an empty slot.
    long __assignedId = collect313311(cursor, entity.t_id, PUT_FLAG_COMPLETE,
            __id5, hasDeviceFlag, __id6, projectName,
            __id7, totalCount, 0, null,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0);

    // With t_id 0 the store picks a new id; storing it here lets a later put update the same
    // object.
    entity.t_id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<TProjectRBean> {
    @Override
    public Cursor<TProjectRBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new TProjectRBeanCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
