package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A scheduler hands out workers; each worker runs the actions given to it.
 */
public abstract class BaseScheduler {
    public abstract Worker newJob();

    public long now() {
        return System.currentTimeMillis();
    }

    public abstract static class Worker implements Cancellable {
        public abstract Cancellable runNow(Action action);

        public abstract Cancellable schedule(Action action, long delay, TimeUnit unit);

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
