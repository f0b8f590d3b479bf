/*
 * Creates threads from the default factory and renames each one with the given name, "-th-" and a
 * counter starting at 1, so the name "io" gives io-th-1, io-th-2 and so on.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final ThreadFactory threadFactory;
    private final AtomicInteger atomicInteger;

    public NamedThreadFactory(String name) {
        this.name = name;
        this.threadFactory = Executors.defaultThreadFactory();
        this.atomicInteger = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread th = threadFactory.newThread(r);
        th.setName(name + "-th-" + atomicInteger.incrementAndGet());
        return th;
    }
}
