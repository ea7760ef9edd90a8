/*
 * Checks that with no valid licence material, every guard check refuses and the mod's gate stays
 * closed. It also checks that the linker-style string method returns the same value as both other
 * decoders for one number.
 */
package app.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.guizhou.manager.HeartbeatManager;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.junit.jupiter.api.Test;

import runtime.dyn.StringPoolDecoder;
import unnamed.ModGate;

class GuardTest {
    @Test
    void nothingMakesTheGuardPass() {
        // The scan's outcome is not asserted; it only runs before the verifier and heartbeat
        // checks.
        AgentDetector.scanAgents();
        assertFalse(JarVerifier.verifyOwnJarFull());
        assertFalse(JarVerifier.verifyOwnJarSampled());
        // An empty signature with an empty message must be refused.
        assertFalse(LeaseClient.verifyEd25519(new byte[0], ""));
        assertFalse(HeartbeatManager.authorized());
        assertFalse(ModGate.isEnabled());
    }

    @Test
    void linkerSignatureYieldsWhatThePoolYields() throws Throwable {
        // The handle type is lookup, name, type, then an int, which is the shape a linker call
        // site passes.
        MethodType type = MethodType.methodType(String.class,
                MethodHandles.Lookup.class, String.class, Class.class, int.class);
        Object s = MethodHandles.lookup().findStatic(StringPoolDecoder.class, "s", type)
                .invoke(MethodHandles.lookup(), "c", String.class, 307);
        // The pool and the string decoder must both agree with the handle's value for the same
        // number.
        assertEquals(SealedPool.decrypt(307), s);
        assertEquals(StringDecoder.decodeString(307), s);
    }
}
