package unnamed;

import java.util.List;

public final class ErrorUtils {
    /**
     * Throws nothing for no errors, the error itself for one (checked ones wrapped), else one
     * exception holding them all as suppressed.
     */
    public static void throwIfAny(List<? extends Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        if (errors.size() == 1) {
            Throwable t = errors.get(0);
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new RuntimeException(t);
        }
        RuntimeException all = new RuntimeException(errors.size() + " exceptions occurred");
        for (Throwable t : errors) {
            all.addSuppressed(t);
        }
        throw all;
    }
}
