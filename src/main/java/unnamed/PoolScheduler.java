/*
 * A base for schedulers backed by an executor from createPool, made in the constructor and made
 * again by start after a shutdown. newJob wraps whatever pool is current, so a worker made before
 * a shutdown keeps the stopped pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs its workers' actions on a thread pool that start makes and shutdown stops.
 */
public abstract class PoolScheduler extends BaseScheduler implements SchedulerLifecycle {
    private ExecutorService pool;

    protected PoolScheduler() {
        start();
    }

    protected abstract ExecutorService createPool();

    @Override
    public synchronized void start() {
        if (pool == null || pool.isShutdown()) {
            pool = createPool();
        }
    }

    @Override
    public synchronized void shutdown() {
        if (pool != null) {
            // shutdownNow interrupts running tasks and drops those still queued.
            pool.shutdownNow();
        }
    }

    @Override
    public synchronized Worker newJob() {
        return new ExecutorWorker(pool);
    }

    /**
     * The threads are daemons, so they do not keep the JVM alive. Each factory numbers its threads
     * from 1, e.g. prefix-1, prefix-2.
     */
    public static ThreadFactory daemonThreads(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, prefix + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }
}
