package unnamed;

/**
 * Holds the scheduler hook; until one is registered a hook supplying nothing is used.
 */
public final class SchedulerPlugins {
    private static final SchedulerPlugins INSTANCE = new SchedulerPlugins();

    private volatile SchedulerHook schedulerHook;

    public static SchedulerPlugins getInstance() {
        return INSTANCE;
    }

    public SchedulerHook getSchedulerHook() {
        if (schedulerHook == null) {
            schedulerHook = new SchedulerHook();
        }
        return schedulerHook;
    }

    public void registerSchedulerHook(SchedulerHook hook) {
        schedulerHook = hook;
    }
}
