package unnamed;

/**
 * Something that holds threads: start makes them, shutdown stops them.
 */
public interface SchedulerLifecycle {
    void start();

    void shutdown();
}
