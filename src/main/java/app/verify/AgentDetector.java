package app.verify;

import dev.rimeguard.bridge.NativeGuard;

import java.lang.reflect.Method;

final class AgentDetector {
    // Agent class names are stored encoded
    private static final int[] dataKey = {};
    private static final char[][] enc = {};

    private static volatile boolean foundAgent;

    static void scanAgents() {
        probeNative();

        // Look for known agent classes through the system class loader, via a reflective
        // lookup when available and Class.forName otherwise.
        if (!foundAgent) {
            Method cfm = null;
            try {
                cfm = ClassLoader.class.getDeclaredMethod(
                    StringDecoder.decodeString(19), String.class);
                cfm.setAccessible(true);
            } catch (Throwable ignored) {}
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            for (int i = 0; i < enc.length; i++) {
                String name = decodeString(i);
                try {
                    boolean hit;
                    if (cfm != null) {
                        hit = cfm.invoke(cl, name) != null;
                    } else {
                        Class.forName(name, false, cl);
                        hit = true;
                    }
                    if (hit) { GuardState.note("agent:" + name); foundAgent = true; break; }
                } catch (ClassNotFoundException ignored) {
                } catch (Throwable ignored) {}
            }
        }

        try {
            String prop = System.getProperty(StringDecoder.decodeString(20));
            if (prop != null) GuardState.note("selfattach");
        } catch (Throwable ignored) {}
    }

    /** Notes the native version, self-hash and machine id prefix once, and the
     *  environment probe score on every call when it is positive. */
    private static void probeNative() {
        try {
            if (!NativeGuard.available()) return;
            if (!probedNative) {
                probedNative = true;
                GuardState.note("" + (NativeGuard.version() & 0xFF));
                GuardState.note(""
                    + hex(NativeGuard.selfHash()));
                GuardState.note(""
                    + hwidPrefix(NativeGuard.hwid()));
            }
            int env = NativeGuard.envProbe();
            if (env > 0) GuardState.note("" + env);
        } catch (Throwable ignored) {}
    }
    private static volatile boolean probedNative;

    /** Machine id as hex, or null when unavailable. */
    static String hwidHex() {
        try {
            if (!NativeGuard.available()) return null;
            byte[] h = NativeGuard.hwid();
            if (h == null || h.length != 32) return null;
            return hex(h);
        } catch (Throwable t) { return null; }
    }

    /** Native auth material for the key as hex, or null when unavailable. */
    static String authHex(String key) {
        try {
            if (!NativeGuard.available()) return null;
            byte[] m = NativeGuard.authMaterial(GuardState.toBytes(key));
            if (m == null || m.length != 32) return null;
            return hex(m);
        } catch (Throwable t) { return null; }
    }

    private static String hex(byte[] b) {
        if (b == null) return "";
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(String.format("", x));
        return sb.toString();
    }

    /** Hex of the first 8 bytes of the id, or empty when shorter. */
    private static String hwidPrefix(byte[] b) {
        if (b == null || b.length < 8) return "";
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 8; i++) sb.append(String.format("", b[i]));
        return sb.toString();
    }

    // Decodes an agent class name
    private static String decodeString(int i) {
        char[] e = enc[i].clone();
        for (int j = 0; j < e.length; j++) e[j] ^= dataKey[(i + j) % dataKey.length];
        return new String(e);
    }

}
