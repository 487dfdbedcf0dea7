/*
 * Gives every caller one fixed pool of three threads through a single instance. execute and
 * getExecutor use the same executor, so extra tasks queue until a thread is free, and the pool is
 * never shut down.
 */
package tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background threads for work off the main thread. */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public static ExecutorService getExecutor() {
        return INSTANCE.executor;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
