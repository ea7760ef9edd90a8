/*
 * Makes Mob.isSaddled return true for any AbstractHorse while EntityControlModule.active() is
 * true, so such horses count as saddled without a saddle. Other mobs, and horses while the module
 * is inactive, keep the vanilla result.
 */
package dev.guizhou.mixin.entity;

import dev.guizhou.features.modules.movement.EntityControlModule;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Targets Mob, which declares isSaddled, and narrows to horses with the instanceof check below.
 */
@Mixin(Mob.class)
public class MixinAbstractHorse {

    @Inject(method = "isSaddled", at = @At("HEAD"), cancellable = true)
    private void guizhouware$steerWithoutSaddle(CallbackInfoReturnable<Boolean> cir) {
        if (((Object) this instanceof AbstractHorse) && EntityControlModule.active())
            cir.setReturnValue(true);
    }
}
