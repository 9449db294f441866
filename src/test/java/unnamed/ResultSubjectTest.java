/*
 * Checks how ResultSubject fans signals out: values reach only the observers subscribed at that
 * moment, the first terminal signal is kept and replayed to later subscribers, and signals after
 * it are dropped. Recorder logs every callback in order and can be set to throw from onError, so
 * the second test can check that one observer's failure does not stop the others from getting the
 * error.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.Observer;

public class ResultSubjectTest {
    /**
     * Values, errors and a "done" marker all go into one list, so each test compares the exact
     * sequence an observer saw.
     */
    static class Recorder implements Observer<String> {
        final List<Object> events = new ArrayList<>();
        RuntimeException failOnError;

        @Override
        public void onNext(String value) {
            events.add(value);
        }

        @Override
        public void onError(Throwable e) {
            events.add(e);
            if (failOnError != null) {
                // Thrown only after the error is recorded, so the list still shows that the error
                // reached this observer.
                throw failOnError;
            }
        }

        @Override
        public void onCompleted() {
            events.add("done");
        }
    }

    @Test
    public void valuesGoToCurrentObserversAndCompletionIsReplayed() {
        ResultSubject<String> subject = ResultSubject.create();
        Recorder early = new Recorder();
        subject.subscribe(early);
        subject.onNext("a");
        Recorder middle = new Recorder();
        subject.subscribe(middle);
        subject.onNext("b");
        subject.onCompleted();
        // After onCompleted, this value and the error below reach no one, and late gets only the
        // replayed completion.
        subject.onNext("c");
        subject.onError(new RuntimeException());
        Recorder late = new Recorder();
        subject.subscribe(late);

        assertEquals(List.of("a", "b", "done"), early.events);
        assertEquals(List.of("b", "done"), middle.events);
        assertEquals(List.of("done"), late.events);
        // Once terminated, the subject is expected to hold no observers, even though late
        // subscribed afterwards.
        assertFalse(subject.hasObservers());
    }

    @Test
    public void firstErrorReachesEveryObserverBeforeTheirFailuresAreThrown() {
        ResultSubject<String> subject = ResultSubject.create();
        Recorder first = new Recorder();
        Recorder quiet = new Recorder();
        Recorder second = new Recorder();
        first.failOnError = new IllegalStateException("first");
        second.failOnError = new IllegalArgumentException("second");
        subject.subscribe(first);
        subject.subscribe(quiet);
        subject.subscribe(second);
        Throwable error = new RuntimeException("source");

        RuntimeException thrown = assertThrows(RuntimeException.class, () -> subject.onError(error));
        // Both observer failures come back as suppressed exceptions in subscription order, and
        // quiet, subscribed between them, still got the error.
        assertArrayEquals(new Throwable[]{first.failOnError, second.failOnError}, thrown.getSuppressed());
        assertEquals(List.of(error), quiet.events);
        assertSame(error, subject.getThrowable());

        subject.onCompleted();
        Recorder late = new Recorder();
        subject.subscribe(late);
        assertEquals(List.of(error), quiet.events);
        assertEquals(List.of(error), late.events);
    }
}
