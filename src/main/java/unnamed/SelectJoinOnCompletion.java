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

    public SelectJoinOnCompletion(@NotNull JobContext jobContext, @NotNull SelectInstance<? super R> selectInstance, @NotNull Function1<? super Continuation<? super R>, ? extends Object> function1) {
        super(jobContext);
        this.select = (SelectInstance<R>) selectInstance;
        this.block = (Function1<Continuation<? super R>, Object>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // This is the Function1 bridge. The argument is cast to Throwable and Unit is always
        // returned.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The throwable is ignored. The block starts only if this clause wins trySelect, so it runs at
     * most once and never after another clause of the same select has won.
     */
    @Override
    public void invoke(@Nullable Throwable th) {
        if (this.select.trySelect()) {
            ContinuationKt.startCoroutine(this.block, this.select.getCompletion());
        }
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder m = MapFactory.newBuilder("SelectJoinOnCompletion[");
        m.append(this.select);
        m.append(']');
        return m.toString();
    }
}
