package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

/**
 * Objects kept for reuse: start fills the pool, shutdown empties it, borrow makes a new one when
 * the pool is empty.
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

    public T borrow() {
        T item = items.poll();
        return item != null ? item : factory.get();
    }

    public void release(T item) {
        items.add(item);
    }
}
