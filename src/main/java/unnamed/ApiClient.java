package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Sends a request off the caller's thread and hands its outcome to the callback. */
public class ApiClient {
    public static <T> void request(Observable<T> call, ResponseCallback<T> callback) {
        call.subscribeOn(Schedulers.io()).subscribe(callback);
    }
}
