/*
 * Changes the frame-rate cap reported by FramerateLimitTracker by passing the original result
 * through UnfocusedFpsModule.limit. While the module manager or the module is absent, the vanilla
 * value comes back unchanged.
 */
package dev.guizhou.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.blaze3d.platform.FramerateLimitTracker;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.client.UnfocusedFpsModule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(FramerateLimitTracker.class)
public class MixinFramerateLimitTracker {
    /**
     * Applied at every return of getFramerateLimit, so every exit path's result passes through
     * here.
     */
    @ModifyReturnValue(method = "getFramerateLimit", at = @At("RETURN"))
    private int rime$backgroundLimit(int original) {
        if (GuizhouWare.moduleManager == null) return original;
        UnfocusedFpsModule module = GuizhouWare.moduleManager.getModule(UnfocusedFpsModule.class);
        return module != null ? module.limit(original) : original;
    }
}
