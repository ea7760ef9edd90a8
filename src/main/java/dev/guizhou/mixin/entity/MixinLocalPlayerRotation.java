package dev.guizhou.mixin.entity;

import dev.guizhou.GuizhouWare;
import dev.guizhou.manager.RotationManager;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ClientContext;

@Mixin(value = LocalPlayer.class, priority = Integer.MAX_VALUE)
public class MixinLocalPlayerRotation {

    @Shadow
    private float xRotLast;

    @Unique
    private float guizhouware$savedYaw;
    @Unique
    private float guizhouware$savedPitch;
    @Unique
    private boolean guizhouware$spoofed;

    @Inject(method = "sendPosition", at = @At("HEAD"))
    private void guizhouware$spoofRotationHead(CallbackInfo ci) {
        guizhouware$spoofed = false;
        RotationManager rotationManager = GuizhouWare.rotationManager;
        if (rotationManager == null) {
            return;
        }
        boolean rotating = rotationManager.isRotating();
        boolean silentSync = rotationManager.isSilentSyncRequired();
        if (!rotating && !silentSync) {
            return;
        }

        guizhouware$savedYaw = ClientContext.minecraft.player.getYRot();
        guizhouware$savedPitch = ClientContext.minecraft.player.getXRot();
        float targetYaw = guizhouware$savedYaw;
        float targetPitch = guizhouware$savedPitch;

        if (rotating) {
            targetYaw = rotationManager.getRotationYaw();
            targetPitch = rotationManager.getRotationPitch();
        } else {
            xRotLast -= 4.0f;
            targetPitch = Mth.clamp(targetPitch + (float) ((Math.random() * 2.0 - 1.0) * 0.001f), -90.0f, 90.0f);
        }

        ClientContext.minecraft.player.setYRot(targetYaw);
        ClientContext.minecraft.player.setXRot(targetPitch);
        guizhouware$spoofed = true;
    }

    @Inject(method = "sendPosition", at = @At("TAIL"))
    private void guizhouware$spoofRotationTail(CallbackInfo ci) {
        RotationManager rotationManager = GuizhouWare.rotationManager;
        if (rotationManager == null) {
            return;
        }

        if (guizhouware$spoofed) {
            ClientContext.minecraft.player.setYRot(guizhouware$savedYaw);
            ClientContext.minecraft.player.setXRot(guizhouware$savedPitch);
            guizhouware$spoofed = false;
        }

        rotationManager.setSilentSyncRequired(false);
        rotationManager.resetSilentTick();
    }
}
