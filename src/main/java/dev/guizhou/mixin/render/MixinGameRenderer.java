package dev.guizhou.mixin.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.render.NoRenderModule;
import dev.guizhou.features.modules.render.ShadersModule;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.PostChainManager;
import unnamed.PostChainTarget;

/**
 * GameRenderer injections for the hand shader composite and view bob / hurt
 * tilt removal.
 */
@Mixin(GameRenderer.class)
public class MixinGameRenderer {

    /**
     * Composites the hand post chain right after the hand features have been
     * rendered in {@code renderItemInHand}.
     */
    @Inject(method = "renderItemInHand",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/feature/FeatureRenderDispatcher;renderAllFeatures(Lcom/mojang/renderpearl/api/commands/RenderPass;Lnet/minecraft/client/renderer/feature/FeatureRenderDispatcher$PreparedFrame;)V",
                    shift = At.Shift.AFTER,
                    ordinal = 0))
    private void handShader$composite(CallbackInfo ci) {
        ShadersModule sm = GuizhouWare.moduleManager.getModule(ShadersModule.class);
        if (sm == null || !sm.wantsHandShader()) return;

        PostChainTarget.renderPostChain(PostChainManager.acquireChain(
                sm.handOutline.getValue(),
                sm.getHandThickness(),
                sm.handFill.getValue(),
                sm.handGlow.getValue(),
                sm.getHandGlowRadius(),
                sm.getHandGlowIntensity()
        ));
    }

    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void guizhouware$noBob(CameraRenderState state, PoseStack poseStack, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noBob.getValue())) ci.cancel();
    }

    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void guizhouware$noTilt(CameraRenderState state, PoseStack poseStack, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noTilt.getValue())) ci.cancel();
    }

}
