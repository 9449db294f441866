/*
 * Covers three small pieces. ExecutorAdapter turns Executor.execute into a dispatcher call,
 * FutureDisposableHandle cancels a future, and ThreadHelper.getRemainingTime reads from the
 * ThreadLoop bound to the current thread through ThreadLoopHolder. Each test drives one piece
 * directly with plain lists, latches and threads.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

public class ExecutorPiecesTest {
    @Test
    public void executorAdapterDispatchesEachCommandWithEmptyContext() {
        List<Object> dispatched = new ArrayList<>();
        // This dispatcher only records what dispatch receives, so the test sees exactly the
        // context and block that the adapter passes.
        CoroutineDispatcher dispatcher = new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                dispatched.add(context);
                dispatched.add(block);
            }
        };
        Runnable command = () -> { };
        new ExecutorAdapter(dispatcher).execute(command);
        assertEquals(List.of(EmptyCoroutineContext.INSTANCE, command), dispatched);
    }

    @Test
    public void disposingCancelsWithoutInterruptingARunningTask() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        boolean[] finished = {false};
        // Two latches hold the task in mid-run: started ensures it is running before dispose, and
        // release lets it finish afterwards.
        FutureTask<Void> running = new FutureTask<>(() -> {
            started.countDown();
            release.await();
            finished[0] = true;
            return null;
        });
        Thread thread = new Thread(running);
        thread.start();
        started.await();
        // Disposing while the task waits must not interrupt it; an interrupt would make
        // release.await throw, and finished would stay false.
        new FutureDisposableHandle(running).dispose();
        release.countDown();
        thread.join();
        // Both conditions together show that the future is marked cancelled and yet its body still
        // ran to the end.
        assertTrue(running.isCancelled() && finished[0]);
    }

    @Test
    public void remainingTimeComesFromTheLoopBoundToThisThread() {
        // No loop is bound to this thread yet, so the result is Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, ThreadHelper.getRemainingTime());
        ThreadLoop loop = ThreadHelper.currentThreadScheduler();
        List<String> ran = new ArrayList<>();
        loop.enqueue(() -> ran.add("a"));
        loop.enqueue(() -> ran.add("b"));
        ThreadLoopHolder.INSTANCE.set(loop);
        try {
            // With two actions queued, the first call returns 0. With the queue drained, the
            // second call is back to Long.MAX_VALUE; by the end both actions have run in the order
            // they were queued.
            assertEquals(0L, ThreadHelper.getRemainingTime());
            assertEquals(Long.MAX_VALUE, ThreadHelper.getRemainingTime());
        } finally {
            // Unbinding in finally keeps the loop from leaking into later tests that run on this
            // thread.
            ThreadLoopHolder.INSTANCE.set(null);
        }
        assertEquals(List.of("a", "b"), ran);
    }
}
