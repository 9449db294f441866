/*
 * Adapts a cancellation callback to the handler interface: invoke casts its argument to Throwable
 * and passes it through onCancel to the stored callback, then returns Unit. toString builds a
 * debug label from the callback's simple class name and this object's hex address.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cancel handler that passes the cancellation cause on to a callback.
 */
public final class CancelHandler extends BaseCancelHandler {
    public final Function1<Throwable, Unit> onCancelCallback;

    public CancelHandler(@NotNull Function1<? super Throwable, Unit> onCancelCallback) {
        super();
        // The raw cast lets the wildcard-typed argument be stored in the exactly typed field.
        this.onCancelCallback = (Function1) onCancelCallback;
    }


    @Override
    public Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        this.onCancelCallback.invoke(cause);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder().append("InvokeOnCancel[").append(DebugNames.classSimpleName(this.onCancelCallback)).append('@').append(DebugNames.hexAddress(this)).append(']').toString();
    }
}
