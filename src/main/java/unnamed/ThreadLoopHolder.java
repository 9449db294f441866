/*
 * Keeps one ThreadLoop per thread in a ThreadLocal. current returns null on any thread where set
 * was never called.
 */
package unnamed;

/**
 * The loop bound to each thread.
 */
public final class ThreadLoopHolder {
    public static final ThreadLoopHolder INSTANCE = new ThreadLoopHolder();

    private final ThreadLocal<ThreadLoop> loops = new ThreadLocal<>();

    public ThreadLoop current() {
        return loops.get();
    }

    public void set(ThreadLoop loop) {
        loops.set(loop);
    }
}
