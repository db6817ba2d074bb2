/*
 * Offers three process-wide executors created when the class loads, factories for new pools, and
 * calls that stop the shared pools. The single-thread pool runs tasks one at a time in submission
 * order. The fixed pool runs at most five at once and queues the rest without bound. The cached
 * pool adds threads as needed and reuses idle ones.
 */
package com.zallanor.sisensingcgm.utils.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**线程池管理类
 */
public class ThreadUtil {
    /**
     * The pool fields are final, so after shutdown() or shutdownNow() they cannot be replaced, and
     * later submissions to them are rejected.
     */
    private static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    private static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);

    public static ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    public static ExecutorService getSingleThreadPool() {
        return singleThreadPool;
    }

    public static ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
    }

    /**
     * Each call returns a new pool that the caller must shut down. SynchronousQueue holds no
     * tasks, so once maximumPoolSize threads are busy, further execute() calls throw
     * RejectedExecutionException.
     */
    public static ExecutorService getThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue<>());
    }

    public static ExecutorService getThreadPool() {
        // Example: with 5 core and 15 maximum threads, a sixteenth concurrent task is rejected,
        // and threads beyond the fifth exit after 10 ms idle.
        return new ThreadPoolExecutor(5, 15, 10, TimeUnit.MILLISECONDS, new SynchronousQueue<>());
    }

    /**
     * Stops only the three shared pools. Here already queued tasks still finish, while
     * shutdownNow() below also interrupts running work and drops queued tasks.
     */
    public static void shutdown() {
        cachedThreadPool.shutdown();
        singleThreadPool.shutdown();
        fixedThreadPool.shutdown();
    }

    public static void shutdownNow() {
        cachedThreadPool.shutdownNow();
        singleThreadPool.shutdownNow();
        fixedThreadPool.shutdownNow();
    }
}
