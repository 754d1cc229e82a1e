/*
 * Writes a TestBoxBean into the store in one collect call and stores the returned id back into
 * t_id.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TestBoxBeanCursor extends Cursor<TestBoxBean> {
  private static final TestBoxBean_.TestBoxBeanIdGetter ID_GETTER = TestBoxBean_.__ID_GETTER;

  /**
   * Property id of taskId, read from TestBoxBean_ when the class loads.
   */
  private static final int __ID_taskId = TestBoxBean_.taskId.id;

  public TestBoxBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TestBoxBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(TestBoxBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(TestBoxBean entity) {
    String taskId = entity.taskId;
    int __id1 = taskId != null ? __ID_taskId : 0;

    // One string fits the first call, so both flags go on it. The other slots, and a null taskId,
    // get id 0. With t_id 0 the store assigns a new id, which is then written into the entity.
    long __assignedId = collect313311(cursor, entity.t_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, taskId, 0, null,
            0, null, 0, null,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0);

    entity.t_id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<TestBoxBean> {
    @Override
    public Cursor<TestBoxBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new TestBoxBeanCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
