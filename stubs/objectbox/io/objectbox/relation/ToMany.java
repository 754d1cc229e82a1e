// Stands in for ObjectBox where its native library can't be had (arm64): the backlink list of an entity: the
// targets whose ToOne points at it. It loads them from the store on first use (once the entity has an id and a
// store); targets added or removed are linked or unlinked (and put) when the entity is put.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info given");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    @SuppressWarnings("unchecked")
    private List<TARGET> ensureEntities() {
        if (entities == null) {
            entities = new ArrayList<>();
            BoxStore store = ToOne.storeOf(entity);
            // Without a store the list stays empty in this stub; ObjectBox throws
            // DbDetachedException when the entity has an id but isn't attached to a store.
            if (store != null) {
                long id = ((Box<Object>) store.boxFor(entity.getClass())).getId(entity);
                if (id != 0) {
                    Box<TARGET> targets = store.boxFor(relationInfo.targetInfo.getEntityClass());
                    entities.addAll(targets.query()
                            .equal((io.objectbox.Property<TARGET>) relationInfo.targetIdProperty, id).build().find());
                }
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return ensureEntities().get(index);
    }

    @Override
    public int size() {
        return ensureEntities().size();
    }

    @Override
    public void add(int index, TARGET target) {
        ensureEntities().add(index, target);
        if (!removed.remove(target)) {
            added.add(target);
        }
        modCount++;
    }

    @Override
    public TARGET remove(int index) {
        TARGET target = ensureEntities().remove(index);
        if (!added.remove(target)) {
            removed.add(target);
        }
        modCount++;
        return target;
    }

    @Override
    public TARGET set(int index, TARGET target) {
        TARGET old = remove(index);
        add(index, target);
        return old;
    }

    /** Points each added target's ToOne at the entity (and unlinks each removed one), and puts them. */
    @SuppressWarnings("unchecked")
    public void applyChangesToDb() {
        if (added.isEmpty() && removed.isEmpty()) {
            return;
        }
        BoxStore store = ToOne.storeOf(entity);
        if (store == null) {
            throw new IllegalStateException("The entity owning this ToMany was never put into a store");
        }
        List<TARGET> toAdd = new ArrayList<>(added);
        List<TARGET> toRemove = new ArrayList<>(removed);
        added.clear();
        removed.clear();
        for (TARGET target : toAdd) {
            ((ToOne<Object>) relationInfo.backlinkToOneGetter.getToOne(target)).setTarget(entity);
            ((Box<TARGET>) store.boxFor(target.getClass())).put(target);
        }
        for (TARGET target : toRemove) {
            Box<TARGET> box = (Box<TARGET>) store.boxFor(target.getClass());
            ((ToOne<Object>) relationInfo.backlinkToOneGetter.getToOne(target)).setTarget(null);
            if (box.getId(target) != 0) {
                box.put(target);
            }
        }
    }
}
