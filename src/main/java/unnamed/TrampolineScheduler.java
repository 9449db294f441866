/*
 * One shared instance serves all callers, and each worker has its own queue and draining flag. The
 * first action given to an idle worker runs at once on the caller's thread. Actions given while
 * that drain loop runs are queued and run by the same loop afterwards, so nested calls do not
 * recurse. Delayed actions go in the queue under their due time, wrapped in DelayedAction.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * Runs actions on the calling thread; one given while another of the same worker runs waits in a
 * queue, ordered by due time then by arrival, until that one returns.
 */
public final class TrampolineScheduler extends BaseScheduler {
    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    public static TrampolineScheduler instance() {
        return INSTANCE;
    }

    @Override
    public Worker newJob() {
        return new TrampolineWorker();
    }

    final class TrampolineWorker extends Worker {
        private final CancelState state = new CancelState();
        private final PriorityQueue<TimedAction> queue = new PriorityQueue<>();
        private long arrivals;
        private boolean draining;

        @Override
        public Cancellable runNow(final Action0 action) {
            return enqueue(action, TrampolineScheduler.this.now());
        }

        private Cancellable enqueue(Action0 action, long due) {
            // A cancelled worker accepts nothing and returns a handle that is already cancelled.
            if (state.isCancelled()) {
                return Cancellables.cancelled();
            }
            TimedAction timed = new TimedAction(due, arrivals++, action, this);
            queue.add(timed);
            // Only the outermost call drains the queue. If A calls runNow(B), B is queued and
            // runNow returns B's handle at once. B then runs after A returns.
            if (!draining) {
                draining = true;
                try {
                    TimedAction next;
                    while ((next = queue.poll()) != null) {
                        next.runUnlessCancelled();
                    }
                } finally {
                    // finally clears the flag even when an action throws. The next call then
                    // drains again and also runs whatever the throw left queued.
                    draining = false;
                }
            }
            return timed.handle;
        }

        @Override
        public Cancellable schedule(Action0 action, long delay, TimeUnit unit) {
            long due = TrampolineScheduler.this.now() + unit.toMillis(delay);
            return enqueue(new DelayedAction(action, this, due), due);
        }

        @Override
        public void cancel() {
            state.markCancelled();
            // Emptying the queue makes a drain in progress stop after the current action.
            queue.clear();
        }

        @Override
        public boolean isDone() {
            return state.isCancelled();
        }
    }
}
