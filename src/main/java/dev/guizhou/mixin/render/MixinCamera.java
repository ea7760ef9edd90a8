package dev.guizhou.mixin.render;

import dev.guizhou.features.modules.render.FreecamModule;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Freecam override of the camera's pose + position.
 */
@Mixin(Camera.class)
public abstract class MixinCamera {
    @Shadow protected abstract void setPosition(Vec3 pos);
    @Shadow protected abstract void setRotation(float yRot, float xRot);
    @Shadow private boolean detached;

    @Inject(method = "alignWithEntity", at = @At("TAIL"))
    private void guizhouware$freecam(float partialTicks, CallbackInfo ci) {
        if (!FreecamModule.active()) return;
        this.detached = true;
        this.setRotation(FreecamModule.cameraYaw(), FreecamModule.cameraPitch());
        this.setPosition(FreecamModule.cameraPos(partialTicks));
    }
}
