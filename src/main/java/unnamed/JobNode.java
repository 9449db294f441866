package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A completion handler attached to a job; invoke runs with the completion cause, or null.
 */
public abstract class JobNode<J> implements Function1<Object, Object> {
    public final J job;

    public JobNode(J job) {
        this.job = job;
    }

    public abstract void invoke(Throwable cause);
}
