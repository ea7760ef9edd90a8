package dev.guizhou.mixin.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.render.ShadersModule;

import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.FrameHandle;
import unnamed.PostChainTarget;

/**
 * Scope the hand shader to held-item geometry only.
 */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class MixinFirstPersonHandsAndItemsRenderer {

    @Inject(method = "submitHandsWithItems", at = @At("HEAD"))
    private void guizhouware$handBegin(float partialTick, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, PlayerRenderState player, FirstPersonHandsAndItemsRenderState submitState, CallbackInfo ci) {
        ShadersModule sm = GuizhouWare.moduleManager == null ? null
                : GuizhouWare.moduleManager.getModule(ShadersModule.class);
        if (sm == null || !sm.wantsHandShader()) return;

        int rgb = sm.handColor != null
                ? sm.handColor.getValue().getRGB()
                : -11677471;
        PostChainTarget.beginFrame(rgb);
    }

    @ModifyVariable(method = "submitHandsWithItems",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0)
    private SubmitNodeCollector guizhouware$handWrap(SubmitNodeCollector received) {
        ShadersModule sm = GuizhouWare.moduleManager == null ? null
                : GuizhouWare.moduleManager.getModule(ShadersModule.class);
        if (sm == null || !sm.wantsHandShader()) return received;
        if (received == null) return null;

        int rgb = sm.handColor != null
                ? sm.handColor.getValue().getRGB()
                : -11677471;
        return new FrameHandle(rgb).wrapCollector(received);
    }

    @Inject(method = "submitHandsWithItems", at = @At("RETURN"))
    private void guizhouware$handFlush(float partialTick, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, PlayerRenderState player, FirstPersonHandsAndItemsRenderState submitState, CallbackInfo ci) {
        ShadersModule sm = GuizhouWare.moduleManager == null ? null
                : GuizhouWare.moduleManager.getModule(ShadersModule.class);
        if (sm == null || !sm.wantsHandShader()) return;

        PostChainTarget.refreshPending();
    }
}
