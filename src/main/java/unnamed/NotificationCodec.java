/*
 * Encodes a stream's events as plain objects so they can be stored and handed on later. Completion
 * is one shared marker object, an error is wrapped, and any other object stands for a value. One
 * shared instance serves every element type because the codec holds no state.
 */
package unnamed;

import rx.Observer;

/**
 * Stores terminal events as plain objects: one shared object for completion, a wrapper for an error.
 */
public final class NotificationCodec<T> {
    private static final NotificationCodec<?> INSTANCE = new NotificationCodec<>();

    private static final Object COMPLETED = new Object() {
        @Override
        public String toString() {
            return "Notification=>Completed";
        }
    };

    private static final class ErrorNotification {
        final Throwable e;

        ErrorNotification(Throwable e) {
            this.e = e;
        }

        @Override
        public String toString() {
            return "Notification=>Error:" + e;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> NotificationCodec<T> instance() {
        return (NotificationCodec<T>) INSTANCE;
    }

    public Object completed() {
        return COMPLETED;
    }

    public Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public boolean isError(Object n) {
        return n instanceof ErrorNotification;
    }

    /**
     * Throws ClassCastException unless n came from error, so callers check isError first.
     */
    public Throwable getError(Object n) {
        return ((ErrorNotification) n).e;
    }

    /**
     * Hands n to the observer as the event it stands for.
     */
    @SuppressWarnings("unchecked")
    public void accept(Observer<? super T> observer, Object n) {
        // The marker is checked by identity and the wrapper by type, and both classes are private,
        // so no plain value can be taken for a terminal event. Anything else, null included, goes
        // to onNext.
        if (n == COMPLETED) {
            observer.onCompleted();
        } else if (n instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) n).e);
        } else {
            observer.onNext((T) n);
        }
    }
}
