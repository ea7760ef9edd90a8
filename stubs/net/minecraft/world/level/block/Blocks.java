// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (host program, not served): only the members this mod calls.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block SCAFFOLDING = new Block();
}
