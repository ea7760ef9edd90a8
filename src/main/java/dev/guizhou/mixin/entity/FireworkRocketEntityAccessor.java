/*
 * Reads three fields of a firework rocket through generated getters: its life and lifetime
 * counters and the LivingEntity it is attached to.
 */
package dev.guizhou.mixin.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FireworkRocketEntity.class)
public interface FireworkRocketEntityAccessor {
    @Accessor("life")
    int guizhouware$getLife();

    @Accessor("lifetime")
    int guizhouware$getLifetime();

    @Accessor("attachedToEntity")
    LivingEntity guizhouware$getAttachedToEntity();
}
