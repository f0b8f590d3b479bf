/*
 * Multicast holder for concurrent use that remembers the latest value and replays it to each new
 * observer before live values. Observers sit in a copy-on-write array swapped with compareAndSet.
 * Values and the version counter f are written under a write lock and read together under the read
 * lock when an observer joins. onComplete or onError stores a terminal marker in e, swaps the
 * array to the sentinel i and notifies the old observers. Observers that join later get the
 * terminal signal at once, and later values are dropped.
 */
package yk;

import androidx.activity.result.h_2;

import ek.n_2;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import uj.r1_2;

import wk.d_2;
import wk.e_2;
import wk.f_2;

public final class b_2 extends c_2 {
    public static final Object[] g = null;
    /**
     * h and i are both empty arrays but distinct instances compared by identity: h means no
     * observers yet and i means terminated, so an empty live list is never mistaken for a finished
     * one.
     */
    public static final a_2[] h = new a_2[0];
    public static final a_2[] i = new a_2[0];
    /**
     * Version counter raised on every stored value and terminal notification; it is passed with
     * each delivery and copied into a joining observer's h.
     */
    public long f;
    public final Lock c;
    public final Lock d;
    public final AtomicReference b;
    /**
     * Latest value, or after termination the terminal notification, replayed to each joining
     * observer.
     */
    public final AtomicReference a;
    /**
     * null while active; afterwards d_2.a after completion or the Throwable after an error.
     */
    public final AtomicReference e;

    public b_2() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.c = lock.readLock();
        this.d = lock.writeLock();
        this.b = new AtomicReference(h);
        this.a = new AtomicReference();
        this.e = new AtomicReference();
    }

    @Override
    public final void a(gk.b_2 disposable) {
        // An upstream disposable that arrives after termination is disposed at once; while active
        // it is left alone.
        if (this.e.get() != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void b(Object value) {
        // null is refused before the terminal check, so it throws even after completion.
        if (value == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (this.e.get() != null) {
            return;
        }
        // The write lock makes the version bump and the value store one step for an observer
        // reading both under the read lock.
        Lock writeLock = this.d;
        writeLock.lock();
        this.f++;
        this.a.lazySet(value);
        writeLock.unlock();
        // Observers are read after the store and outside the lock, so a slow observer never holds
        // writers up.
        a_2[] subscribers = (a_2[]) this.b.get();
        for (a_2 subscriber : subscribers) {
            subscriber.a(this.f, value);
        }
    }

    @Override
    public final void d(n_2 observer) {
        a_2 subscriber = new a_2(observer, this);
        // The observer receives its a_2 before it is added, so it holds the handle even when the
        // holder is already terminated.
        observer.a(subscriber);
        while (true) {
            AtomicReference subscribersRef = this.b;
            a_2[] current = (a_2[]) subscribersRef.get();
            // The terminated sentinel ends the loop and falls through to the terminal delivery at
            // the end.
            if (current == i) {
                break;
            }
            // Copy-on-write add: a new array one longer, e.g. 2 observers become 3 with the new
            // one last. If another thread changed the array, compareAndSet fails and the outer
            // loop retries from a fresh read.
            int length = current.length;
            a_2[] updated = new a_2[length + 1];
            System.arraycopy(current, 0, updated, 0, length);
            updated[length] = subscriber;
            do {
                if (subscribersRef.compareAndSet(current, updated)) {
                    // If subscriber.g is already set, the subscriber is removed again straight
                    // after being added.
                    if (subscriber.g) {
                        e(subscriber);
                        return;
                    }
                    if (subscriber.g) {
                        return;
                    }
                    Object latest;
                    // Under the subscriber's monitor, g or c already set means there is nothing to
                    // replay; otherwise the version and latest value are read together under the
                    // read lock.
                    synchronized (subscriber) {
                        if (subscriber.g) {
                            return;
                        }
                        if (subscriber.c) {
                            return;
                        }
                        b_2 subject = subscriber.b;
                        Lock readLock = subject.c;
                        readLock.lock();
                        subscriber.h = subject.f;
                        latest = subject.a.get();
                        readLock.unlock();
                        // d is true only when there is a value to emit, and c records that the
                        // replay step has run.
                        subscriber.d = latest != null;
                        subscriber.c = true;
                    }
                    // Emit the latest value first, then drain whatever was queued in the meantime
                    if (latest != null && !subscriber.g(latest)) {
                        // Values queued on the subscriber meanwhile are taken out under its
                        // monitor one batch at a time; d is cleared only when no batch is waiting.
                        drain:
                        while (!subscriber.g) {
                            h_2 queue;
                            synchronized (subscriber) {
                                queue = subscriber.e;
                                if (queue == null) {
                                    subscriber.d = false;
                                    return;
                                }
                                subscriber.e = null;
                            }
                            // The queue is a chain of arrays: slots 0 to capacity-1 hold values,
                            // slot capacity links to the next array, and a null slot ends the
                            // items; e.g. with capacity 4, chunk[4] is the next chunk.
                            Object[] chunk = (Object[]) queue.c;
                            int capacity = queue.a;
                            for (; chunk != null; chunk = (Object[]) chunk[capacity]) {
                                for (int index = 0; index < capacity; index++) {
                                    Object item = chunk[index];
                                    if (item == null) {
                                        break;
                                    }
                                    // A true result abandons the rest of this batch and returns to
                                    // the loop head, which stops once subscriber.g is set.
                                    if (subscriber.g(item)) {
                                        continue drain;
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
            } while (subscribersRef.get() == current);
        }
        // Reached only after termination: the completion marker d_2.a leads to onComplete, and
        // anything else is the stored Throwable passed to onError.
        Throwable error = (Throwable) this.e.get();
        if (error == d_2.a) {
            observer.onComplete();
        } else {
            observer.onError(error);
        }
    }

    /**
     * Removes one observer by identity, using the same compareAndSet retry. An unknown or
     * already-removed observer, or an empty array, returns without change.
     */
    public final void e(a_2 subscriber) {
        while (true) {
            AtomicReference subscribersRef = this.b;
            a_2[] current = (a_2[]) subscribersRef.get();
            int length = current.length;
            if (length == 0) {
                return;
            }
            int index = 0;
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                }
                if (current[index] == subscriber) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                return;
            }
            a_2[] updated;
            if (length == 1) {
                // Removing the last observer reuses the shared array h, keeping it distinct from
                // the terminated sentinel i.
                updated = h;
            } else {
                updated = new a_2[length - 1];
                // Two copies skip the removed slot, e.g. removing index 1 of [A,B,C] gives [A,C].
                System.arraycopy(current, 0, updated, 0, index);
                System.arraycopy(current, index + 1, updated, index, length - index - 1);
            }
            do {
                if (subscribersRef.compareAndSet(current, updated)) {
                    return;
                }
            } while (subscribersRef.get() == current);
        }
    }

    @Override
    public final void onComplete() {
        AtomicReference terminal = this.e;
        wk.c_2 completed = d_2.a;
        do {
            // Only the first terminal call wins this compareAndSet; a later onComplete sees e set
            // and returns without notifying anyone.
            if (terminal.compareAndSet(null, completed)) {
                f_2 notification = f_2.COMPLETE;
                AtomicReference subscribersRef = this.b;
                a_2[] terminated = i;
                // getAndSet to the sentinel both stops further observers from being added and
                // yields the observers that still need notifying.
                a_2[] previous = (a_2[]) subscribersRef.getAndSet(terminated);
                // The notification replaces the latest value under the write lock, so an observer
                // joining mid-way replays it instead of a stale value.
                if (previous != terminated) {
                    Lock writeLock = this.d;
                    writeLock.lock();
                    this.f++;
                    this.a.lazySet(notification);
                    writeLock.unlock();
                }
                for (a_2 subscriber : previous) {
                    subscriber.a(this.f, notification);
                }
                return;
            }
        } while (terminal.get() == null);
    }

    @Override
    public final void onError(Throwable e) {
        if (e == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        AtomicReference terminal = this.e;
        do {
            // Same terminal sequence as onComplete, with the error wrapped in e_2 as the stored
            // notification.
            if (terminal.compareAndSet(null, e)) {
                e_2 notification = new e_2(e);
                AtomicReference subscribersRef = this.b;
                a_2[] terminated = i;
                a_2[] previous = (a_2[]) subscribersRef.getAndSet(terminated);
                if (previous != terminated) {
                    Lock writeLock = this.d;
                    writeLock.lock();
                    this.f++;
                    this.a.lazySet(notification);
                    writeLock.unlock();
                }
                for (a_2 subscriber : previous) {
                    subscriber.a(this.f, notification);
                }
                return;
            }
        } while (terminal.get() == null);
        // Reached when another terminal call got there first; the error then goes to r1_2.a0
        // instead of to any observer.
        r1_2.a0(e);
    }
}
