// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (host program, not served): only the members this mod calls.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
