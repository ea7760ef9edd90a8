// Stand-in for Minecraft's net.minecraft.world.level.block.BaseFireBlock (host program, not served): only the members this mod calls.
package net.minecraft.world.level.block;

public class BaseFireBlock extends Block {
}
