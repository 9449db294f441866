package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * For work that keeps a CPU busy: one thread per processor.
 */
public final class ComputationScheduler extends PoolScheduler {
    @Override
    protected ExecutorService createPool() {
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), daemonThreads("Computation-"));
    }
}
