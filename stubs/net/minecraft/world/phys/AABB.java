// Stand-in for Minecraft's net.minecraft.world.phys.AABB (host program, not served): only the members this mod calls.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
