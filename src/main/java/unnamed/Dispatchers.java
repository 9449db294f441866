/*
 * Picks the default, IO and main schedulers once, when the shared instance is built: it asks the
 * SchedulerPlugins scheduler hook first and falls back to built-in schedulers when the hook
 * returns null. Static getters hand out those three. startAll and shutdownAll run lifecycle calls
 * on whichever of them implement SchedulerLifecycle, plus SharedExecutor and the two BufferPools,
 * holding the instance's lock so the two cannot interleave. The remaining factories build a new
 * scheduler per call or return other classes' instances.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class Dispatchers {
    public final BaseScheduler defaultDispatcher;
    public final BaseScheduler ioDispatcher;
    public final BaseScheduler mainDispatcher;
    /**
     * Created at class load, so the hook lookups in the constructor run exactly once.
     */
    public static final Dispatchers instance = new Dispatchers();

    public static BaseScheduler getDefault() {
        return instance.defaultDispatcher;
    }

    public static BaseScheduler getIO() {
        return instance.ioDispatcher;
    }

    public static BaseScheduler getMain() {
        return instance.mainDispatcher;
    }

    /**
     * Each call wraps the executor in a new ExecutorScheduler, which startAll and shutdownAll
     * never touch.
     */
    public static BaseScheduler fromExecutor(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    public Dispatchers() {
        BaseScheduler defDispatcher = SchedulerPlugins.getInstance().getSchedulerHook().getDefaultScheduler();
        // A null from the hook means no override, so ComputationScheduler is used; IO and main
        // follow the same pattern with their own fallbacks.
        this.defaultDispatcher = defDispatcher != null ? defDispatcher : new ComputationScheduler();
        BaseScheduler ioDispatcher = SchedulerPlugins.getInstance().getSchedulerHook().getIoScheduler();
        this.ioDispatcher = ioDispatcher != null ? ioDispatcher : new IoScheduler();
        BaseScheduler mainDispatcher = SchedulerPlugins.getInstance().getSchedulerHook().getMainScheduler();
        this.mainDispatcher = mainDispatcher != null ? mainDispatcher : NewThreadScheduler.instance();
    }

    public static ManualScheduler createTaskBuilder() {
        // Returns a fresh ManualScheduler on each call; it is not kept here.
        return new ManualScheduler();
    }

    public static void startAll() {
        Dispatchers self = instance;
        synchronized (self) {
            // Only dispatchers that are SchedulerLifecycle instances get started; others are left untouched.
            if (self.defaultDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.defaultDispatcher).start();
            }

            if (self.ioDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.ioDispatcher).start();
            }

            if (self.mainDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.mainDispatcher).start();
            }

            // These three are started on every call, whatever the dispatcher types.
            SharedExecutor.INSTANCE.start();
            BufferPools.SINGLE_CONSUMER.start();
            BufferPools.MULTI_CONSUMER.start();
        }
    }

    /**
     * Stops the same components in the same order as startAll, under the same lock.
     */
    public static void shutdownAll() {
        Dispatchers self = instance;
        synchronized (self) {
            if (self.defaultDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.defaultDispatcher).shutdown();
            }

            if (self.ioDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.ioDispatcher).shutdown();
            }

            if (self.mainDispatcher instanceof SchedulerLifecycle) {
                ((SchedulerLifecycle) self.mainDispatcher).shutdown();
            }

            SharedExecutor.INSTANCE.shutdown();
            BufferPools.SINGLE_CONSUMER.shutdown();
            BufferPools.MULTI_CONSUMER.shutdown();
        }
    }

    public static BaseScheduler getUnconfined() {
        return Scheduler.getInstance();
    }

    public static BaseScheduler getSystemMain() {
        return TrampolineScheduler.instance();
    }
}
