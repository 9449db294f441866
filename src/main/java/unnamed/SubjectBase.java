package unnamed;

/**
 * Both an observer, taking T, and a stream, giving R to its own observers.
 */
public abstract class SubjectBase<T, R> extends Stream<R> implements StreamObserver<T> {
    protected SubjectBase(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    public abstract boolean hasObservers();
}
