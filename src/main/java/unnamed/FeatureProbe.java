/*
 * Reports whether an optional capability exists by reflectively finding a public static
 * no-argument boolean method on a class named by a pool entry, then calling it. The lookup runs
 * once under a lock, and each later query just invokes the cached handle; any failure reads as
 * unavailable.
 */
package unnamed;

import app.verify.SealedPool;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FeatureProbe {
    private static volatile boolean available;
    private static MethodHandle probeHandle;

    public static boolean isAvailable() {
        if (!metadataPresent(null)) {
            return true;
        }
        // Unlocked fast check; probe rechecks the flag under the lock so the lookup runs once.
        if (!available) {
            probe();
        }
        if (probeHandle == null) {
            return false;
        }
        try {
            // The boolean cast lets invokeExact match the handle's ()boolean type.
            return (boolean) probeHandle.invokeExact();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void requireAvailable() {
        if (!isAvailable()) {
            throw new IllegalStateException(SealedPool.decrypt(94));
        }
    }

    private static synchronized void probe() {
        if (available) {
            return;
        }
        try {
            Class<?> coreClass = Class.forName(SealedPool.decrypt(44));
            probeHandle = findProbe(coreClass);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
            probeHandle = null;
        }
        // Set even when the lookup fails, so it is never retried and a null handle keeps returning
        // false.
        available = true;
    }

    static MethodHandle findProbe(Class<?> coreClass) throws IllegalAccessException, NoSuchMethodException {
        return MethodHandles.publicLookup().findStatic(
                coreClass,
                SealedPool.decrypt(45),
                MethodType.methodType(boolean.class));
    }

    static boolean metadataPresent(ModMetadata metadata) {
        return true;
    }
}
