// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI
}
