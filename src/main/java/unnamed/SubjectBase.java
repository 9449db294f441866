package unnamed;

import rx.Observer;

/**
 * Both an observer, taking T, and a stream, giving R to its own observers.
 */
public abstract class SubjectBase<T, R> extends Stream<R> implements Observer<T> {
    protected SubjectBase(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    public abstract boolean hasObservers();
}
