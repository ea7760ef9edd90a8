// Stand-in for Minecraft's net.minecraft.world.item.ItemUseAnimation (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, SPEAR
}
