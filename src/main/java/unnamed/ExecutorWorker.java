package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Runs actions on an executor; a delayed action waits on the shared timer first. Once the worker
 * is cancelled, nothing it was given runs any more.
 */
public class ExecutorWorker extends BaseScheduler.Worker {
    protected final Executor executor;
    private final CancelState state = new CancelState();

    public ExecutorWorker(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Cancellable runNow(Action action) {
        return schedule(action, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public Cancellable schedule(final Action action, long delay, TimeUnit unit) {
        if (state.isCancelled()) {
            return Cancellables.cancelled();
        }
        final CancelState handle = new CancelState();
        final Runnable task = () -> {
            if (!handle.isCancelled() && !state.isCancelled()) {
                action.call();
            }
        };
        if (delay <= 0) {
            executor.execute(task);
        } else {
            SharedExecutor.INSTANCE.get().schedule(() -> executor.execute(task), delay, unit);
        }
        return handle;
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
