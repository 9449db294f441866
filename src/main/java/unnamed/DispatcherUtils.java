/*
 * Reads the kotlinx.coroutines.scheduler system property once, at class load, into
 * schedulerEnabled, which decides whether getDefaultDispatcher returns the kotlinx Default
 * dispatcher or CommonPool. withCoroutineContext runs a block between a thread-context update and
 * its restore. newCoroutineContext merges a scope's context with another and adds the Default
 * dispatcher when the result has no continuation interceptor. getDebugName returns null for every
 * context.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.InlineMarker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DispatcherUtils {
    /**
     * Set only by the static initializer; true unless the property is "off".
     */
    public static final boolean schedulerEnabled;

    public static final String debugNameSeparator = " @";
    @NotNull
    public static final String SCHEDULER_PROPERTY_NAME = "kotlinx.coroutines.scheduler";

    public static final boolean isSchedulerEnabled() {
        return schedulerEnabled;
    }

    @NotNull
    public static final CoroutineDispatcher getDefaultDispatcher() {
        // With the property set to "off", CommonPool.INSTANCE is returned instead of the kotlinx
        // Default dispatcher.
        return schedulerEnabled ? kotlinx.coroutines.Dispatchers.getDefault() : CommonPool.INSTANCE;
    }

    public static final <T> T withCoroutineContext(@NotNull CoroutineContext context, @Nullable Object state, @NotNull Function0<? extends T> block) {
        // The token returned by updateThreadContext overwrites state and is the value handed to
        // restoreThreadContext afterwards.
        state = ThreadContextKt.updateThreadContext(context, state);

        Object result;
        // The restore sits in finally so the thread's context is reset even when the block throws.
        try {
            result = block.invoke();
        } finally {
            InlineMarker.finallyStart(1);
            ThreadContextKt.restoreThreadContext(context, state);
            InlineMarker.finallyEnd(1);
        }

        return (T) result;
    }

    @Nullable
    public static final String getDebugName(@NotNull CoroutineContext context) {
        return null;
    }

    @NotNull
    @ExperimentalCoroutinesApi
    public static final CoroutineContext newCoroutineContext(@NotNull CoroutineScope scope, @NotNull CoroutineContext context) {
        // Elements of context replace those of the scope's context that have the same key.
        CoroutineContext combined = scope.getCoroutineContext().plus(context);
        // Adds the default dispatcher only when the combined context is not that dispatcher and has
        // no continuation interceptor.
        return combined != kotlinx.coroutines.Dispatchers.getDefault() && combined.get(ContinuationInterceptor.Key) == null ? combined.plus(kotlinx.coroutines.Dispatchers.getDefault()) : combined;
    }

    static {
        // Unset, empty or "on" enables the scheduler; "off" disables it; anything else is rejected
        String value = SystemPropsKt.systemProp(SCHEDULER_PROPERTY_NAME);
        // Starts true so an unset property leaves the scheduler on.
        boolean enabled = true;

        if (value != null) {
            switch (value) {
                case "":
                case "on":
                    break;
                case "off":
                    enabled = false;
                    break;
                default:
                    String message = "System property 'kotlinx.coroutines.scheduler' has unrecognized value '"
                            + value + "'";
                    throw new IllegalStateException(message);
            }
        }
        // For example, -Dkotlinx.coroutines.scheduler=off gives false, while "yes" throws during
        // class initialization, so every later use of this class fails.
        schedulerEnabled = enabled;
    }
}
