/*
 * Tests the static helpers in CoroutineJob.JobDefaultImpls against jobs built as dynamic proxies,
 * plus the equality and hashing of JobCancellationException. The proxy answers the
 * CoroutineContext.Element methods by forwarding to JobDefaultImpls, so context lookups and
 * combinations run through the code under test. Every other method call is logged into calls as
 * its name plus arguments, which lets the default-argument tests see which abstract method a
 * helper reached and with what values.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

import unnamed.CoroutineJob.JobDefaultImpls;

public class JobTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * hashCode comes from name and equals is identity, so two proxies with the same name are still
     * different jobs.
     */
    private CoroutineJob job(String name) {
        return (CoroutineJob) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CoroutineJob.class}, (proxy, method, args) -> {
            CoroutineJob self = (CoroutineJob) proxy;
            switch (method.getName()) {
                case "getKey": return CoroutineJob.KEY;
                case "get": return JobDefaultImpls.getElement(self, (CoroutineContext.Key) args[0]);
                case "plus": return JobDefaultImpls.plusContext(self, (CoroutineContext) args[0]);
                case "fold": return JobDefaultImpls.fold(self, args[0], (kotlin.jvm.functions.Function2) args[1]);
                case "minusKey": return JobDefaultImpls.minusKey(self, (CoroutineContext.Key<?>) args[0]);
                case "hashCode": return name.hashCode();
                case "equals": return proxy == args[0];
                default:
                    calls.add(method.getName() + java.util.Arrays.toString(args));
                    // Methods that return boolean answer true because null cannot be unboxed to a
                    // primitive; all other unhandled methods return null.
                    return method.getReturnType() == boolean.class ? true : null;
            }
        });
    }

    @Test
    public void keyFindsTheJobAndAnotherJobReplacesIt() {
        CoroutineJob a = job("a");
        CoroutineJob b = job("b");
        // The job is stored under CoroutineJob.KEY, and adding b replaces a because both use that
        // key.
        CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(a);
        assertSame(a, context.get(CoroutineJob.KEY));
        assertSame(b, context.plus(b).get(CoroutineJob.KEY));
        // Removing its own key from a lone element leaves the empty context.
        assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(CoroutineJob.KEY));
        // fold over one element calls the operation once with the initial value and that element,
        // so returning e yields a.
        assertSame(a, JobDefaultImpls.fold(a, null, (acc, e) -> e));
        // Combining two jobs keeps the second.
        assertSame(b, JobDefaultImpls.combineJob(a, b));
    }

    @Test
    public void defaultMasksFillOmittedArguments() {
        CoroutineJob job = job("j");
        CancellationException cause = new CancellationException("c");
        // In the $default helpers, a set bit in the mask marks an omitted argument. Mask 1 drops
        // the cause, so cancelImmediately gets null; mask 0 passes cause through; cancel(job)
        // matches the omitted case.
        JobDefaultImpls.cancel$default(job, cause, 1, null);
        JobDefaultImpls.cancel$default(job, cause, 0, null);
        JobDefaultImpls.cancel(job);
        // Mask 3 omits the first two booleans, which default to false and then true; mask 0 keeps
        // the given true and false. The log shows invokeOnCompletionOptional receives them in that
        // swapped order.
        JobDefaultImpls.invokeOnCompletion$default(job, true, false, null, 3, null);
        JobDefaultImpls.invokeOnCompletion$default(job, true, false, null, 0, null);
        assertEquals(List.of("cancelImmediately[null]", "cancelImmediately[" + cause + "]", "cancelImmediately[null]",
                "invokeOnCompletionOptional[false, true, null]",
                "invokeOnCompletionOptional[true, false, null]"), calls);
        // A non-null final argument is refused before any method is reached, so calls stays at
        // five.
        assertThrows(UnsupportedOperationException.class, () -> JobDefaultImpls.cancel$default(job, null, 1, new Object()));
        assertEquals(5, calls.size());
    }

    @Test
    public void cancellationExceptionComparesMessageJobAndCause() {
        CoroutineJob job = job("j");
        Throwable cause = new RuntimeException("boom");
        JobCancellationException e = new JobCancellationException("cancelled", cause, job);
        assertEquals(e, new JobCancellationException("cancelled", cause, job));
        // hashCode folds the three parts with factor 31: 31 * (message * 31 + job) + cause.
        assertEquals(31 * ("cancelled".hashCode() * 31 + job.hashCode()) + cause.hashCode(), e.hashCode());
        // Equality needs the same cause and the same job; a null cause or another job breaks it.
        assertNotEquals(e, new JobCancellationException("cancelled", null, job));
        assertNotEquals(e, new JobCancellationException("cancelled", cause, job("k")));
        assertNull(new JobCancellationException("cancelled", null, job).getCause());
        // No stack trace is captured, and createCopy returns null.
        assertEquals(0, e.getStackTrace().length);
        assertNull(e.createCopy());
    }
}
