/*
 * Wraps a Future that may be null so callers get plain values instead of checked exceptions. With
 * a null Future, cancel, isCancelled and isDone return false and both get methods return null.
 */
package executor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper implements Future {
    public static final PlanPeriod Companion = new PlanPeriod(null);
    /**
     * Holds the simple class name, "FutureWrapper".
     */
    static final String TAG = FutureWrapper.class.getSimpleName();

    private final Future<Object> future;

    public FutureWrapper(Future<Object> future) {
        this.future = future;
    }

    public final Future<Object> getFuture() {
        return future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Future<Object> future1 = future;
        return future1 != null && future1.cancel(mayInterruptIfRunning);

    }

    @Override
    public boolean isCancelled() {
        Future<Object> future1 = future;
        return future1 != null && future1.isCancelled();
    }

    @Override
    public boolean isDone() {
        Future<Object> future1 = future;
        return future1 != null && future1.isDone();
    }

    /**
     * Returns null when there is no Future or the task failed; on interruption it also returns
     * null but sets the thread's interrupt flag again so callers further up can still see it.
     */
    @Override
    public Object get() {
        Object res = null;

        try {
            Future<Object> future1 = future;
            if (future1 != null) {
                res = future1.get();
            }
        } catch (InterruptedException e) {
            Thread currentThread = Thread.currentThread();
            currentThread.getName();
            Thread interruptedThread = Thread.currentThread();
            interruptedThread.interrupt();
        } catch (ExecutionException e) {
        }

        return res;
    }

    /**
     * Works like get(), and a timeout also yields null, so a null result alone does not tell a
     * timeout from a task that produced null.
     */
    @Override
    public Object get(long timeout, TimeUnit unit) {
        Object res = null;

        try {
            Future<Object> future1 = this.future;
            if (future1 != null) {
                res = future1.get(timeout, unit);
            }
        } catch (InterruptedException e) {
            Thread currentThread = Thread.currentThread();
            currentThread.getName();
            Thread interruptedThread = Thread.currentThread();
            interruptedThread.interrupt();
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
            Thread currentThread = Thread.currentThread();
            currentThread.getName();
        }

        return res;
    }
}
