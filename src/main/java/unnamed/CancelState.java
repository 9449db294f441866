package unnamed;

/**
 * A cancelled flag that is set once and stays set.
 */
public class CancelState implements Cancellable {
    private volatile boolean cancelled;

    public void markCancelled() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        markCancelled();
    }

    @Override
    public boolean isDone() {
        return isCancelled();
    }
}
