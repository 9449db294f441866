package unnamed;

import rx.functions.Action0;

/**
 * An action queued with its due time and arrival order, in which queues take it; it runs unless it
 * or its worker was cancelled first.
 */
final class TimedAction implements Comparable<TimedAction> {
    final long time;
    final long order;
    final Action0 action;
    final BaseScheduler.Worker worker;
    final CancelState handle = new CancelState();

    TimedAction(long time, long order, Action0 action, BaseScheduler.Worker worker) {
        this.time = time;
        this.order = order;
        this.action = action;
        this.worker = worker;
    }

    void runUnlessCancelled() {
        if (!handle.isCancelled() && !worker.isDone()) {
            action.call();
        }
    }

    @Override
    public int compareTo(TimedAction o) {
        return time != o.time ? Long.compare(time, o.time) : Long.compare(order, o.order);
    }
}
