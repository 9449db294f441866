package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Instance members are all static; nothing here needs an instance.
 */
public final class DispatcherUtils {
    public static final boolean schedulerEnabled;

    public static final String debugNameSeparator = " @";
    @qa1
    public static final String SCHEDULER_PROPERTY_NAME = "kotlinx.coroutines.scheduler";

    public static final boolean isSchedulerEnabled() {
        return schedulerEnabled;
    }

    @qa1
    public static final kn0 getDefaultDispatcher() {
        // Chooses between two fixed instances using only the flag read once at class load, so
        // changing the property later has no effect.
        return schedulerEnabled ? kx0.δδΣπαπΣδβ : vm0.δδΣπαπΣδβ_2;
    }

    public static final <T> T withCoroutineContext(@qa1 r80 context, @ra1 Object state, @qa1 Function0<? extends T> block) {
        // The returned state replaces the caller's value and is what the finally block restores,
        // even when block throws.
        state = yw0.γΣΣΣθμβπγ(context, state);

        Object result;
        try {
            result = block.invoke();
        } finally {
            od0.μΣΣλα(1);
            yw0.δδΣπαπΣδβ(context, state);
            od0.γΣΣΣθμβπγ(1);
        }

        return (T) result;
    }

    @ra1
    public static final String getDebugName(@qa1 r80 context) {
        return null;
    }

    @qa1
    @zo0
    public static final r80 newCoroutineContext(@qa1 pn0 scope, @qa1 r80 context) {
        r80 combined = scope.μβδμθβ().plus(context);
        // Adds io0's element only when the combined context is not that element and has nothing
        // under p80's key.
        return combined != io0.γπλαλγα() && combined.get(p80.δδΣπαπΣδβ) == null ? combined.plus(io0.γπλαλγα()) : combined;
    }

    static {
        // Unset, empty or "on" enables the scheduler; "off" disables it; anything else is rejected
        String v = vw0.μΣΣλα(SCHEDULER_PROPERTY_NAME);
        boolean state = true;

        if (v != null) {
            switch (v) {
                case "":
                case "on":
                    break;
                case "off":
                    state = false;
                    break;
                default:
                    String message = "System property 'kotlinx.coroutines.scheduler' has unrecognized value '"
                            + v + "'";
                    // An unrecognized value fails class initialization instead of quietly choosing
                    // a mode.
                    throw new IllegalStateException(message.toString());
            }
        }
        schedulerEnabled = state;
    }
}
