package dev.guizhou.mixin.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hook the actual {@code ChestRenderer.submit(ChestRenderState, PoseStack,
 * SubmitNodeCollector, CameraRenderState)} method and skip chests beyond the
 * configured tile-entity range.
 */
@Mixin(ChestRenderer.class)
public class MixinChestRenderer {

    @Inject(method = "submit(Lnet/minecraft/client/renderer/blockentity/state/ChestRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void guizhouware$tileEntityRange(ChestRenderState state,
                                              PoseStack poseStack,
                                              SubmitNodeCollector submitNodeCollector,
                                              CameraRenderState cameraState,
                                              CallbackInfo ci) {
        NoRenderModule m = NoRenderModule.getInstance();
        if (m == null || !m.isEnabled()) return;
        if (m.tileEntity.getValue() < 2) return;
        Vec3 cam = Minecraft.getInstance().getEntityRenderDispatcher().camera.position();
        if (state.blockPos.distToCenterSqr(cam) > Math.pow(m.tileEntity.getValue(), 2)) ci.cancel();
    }
}
