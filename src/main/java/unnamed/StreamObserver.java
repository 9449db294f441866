package unnamed;

/**
 * Receives a stream's values, then at most one terminal event.
 */
public interface StreamObserver<T> {
    void onNext(T value);

    void onError(Throwable e);

    void onCompleted();
}
