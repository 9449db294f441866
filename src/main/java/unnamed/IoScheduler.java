package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * For blocking work: threads are made as needed and reused while idle.
 */
public final class IoScheduler extends PoolScheduler {
    @Override
    protected ExecutorService createPool() {
        return Executors.newCachedThreadPool(daemonThreads("Io-"));
    }
}
