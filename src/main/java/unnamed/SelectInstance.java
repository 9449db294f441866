package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * One select: its clauses race and only the first to call trySelect resumes the completion.
 */
public final class SelectInstance<R> {
    private final AtomicBoolean selected = new AtomicBoolean();
    private final Continuation<R> completion;

    public SelectInstance(Continuation<R> completion) {
        this.completion = completion;
    }

    public boolean trySelect() {
        return selected.compareAndSet(false, true);
    }

    public Continuation<R> getCompletion() {
        return completion;
    }

    public void resumeSelectWithException(Throwable exception) {
        completion.resumeWith(ResultKt.createFailure(exception));
    }
}
