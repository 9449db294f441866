package unnamed;

public final class Cancellables {
    private static final CancelState CANCELLED = new CancelState();

    static {
        CANCELLED.markCancelled();
    }

    /**
     * A handle with nothing left to cancel.
     */
    public static Cancellable cancelled() {
        return CANCELLED;
    }
}
