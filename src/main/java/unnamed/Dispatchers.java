package unnamed;

import java.util.concurrent.Executor;

public final class Dispatchers {
    public final ld1 defaultDispatcher;
    public final ld1 ioDispatcher;
    public final ld1 mainDispatcher;
    /**
     * Created at class load, so the dn1 lookups in the constructor run exactly once.
     */
    public static final Dispatchers instance = new Dispatchers();

    public static ld1 getDefault() {
        return instance.defaultDispatcher;
    }

    public static ld1 getIO() {
        return instance.ioDispatcher;
    }

    public static ld1 getMain() {
        return instance.mainDispatcher;
    }

    public static ld1 fromExecutor(Executor executor) {
        return new gn1(executor);
    }

    public Dispatchers() {
        ld1 defDispatcher = dn1.θγθαβ().γπλαλγα().δδΣπαπΣδβ();
        // Each dispatcher falls back to a fixed default when the lookup returns null.
        this.defaultDispatcher = defDispatcher != null ? defDispatcher : new xj1();
        ld1 ioDispatcher = dn1.θγθαβ().γπλαλγα().γΣΣΣθμβπγ();
        this.ioDispatcher = ioDispatcher != null ? ioDispatcher : new fn1();
        ld1 mainDispatcher = dn1.θγθαβ().γπλαλγα().μΣΣλα();
        this.mainDispatcher = mainDispatcher != null ? mainDispatcher : in1.γΣΣΣθμβπγ();
    }

    public static ln1 createTaskBuilder() {
        return new ln1();
    }

    public static void startAll() {
        Dispatchers self = instance;
        // startAll and shutdownAll lock the same object, so a start sequence and a shutdown
        // sequence never interleave.
        synchronized (self) {
            // Only dispatchers that are bk1 instances get started; others are left untouched.
            if (self.defaultDispatcher instanceof bk1) {
                ((bk1) self.defaultDispatcher).start();
            }

            if (self.ioDispatcher instanceof bk1) {
                ((bk1) self.ioDispatcher).start();
            }

            if (self.mainDispatcher instanceof bk1) {
                ((bk1) self.mainDispatcher).start();
            }

            // These three shared instances start regardless of the dispatcher types.
            yj1.δδΣπαπΣδβ_3.start();
            kk1.θγθαβ.start();
            kk1.γΣΣΣθμβπγ.start();
        }
    }

    public static void shutdownAll() {
        Dispatchers self = instance;
        synchronized (self) {
            if (self.defaultDispatcher instanceof bk1) {
                ((bk1) self.defaultDispatcher).shutdown();
            }

            if (self.ioDispatcher instanceof bk1) {
                ((bk1) self.ioDispatcher).shutdown();
            }

            if (self.mainDispatcher instanceof bk1) {
                ((bk1) self.mainDispatcher).shutdown();
            }

            // Shutdown follows the same order as startAll.
            yj1.δδΣπαπΣδβ_3.shutdown();
            kk1.θγθαβ.shutdown();
            kk1.γΣΣΣθμβπγ.shutdown();
        }
    }

    public static ld1 getUnconfined() {
        return hn1.γΣΣΣθμβπγ();
    }

    public static ld1 getSystemMain() {
        return on1.γπλαλγα();
    }
}
