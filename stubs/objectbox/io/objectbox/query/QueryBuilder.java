// Stands in for ObjectBox where its native library can't be had (arm64): collects the conditions of a query on a
// Box; all conditions must hold. String equality ignores case, as ObjectBox 2.x queries do by default.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.function.Predicate;

public class QueryBuilder<T> {
    private final Box<T> box;
    private Predicate<Object[]> condition = row -> true;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> and(Property<T> property, Predicate<Object> test) {
        int column = box.internalColumn(property);
        condition = condition.and(row -> test.test(row[column]));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return and(property, stored -> stored instanceof String && ((String) stored).equalsIgnoreCase(value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return and(property, stored -> stored instanceof Number && ((Number) stored).longValue() == value
                || stored instanceof Boolean && ((Boolean) stored ? 1 : 0) == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
