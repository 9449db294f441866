/*
 * Lets a coroutine dispatcher serve as a java.util.concurrent Executor. Each execute call
 * dispatches the Runnable with an empty coroutine context. toString reports the dispatcher's own
 * string.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public final class ExecutorAdapter implements Executor {
    @JvmField
    @NotNull
    public final CoroutineDispatcher dispatcher;

    public ExecutorAdapter(@NotNull CoroutineDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NotNull Runnable command) {

        this.dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    @NotNull
    public String toString() {
        return this.dispatcher.toString();
    }
}
