package unnamed;

import rx.Observer;

/**
 * A source of values; its OnSubscribe decides what each new observer receives.
 */
public class Stream<T> {
    public interface OnSubscribe<T> {
        /**
         * Returns the handle that ends the observer's subscription.
         */
        Cancellable call(Observer<? super T> observer);
    }

    public final OnSubscribe<T> onSubscribe;

    protected Stream(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public final Cancellable subscribe(Observer<? super T> observer) {
        return onSubscribe.call(observer);
    }
}
