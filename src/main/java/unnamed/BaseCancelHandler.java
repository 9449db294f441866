package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Handler run when a cancellable operation is cancelled; it receives the cause, or null.
 */
public abstract class BaseCancelHandler implements Function1<Object, Object> {
    public abstract void onCancel(Throwable cause);
}
