package dev.guizhou.mixin.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.UvMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.SeeThroughState;

/**
 * Hooks the model submission API and submits the model again with see-through render types
 * at later orders. The original call still draws normally.
 */
@Mixin(SubmitNodeStorage.class)
public class MixinSubmitNodeCollection {

    /**
     * Runs before every model submission and never cancels, so the vanilla draw always happens
     * alongside the extra copies.
     */
    @Inject(
        method = "submitModel(Lnet/minecraft/client/model/Model;Ljava/lang/Object;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/rendertype/RenderType;IIILnet/minecraft/client/renderer/texture/UvMapping;I)V",
        at = @At("HEAD")
    )
    private <S> void guizhouware$seeThroughModel(Model<? super S> model, S state, PoseStack poseStack,
                                               RenderType renderType, int lightCoords, int overlayColor,
                                               int tintedColor, UvMapping uvMapping, int outlineColor,
                                               CallbackInfo ci) {
        if (!SeeThroughState.enabled || SeeThroughState.rendering) return;
        if (SeeThroughState.shouldSeeThrough(renderType)) return;

        // Guard against re-entering this hook through the extra submissions below.
        SeeThroughState.rendering = true;
        try {
            SubmitNodeStorage storage = (SubmitNodeStorage) (Object) this;
            // Each hooked submission takes the next counter value, so copies keep their relative
            // order. Counter 7 gives orders 100007 and 200007, and every no-depth copy sorts
            // before every ghost copy while the counter stays below 100000.
            int layer = SeeThroughState.orderCounter++;

            RenderType noDepth = SeeThroughState.getSeeThroughType(renderType);
            RenderType ghost = SeeThroughState.getGhostType(renderType);
            // Either lookup may return null; that copy is then skipped and the other is still
            // submitted.
            if (noDepth != null) {
                storage.order(100000 + layer).submitModel(model, state, poseStack, noDepth,
                        lightCoords, overlayColor, tintedColor, uvMapping, outlineColor);
            }
            if (ghost != null) {
                storage.order(200000 + layer).submitModel(model, state, poseStack, ghost,
                        lightCoords, overlayColor, tintedColor, uvMapping, outlineColor);
            }
        } finally {
            // Cleared in finally so a throwing submission cannot leave the flag set, which would
            // stop this hook for every later model.
            SeeThroughState.rendering = false;
        }
    }
}
