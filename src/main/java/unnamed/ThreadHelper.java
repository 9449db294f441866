/*
 * Exposes the current thread as a ThreadLoop and reports the next-task wait from the loop held by
 * ThreadLoopHolder.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;
import org.jetbrains.annotations.NotNull;

public final class ThreadHelper {
    
    /**
     * 当前线程
     */
    @NotNull
    public static final ThreadLoop currentThreadScheduler() {
        // Wraps the calling thread in a new BlockingThreadLoop on every call.
        return new BlockingThreadLoop(Thread.currentThread());
    }
    
    // Long.MAX_VALUE when no loop is bound to the current thread
    @InternalCoroutinesApi
    public static final long getRemainingTime() {
        ThreadLoop loop = ThreadLoopHolder.INSTANCE.current();
        // Delegates to runNextTask on the bound loop and returns its result.
        return null != loop ? loop.runNextTask() : Long.MAX_VALUE;
    }
    
}
