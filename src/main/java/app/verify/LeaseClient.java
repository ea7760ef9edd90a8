package app.verify;

/** Licence server client. The server and its public key are not part of this build. */
final class LeaseClient {
    private LeaseClient() {
    }

    /** Checks an Ed25519 signature against the server key; with no key, every signature is refused. */
    static boolean verifyEd25519(byte[] data, String signature) {
        return false;
    }
}
