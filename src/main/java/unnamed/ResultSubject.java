/*
 * Implements an Rx-style subject that forwards values to its current observers and records a
 * terminal notification. create uses one SubjectState as both the subscription handler and the
 * subject's state. It sets onTerminated to emit the latest stored notification to the observer it
 * is given. onError and onCompleted act only while the state is active. Each calls terminate to
 * get the observers to notify and emits the encoded notification to each of them. onNext forwards
 * straight to current observers without storing the value here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import rx.annotations.Beta;
import rx.functions.Action1;

public final class ResultSubject<T> extends SubjectBase<T, T> {
    public final NotificationCodec<T> notifications = NotificationCodec.instance();
    public final SubjectState<T> state;

    public ResultSubject(Stream.OnSubscribe<T> onSubscribe,
                                SubjectState<T> state) {
        super(onSubscribe);
        this.state = state;
    }

    /**
     * Creates a new ResultSubject.
     * 
     * @param <T> the result type
     * @return the new ResultSubject
     */
    public static <T> ResultSubject<T> create() {
        final SubjectState<T> state = new SubjectState<T>();
        state.onTerminated = new Action1<SubjectState.ObserverEntry<T>>() {
            @Override
            public void call(SubjectState.ObserverEntry<T> o) {
                o.emitInitial(state.getLatest(), state.nl);
            }
        };
        // The same object is passed twice, so SubjectState must also implement Stream.OnSubscribe.
        return new ResultSubject<T>(state, state);
    }

    @Override
    public boolean hasObservers() {
        return state.observers().length > 0;
    }

    /**
     * Returns null unless the latest stored notification is an error.
     */
    @Beta
    public Throwable getThrowable() {
        Object o = state.getLatest();
        if (notifications.isError(o)) {
            return notifications.getError(o);
        }
        return null;
    }
    
    @Override
    public void onError(Throwable e) {
        if (state.active) {
            Object n = notifications.error(e);
            List<Throwable> errors = null;
            // Every observer is notified even if some throw. Their exceptions are collected and
            // passed to ErrorUtils.throwIfAny after the loop, and the list stays null when none
            // occur.
            for (SubjectState.ObserverEntry<T> observer : state.terminate(n)) {
                try {
                    observer.emit(n, state.nl);
                } catch (Throwable ex) {
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
            ErrorUtils.throwIfAny(errors);
        }
    }

    @Override
    public void onNext(T v) {
        for (SubjectState.ObserverEntry<T> observer : state.observers()) {
            observer.onNext(v);
        }
    }

    @Beta
    public boolean hasValue() {
        Object o = state.getLatest();
        return o != null && !notifications.isError(o);
    }

    @Beta
    public boolean hasThrowable() {
        Object o = state.getLatest();
        return notifications.isError(o);
    }

    /**
     * Unlike onError, here an exception from one observer stops the loop and reaches the caller.
     */
    @Override
    public void onCompleted() {
        if (state.active) {
            Object n = notifications.completed();
            for (SubjectState.ObserverEntry<T> observer : state.terminate(n)) {
                observer.emit(n, state.nl);
            }
        }
    }

}
