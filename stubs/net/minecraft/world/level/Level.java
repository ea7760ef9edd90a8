// Stand-in for Minecraft's net.minecraft.world.level.Level (host program, not served): only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Level {
    public final List<VoxelShape> collisions = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        return collisions;
    }
}
