// Stands in for ObjectBox where its native library can't be had (arm64): reads the ToOne field of an entity.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> {
    ToOne<?> getToOne(SOURCE entity);
}
