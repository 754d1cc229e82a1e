// Stand-in for the Sophix hot-fix SDK's ThreadPool (Alibaba, not served): runs the SDK's work in
// order on one background thread.
package com.taobao.sophix.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "sophix");
            t.setDaemon(true);
            return t;
        }
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
