/*
 * Reads the packed int stored in a ColorParticleOption's color field through a generated getter.
 */
package dev.guizhou.mixin.entity;

import net.minecraft.core.particles.ColorParticleOption;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ColorParticleOption.class)
public interface ColorParticleOptionAccessor {

    @Accessor("color")
    int guizhouware$getColor();
}
