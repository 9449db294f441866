/*
 * Wraps the activity's result registry in an Observable. Each subscription registers a fresh
 * launcher under a unique key and launches the system request for the given permissions. When the
 * answer arrives, it emits one Result and completes.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

/** Asks the system for runtime permissions through the activity's result registry. */
public final class PermissionRequester {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final ComponentActivity activity;

    public PermissionRequester(@NotNull ComponentActivity activity) {
        this.activity = activity;
    }

    /** One result for all the permissions together: granted only when every one is granted. */
    public Observable<Result> requestCombined(String... permissions) {
        return Observable.create(emitter -> {
            // The shared counter gives every subscription its own key, so requests that overlap
            // never share a registry entry.
            String key = "PermissionRequester#" + NEXT_KEY.getAndIncrement();
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> grants) -> {
                        // Each launcher serves one request only, so it is unregistered as soon as
                        // its answer arrives.
                        launcher[0].unregister();
                        // An empty map counts as denied. For example, {camera: true, storage:
                        // false} gives false, and all true gives true.
                        emitter.onNext(new Result(!grants.isEmpty() && !grants.containsValue(Boolean.FALSE)));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }

    public static final class Result {
        public final boolean granted;

        public Result(boolean granted) {
            this.granted = granted;
        }
    }
}
