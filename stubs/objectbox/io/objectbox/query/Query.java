// Stands in for ObjectBox where its native library can't be had (arm64): a built query; each call runs it again on
// the box's current contents, in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Object[]> condition;

    Query(Box<T> box, Predicate<Object[]> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.internalFind(condition, false);
    }

    public T findFirst() {
        List<T> first = box.internalFind(condition, true);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return box.internalCount(condition);
    }

    public long remove() {
        return box.internalRemove(condition);
    }
}
