// Stand-in for Minecraft's net.minecraft.world.entity.Mob (host program, not served): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level) {
        super(level);
    }
}
