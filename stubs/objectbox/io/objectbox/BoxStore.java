// Stands in for ObjectBox where its native library can't be had (arm64): an in-memory store holding one Box per
// entity class. Its data lives as long as the object; transactions run under one lock and are rolled back when
// their body throws.
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final File directory;
    private final ExecutorService asyncTx = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ObjectBox stand-in async tx");
        thread.setDaemon(true);
        return thread;
    });
    /** Every read and write holds this lock, so a transaction sees no other thread's changes half done. */
    final Object lock = new Object();
    private int txDepth;
    /** While a transaction is open: for each box written in it, how to put back its rows as they were before. */
    private Map<Box<?>, Runnable> rollback;
    private boolean closed;

    BoxStore(List<EntityInfo<?>> entityInfos, File directory) {
        for (EntityInfo<?> info : entityInfos) {
            entities.put(info.getEntityClass(), info);
        }
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (lock) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(this, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return info;
    }

    public void runInTx(Runnable runnable) {
        tx(() -> {
            runnable.run();
            return null;
        });
    }

    /** callInTx for bodies that throw no checked exception. */
    <R> R tx(Callable<R> body) {
        try {
            return callInTx(body);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new DbException("Transaction failed", e);
        }
    }

    /** Runs the body in a transaction on a background thread, then tells the callback (if any) on that thread. */
    public void runInTxAsync(Runnable runnable, TxCallback<Void> callback) {
        asyncTx.execute(() -> {
            Throwable error = null;
            try {
                runInTx(runnable);
            } catch (Throwable e) {
                error = e;
            }
            if (callback != null) {
                callback.txFinished(null, error);
            }
        });
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        // Holding the one lock for the whole body makes reads on other threads wait; ObjectBox
        // lets reads run beside a write, on the last committed state.
        synchronized (lock) {
            checkOpen();
            if (txDepth == 0) {
                rollback = new IdentityHashMap<>();
            }
            txDepth++;
            try {
                return callable.call();
            } catch (Exception | Error e) {
                if (txDepth == 1) {
                    for (Runnable restore : rollback.values()) {
                        restore.run();
                    }
                }
                throw e;
            } finally {
                txDepth--;
                if (txDepth == 0) {
                    rollback = null;
                }
            }
        }
    }

    /** Called by a box (holding the lock, inside a transaction) before it changes its rows. */
    void beforeWrite(Box<?> box) {
        if (rollback != null && !rollback.containsKey(box)) {
            rollback.put(box, box.snapshot());
        }
    }

    public void close() {
        synchronized (lock) {
            closed = true;
            asyncTx.shutdown();
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    @Override
    public String toString() {
        return "BoxStore (in memory" + (directory != null ? ", for " + directory : "") + ")";
    }
}
