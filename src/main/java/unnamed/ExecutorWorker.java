package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;

/**
 * Runs actions on an executor one at a time, in the order given; a delayed action waits on the
 * shared timer first. Once the worker is cancelled, nothing it was given runs any more.
 */
public class ExecutorWorker extends BaseScheduler.Worker {
    protected final Executor executor;
    private final CancelState state = new CancelState();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final AtomicInteger pending = new AtomicInteger();

    public ExecutorWorker(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Cancellable runNow(Action0 action) {
        return schedule(action, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public Cancellable schedule(final Action0 action, long delay, TimeUnit unit) {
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
            enqueue(task);
        } else {
            SharedExecutor.INSTANCE.get().schedule(() -> enqueue(task), delay, unit);
        }
        return handle;
    }

    private void enqueue(Runnable task) {
        queue.offer(task);
        if (pending.getAndIncrement() == 0) {
            executor.execute(this::runNext);
        }
    }

    /** Runs the oldest queued action, then hands the next one to the executor. */
    private void runNext() {
        try {
            queue.poll().run();
        } finally {
            if (pending.decrementAndGet() != 0 && !state.isCancelled()) {
                executor.execute(this::runNext);
            }
        }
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
