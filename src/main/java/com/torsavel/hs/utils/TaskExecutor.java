/*
 * Sends tasks either to the single-thread executor, where they run one after another in order, or
 * to the shared cached pool, where they run at the same time.
 */
package com.torsavel.hs.utils;

import java.util.concurrent.ExecutorService;

public class TaskExecutor {
    private static ExecutorService getSingleExecutor() {
        return SingleThreadPool.executor;
    }

    private static ExecutorService getPoolExecutor() {
        return CachedThreadPool.executor;
    }

    /**
     * Works the same as executeSerial.
     */
    public static void execute2(Runnable task) {
        executeSerial(task);
    }

    public static void executeSerial(Runnable task) {
        getSingleExecutor().execute(task);
    }

    /**
     * Throws RejectedExecutionException if all 64 pool threads are busy.
     */
    public static final void executeConcurrent(Runnable task) {
        getPoolExecutor().execute(task);
    }
}
