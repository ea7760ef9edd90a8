package app.verify;

/** Key material for StringDecoder; no key is shipped, so nothing decodes. */
final class KeyMaterial {
    static final byte[] keyMaterial = {};

    private KeyMaterial() {
    }
}
