// Stands in for ObjectBox where its native library can't be had (arm64): reads the id of an entity.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
