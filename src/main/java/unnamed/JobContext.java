package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Deferred;

/**
 * A job with a result, the deferred that select clauses await.
 */
public final class JobContext {
    public final Deferred<?> deferred;

    public JobContext(Deferred<?> deferred) {
        this.deferred = deferred;
    }

    /**
     * Called on completion by the clause that won: the select fails with the job's exception, or
     * the block starts with the job's result.
     */
    public <T, R> void doSelectAwait(SelectInstance<R> select, Function2<T, Continuation<? super R>, Object> block) {
        Throwable error = deferred.getCompletionExceptionOrNull();
        if (error != null) {
            select.resumeSelectWithException(error);
        } else {
            ContinuationKt.startCoroutine(block, (T) deferred.getCompleted(), select.getCompletion());
        }
    }
}
