/*
 * Drives the coroutine completion nodes directly, without a running coroutine, by attaching them
 * as completion handlers of CompletableDeferred instances. A hand-written Continuation receives
 * each select's result and appends it to results, either the success value or the failure it
 * carries. The list therefore shows which clause won and how often a select resumed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import org.junit.Test;

public class CompletionNodesTest {
    private final List<Object> results = new ArrayList<>();

    private final Continuation<String> completion = new Continuation<String>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // throwOnFailure rethrows a failed Result, so failures are stored as the Throwable and
            // successes as the plain value.
            try {
                ResultKt.throwOnFailure(result);
                results.add(result);
            } catch (Throwable e) {
                results.add(e);
            }
        }
    };

    @SuppressWarnings("unchecked")
    private static void attach(CompletableDeferred<?> deferred, Object node) {
        // The raw cast requires the node itself to implement the one-argument handler function.
        deferred.invokeOnCompletion((Function1) node);
    }

    @Test
    public void cancelHandlersPassTheCauseAndCancelTheNode() {
        List<Throwable> seen = new ArrayList<>();
        CancelHandler handler = new CancelHandler(cause -> {
            seen.add(cause);
            return kotlin.Unit.INSTANCE;
        });
        Throwable cause = new RuntimeException();
        handler.invoke(cause);
        // A null cause is passed on as null.
        handler.invoke(null);
        assertEquals(java.util.Arrays.asList(cause, null), seen);

        // The action runs on invoke and adds one entry, for a total of 3.
        new RemoveOnCancelHandler(() -> seen.add(null)).invoke(cause);
        assertEquals(3, seen.size());
    }

    @Test
    public void firstCompletedAwaitClauseWinsAndFailureFailsTheSelect() {
        CompletableDeferred<Integer> first = CompletableDeferredKt.CompletableDeferred(null);
        CompletableDeferred<Integer> second = CompletableDeferredKt.CompletableDeferred(null);
        SelectInstance<String> select = new SelectInstance<>(completion);
        attach(first, new SelectAwaitNode<Integer, String>(new JobContext(first), select, (v, c) -> "first " + v));
        attach(second, new SelectAwaitNode<Integer, String>(new JobContext(second), select, (v, c) -> "second " + v));

        // The second deferred completes first and wins; the later completion of the first adds
        // nothing.
        second.complete(2);
        first.complete(1);
        assertEquals(List.of("second 2"), results);

        CompletableDeferred<Integer> failing = CompletableDeferredKt.CompletableDeferred(null);
        SelectInstance<String> failed = new SelectInstance<>(completion);
        attach(failing, new SelectAwaitNode<Integer, String>(new JobContext(failing), failed, (v, c) -> "value " + v));
        IllegalStateException error = new IllegalStateException();
        // A failing deferred resumes its select with the exception.
        failing.completeExceptionally(error);
        assertEquals(List.of("second 2", error), results);
    }

    @Test
    public void joinClauseStartsOnlyWhenItWins() {
        CompletableDeferred<Integer> job = CompletableDeferredKt.CompletableDeferred(null);
        SelectInstance<String> select = new SelectInstance<>(completion);
        SelectJoinOnCompletion<String> node = new SelectJoinOnCompletion<>(new JobContext(job), select, c -> "joined");
        attach(job, node);
        // Attaching alone starts nothing.
        assertTrue(results.isEmpty());
        job.complete(0);
        // The node runs on completion and is invoked once more directly, yet only one result
        // appears.
        node.invoke((Throwable) null);
        assertEquals(List.of("joined"), results);
    }
}
