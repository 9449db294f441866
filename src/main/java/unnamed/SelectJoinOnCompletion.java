/*
 * Handler attached to a job that, when the job completes, tries to win a select and, if it wins,
 * starts the stored block as a coroutine. Its result goes to the select's completion continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectJoinOnCompletion<R> extends JobNode<JobContext> {
    public final Function1<Continuation<? super R>, Object> block;
    public final SelectInstance<R> select;

    public SelectJoinOnCompletion(@NotNull JobContext job, @NotNull SelectInstance<? super R> select, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        super(job);
        this.select = (SelectInstance<R>) select;
        this.block = (Function1<Continuation<? super R>, Object>) block;
    }

    /**
     * Bridges the generic Function1 call to the typed handler and always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        // trySelect succeeds for only one clause of a select, so block is not started when another
        // clause won first.
        if (this.select.trySelect()) {
            ContinuationKt.startCoroutine(this.block, this.select.getCompletion());
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as SelectJoinOnCompletion[select].
        StringBuilder builder = MapFactory.newBuilder("SelectJoinOnCompletion[");
        builder.append(this.select);
        builder.append(']');
        return builder.toString();
    }
}
