// Stand-in for Minecraft's net.minecraft.world.level.block.SlimeBlock (host program, not served): only the members this mod calls.
package net.minecraft.world.level.block;

public class SlimeBlock extends Block {
}
