// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;
    private final DataComponentMap components;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, item.components());
    }

    private ItemStack(Item item, int count, DataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = new DataComponentMap(components);
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public boolean has(DataComponentType<?> type) {
        return components.has(type);
    }

    public <T> T get(DataComponentType<? extends T> type) {
        return components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = components.get(type);
        return value == null ? fallback : value;
    }

    /**
     * This returns nothing, while the game's set returns the component's previous value.
     */
    public <T> void set(DataComponentType<T> type, T value) {
        components.set(type, value);
    }

    /**
     * An empty stack is still copied into a new object here, where the game returns EMPTY.
     */
    public ItemStack copy() {
        return new ItemStack(item, count, components);
    }
}
