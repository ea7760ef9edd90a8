package dev.guizhou.mixin.render.gui;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.BootAnimationRenderer;

/**
 * Replaces the vanilla reload-screen logo and progress bar with the boot
 * animation while it is enabled, and recolours the backdrop fills.
 *
 * <p>Each draw is wrapped with a WrapOperation so the rest of the render
 * method still runs:
 *
 * <ul>
 *   <li>{@code blit(RenderPipeline, ..)} - the vanilla logo, skipped for the splash</li>
 *   <li>{@code fill(int,int,int,int,int)} - keeps its alpha but takes the
 *       animation's colour for the splash</li>
 *   <li>{@code extractProgressBar} - skipped for the splash</li>
 * </ul>
 *
 * @see BootAnimationRenderer#shouldShowBootAnimation()
 */
@Mixin(LoadingOverlay.class)
public abstract class MixinLoadingOverlay {

    /**
     * The vanilla fade-in flag, not the local fadeIn in endFrame.
     */
    @Shadow @Final private boolean fadeIn;
    @Shadow private float currentProgress;
    @Shadow private long fadeOutStart;
    @Shadow private long fadeInStart;

    /** Render the boot animation this frame - decided once on frame/extract entry. */
    @Unique private boolean splash;
    /** Time the overlay was first extracted; the animation gets the elapsed time since then. */
    @Unique private long shownAt = -1L;

    /** Re-evaluates the splash gate at the start of every frame. */
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void beginFrame(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                            float partialTicks, CallbackInfo ci) {
        splash = BootAnimationRenderer.shouldShowBootAnimation();
        // -1 means the overlay has not been shown yet, so the start time is set only on the first
        // frame.
        if (this.shownAt < 0L) this.shownAt = Util.getMillis();
    }

    /** While the splash runs, fills keep their alpha but take the animation's colour. */
    @WrapOperation(method = "extractRenderState",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void backdrop(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2, int color,
                          Operation<Void> original) {
        // The unsigned shift yields the alpha as 0-255, e.g. 0x80FFFFFF gives 128. A signed shift
        // would give -128.
        original.call(graphics, x1, y1, x2, y2,
                splash ? BootAnimationRenderer.colorWithAlpha(color >>> 24) : color);
    }

    /** Suppresses the vanilla logo while the splash runs. */
    @WrapOperation(method = "extractRenderState",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIIIIII)V"))
    private void logo(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite,
                      int x, int y, float u, float v, int width, int height,
                      int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color,
                      Operation<Void> original) {
        // splash was set at HEAD of this same call, so all three wraps agree within a frame.
        if (splash) return;
        original.call(graphics, pipeline, sprite, x, y, u, v, width, height,
                regionWidth, regionHeight, textureWidth, textureHeight, color);
    }

    /** Drops the vanilla progress bar while the splash runs. */
    @WrapOperation(method = "extractRenderState",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screens/LoadingOverlay;extractProgressBar(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIIIF)V"))
    private void progressBar(LoadingOverlay instance, GuiGraphicsExtractor graphics,
                             int minX, int minY, int maxX, int maxY, float alpha,
                             Operation<Void> original) {
        if (splash) return;
        original.call(instance, graphics, minX, minY, maxX, maxY, alpha);
    }

    /**
     * Draws the boot animation over the overlay, then calls
     * {@link BootAnimationRenderer#ensureStarted()} once the overlay has been
     * fading out for two seconds.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void endFrame(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                          float partialTicks, CallbackInfo ci) {
        long now = Util.getMillis();
        // Seconds since the fade-out began, e.g. 1500 ms gives 1.5, and -1 before fade-out starts.
        float fade = this.fadeOutStart > -1L ? (float) (now - this.fadeOutStart) / 1000f : -1f;
        // fade-in progress in units of 500ms
        if (this.splash) {
            // 250 ms after fade-in start gives 0.5.
            float fadeIn = this.fadeInStart > -1L ? (float) (now - this.fadeInStart) / 500f : -1f;
            BootAnimationRenderer.render(graphics, currentProgress, fade, fadeIn, this.fadeIn, now - this.shownAt);
        }
        // Runs every frame once the condition holds, whether or not the splash is drawn. The -1
        // sentinel never reaches 2, so nothing starts before fade-out.
        if (!this.fadeIn && fade >= 2.0f) BootAnimationRenderer.ensureStarted();
    }
}
