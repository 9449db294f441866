package unnamed;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * A scheduler hands out workers; each worker runs the actions given to it.
 */
public abstract class BaseScheduler {
    public abstract Worker newJob();

    public long now() {
        return System.currentTimeMillis();
    }

    public abstract static class Worker implements Cancellable {
        public abstract Cancellable runNow(Action0 action);

        public abstract Cancellable schedule(Action0 action, long delay, TimeUnit unit);

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
