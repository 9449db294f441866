package unnamed;

/**
 * A waiting node that can be cancelled, taking it out of what it waits on.
 */
public interface CancellableNode {
    void cancel();
}
