// Stand-in for Minecraft's net.minecraft.core.BlockPos (host program, not served): only the members this mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Immutable block coordinates, compared and hashed by x, y and z; distances run to the block
 * centre.
 */
public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos immutable() {
        return this;
    }

    public double distToCenterSqr(Vec3 pos) {
        double dx = x + 0.5 - pos.x;
        double dy = y + 0.5 - pos.y;
        double dz = z + 0.5 - pos.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
