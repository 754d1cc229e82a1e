// Stands in for ObjectBox where its native library can't be had (arm64): the base of the generated *Cursor classes.
// The stand-in's boxes store entities themselves and never call a cursor's put; the collect methods, which would
// hand the values to the native library, are only here so the generated cursors compile.
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.List;

public abstract class Cursor<T> implements Closeable {
    /** Flag of the first collect call for an entity. */
    public static final int PUT_FLAG_FIRST = 1;
    /** Flag of the last collect call for an entity (the one that returns its id). */
    public static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        EntityInfo<TARGET> target = boxStoreForEntities.getEntityInfo(targetClass);
        return target.getCursorFactory().createCursor(tx, cursor, boxStoreForEntities);
    }

    /**
     * targetClass is ignored here, and the ToMany puts its targets through their boxes; ObjectBox
     * instead applies the changes through a cursor for the target class.
     */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orNull, Class<TARGET> targetClass) {
        if (orNull instanceof ToMany) {
            ((ToMany<TARGET>) orNull).applyChangesToDb();
        }
    }

    /**
     * Does nothing in this stub; ObjectBox's Cursor.close frees the native cursor behind it.
     */
    @Override
    public void close() {
    }

    protected static long collect313311(long cursor, long keyId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes1, byte[] valueBytes1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        throw notNative();
    }

    protected static long collect400000(long cursor, long keyId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        throw notNative();
    }

    protected static long collect004000(long cursor, long keyId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        throw notNative();
    }

    private static UnsupportedOperationException notNative() {
        return new UnsupportedOperationException("The ObjectBox stand-in stores entities through Box.put, not cursors");
    }
}
