// Stand-in for Minecraft's net.minecraft.core.component.DataComponentMap (host program, not served): only the members this mod calls.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's read-only DataComponentMap interface, this stub is a mutable class with set.
 */
public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new HashMap<>();

    public DataComponentMap() {
    }

    public DataComponentMap(DataComponentMap other) {
        values.putAll(other.values);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        values.put(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }
}
