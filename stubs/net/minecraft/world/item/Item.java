// Stand-in for Minecraft's net.minecraft.world.item.Item (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;

public class Item {
    private final DataComponentMap components = new DataComponentMap();

    public DataComponentMap components() {
        return components;
    }
}
