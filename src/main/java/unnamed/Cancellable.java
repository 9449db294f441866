package unnamed;

/**
 * Something running or scheduled that can be cancelled.
 */
public interface Cancellable {
    void cancel();

    boolean isDone();
}
