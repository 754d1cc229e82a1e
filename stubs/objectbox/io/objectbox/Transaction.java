// Stands in for ObjectBox where its native library can't be had (arm64): the transaction a cursor works in. The
// stand-in's boxes keep their rows in memory and don't use cursors, so this only carries its store.
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
