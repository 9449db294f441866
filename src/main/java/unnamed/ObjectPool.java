package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

/**
 * Objects kept ready for reuse: start fills the pool up to its size, shutdown empties it.
 */
public final class ObjectPool<T> implements SchedulerLifecycle {
    private final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();
    private final Supplier<T> factory;
    private final int size;

    public ObjectPool(Supplier<T> factory, int size) {
        this.factory = factory;
        this.size = size;
        start();
    }

    @Override
    public synchronized void start() {
        for (int i = items.size(); i < size; i++) {
            items.add(factory.get());
        }
    }

    @Override
    public synchronized void shutdown() {
        items.clear();
    }
}
