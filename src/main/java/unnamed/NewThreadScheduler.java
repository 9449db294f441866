/*
 * Gives each worker a single-thread executor of its own, built on daemon threads named NewThread-
 * plus a count. Cancelling the worker runs the base cancel first, then shuts that executor down so
 * it takes no new tasks.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Gives each worker a thread of its own, stopped when the worker is cancelled.
 */
public final class NewThreadScheduler extends BaseScheduler {
    private static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    private static final ThreadFactory THREADS = PoolScheduler.daemonThreads("NewThread-");

    public static NewThreadScheduler instance() {
        return INSTANCE;
    }

    @Override
    public Worker newJob() {
        return new ExecutorWorker(Executors.newSingleThreadExecutor(THREADS)) {
            @Override
            public void cancel() {
                super.cancel();
                ((ExecutorService) executor).shutdown();
            }
        };
    }
}
