/*
 * Cancellation exception that records which job was cancelled, treats two instances with the same
 * message, job and cause as equal, and skips stack trace capture. It implements CopyableThrowable
 * but returns null from createCopy, so coroutine machinery passes this instance on as it is rather
 * than a copy.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CopyableThrowable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancellationException extends CancellationException implements CopyableThrowable<JobCancellationException> {
    /**
     * The job that was cancelled.
     */

    @NotNull
    @JvmField
    public final CoroutineJob job;

    /**
     * Only the message goes to the superclass. The cause is attached afterwards, and only when it
     * is non-null.
     */
    public JobCancellationException(@NotNull String message, @Nullable Throwable cause, @NotNull CoroutineJob job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Returns true for the same instance, false for any other type, and otherwise compares
        // message, job and cause with null-aware equality.
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException jobCancellationException = (JobCancellationException) obj;
                if (!Intrinsics.areEqual(jobCancellationException.getMessage(), getMessage()) || !Intrinsics.areEqual(jobCancellationException.job, this.job) || !Intrinsics.areEqual(jobCancellationException.getCause(), getCause())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    @NotNull
    public Throwable fillInStackTrace() {
        // Clears the trace rather than capturing one, so creating this exception costs little and
        // its trace is always empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        if (message == null) {
            // A null message throws here, so hashCode requires a message even though equals
            // accepts a null one.
            Intrinsics.throwNpe();
        }
        // With message hash 1, job hash 2 and no cause, this is 31 * (1 * 31 + 2) = 1023, and the
        // result stays 1023.
        int hashCode = 31 * ((message.hashCode() * 31) + this.job.hashCode());
        Throwable cause = getCause();
        return hashCode + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString() + "; job=" + this.job;
    }

    @Override
    @Nullable
    public JobCancellationException createCopy() {
        // Null tells the coroutine library the exception cannot be copied, so the original
        // instance is used.
        return null;
    }
}
