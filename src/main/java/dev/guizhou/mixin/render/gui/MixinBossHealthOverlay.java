package dev.guizhou.mixin.render.gui;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/// Mixin for [BossHealthOverlay] to conditionally hide the boss health bar.
///
/// Allows users to remove the boss health HUD element from the screen.
@Mixin(BossHealthOverlay.class)
public class MixinBossHealthOverlay {
    
    /**
     * Cancelling at HEAD skips extracting the whole bar for that frame. The setting is checked
     * every frame, so toggling it takes effect at once.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void guizhouware$noBossBar(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if (NoRenderModule.isActive(module -> module.noBossBar.getValue())) {
            ci.cancel();
        }
    }
}
