/*
 * A thread pool that catches OutOfMemoryError raised while a task is handed over, instead of
 * letting it reach the caller. Core threads also time out when idle, so an unused pool can shrink
 * to zero threads.
 */
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SafeThreadPoolExecutor extends ThreadPoolExecutor {
    public SafeThreadPoolExecutor(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory) {
        super(
                corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // The JDK rejects this with IllegalArgumentException when keepAliveTime is not positive,
        // so callers must pass a value above zero.
        allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        try {
            super.execute(command);
        } catch (OutOfMemoryError we) {
        }
    }

    /**
     * onOOM, when not null, runs on the calling thread only if handing the task over raised
     * OutOfMemoryError.
     */
    public final void execute(Runnable command, Runnable onOOM) {
        try {
            super.execute(command);
        } catch (OutOfMemoryError we) {
            if (onOOM != null) {
                onOOM.run();
            }
        }
    }

    /**
     * Calls super.execute directly so the error is caught here; on OutOfMemoryError the caller
     * gets a FutureWrapper around null, whose get returns null and whose isDone stays false.
     */
    @Override
    public <T> Future<T> submit(Callable<T> task) {
        Object wrapper1;
        try {
            RunnableFuture future = newTaskFor(task);
            super.execute(future);
            wrapper1 = future;
        } catch (OutOfMemoryError we) {
            wrapper1 = new FutureWrapper(null);
        }

        return (Future) wrapper1;
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        Object wrapper1;
        try {
            RunnableFuture future = newTaskFor(task, result);
            super.execute(future);
            wrapper1 = future;
        } catch (OutOfMemoryError we) {
            wrapper1 = new FutureWrapper(null);
        }

        return (Future) wrapper1;
    }

    @Override
    public Future<?> submit(Runnable task) {
        Object wrapper1;
        try {
            RunnableFuture future = newTaskFor(task, null);
            super.execute(future);
            wrapper1 = future;
        } catch (OutOfMemoryError we) {
            wrapper1 = new FutureWrapper(null);
        }

        return (Future) wrapper1;
    }

    /**
     * Combines submit(Runnable) with the onOOM callback of execute(Runnable, Runnable); the
     * callback runs before the empty wrapper is returned.
     */
    public final Future<?> submit(Runnable task, Runnable onOOM) {
        Object wrapper1;
        try {
            RunnableFuture future = newTaskFor(task, null);
            super.execute(future);
            wrapper1 = future;
        } catch (OutOfMemoryError we) {
            if (onOOM != null) {
                onOOM.run();
            }

            wrapper1 = new FutureWrapper(null);
        }

        return (Future) wrapper1;
    }
}
