/*
 * Gives a scheduler whose virtual clock counts milliseconds and moves only when a caller moves it.
 * Each worker's schedule puts a TimedAction into one queue shared by all workers of this
 * scheduler. The action is due at the current virtual time plus the delay. advanceTimeBy then
 * takes the due actions in order of time and then arrival, and runs them on the calling thread.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * A scheduler whose clock moves only through advanceTimeBy, which runs the actions that fall due,
 * in time order, on the calling thread.
 */
public final class ManualScheduler extends BaseScheduler {
    private final PriorityQueue<TimedAction> queue = new PriorityQueue<>();
    private long time;
    private long arrivals;

    @Override
    public long now() {
        return time;
    }

    public void advanceTimeBy(long delay, TimeUnit unit) {
        long target = time + unit.toMillis(delay);
        // The test uses <= so an action due exactly at the target still runs. The clock has just
        // been set to the running action's time, so an action it schedules with delay 0 is due at
        // once and runs in this same call.
        while (!queue.isEmpty() && queue.peek().time <= target) {
            TimedAction next = queue.poll();
            time = next.time;
            next.runUnlessCancelled();
        }
        // The clock ends at the target even when the queue emptied earlier. For example, from 0,
        // advanceTimeBy(5, SECONDS) with one action due at 1000 runs it and ends at 5000.
        time = target;
    }

    @Override
    public Worker newJob() {
        return new ManualWorker();
    }

    final class ManualWorker extends Worker {
        private final CancelState state = new CancelState();

        @Override
        public Cancellable runNow(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Cancellable schedule(Action0 action, long delay, TimeUnit unit) {
            TimedAction timed = new TimedAction(time + unit.toMillis(delay), arrivals++, action, this);
            queue.add(timed);
            return timed.handle;
        }

        @Override
        public long now() {
            return time;
        }

        @Override
        public void cancel() {
            state.markCancelled();
        }

        @Override
        public boolean isDone() {
            return state.isCancelled();
        }
    }
}
