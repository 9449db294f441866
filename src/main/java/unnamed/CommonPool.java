package unnamed;

import java.util.concurrent.ForkJoinPool;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The dispatcher used when the coroutine scheduler is switched off: the JVM's common fork-join pool.
 */
public final class CommonPool {
    public static final CoroutineDispatcher INSTANCE = ExecutorsKt.from(ForkJoinPool.commonPool());
}
