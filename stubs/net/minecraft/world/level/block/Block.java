// Stand-in for Minecraft's net.minecraft.world.level.block.Block (host program, not served): only the members this mod calls.
package net.minecraft.world.level.block;

public class Block {
}
