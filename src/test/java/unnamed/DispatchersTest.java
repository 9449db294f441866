/*
 * Tests the schedulers behind Dispatchers. It checks which built-in schedulers are used when no
 * hook supplies any, that a computation worker runs its actions one at a time, and that a
 * registered hook replaces the IO scheduler. It also checks how the trampoline from getSystemMain
 * orders nested work, and that shutdownAll and startAll stop and restart the shared executor.
 * runOn is the common probe: it schedules one action and returns the thread that ran it, so the
 * thread-name prefix shows which pool served a dispatcher. Tests that change global state (the
 * hook, the pool) undo it in finally.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;

public class DispatchersTest {
    /**
     * Schedules one action on a new worker after delayMs and waits up to five seconds. The array
     * cell carries the thread out of the lambda, and the latch await makes that write visible to
     * the read after it.
     */
    private static Thread runOn(BaseScheduler scheduler, long delayMs) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Thread[] thread = {null};
        scheduler.newJob().schedule(() -> {
            thread[0] = Thread.currentThread();
            done.countDown();
        }, delayMs, TimeUnit.MILLISECONDS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return thread[0];
    }

    @Test
    public void builtInSchedulersStandInWhenTheHookGivesNone() throws Exception {
        // With no hook, Main is the new-thread scheduler and Unconfined is the shared Scheduler
        // instance.
        assertSame(NewThreadScheduler.instance(), Dispatchers.getMain());
        assertSame(Scheduler.INSTANCE, Dispatchers.getUnconfined());
        // Thread names tell the pools apart: default work runs on a Computation- thread and IO
        // work on an Io- thread, and the 20 ms delay also exercises the delayed path.
        assertTrue(runOn(Dispatchers.getDefault(), 0).getName().startsWith("Computation-"));
        assertTrue(runOn(Dispatchers.getIO(), 20).getName().startsWith("Io-"));
        // This executor starts a new thread named executor for each command, so that name proves
        // the action went through the given executor.
        assertEquals("executor", runOn(Dispatchers.fromExecutor(r -> new Thread(r, "executor").start()), 0).getName());
    }

    @Test
    public void aComputationWorkerRunsItsActionsOneAtATimeInOrder() throws Exception {
        // One worker gets six actions that each sleep 20 ms. If the worker overlapped them, most
        // would rise above 1 and the order could change.
        BaseScheduler.Worker worker = Dispatchers.getDefault().newJob();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        for (int i = 0; i < 6; i++) {
            int n = i;
            worker.runNow(() -> {
                // most keeps the highest number of actions running at the same time that any
                // action saw.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
                order.add(n);
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, most.get());
        assertEquals(List.of(0, 1, 2, 3, 4, 5), order);
    }

    @Test
    public void hookSchedulersAreUsedWhenGiven() throws Exception {
        // Runnable::run makes this scheduler run each action on the calling thread; only its
        // identity matters here.
        BaseScheduler own = new ExecutorScheduler(Runnable::run);
        SchedulerPlugins.getInstance().registerSchedulerHook(new SchedulerHook() {
            @Override
            public BaseScheduler getIoScheduler() {
                return own;
            }
        });
        try {
            // A new copy of Dispatchers is loaded so that its static initializer reads the hook
            // registered just above.
            Class<?> fresh = FreshLoader.load("unnamed.Dispatchers");
            assertSame(own, fresh.getMethod("getIO").invoke(null));
        } finally {
            // Registering null removes the hook, so later fresh loads fall back to the built-in
            // schedulers.
            SchedulerPlugins.getInstance().registerSchedulerHook(null);
        }
    }

    @Test
    public void trampolineRunsNestedActionsAfterTheCurrentOne() {
        // The trampoline runs on the calling thread. An action queued from inside a running one
        // runs only after the outer action returns, which gives outer before inner.
        BaseScheduler.Worker worker = Dispatchers.getSystemMain().newJob();
        List<String> order = new ArrayList<>();
        worker.runNow(() -> {
            worker.runNow(() -> order.add("inner"));
            order.add("outer");
        });
        assertEquals(List.of("outer", "inner"), order);
    }

    @Test
    public void trampolineQueuesNestedActionsByDueTime() {
        BaseScheduler.Worker worker = Dispatchers.getSystemMain().newJob();
        List<String> order = new ArrayList<>();
        worker.runNow(() -> {
            // Queued nested actions run by due time, so the immediate one, queued second, still
            // runs before the one due 100 ms later. The outer runNow returns only after both have
            // run, as the assertion right after it shows.
            worker.schedule(() -> order.add("delayed"), 100, TimeUnit.MILLISECONDS);
            worker.runNow(() -> order.add("immediate"));
        });
        assertEquals(List.of("immediate", "delayed"), order);
    }

    @Test
    public void shutdownAllStopsThePoolsAndStartAllBringsThemBack() throws Exception {
        Dispatchers.shutdownAll();
        try {
            assertTrue(SharedExecutor.INSTANCE.get().isShutdown());
            // Once the shared pool is shut down, handing an action to a computation worker throws
            // RejectedExecutionException.
            assertThrows(RejectedExecutionException.class, () -> Dispatchers.getDefault().newJob().runNow(() -> { }));
        } finally {
            // startAll sits in finally because SharedExecutor is global; a failed assertion must
            // not leave the pool dead for later tests.
            Dispatchers.startAll();
        }
        assertFalse(SharedExecutor.INSTANCE.get().isShutdown());
        // A delayed action that completes proves the restarted pool accepts work again.
        assertNotNull(runOn(Dispatchers.getDefault(), 10));
    }
}
