package dev.guizhou.mixin.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.EntityTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks {@link CustomHeadLayer#submit(PoseStack, SubmitNodeCollector, int,
 * LivingEntityRenderState, float, float)} to cancel rendering of player head items.
 */
@Mixin(CustomHeadLayer.class)
public class MixinCustomHeadLayer<S extends LivingEntityRenderState,
        M extends EntityModel<S> & HeadedModel> {

    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;FF)V",
            at = @At("HEAD"), cancellable = true)
    private void guizhouware$noPlayerHead(PoseStack poseStack,
                                           SubmitNodeCollector submitNodeCollector,
                                           int light,
                                           S state,
                                           float limbSwing,
                                           float limbSwingAmount,
                                           CallbackInfo ci) {
        if (!NoRenderModule.isActive(m -> m.noArmor.getValue())) return;
        // Cancel only when this is a Player entity.
        if (state.entityType != EntityTypes.PLAYER) return;
        ci.cancel();
    }
}
