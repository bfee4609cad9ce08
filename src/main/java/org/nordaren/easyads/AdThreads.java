/*
 * Runs ad work on a fixed background pool of max(CPU count, 5) threads with a 128-slot queue, and
 * hands work back to the Android main thread through one shared Handler.
 */
package org.nordaren.easyads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告模块执行线程管理类
 */
public class AdThreads {

    /**
     * 任务队列容量
     */
    private static final int QUEUE_CAPACITY = 128;
    /**
     * 默认存活时间
     */
    private static final int KEEP_ALIVE_SECONDS = 30;
    /**
     * cpu数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 线程池大小
     */
    private static final int POOL_SIZE = Math.max(CPU_COUNT, 5);
    /**
     * 线程执行机制
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY));

    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread already, the runnable runs at once instead of waiting behind queued
        // messages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static void executeAndPost(Runnable task) {
        // The pool thread only posts the task, so the task itself still runs on the main thread.
        executor.execute(() -> mainHandler.post(task));
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
