/*
 * Bounded least-recently-used cache with two independent maps, one for floats and one for values
 * tagged with a color and tied to an owner object. Every method that touches the maps runs under
 * the instance lock. Each insert evicts the oldest entry once a map grows past maxEntries. Passing
 * a different owner to get or put empties only the value map.
 */
package unnamed;

import app.verify.SealedPool;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruCache<T> {
    private final int maxEntries;
    private final int maxKeyLength;
    // Access-ordered, so the first key is always the least recently used one.
    private final Map<String, Float> floatEntries = new LinkedHashMap<>(64, 0.75f, true);
    private final Map<String, ColoredValue<T>> valueEntries = new LinkedHashMap<>(64, 0.75f, true);
    private Object owner;

    LruCache(int maxEntries, int maxKeyLength) {
        // Both limits must be at least 1, or the cache could not hold an entry.
        if (maxEntries < 1 || maxKeyLength < 1) {
            throw new IllegalArgumentException(SealedPool.decrypt(167));
        }
        this.maxEntries = maxEntries;
        this.maxKeyLength = maxKeyLength;
    }

    synchronized Float getFloat(String key) {
        return floatEntries.get(key);
    }

    synchronized void putFloat(String key, float value) {
        // Overlong keys and NaN, infinite or negative values are silently dropped rather than
        // stored.
        if (key.length() > maxKeyLength || !Float.isFinite(value) || value < 0.0f) {
            return;
        }
        putBounded(floatEntries, key, value);
    }

    synchronized T get(String key, int color, Object owner) {
        checkOwner(owner);
        ColoredValue<T> entry = valueEntries.get(key);
        // A color mismatch returns null but keeps the entry; a later put with the new color
        // replaces it.
        return entry == null || entry.color() != color ? null : entry.value();
    }

    synchronized void put(String key, int color, Object owner, T value) {
        checkOwner(owner);
        if (key.length() > maxKeyLength || value == null) {
            return;
        }
        putBounded(valueEntries, key, new ColoredValue<>(color, value));
    }

    private void checkOwner(Object owner) {
        // Compares by reference, so even a read with a different owner wipes all cached values.
        if (this.owner != owner) {
            valueEntries.clear();
            this.owner = owner;
        }
    }

    private <V> void putBounded(Map<String, V> map, String key, V value) {
        map.put(key, value);
        // A put adds at most one key, so removing one restores the bound: with maxEntries 2,
        // storing a and b, reading a, then putting c evicts b.
        if (map.size() > maxEntries) {
            Iterator<String> iterator = map.keySet().iterator();
            iterator.next();
            iterator.remove();
        }
    }

    synchronized void clear() {
        floatEntries.clear();
        valueEntries.clear();
        // Resetting the owner lets the next get or put adopt any new owner.
        owner = null;
    }

    private record ColoredValue<T>(int color, T value) {
    }
}
