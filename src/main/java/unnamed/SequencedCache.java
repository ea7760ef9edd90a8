/*
 * Holds values keyed by non-negative sequence number with their arrival tick, capped at 64 in
 * insertion order. evictUpTo raises a threshold that removes, then rejects, sequences at or below
 * it.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SequencedCache<T> {
    private final Map<Integer, TimedEntry<T>> entries = new LinkedHashMap<>();
    private int threshold = -1;

    public void insert(int sequence, T value, long tick) {
        // After evictUpTo(5), inserting 5 or 3 is ignored while 6 is stored.
        if (sequence < 0 || sequence <= threshold) {
            return;
        }
        expireOlderThan(tick);
        entries.put(sequence, new TimedEntry<>(value, tick));
        // Drop the oldest insertions once more than 64 entries are held
        while (entries.size() > 64) {
            Iterator<Integer> iterator = entries.keySet().iterator();
            iterator.next();
            iterator.remove();
        }
    }

    public void evictUpTo(int sequence) {
        // The threshold only moves forward; an equal sequence just repeats the removal.
        if (sequence < threshold) {
            return;
        }
        threshold = sequence;
        entries.keySet().removeIf(key -> key <= sequence);
    }

    // Removes entries stamped after the given tick or 40 or more ticks before it
    public void expireOlderThan(long currentTick) {
        // At tick 100, entries stamped 61 through 100 stay; 60 (age 40) and 101 go.
        entries.values().removeIf(entry -> currentTick < entry.tick || currentTick - entry.tick >= 40L);
    }

    public void clear() {
        entries.clear();
        // Back to -1 so sequence 0 is accepted again.
        threshold = -1;
    }

    private record TimedEntry<T>(T value, long tick) {
    }
}
