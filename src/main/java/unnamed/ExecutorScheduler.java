package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs its workers' actions on a given executor.
 */
public final class ExecutorScheduler extends BaseScheduler {
    private final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Worker newJob() {
        return new ExecutorWorker(executor);
    }
}
