package app.verify;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared guard state: failure reason, licence identity, entry-token inputs and collected notes. */
public final class GuardState {
    static volatile boolean failed;
    static volatile String reason = "";
    /** Set by record(): the reason survives a later successful check. */
    static volatile boolean sticky;
    static volatile String identityKey;
    static volatile String identityLicense;
    static volatile int enabled;
    static volatile String expectedKey;
    static volatile String expectedId;
    static volatile String sessionId;
    static volatile String nonceA;
    static volatile String nonceB;
    private static final List<String> notes = new ArrayList<>();

    private GuardState() {
    }

    /** Runs the agent scan and the own-jar check once at start; the result stays in this state. */
    public static boolean verify() {
        AgentDetector.scanAgents();
        return JarVerifier.verifyOwnJarSampled();
    }

    /** True only when the own jar passed verification and no failure is pending. */
    public static boolean passing() {
        return JarVerifier.verified && !failed;
    }

    static void record(String r) {
        failed = true;
        reason = r;
        sticky = true;
    }

    static void note(String n) {
        synchronized (notes) {
            notes.add(n);
        }
    }

    static void reset() {
        synchronized (notes) {
            notes.clear();
        }
    }

    static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}
