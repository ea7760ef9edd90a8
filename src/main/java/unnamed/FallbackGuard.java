/*
 * Guards a primary code path with a one-way switch. runOrFallback calls the primary supplier while
 * the switch is on, and calls the fallback once it is off. The first failure turns the switch off
 * for good and is reported once. VirtualMachineError and ThreadDeath are rethrown without changing
 * state.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * 渲染路径级别的降级开关。一次错误就把主路径降级到 fallback。
 *
 * 首次故障通过 errorHandler 上报，之后的故障不再上报；
 * VirtualMachineError 与 ThreadDeath 直接重新抛出。
 */
final class FallbackGuard {
    private volatile boolean enabled;
    private final BiConsumer<String, Throwable> errorHandler;

    FallbackGuard(final boolean initiallyEnabled, final BiConsumer<String, Throwable> errorHandler) {
        this.enabled = initiallyEnabled;
        this.errorHandler = errorHandler;
    }

    boolean isEnabled() {
        return enabled;
    }

    <T> T runOrFallback(final String stage, final Supplier<T> primary, final Supplier<T> fallback) {
        if (enabled) {
            try {
                return primary.get();
            } catch (final Throwable t) {
                disableAndReport(stage, t);
            }
        }
        // Runs both when the guard is already off and right after a primary failure, so a failing
        // call still returns the fallback's value.
        return fallback.get();
    }

    void disableAndReport(final String stage, final Throwable throwable) {
        if (throwable instanceof VirtualMachineError vme) {
            throw vme;
        }
        if (throwable instanceof ThreadDeath td) {
            throw td;
        }
        // The check and the clear happen under one lock, so when two threads fail at once only one
        // of them calls the handler. The handler itself runs outside the lock.
        synchronized (this) {
            if (!enabled) {
                return; // 已经降级了
            }
            enabled = false;
        }
        errorHandler.accept(stage, throwable);
    }
}
