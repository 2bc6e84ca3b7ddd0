/*
 * Keeps one lazily built ThreadPoolExecutor in static fields shared by the whole process; execute2
 * submits tasks to it and remove2 drops a task still waiting in its queue.
 */
package printer.util;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager<T> {

    public static ThreadPoolExecutor executor;
    public static final TimeUnit timeUnit = TimeUnit.SECONDS;

    public static void remove2(Runnable run) {
        if (executor != null) {
            // Only tasks still in the queue are removed; a task already running is not affected.
            getExecutor().getQueue().remove(run);
        }
    }

    public static void execute2(Runnable run) {
        try {
            // execute throws NullPointerException for a null task, which is swallowed here so the
            // call does nothing.
            getExecutor().execute(run);
        } catch (NullPointerException npe) {
            // 忽略空指针异常
        }
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            //双重检查加锁
            synchronized (ThreadPoolManager.class) {
                if (executor == null) {
                    // With 4 processors this gives a maximum of 9 threads and a core of 8; threads
                    // above the core exit after 60 idle seconds.
                    int cpuCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
                    int corePoolSize = cpuCount - 1;
                    // The pool only grows past its core threads once this 1000-slot queue is full.
                    LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>(1000);
                    executor = new ThreadPoolExecutor(corePoolSize, cpuCount, 60, timeUnit, queue, Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            Log.w("线程队列:", "线程等待队列已满，当前运行线程总数：{" + e.getPoolSize() + "}，活动线程数：{" + e.getActiveCount() + "}，等待运行任务数：{" + e.getQueue().size() + "}");
                        }
                    });
                }
            }
        }
        return executor;
    }

}
