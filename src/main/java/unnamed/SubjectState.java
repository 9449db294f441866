package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observer;
import rx.functions.Action1;

/**
 * A subject's observers and its terminal event. Observers subscribing while it is active are
 * added; those arriving after terminate are handed to onTerminated instead.
 */
public final class SubjectState<T> implements Stream.OnSubscribe<T> {
    public final NotificationCodec<T> nl = NotificationCodec.instance();
    public volatile boolean active = true;
    public Action1<ObserverEntry<T>> onTerminated;
    private final CopyOnWriteArrayList<ObserverEntry<T>> entries = new CopyOnWriteArrayList<>();
    private volatile Object latest;

    @Override
    public Cancellable call(Observer<? super T> observer) {
        final ObserverEntry<T> entry = new ObserverEntry<T>(observer);
        synchronized (this) {
            if (active) {
                entries.add(entry);
                return new CancelState() {
                    @Override
                    public void markCancelled() {
                        super.markCancelled();
                        entries.remove(entry);
                    }
                };
            }
        }
        onTerminated.call(entry);
        return Cancellables.cancelled();
    }

    public Object getLatest() {
        return latest;
    }

    @SuppressWarnings("unchecked")
    public ObserverEntry<T>[] observers() {
        return entries.toArray(new ObserverEntry[0]);
    }

    /**
     * Stores the terminal event, ends the active phase and returns the observers to tell.
     */
    public synchronized ObserverEntry<T>[] terminate(Object n) {
        latest = n;
        active = false;
        ObserverEntry<T>[] current = observers();
        entries.clear();
        return current;
    }

    public static final class ObserverEntry<T> {
        public final Observer<? super T> actual;

        public ObserverEntry(Observer<? super T> actual) {
            this.actual = actual;
        }

        public void onNext(T value) {
            actual.onNext(value);
        }

        public void emit(Object n, NotificationCodec<T> nl) {
            nl.accept(actual, n);
        }

        /**
         * Gives a late observer the stored event, if there is one.
         */
        public void emitInitial(Object n, NotificationCodec<T> nl) {
            if (n != null) {
                nl.accept(actual, n);
            }
        }
    }
}
