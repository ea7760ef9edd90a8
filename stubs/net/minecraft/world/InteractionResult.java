// Stand-in for Minecraft's net.minecraft.world.InteractionResult (host program, not served): only the members this mod calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}
