// Stands in for ObjectBox where its native library can't be had (arm64): reads the ToMany field of an entity.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> {
    List<?> getToMany(SOURCE entity);
}
