/*
 * Stand-in for the UI toolkit's executor thread factory: daemon threads with a numbered name.
 */
package executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ExecutorThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "app-executor-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
