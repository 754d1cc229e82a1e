// Stands in for ObjectBox where its native library can't be had (arm64): the objects of one entity class, kept in
// memory by id. A put stores a copy of the entity's stored properties (a virtual property keeps the target id of
// its ToOne); reads hand out new objects made from that copy, so changes count only once they are put again.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.exception.DbException;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private TreeMap<Long, Object[]> rows = new TreeMap<>();
    private long lastId;

    // Resolved on first use: one field per property (for a virtual property, its ToOne field).
    private Property<T>[] properties;
    private Field[] fields;
    private Field idField;
    private final List<Field> toManyFields = new ArrayList<>();
    private final List<Field> storeFields = new ArrayList<>();
    private Constructor<T> constructor;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public T get(long id) {
        // Reads skip checkOpen, so they keep working after close; ObjectBox throws
        // IllegalStateException on a closed store.
        synchronized (store.lock) {
            columns();
            Object[] row = rows.get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        return internalFind(row -> true, false);
    }

    public long count() {
        synchronized (store.lock) {
            return rows.size();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * Stores the entity: first a new (id 0) ToOne target, then the entity itself (a new one gets the next id, written
     * into its @Id field), then the changes of its ToMany relations. Returns the id.
     */
    public long put(T entity) {
        return store.tx(() -> {
            columns();
            for (int i = 0; i < fields.length; i++) {
                if (properties[i].isVirtual) {
                    ToOne<?> toOne = (ToOne<?>) get(fields[i], entity);
                    if (toOne != null && toOne.internalRequiresPutTarget()) {
                        putAny(toOne.getTarget());
                    }
                }
            }
            long id = getId(entity);
            if (id == 0) {
                id = ++lastId;
                set(idField, entity, id);
            } else if (id > lastId) {
                lastId = id;
            }
            Object[] row = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                if (properties[i].isVirtual) {
                    ToOne<?> toOne = (ToOne<?>) get(fields[i], entity);
                    row[i] = toOne == null ? 0L : toOne.getTargetId();
                } else {
                    // The field's value object itself is kept, not a copy, so a mutable value such
                    // as an array or Date stays shared with the entity and every later read;
                    // ObjectBox stores a serialised copy.
                    row[i] = get(fields[i], entity);
                }
            }
            store.beforeWrite(this);
            rows.put(id, row);
            attach(entity);
            for (Field field : toManyFields) {
                ToMany<?> toMany = (ToMany<?>) get(field, entity);
                if (toMany != null) {
                    toMany.applyChangesToDb();
                }
            }
            return id;
        });
    }

    @SuppressWarnings("unchecked")
    private void putAny(Object entity) {
        ((Box<Object>) store.boxFor(entity.getClass())).put(entity);
    }

    public boolean remove(long id) {
        return store.tx(() -> {
            store.beforeWrite(this);
            return rows.remove(id) != null;
        });
    }

    public void remove(T entity) {
        remove(getId(entity));
    }

    public void removeAll() {
        store.tx(() -> {
            store.beforeWrite(this);
            rows.clear();
            return null;
        });
    }

    /** Index of the property among the stored values a query condition sees. */
    @Internal
    public int internalColumn(Property<T> property) {
        columns();
        for (int i = 0; i < properties.length; i++) {
            if (properties[i] == property || properties[i].name.equals(property.name)) {
                return i;
            }
        }
        throw new IllegalArgumentException(property + " is not a property of " + info.getEntityName());
    }

    /** The entities (in id order) whose stored values match; only the first when firstOnly. */
    @Internal
    public List<T> internalFind(Predicate<Object[]> condition, boolean firstOnly) {
        synchronized (store.lock) {
            columns();
            List<T> found = new ArrayList<>();
            for (Object[] row : rows.values()) {
                if (condition.test(row)) {
                    found.add(read(row));
                    if (firstOnly) {
                        break;
                    }
                }
            }
            return found;
        }
    }

    @Internal
    public long internalCount(Predicate<Object[]> condition) {
        synchronized (store.lock) {
            long count = 0;
            for (Object[] row : rows.values()) {
                if (condition.test(row)) {
                    count++;
                }
            }
            return count;
        }
    }

    @Internal
    public long internalRemove(Predicate<Object[]> condition) {
        return store.tx(() -> {
            store.beforeWrite(this);
            long count = 0;
            for (Iterator<Object[]> it = rows.values().iterator(); it.hasNext(); ) {
                if (condition.test(it.next())) {
                    it.remove();
                    count++;
                }
            }
            return count;
        });
    }

    /** How to put back the rows as they are now (for a transaction that fails). */
    Runnable snapshot() {
        TreeMap<Long, Object[]> savedRows = new TreeMap<>(rows);
        long savedLastId = lastId;
        return () -> {
            rows = savedRows;
            lastId = savedLastId;
        };
    }

    private T read(Object[] row) {
        T entity;
        try {
            entity = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DbException("Can't create " + info.getEntityClass().getName(), e);
        }
        for (int i = 0; i < fields.length; i++) {
            if (properties[i].isVirtual) {
                ToOne<?> toOne = (ToOne<?>) get(fields[i], entity);
                if (toOne != null) {
                    toOne.setTargetId((Long) row[i]);
                }
            } else {
                set(fields[i], entity, row[i]);
            }
        }
        attach(entity);
        return entity;
    }

    /** Gives the entity its store, as the generated cursors do, so its relations can load their targets. */
    private void attach(T entity) {
        for (Field field : storeFields) {
            set(field, entity, store);
        }
    }

    @SuppressWarnings("unchecked")
    private void columns() {
        if (fields != null) {
            return;
        }
        Class<T> type = info.getEntityClass();
        Map<String, Field> byName = new HashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                byName.putIfAbsent(field.getName(), field);
                if (field.getType() == ToMany.class) {
                    toManyFields.add(field);
                } else if (field.getType() == BoxStore.class) {
                    storeFields.add(field);
                }
            }
        }
        Property<T>[] all = info.getAllProperties();
        Field[] found = new Field[all.length];
        for (int i = 0; i < all.length; i++) {
            Property<T> property = all[i];
            String name = property.isVirtual && property.name.endsWith("Id")
                    ? property.name.substring(0, property.name.length() - 2) : property.name;
            Field field = byName.get(name);
            if (field == null || (property.isVirtual && field.getType() != ToOne.class)) {
                throw new DbException(info.getEntityName() + " has no field for " + property);
            }
            found[i] = field;
            if (property == info.getIdProperty() || property.name.equals(info.getIdProperty().name)) {
                idField = field;
            }
        }
        if (idField == null) {
            throw new DbException(info.getEntityName() + " has no id field");
        }
        try {
            // Needs a no-argument constructor, which may be private; ObjectBox can also build
            // entities through a constructor taking all properties.
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(info.getEntityName() + " needs a no-arg constructor", e);
        }
        properties = all;
        fields = found;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException("Can't read " + field, e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException("Can't write " + field, e);
        }
    }
}
