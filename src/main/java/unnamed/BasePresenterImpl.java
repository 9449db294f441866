package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Base of the presenters: holds the view between attachView and detachView. */
public class BasePresenterImpl<V> {
    @Nullable
    public V view;

    public void attachView(@NotNull V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    @Nullable
    public final V getView() {
        return view;
    }
}
