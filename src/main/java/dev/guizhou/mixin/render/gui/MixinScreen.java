/*
 * Cancels both the regular and the transparent screen background whenever a world is loaded and
 * NoRenderModule's noBackground setting is on, so screens opened in-game draw without their
 * backdrop.
 */
package dev.guizhou.mixin.render.gui;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class MixinScreen {

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void noBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks, CallbackInfo ci) {
        // With no level loaded, the check fails first and the background is drawn as usual.
        if (Minecraft.getInstance().level != null && NoRenderModule.isActive(m -> m.noBackground.getValue())) ci.cancel();
    }

    /**
     * Same rule for the transparent variant, sharing the noBackground setting.
     */
    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    private void noTransparentBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (Minecraft.getInstance().level != null && NoRenderModule.isActive(m -> m.noBackground.getValue())) ci.cancel();
    }
}
