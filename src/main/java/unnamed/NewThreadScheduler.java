package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives each worker a thread of its own, stopped when the worker is cancelled.
 */
public final class NewThreadScheduler extends BaseScheduler {
    private static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

    public static NewThreadScheduler instance() {
        return INSTANCE;
    }

    @Override
    public Worker newJob() {
        return new ExecutorWorker(Executors.newSingleThreadExecutor(PoolScheduler.daemonThreads("NewThread-"))) {
            @Override
            public void cancel() {
                super.cancel();
                ((ExecutorService) executor).shutdown();
            }
        };
    }
}
