package unnamed;

import java.util.ArrayDeque;

/**
 * Shared pools of value buffers, one for buffers read by a single consumer and one for buffers
 * read by several.
 */
public final class BufferPools {
    public static final int SIZE = 128;

    public static final ObjectPool<ArrayDeque<Object>> SINGLE_CONSUMER = new ObjectPool<>(() -> new ArrayDeque<>(SIZE), 8);
    public static final ObjectPool<ArrayDeque<Object>> MULTI_CONSUMER = new ObjectPool<>(() -> new ArrayDeque<>(SIZE), 8);
}
