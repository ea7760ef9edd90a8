package app.verify;

import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;

/**
 * Tracks one deadline on an injected nanosecond clock. start opens a window; each check then
 * succeeds only while time has not moved backward and stays inside the window, and otherwise
 * closes it. All methods synchronize on the instance.
 */
final class TimeWindow {
    private final LongSupplier clock;
    private long startNanos;
    private long lastNanos;
    private long windowNanos;
    private boolean active;

    TimeWindow(LongSupplier clock) {
        this.clock = clock;
    }

    synchronized boolean start(long durationMs) {
        reset();
        // Accepts 1 ms up to 24 hours; reset runs first, so a refused start leaves the window
        // inactive.
        if (durationMs <= 0L || durationMs > 24L * 60L * 60L * 1000L) return false;
        try {
            startNanos = clock.getAsLong();
            lastNanos = startNanos;
        } catch (RuntimeException e) {
            return false;
        }
        windowNanos = TimeUnit.MILLISECONDS.toNanos(durationMs);
        active = true;
        return true;
    }

    synchronized boolean check() {
        if (!active) return false;
        long now;
        try {
            now = clock.getAsLong();
        } catch (RuntimeException e) {
            reset();
            return false;
        }
        // A clock reading earlier than the last successful check closes the window.
        if (now - lastNanos < 0L) {
            reset();
            return false;
        }
        // Differences are compared instead of raw values, so nanoTime wraparound is tolerated;
        // with 1000 ms the window allows now - start up to 999,999,999 ns.
        if (now - startNanos < 0L || now - startNanos >= windowNanos) {
            reset();
            return false;
        }
        lastNanos = now;
        return true;
    }

    synchronized void reset() {
        active = false;
        startNanos = 0L;
        lastNanos = 0L;
        windowNanos = 0L;
    }
}
