package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * Runs actions on the calling thread; one given while another of the same worker runs waits in a
 * queue until that one returns.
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
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private boolean draining;

        @Override
        public Cancellable runNow(final Action action) {
            if (state.isCancelled()) {
                return Cancellables.cancelled();
            }
            final CancelState handle = new CancelState();
            queue.add(() -> {
                if (!handle.isCancelled() && !state.isCancelled()) {
                    action.call();
                }
            });
            if (!draining) {
                draining = true;
                try {
                    Runnable next;
                    while ((next = queue.poll()) != null) {
                        next.run();
                    }
                } finally {
                    draining = false;
                }
            }
            return handle;
        }

        @Override
        public Cancellable schedule(Action action, long delay, TimeUnit unit) {
            return runNow(new DelayedAction(action, this, TrampolineScheduler.this.now() + unit.toMillis(delay)));
        }

        @Override
        public void cancel() {
            state.markCancelled();
            queue.clear();
        }

        @Override
        public boolean isDone() {
            return state.isCancelled();
        }
    }
}
