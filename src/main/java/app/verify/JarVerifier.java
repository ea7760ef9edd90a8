/*
 * Checks that the mod's own jar matches a signed inventory of per-entry SHA-256 hashes. Both entry
 * points read the inventory entry. Its first line is Base64 of the inventory body, and its second
 * is a signature passed with those bytes to the given verifier. The body's header must then name
 * the digest of the current identity key and the license. The sampled path hashes only a few
 * entries, while the full path hashes every entry and needs an exact one-to-one match with the
 * listing. Results go to the shared verified flag and to GuardState, and fail() also sets
 * GuardState's failure flag and reason.
 */
package app.verify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BiPredicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModOrigin;

final class JarVerifier {
    /**
     * Becomes true only after a check passes and is cleared on every failure path; it is volatile
     * so other threads read the latest result.
     */
    static volatile boolean verified = false;

    /**
     * Resolves this mod's jar and checks it with the Ed25519 verifier; any exception, including
     * one thrown while resolving the jar, is reported as an unreadable inventory.
     */
    static boolean verifyOwnJarSampled() {
        try {
            return verifyJarSampled(findModJarPath(), LeaseClient::verifyEd25519);
        } catch (Throwable t) {
            return fail("inventory_unreadable");
        }
    }

    // Checks the inventory signature and header, then hashes two fixed entries and one
    // randomly chosen class listed in the inventory.
    static boolean verifyJarSampled(Path jar, BiPredicate<byte[], String> verifier) {
        try {
            // A null path means findModJarPath could not resolve exactly one regular file.
            if (jar == null) return fail("missing_jar");
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                ZipEntry invE = zip.getEntry(StringDecoder.decodeString(4));
                // A missing inventory only records a reason and clears verified; unlike fail(), it
                // does not set GuardState.failed.
                if (invE == null) { GuardState.record("no_inventory"); verified = false; return false; }
                String inv = readText(zip.getInputStream(invE));
                String[] lines = inv.split("\n");
                // With fewer than two lines there is no signature line to check.
                if (lines.length < 2) {
                    return fail("bad_inventory");
                }
                // lines[0] decodes to the signed inventory body, and the signature on lines[1] is
                // checked over these exact bytes before anything in them is used.
                byte[] invBytes = Base64.getDecoder().decode(lines[0].trim());
                if (!verifier.test(invBytes, lines[1].trim())) { GuardState.record("bad_inventory_sig"); verified = false; return false; }
                // checkHeader records its own reason when it returns false.
                if (!checkHeader(invBytes)) return false;
                Map<String, String> map = parseInventory(invBytes);
                // The two fixed entries are always hashed; the list is mutable so that one extra
                // entry can be added.
                List<String> candidates = new ArrayList<>(List.of("d1/G.class", "fabric.mod.json"));
                List<String> extras = new ArrayList<>();
                for (String p : map.keySet()) {
                    // Random candidates are listed .class paths other than the fixed class, so
                    // that class is never checked twice in one run.
                    if (p.startsWith("") && p.endsWith(".class") && !p.equals("d1/G.class")) extras.add(p);
                }
                // For example, with 5 extras nextInt(5) picks an index from 0 to 4, so each run
                // checks one of them with equal chance; with no extras only the two fixed entries
                // are checked.
                if (!extras.isEmpty()) candidates.add(extras.get(ThreadLocalRandom.current().nextInt(extras.size())));
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                for (String path : candidates) {
                    ZipEntry e = zip.getEntry(path);
                    // An entry that must be checked is missing from the jar.
                    if (e == null) { GuardState.record("gone:" + path); verified = false; return false; }
                    // The entry exists in the jar, but the signed listing has no hash for it.
                    if (!map.containsKey(path)) { GuardState.record("unlisted:" + path); verified = false; return false; }
                    byte[] bytes = readBytes(zip.getInputStream(e));
                    sha.reset();
                    byte[] d = sha.digest(bytes);
                    StringBuilder h = new StringBuilder(64);
                    for (byte b : d) h.append(String.format("", b));
                    // parseInventory lowercases stored hashes, so the comparison is against
                    // lowercase hex.
                    if (!map.get(path).equals(h.toString())) { GuardState.record("hash:" + path); verified = false; return false; }
                }
                verified = true;
                return true;
            }
        } catch (Throwable t) { return fail("inventory_unreadable"); }
    }

    /**
     * Hard failure: it also marks GuardState failed with this reason, and it always returns false
     * so callers can return it directly.
     */
    private static boolean fail(String reason) {
        GuardState.failed = true; GuardState.reason = reason; verified = false; return false;
    }

    /** The jar file backing this mod (null when unresolvable). */
    private static Path findModJarPath() {
        // An unknown mod id gives an empty Optional and so a null path.
        ModContainer mod = FabricLoader.getInstance().getModContainer(StringDecoder.decodeString(11)).orElse(null);
        if (mod == null) return null;
        ModOrigin origin = mod.getOrigin();
        // Only a mod loaded from filesystem paths can be backed by a single file; any other origin
        // kind gives null.
        if (origin.getKind() != ModOrigin.Kind.PATH) return null;
        List<Path> paths = origin.getPaths();
        // Exactly one path that is a regular file is required; a directory or several paths give
        // null.
        if (paths.size() == 1 && Files.isRegularFile(paths.get(0))) return paths.get(0);
        return null;
    }

    /**
     * Maps each decoded entry path to its lowercase hash. Body lines have the form "<hash>
     * <base64url path>"; for example "ABCD YS50eHQ" maps "a.txt" to "abcd". Header lines are
     * skipped, as are lines with no space, a leading space, or nothing after the space.
     */
    private static Map<String, String> parseInventory(byte[] invBytes) {
        Map<String, String> out = new HashMap<>();
        String inv = new String(invBytes, StandardCharsets.UTF_8);
        for (String ln : inv.split("\n")) {
            String l = ln.trim();
            if (l.isEmpty() || l.startsWith(StringDecoder.decodeString(12)) || l.startsWith("subject=")
                    || l.startsWith("license=")) continue;
            int s = l.indexOf(' ');
            if (s <= 0 || s == l.length() - 1) continue;
            // A path that fails to decode is skipped instead of failing the parse; for a duplicate
            // path the later line wins.
            try {
                out.put(new String(Base64.getUrlDecoder().decode(l.substring(s + 1)), StandardCharsets.UTF_8),
                        l.substring(0, s).toLowerCase(Locale.ROOT));
            } catch (Throwable ignored) {}
        }
        return out;
    }

    /**
     * Same as the sampled entry point, but it runs the exhaustive check.
     */
    static boolean verifyOwnJarFull() {
        try {
            return verifyJarFull(findModJarPath(), LeaseClient::verifyEd25519);
        } catch (Throwable t) {
            return fail("inventory_unreadable");
        }
    }

    private static boolean checkHeader(byte[] inventory) {
        try {
            // A split limit of 4 leaves the rest of the body in one unused fourth element, so only
            // the first three lines are checked here.
            String[] lines = new String(inventory, StandardCharsets.UTF_8).split("\n", 4);
            if (lines.length < 3 || !StringDecoder.decodeString(12).equals(lines[0])
                    || !lines[1].matches("subject=[0-9a-f]{64}") || !lines[2].startsWith("license=account_")) {
                return fail("bad_inventory_header");
            }
            // Without a loaded identity there is nothing to compare the header against, so this is
            // a hard failure.
            if (GuardState.identityKey == null || GuardState.identityKey.isEmpty()
                    || GuardState.identityLicense == null || GuardState.identityLicense.isEmpty()) {
                return fail("missing_identity");
            }
            // The expected subject is lowercase hex of SHA-256 over the identity key's UTF-8
            // bytes.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(GuardState.identityKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder expectedSubject = new StringBuilder(64);
            for (byte b : digest) {
                // Shifting and masking with 0xf takes only the high nibble of a sign-extended
                // byte, so 0xAF gives 'a' and then 'f', with no sign.
                expectedSubject.append(Character.forDigit((b >>> 4) & 0xf, 16));
                expectedSubject.append(Character.forDigit(b & 0xf, 16));
            }
            if (!lines[1].equals("subject=" + expectedSubject)) {
                GuardState.record("subject_mismatch"); verified = false; return false;
            }
            // The license line must match exactly, with nothing after the identity license.
            if (!lines[2].equals("license=account_" + GuardState.identityLicense)) {
                GuardState.record("license_mismatch"); verified = false; return false;
            }
            return true;
        } catch (Throwable t) {
            return fail("bad_inventory_header");
        }
    }

    static boolean verifyJarFull(Path jar, BiPredicate<byte[], String> verifier) {
        try {
            if (jar == null) return fail("missing_jar");
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                // 1. inventory + signature
                ZipEntry invE = zip.getEntry(StringDecoder.decodeString(4));
                if (invE == null) { GuardState.record("no_inventory"); verified = false; return false; }
                String inv = readText(zip.getInputStream(invE));
                String[] lines = inv.split("\n");
                if (lines.length < 2) { GuardState.record("bad_inventory"); verified = false; return false; }
                byte[] invBytes = Base64.getDecoder().decode(lines[0].trim());
                if (!verifier.test(invBytes, lines[1].trim())) {
                    GuardState.record("bad_inventory_sig"); verified = false; return false;
                }
                if (!checkHeader(invBytes)) return false;
                // 2. parse "<sha256hex> <base64url-path>" lines
                Map<String, String> expected = new HashMap<>();
                // Parsing matches parseInventory, except that an undecodable path throws here and
                // ends in the outer catch as a hard failure.
                for (String ln : new String(invBytes, StandardCharsets.UTF_8).split("\n")) {
                    String l = ln.trim();
                    if (l.isEmpty() || l.startsWith(StringDecoder.decodeString(12)) || l.startsWith("subject=")
                            || l.startsWith("license=")) continue;
                    int s = l.indexOf(' ');
                    if (s <= 0 || s == l.length() - 1) continue;
                    String hash = l.substring(0, s);
                    String path = new String(Base64.getUrlDecoder().decode(l.substring(s + 1)), StandardCharsets.UTF_8);
                    expected.put(path, hash.toLowerCase(Locale.ROOT));
                }
                // 3. every entry (except the inventory itself) must match exactly
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                // Directories and the inventory itself are skipped; every other entry is hashed
                // and removed from expected, so anything left over was listed but never found.
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    if (e.isDirectory()) continue;
                    String path = e.getName();
                    if (path.equals(StringDecoder.decodeString(4))) continue;
                    byte[] bytes = readBytes(zip.getInputStream(e));
                    sha.reset();
                    byte[] d = sha.digest(bytes);
                    StringBuilder h = new StringBuilder(64);
                    for (byte b : d) h.append(String.format("", b));
                    // remove instead of get: a second jar entry with the same name finds nothing
                    // and fails as unlisted.
                    String exp = expected.remove(path);
                    if (exp == null) {
                        GuardState.record("extra:" + path); verified = false; return false; // unlisted entry
                    }
                    if (!exp.equals(h.toString())) {
                        GuardState.record("hash:" + path); verified = false; return false; // modified
                    }
                }
                if (!expected.isEmpty()) {
                    // Only the first leftover path is named in the reason.
                    GuardState.record("missing:" + expected.keySet().iterator().next());
                    verified = false; return false; // listed but absent
                }
                verified = true;
                // Clear the failure state; a sticky reason is kept.
                GuardState.failed = false;
                if (!GuardState.sticky) GuardState.reason = "";
                GuardState.reset();
                return true;
            }
        } catch (Throwable t) { return fail("inventory_unreadable"); }
    }

    private static String readText(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * Reads the whole stream into memory and always closes it, even on error, so callers hand over
     * the stream.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            try { in.close(); } catch (Exception ignored) {}
        }
    }

}
