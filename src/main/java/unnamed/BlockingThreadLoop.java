package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * A loop owned by a thread that parks while idle; a task queued from elsewhere wakes it.
 */
public final class BlockingThreadLoop extends ThreadLoop {
    public final Thread thread;

    public BlockingThreadLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void enqueue(Runnable task) {
        super.enqueue(task);
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }
}
