/*
 * Writes a TItemRBean into the ObjectBox store through one native cursor. put reads the entity's
 * public fields, pairs each value with its property id from TItemRBean_, and sends them in four
 * collect calls in a fixed order. The first three calls carry four strings each. The last carries
 * the remaining string and every numeric and boolean value, and finishes the write. The id the
 * store returns is written back into t_id, and the nested Factory lets TItemRBean_ hand this
 * cursor out for a transaction.
 */
package dorlanix;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TItemRBeanCursor extends Cursor<TItemRBean> {
  /**
   * getId delegates to this shared getter, which returns the entity's t_id field.
   */
  private static final TItemRBean_.TItemRBeanIdGetter ID_GETTER = TItemRBean_.__ID_GETTER;

  /**
   * Cached from TItemRBean_ when the class loads; these are property ids, not ordinals, so
   * __ID_taskId is 2 and __ID_isChosed is 20.
   */
  private static final int __ID_taskId = TItemRBean_.taskId.id;
  private static final int __ID_item_id = TItemRBean_.item_id.id;
  private static final int __ID_company_pointx = TItemRBean_.company_pointx.id;
  private static final int __ID_company_pointy = TItemRBean_.company_pointy.id;
  private static final int __ID_inspectFinished = TItemRBean_.inspectFinished.id;
  private static final int __ID_inspectTotal = TItemRBean_.inspectTotal.id;
  private static final int __ID_inspector_id = TItemRBean_.inspector_id.id;
  private static final int __ID_inspector_userId = TItemRBean_.inspector_userId.id;
  private static final int __ID_inspector_userName = TItemRBean_.inspector_userName.id;
  private static final int __ID_isSign = TItemRBean_.isSign.id;
  private static final int __ID_site_id = TItemRBean_.site_id.id;
  private static final int __ID_site_imgUrl = TItemRBean_.site_imgUrl.id;
  private static final int __ID_site_location = TItemRBean_.site_location.id;
  private static final int __ID_site_name = TItemRBean_.site_name.id;
  private static final int __ID_site_sysCode = TItemRBean_.site_sysCode.id;
  private static final int __ID_status = TItemRBean_.status.id;
  private static final int __ID_remak = TItemRBean_.remak.id;
  private static final int __ID_isShawChose = TItemRBean_.isShawChose.id;
  private static final int __ID_isChosed = TItemRBean_.isChosed.id;

  public TItemRBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TItemRBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(TItemRBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(TItemRBean entity) {
    String taskId = entity.taskId;
    // A null string is sent with id 0, the same marker the spare slots below carry, so the native
    // side receives it as an empty slot.
    int __id1 = taskId != null ? __ID_taskId : 0;
    String item_id = entity.item_id;
    int __id2 = item_id != null ? __ID_item_id : 0;
    String company_pointx = entity.company_pointx;
    int __id3 = company_pointx != null ? __ID_company_pointx : 0;
    String company_pointy = entity.company_pointy;
    int __id4 = company_pointy != null ? __ID_company_pointy : 0;

    // PUT_FLAG_FIRST opens the put, and the id argument stays 0 on every call but the completing
    // one. Local names follow ordinals, so the gaps __id5, __id6, __id10 and __id16 are numeric
    // properties sent at the end.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, taskId, __id2, item_id,
            __id3, company_pointx, __id4, company_pointy);

    String inspector_id = entity.inspector_id;
    int __id7 = inspector_id != null ? __ID_inspector_id : 0;
    String inspector_userId = entity.inspector_userId;
    int __id8 = inspector_userId != null ? __ID_inspector_userId : 0;
    String inspector_userName = entity.inspector_userName;
    int __id9 = inspector_userName != null ? __ID_inspector_userName : 0;
    String site_id = entity.site_id;
    int __id11 = site_id != null ? __ID_site_id : 0;

    // Flag 0 marks a middle batch, which must come after the opening call and before the
    // completing one.
    collect400000(cursor, 0, 0,
            __id7, inspector_id, __id8, inspector_userId,
            __id9, inspector_userName, __id11, site_id);

    String site_imgUrl = entity.site_imgUrl;
    int __id12 = site_imgUrl != null ? __ID_site_imgUrl : 0;
    String site_location = entity.site_location;
    int __id13 = site_location != null ? __ID_site_location : 0;
    String site_name = entity.site_name;
    int __id14 = site_name != null ? __ID_site_name : 0;
    String site_sysCode = entity.site_sysCode;
    int __id15 = site_sysCode != null ? __ID_site_sysCode : 0;

    collect400000(cursor, 0, 0,
            __id12, site_imgUrl, __id13, site_location,
            __id14, site_name, __id15, site_sysCode);

    String remak = entity.remak;
    int __id17 = remak != null ? __ID_remak : 0;

    // The completing call has three string slots, one byte-array slot, three long, three int, one
    // float and one double slot, and only remak fills a string slot. inspectFinished, inspectTotal
    // and isSign, declared int in TItemRBean_, are widened into the long slots. status and both
    // booleans go in the int slots, with true as 1 and false as 0. A t_id of 0 asks the store for
    // a new id.
    long __assignedId = collect313311(cursor, entity.t_id, PUT_FLAG_COMPLETE,
            __id17, remak, 0, null,
            0, null, 0, null,
            __ID_inspectFinished, entity.inspectFinished, __ID_inspectTotal, entity.inspectTotal,
            __ID_isSign, entity.isSign, __ID_status, entity.status,
            __ID_isShawChose, entity.isShawChose ? 1 : 0, __ID_isChosed, entity.isChosed ? 1 : 0,
            0, 0, 0, 0);

    // Storing the id back means a later put of the same object writes under that id instead of
    // adding another object.
    entity.t_id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<TItemRBean> {
    @Override
    public Cursor<TItemRBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new TItemRBeanCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
