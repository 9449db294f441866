/*
 * Checks that a worker from Scheduler runs both immediate and delayed actions on the calling
 * thread, with schedule returning only after the delay has passed. It also checks that a cancelled
 * worker reports done and skips its delayed work.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SchedulerTest {
    @Test
    public void actionsRunOnTheCallerThreadAndDelayedOnesAfterTheirDueTime() {
        BaseScheduler.Worker worker = Scheduler.getInstance().newJob();
        List<Thread> threads = new ArrayList<>();
        worker.runNow(() -> threads.add(Thread.currentThread()));

        long start = System.currentTimeMillis();
        long[] ranAt = {0};
        worker.schedule(() -> {
            threads.add(Thread.currentThread());
            ranAt[0] = System.currentTimeMillis();
        }, 50, TimeUnit.MILLISECONDS);
        // Checked right after schedule returns, so the action must already have run, at least 50
        // ms after start.
        assertTrue(ranAt[0] - start >= 50);
        assertEquals(List.of(Thread.currentThread(), Thread.currentThread()), threads);
    }

    @Test
    public void cancelledWorkerSkipsDelayedActions() {
        BaseScheduler.Worker worker = Scheduler.getInstance().newJob();
        assertFalse(worker.isDone());
        worker.cancel();
        assertTrue(worker.isDone());
        boolean[] ran = {false};
        worker.schedule(() -> ran[0] = true, 10, TimeUnit.MILLISECONDS);
        assertFalse(ran[0]);
    }
}
