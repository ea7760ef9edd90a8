/*
 * Returns constant strings by numeric id and returns an empty string on any failure. Most ids XOR
 * stored bytes with a SHA-256 keystream derived from combined key material and the id. Id 9 is
 * instead computed at run time from GuardState through verifyEntryToken.
 */
package app.verify;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class StringDecoder {
    private static final byte[] keyMask = {};
    private static final byte[][] encodedStrings = {};

    static String decodeString(int id) {
        try {
            // Id 9 yields a value only while guarding is enabled and the expected key equals the
            // expected id; otherwise it is empty.
            if (id == 9) {
                // The token is Base64url(SHA-256(context) XOR value); the context is the
                // current key, session id and nonce.
                if (GuardState.enabled == 1 && GuardState.expectedKey != null
                        && GuardState.expectedKey.equals(GuardState.expectedId)) {
                    return verifyEntryToken(GuardState.expectedId, GuardState.sessionId,
                        GuardState.nonceA, GuardState.nonceB);
                }
                return "";
            }
            byte[] data = encodedStrings[id];
            byte[] keyBytes = new byte[keyMask.length];
            for (int i = 0; i < keyMask.length; i++) {
                // The combined key is keyMask XOR KeyMaterial.keyMaterial, byte by byte; if
                // KeyMaterial is shorter than keyMask, the index throws and the result is empty.
                keyBytes[i] = (byte) (keyMask[i] ^ KeyMaterial.keyMaterial[i]);
            }
            String km = new String(keyBytes, StandardCharsets.ISO_8859_1);
            // Per-string key: SHA-256 of the combined key material followed by the id
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            // The id is appended as decimal text, so id 12 hashes km followed by "12"; the 32-byte
            // digest repeats for strings longer than 32.
            byte[] k = sha.digest((km + id).getBytes(StandardCharsets.ISO_8859_1));
            char[] out = new char[data.length];
            for (int i = 0; i < data.length; i++) out[i] = (char) (data[i] ^ k[i % k.length]);
            return new String(out);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Decodes the Base64url token and XORs it with SHA-256 of a fixed prefix joined by '|' with
     * key, session id and nonce. Empty tokens and tokens over 32 bytes are refused, since the pad
     * is one digest long.
     */
    static String verifyEntryToken(String key, String sessionId, String nonceA, String token) {
        try {
            if (key == null || sessionId == null || nonceA == null || token == null) return "";
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] pad = sha.digest(("dick-guard-entry-v1|" + key + "|" + sessionId
                    + "|" + nonceA).getBytes(StandardCharsets.UTF_8));
            byte[] data = Base64.getUrlDecoder().decode(token);
            if (data.length == 0 || data.length > pad.length) return "";
            for (int i = 0; i < data.length; i++) {
                data[i] ^= pad[i];
            }
            String value = new String(data, StandardCharsets.UTF_8);
            return value.matches("") ? value : "";
        } catch (Throwable t) {
            return "";
        }
    }

}
