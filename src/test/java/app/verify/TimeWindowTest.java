/*
 * Drives TimeWindow with a clock the test moves by hand. It checks that start accepts only
 * durations from 1 ms up to one day, that a window closes exactly at its edge and stays closed,
 * and that any backward clock step ends it.
 */
package app.verify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

class TimeWindowTest {
    /**
     * One millisecond in nanoseconds: the clock reads nanoseconds while start takes milliseconds,
     * so start(100) lasts 100 * MS.
     */
    private static final long MS = 1_000_000L;
    private final AtomicLong now = new AtomicLong(1_000 * MS);
    private final TimeWindow window = new TimeWindow(now::get);

    @Test
    void startAcceptsOnlyPositiveDurationsUpToADay() {
        assertFalse(window.check());
        assertFalse(window.start(0));
        assertFalse(window.start(24L * 60 * 60 * 1000 + 1));
        assertTrue(window.start(24L * 60 * 60 * 1000));
        // A clock that throws makes start return false instead of propagating the exception.
        assertFalse(new TimeWindow(() -> { throw new IllegalStateException(); }).start(10));
    }

    @Test
    void checkPassesInsideWindowAndEndsAtItsEdge() {
        assertTrue(window.start(100));
        now.addAndGet(99 * MS);
        assertTrue(window.check());
        now.addAndGet(MS);
        assertFalse(window.check());
        // Stepping back 50 ms lands inside the old window, but check stays false because expiry
        // already cleared it.
        now.addAndGet(-50 * MS);
        assertFalse(window.check()); // expiry reset the window
    }

    @Test
    void clockGoingBackwardsEndsTheWindow() {
        assertTrue(window.start(100));
        now.addAndGet(10 * MS);
        assertTrue(window.check());
        now.addAndGet(-MS);
        // A 1 ms step back closes the window, and moving forward again does not reopen it.
        assertFalse(window.check());
        now.addAndGet(2 * MS);
        assertFalse(window.check());
    }
}
