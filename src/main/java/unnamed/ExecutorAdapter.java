package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    @JvmField
    @NotNull
    public final Dispatcher dispatcher;

    public ExecutorAdapter(@NotNull Dispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NotNull Runnable command) {

        // Every command goes to the dispatcher with the empty context. No queueing is added here.
        this.dispatcher.dispatch(EmptyContext.INSTANCE, command);
    }

    @Override
    @NotNull
    public String toString() {
        return this.dispatcher.toString();
    }
}
