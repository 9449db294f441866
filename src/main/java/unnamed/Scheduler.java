package unnamed;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * Scheduler whose jobs run their actions directly on the calling thread.
 */
public final class Scheduler extends BaseScheduler {

    /**
     * Returns an instance of this scheduler.
     */
    public static Scheduler getInstance() {
        // The same shared instance is returned on every call.
        return INSTANCE;
    }

    @Override
    public BaseScheduler.Worker newJob() {
        return new TimedJob();
    }

    public static final Scheduler INSTANCE = new Scheduler();

    public class TimedJob extends BaseScheduler.Worker implements Cancellable {
        public final CancelState state = new CancelState();

        @Override
        public void cancel() {
            state.markCancelled();
        }

        @Override
        public boolean isDone() {
            // Reports cancellation only: a job counts as done once cancel() was called, not when
            // its actions finish.
            return state.isCancelled();
        }

        @Override
        public Cancellable runNow(Action0 block) {
            // The action runs on the calling thread and has finished before runNow returns.
            block.call();
            // Nothing is left to cancel once call() returns, so the handle returned is one that is
            // already cancelled.
            return Cancellables.cancelled();
        }

        @Override
        public Cancellable schedule(Action0 block, long timeDelay, TimeUnit timeUnit) {
            // due time of the action, taken from the outer scheduler's clock
            long dueTime = Scheduler.this.now() + timeUnit.toMillis(timeDelay);
            Action0 timedAction = new DelayedAction(block, this, dueTime);
            // The due time is only handed to DelayedAction. The wrapped action still runs through
            // runNow on the calling thread before schedule returns.
            return runNow(timedAction);
        }
    }

}
