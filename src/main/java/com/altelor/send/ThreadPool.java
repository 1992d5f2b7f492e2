/*
 * Holds one process-wide cached thread pool, and every task passed to execute runs on it.
 */
package com.altelor.send;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static ExecutorService mThreadPool;

    static {
        mThreadPool = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable task) {
        mThreadPool.execute(task);
    }
}
