/*
 * Builds small jars in a temporary directory and checks how the full and sampled jar verifiers
 * handle two bad jars. One holds an inventory entry whose signature LeaseClient rejects, and the
 * other has no inventory entry. Both verifiers must refuse, record the reason in GuardState, and
 * leave the shared verified flag false.
 */
package app.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarVerifierTest {
    @TempDir Path dir;

    /**
     * Writes mod.jar with a fabric.mod.json entry and, only when inventoryName is non-null, a
     * second entry holding the inventory text. Each call overwrites the same path.
     */
    private Path jar(String inventoryName, String inventory) throws Exception {
        Path p = dir.resolve("mod.jar");
        try (OutputStream out = Files.newOutputStream(p); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("fabric.mod.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
            if (inventoryName != null) {
                zip.putNextEntry(new ZipEntry(inventoryName));
                zip.write(inventory.getBytes(StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    @Test
    void refusesInventoryWhoseSignatureLeaseClientRefuses() throws Exception {
        // The inventory's entry name is a hidden string; the code looks it up by what the pool yields.
        String body = "\nsubject=" + "0".repeat(64) + "\nlicense=account_x\n";
        // The inventory is a Base64 body line followed by a short second line in the signature's
        // place, which LeaseClient::verifyEd25519 must refuse.
        Path p = jar(StringDecoder.decodeString(4),
                Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8)) + "\nc2ln\n");
        assertFalse(JarVerifier.verifyJarFull(p, LeaseClient::verifyEd25519));
        assertEquals("bad_inventory_sig", GuardState.reason);
        assertFalse(JarVerifier.verifyJarSampled(p, LeaseClient::verifyEd25519));
        assertEquals("bad_inventory_sig", GuardState.reason);
        // A refusal from either verifier must not leave the shared flag set.
        assertFalse(JarVerifier.verified);
    }

    @Test
    void refusesJarWithoutInventory() throws Exception {
        Path p = jar(null, null);
        assertFalse(JarVerifier.verifyJarFull(p, LeaseClient::verifyEd25519));
        // Only the full check's reason is asserted here; the sampled check must just refuse.
        assertEquals("no_inventory", GuardState.reason);
        assertFalse(JarVerifier.verifyJarSampled(p, LeaseClient::verifyEd25519));
        assertFalse(JarVerifier.verified);
    }
}
