// Stand-in for Minecraft's net.minecraft.world.entity.projectile.FireworkRocketEntity (host program, not served): only the members this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    int life;
    int lifetime;
    LivingEntity attachedToEntity;

    public FireworkRocketEntity(Level level) {
        super(level);
    }
}
