// Stand-in for dev.rimeguard.bridge.NativeGuard (native device-bound library, not served): reports itself unavailable.
package dev.rimeguard.bridge;

public final class NativeGuard {
    public static boolean available() {
        return false;
    }

    public static int version() {
        return 0;
    }

    public static byte[] selfHash() {
        return null;
    }

    public static byte[] hwid() {
        return null;
    }

    public static int envProbe() {
        return 0;
    }

    public static byte[] authMaterial(byte[] key) {
        return null;
    }
}
