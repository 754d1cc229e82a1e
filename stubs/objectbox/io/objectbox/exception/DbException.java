// Stands in for ObjectBox where its native library can't be had (arm64): the error a store raises when it can't open
// or its model doesn't fit the entities.
package io.objectbox.exception;

public class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
