// Stand-in for Minecraft's net.minecraft.world.InteractionHand (host program, not served): only the members this mod calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
