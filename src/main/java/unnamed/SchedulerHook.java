package unnamed;

/**
 * Lets an app supply its own schedulers; null means use the built-in one.
 */
public class SchedulerHook {
    public BaseScheduler getDefaultScheduler() {
        return null;
    }

    public BaseScheduler getIoScheduler() {
        return null;
    }

    public BaseScheduler getMainScheduler() {
        return null;
    }
}
