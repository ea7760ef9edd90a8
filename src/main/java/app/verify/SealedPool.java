package app.verify;

/** Public entry to the hidden string pool; the pool itself is StringDecoder. */
public final class SealedPool {
    private SealedPool() {
    }

    public static String decrypt(int id) {
        return StringDecoder.decodeString(id);
    }
}
