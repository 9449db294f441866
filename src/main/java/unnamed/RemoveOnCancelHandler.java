/*
 * Turns a cancellation callback into a cancel() call on the wrapped CancellableNode.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveOnCancelHandler extends BaseCancelHandler {

    public final CancellableNode node;

    public RemoveOnCancelHandler(@NotNull CancellableNode node) {
        this.node = node;
    }

    /**
     * The argument is cast to Throwable and forwarded to onCancel, and Unit is returned.
     */
    @Override
    public Object invoke(Object o) {
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces the text RemoveOnCancel[node], where node is the wrapped node's toString().
        StringBuilder builder = MapFactory.newBuilder("RemoveOnCancel[");
        builder.append(this.node);
        builder.append(']');
        return builder.toString();
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        this.node.cancel();
    }
}
