package dev.guizhou.mixin.render;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.renderer.fog.environment.DarknessFogEnvironment;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DarknessFogEnvironment.class)
public class MixinDarknessFogEnvironment {

    @Inject(method = "getModifiedDarkness", at = @At("HEAD"), cancellable = true)
    private void guizhouware$noDarkness(LivingEntity entity, float f, float darknessLut,
                                      CallbackInfoReturnable<Float> cir) {
        if (NoRenderModule.isActive(m -> m.noDarkness.getValue())) {
            cir.setReturnValue(0.0F);
        }
    }
}
