/*
 * Holds one scheduled executor with a single daemon thread named SharedTimer- plus a count. start
 * makes a new one after shutdown, and get returns whichever is current, so a reference taken
 * before a shutdown stays stopped.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared timer thread that holds delayed actions until they are due.
 */
public final class SharedExecutor implements SchedulerLifecycle {
    public static final SharedExecutor INSTANCE = new SharedExecutor();

    private ScheduledExecutorService executor;

    private SharedExecutor() {
        start();
    }

    @Override
    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(1, PoolScheduler.daemonThreads("SharedTimer-"));
        }
    }

    @Override
    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public synchronized ScheduledExecutorService get() {
        return executor;
    }
}
