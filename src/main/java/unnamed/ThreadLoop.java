package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A task loop run by one thread: tasks queue up and runNextTask runs them one at a time.
 */
public abstract class ThreadLoop {
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public void enqueue(Runnable task) {
        queue.add(task);
    }

    /**
     * Runs the next queued task, if any, and returns 0 while more wait, else Long.MAX_VALUE.
     */
    public long runNextTask() {
        Runnable task = queue.poll();
        if (task != null) {
            task.run();
        }
        return queue.isEmpty() ? Long.MAX_VALUE : 0L;
    }
}
