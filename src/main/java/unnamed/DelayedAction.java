package unnamed;

import rx.functions.Action0;

/**
 * Waits on the calling thread until the due time, then runs the action unless its worker was
 * cancelled first.
 */
public final class DelayedAction implements Action0 {
    private final Action0 action;
    private final BaseScheduler.Worker worker;
    private final long execTime;

    public DelayedAction(Action0 action, BaseScheduler.Worker worker, long execTime) {
        this.action = action;
        this.worker = worker;
        this.execTime = execTime;
    }

    @Override
    public void call() {
        if (worker.isDone()) {
            return;
        }
        long delay = execTime - worker.now();
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }
        if (worker.isDone()) {
            return;
        }
        action.call();
    }
}
