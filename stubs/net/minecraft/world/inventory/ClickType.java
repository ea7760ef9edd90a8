// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (host program, not served): only the members this mod calls.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, SWAP
}
