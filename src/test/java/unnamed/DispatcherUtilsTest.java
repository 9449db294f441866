/*
 * Checks three DispatcherUtils helpers: how the scheduler system property picks the default
 * dispatcher, how withCoroutineContext applies and then restores thread-local state, and when
 * newCoroutineContext adds a dispatcher. The default dispatcher is chosen while the class
 * initializes, so defaultDispatcherWith loads a new copy of the class through FreshLoader for each
 * property value. It clears the property afterwards, so later loads and other tests see it unset.
 */
package unnamed;

import static org.junit.Assert.*;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class DispatcherUtilsTest {
    /**
     * A null value leaves the property unset, which tests the fallback. The getter is called
     * through reflection because the new copy is a different class from the one this test compiles
     * against.
     */
    private static Object defaultDispatcherWith(String value) throws Exception {
        if (value != null) {
            System.setProperty(DispatcherUtils.SCHEDULER_PROPERTY_NAME, value);
        }
        try {
            return FreshLoader.load("unnamed.DispatcherUtils").getMethod("getDefaultDispatcher").invoke(null);
        } finally {
            System.clearProperty(DispatcherUtils.SCHEDULER_PROPERTY_NAME);
        }
    }

    @Test
    public void schedulerPropertyChoosesTheDefaultDispatcher() throws Exception {
        assertSame(Dispatchers.getDefault(), defaultDispatcherWith(null));
        assertSame(Dispatchers.getDefault(), defaultDispatcherWith("on"));
        assertSame(CommonPool.INSTANCE, defaultDispatcherWith("off"));
        // The bad value fails inside the static initializer, which Class.forName wraps in
        // ExceptionInInitializerError; the message to check is on the cause.
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class, () -> defaultDispatcherWith("maybe"));
        assertEquals("System property 'kotlinx.coroutines.scheduler' has unrecognized value 'maybe'", e.getCause().getMessage());
    }

    @Test
    public void withCoroutineContextRestoresThreadStateEvenWhenBlockThrows() {
        ThreadLocal<String> local = ThreadLocal.withInitial(() -> "outer");
        // The element sets local to inner only while the block runs; both later reads of outer
        // show that the old value comes back after a normal return and after a throw.
        CoroutineContext context = ThreadContextElementKt.asContextElement(local, "inner");
        assertEquals("inner", DispatcherUtils.withCoroutineContext(context, null, local::get));
        assertEquals("outer", local.get());
        assertThrows(IllegalStateException.class, () -> DispatcherUtils.withCoroutineContext(context, null, () -> {
            throw new IllegalStateException();
        }));
        assertEquals("outer", local.get());
    }

    @Test
    public void newCoroutineContextAddsDefaultDispatcherOnlyWithoutInterceptor() {
        CoroutineScope empty = () -> EmptyCoroutineContext.INSTANCE;
        CoroutineContext added = DispatcherUtils.newCoroutineContext(empty, EmptyCoroutineContext.INSTANCE);
        // When neither the scope nor the argument has an interceptor, the default dispatcher is
        // added under the ContinuationInterceptor key.
        assertSame(Dispatchers.getDefault(), added.get(ContinuationInterceptor.Key));

        CoroutineContext unconfined = DispatcherUtils.newCoroutineContext(empty, Dispatchers.getUnconfined());
        // An argument that is already an interceptor is kept; with an empty scope the result is
        // that same dispatcher object, not a wrapping context.
        assertSame(Dispatchers.getUnconfined(), unconfined);
    }
}
