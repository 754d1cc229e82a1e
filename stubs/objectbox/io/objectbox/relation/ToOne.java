// Stands in for ObjectBox where its native library can't be had (arm64): a link from an entity to one target,
// kept as the target's id (0 for none). The target is loaded from the store the source entity was put into or
// read from (its BoxStore field); a target set before it has an id is put first when the source is put.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.annotation.apihint.Internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private TARGET target;
    /**
     * The id is kept only in this object in this stub; ObjectBox's ToOne also writes it into the
     * entity's own target-id field when that property isn't virtual.
     */
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info given");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        if (target == null && targetId != 0) {
            BoxStore store = storeOf(entity);
            // Without a store this stub returns null for a set target id; ObjectBox's ToOne throws
            // DbDetachedException for a detached entity.
            if (store != null) {
                target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            }
        }
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : idOf(target);
    }

    public long getTargetId() {
        if (target != null) {
            targetId = idOf(target);
        }
        return targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && idOf(target) != targetId) {
            target = null;
        }
        this.targetId = targetId;
    }

    /** A target is set that has no id yet, so it must be put before the source. */
    @Internal
    public boolean internalRequiresPutTarget() {
        return target != null && idOf(target) == 0;
    }

    @Internal
    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    private long idOf(TARGET target) {
        return relationInfo.targetInfo.getIdGetter().getId(target);
    }

    /** The store given to the entity by its last put or read (its BoxStore field), or null. */
    static BoxStore storeOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == BoxStore.class && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        BoxStore store = (BoxStore) field.get(entity);
                        if (store != null) {
                            return store;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "ToOne (target id " + targetId + ")";
    }
}
