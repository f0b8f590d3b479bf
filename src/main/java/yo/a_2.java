/*
 * Thread factory whose threads all share one fixed name and the daemon setting given at
 * construction.
 */
package yo;

import java.util.concurrent.ThreadFactory;

import uj.r1_2;

public final class a_2 implements ThreadFactory {
    public final String a;
    public final boolean b;

    public a_2(String name, boolean daemon) {
        this.a = name;
        this.b = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.a;
        // The name goes through r1_2.s under the label "$name" each time, before a thread is
        // created.
        r1_2.s(name, "$name");
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(this.b);
        return thread;
    }
}
