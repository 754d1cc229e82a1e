// Stands in for ObjectBox where its native library can't be had (arm64): told when an async transaction has ended,
// with the error that aborted it, if any.
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
