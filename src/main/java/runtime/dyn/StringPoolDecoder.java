package runtime.dyn;

import app.verify.SealedPool;

import java.lang.invoke.MethodHandles;

/** Constant bootstrap linked by the mixins: resolves a pool id to its string. */
public final class StringPoolDecoder {
    private StringPoolDecoder() {
    }

    public static String s(MethodHandles.Lookup lookup, String name, Class<?> type, int id) {
        return SealedPool.decrypt(id);
    }
}
