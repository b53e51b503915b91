/*
 * Holds a lock object in a class with a volatile singleton slot; kind 1 uses a plain Object and
 * creates a four-thread pool, and any other kind uses a nested kind 1 instance.
 */
package executor;

import graphics.Logger;

import java.util.concurrent.Executors;

public final class AppExecutors extends Logger {

    public static volatile AppExecutors INSTANCE;

    public final Object lock;

    /** kind 为 1 时持有一个普通锁对象;其它取值时以新建的 kind 1 实例作为该字段的值。 */
    public AppExecutors(int kind) {
        super();
        switch (kind) {
            case 1:
                lock = new Object();
                Executors.newFixedThreadPool(4, new ExecutorThreadFactory());
                return;
            default:
                lock = new AppExecutors(1);
                return;
        }
    }

}
