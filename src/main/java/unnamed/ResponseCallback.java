package unnamed;

import io.reactivex.Observer;

/** A request's observer that hears a failure as its message. */
public abstract class ResponseCallback<T> implements Observer<T> {
    public abstract void onError(String message);

    @Override
    public final void onError(Throwable e) {
        onError(String.valueOf(e.getMessage()));
    }
}
