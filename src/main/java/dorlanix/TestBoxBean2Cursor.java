/*
 * Writes a TestBoxBean2 into the store in one collect call and stores the returned id back into
 * t_id.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TestBoxBean2Cursor extends Cursor<TestBoxBean2> {
  private static final TestBoxBean2_.TestBoxBean2IdGetter ID_GETTER = TestBoxBean2_.__ID_GETTER;

  private static final int __ID_taskId1 = TestBoxBean2_.taskId1.id;
  private static final int __ID_taskId2 = TestBoxBean2_.taskId2.id;

  public TestBoxBean2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TestBoxBean2_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(TestBoxBean2 entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(TestBoxBean2 entity) {
    String taskId1 = entity.taskId1;
    int __id1 = taskId1 != null ? __ID_taskId1 : 0;
    String taskId2 = entity.taskId2;
    int __id2 = taskId2 != null ? __ID_taskId2 : 0;

    // Both strings fit the string slots of a single call, so PUT_FLAG_FIRST and PUT_FLAG_COMPLETE
    // go on the same call. Every other slot gets id 0, as does a null string, which is then sent
    // as an empty slot. A t_id of 0 asks the store for a new id.
    long __assignedId = collect313311(cursor, entity.t_id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, taskId1, __id2, taskId2,
            0, null, 0, null,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0);

    entity.t_id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<TestBoxBean2> {
    @Override
    public Cursor<TestBoxBean2> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new TestBoxBean2Cursor(tx, cursor, boxStoreForEntities);
    }
  }
}
