/*
 * Sends both text-drawing overloads of GuiGraphicsExtractor to FontText whenever FontText reports
 * itself available. The vanilla draw is cancelled only after the custom draw returns normally. If
 * FontText throws, the callback stays uncancelled and the original Font rendering runs instead.
 */
package dev.guizhou.mixin.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.FontText;

@Mixin(GuiGraphicsExtractor.class)
public abstract class MixinGuiGraphics {

    @Inject(method = "text(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V", at = @At("HEAD"), cancellable = true)
    private void guizhouware$onDrawString(Font font, String text, int x, int y, int color, boolean shadow, CallbackInfo ci) {
        // Null or empty strings take the vanilla path. On the custom path the passed Font is not
        // used.
        if (text != null && !text.isEmpty() && FontText.isAvailable()) {
            try {
                FontText.drawString((GuiGraphicsExtractor) (Object) this, text, x, y, color, shadow);
                // Cancelling only after a successful draw means a failed custom draw never leaves
                // the text missing.
                ci.cancel();
            } catch (Exception ignored) {
            }
        }
    }

    @Inject(method = "text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/util/FormattedCharSequence;IIIZ)V", at = @At("HEAD"), cancellable = true)
    private void guizhouware$onDrawFormatted(Font font, FormattedCharSequence sequence, int x, int y, int color, boolean shadow, CallbackInfo ci) {
        // Unlike the String overload, an empty sequence is not filtered out here.
        if (sequence != null && FontText.isAvailable()) {
            try {
                FontText.drawFormatted((GuiGraphicsExtractor) (Object) this, sequence, x, y, color, shadow);
                ci.cancel();
            } catch (Exception ignored) {
            }
        }
    }
}
