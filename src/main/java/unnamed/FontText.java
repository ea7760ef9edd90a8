/*
 * Draws and measures text with a TextRenderer built lazily from fonts under the game directory,
 * and falls back to GuardedText's own drawing and width methods when no renderer is obtained. Each
 * public call first resolves the renderer through GuardedText.runOrFallback. It then passes the
 * renderer work to another runOrFallback whose alternative is the matching GuardedText call. The
 * renderer is cached in a volatile field and rebuilt under the class lock when it is missing or
 * marked stale, and the old one is closed first. isAvailable also requires the enabled flag and
 * GuardedText's guard and enabled state.
 */
package unnamed;

import app.verify.SealedPool;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.FormattedCharSequence;

public final class FontText {
    private static final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Volatile so getRenderer can read it without taking the lock that reloadRenderer holds while
     * replacing it.
     */
    private static volatile TextRenderer cachedRenderer;
    /**
     * Starts true so the first getRenderer call loads a renderer.
     */
    private static volatile boolean rendererStale = true;
    /**
     * Defaults to false, so isAvailable returns false until setEnabled(true) is called.
     */
    private static volatile boolean enabled;

    public static boolean isAvailable() {
        // The checks short-circuit left to right, so resolveRenderer, which may load fonts, runs
        // only after the cheap flag checks pass.
        return !GuardedText.isInGuard() && GuardedText.isEnabled() && enabled && resolveRenderer(true) != null;
    }

    public static void setEnabled(boolean enabled) {
        FontText.enabled = enabled;
    }

    public static void drawString(GuiGraphicsExtractor extractor, String text, float x, float y, int color, boolean shadow) {
        drawWith(resolveRenderer(true), extractor, text, x, y, color, shadow);
    }

    public static void drawFormatted(GuiGraphicsExtractor extractor, FormattedCharSequence sequence, float x, float y, int color, boolean shadow) {
        TextRenderer renderer = resolveRenderer(true);
        if (renderer == null) {
            GuardedText.drawText(extractor, sequence, x, y, color, shadow);
            return;
        }
        // The shadow copy is drawn first, offset by 0.7 pixels on both axes, so the main text
        // lands on top of it.
        GuardedText.runOrFallback(SealedPool.decrypt(168), () -> {
            if (shadow) {
                renderer.drawSequence(extractor, sequence, x + 0.7f, y + 0.7f, color, true);
            }
            renderer.drawSequence(extractor, sequence, x, y, color, false);
            return null;
        }, () -> {
            GuardedText.drawText(extractor, sequence, x, y, color, shadow);
            return null;
        });
    }

    public static int getStringWidth(String text) {
        return measureWith(resolveRenderer(true), text);
    }

    public static int getFormattedWidth(FormattedCharSequence sequence) {
        TextRenderer renderer = resolveRenderer(true);
        return renderer == null
                ? GuardedText.getTextWidth(sequence)
                : GuardedText.runOrFallback(SealedPool.decrypt(169), () -> toPixels(renderer.getSequenceWidth(sequence)), () -> GuardedText.getTextWidth(sequence));
    }

    /**
     * Every caller shown passes true; with false the method returns null and the GuardedText
     * fallbacks are used.
     */
    private static TextRenderer resolveRenderer(boolean guarded) {
        return guarded
                ? GuardedText.runOrFallback(SealedPool.decrypt(170), FontText::getRenderer, () -> null)
                : null;
    }

    private static int toPixels(float value) {
        // NaN, infinite and negative widths throw instead of being rounded, and this happens
        // inside the lambda handed to runOrFallback.
        if (!Float.isFinite(value) || value < 0.0f) {
            throw new IllegalStateException(SealedPool.decrypt(171));
        }
        return Math.round(value);
    }

    private static int measureWith(TextRenderer renderer, String text) {
        return renderer == null
                ? GuardedText.getTextWidth(text)
                : GuardedText.runOrFallback(SealedPool.decrypt(172), () -> toPixels(renderer.getStringWidth(text)), () -> GuardedText.getTextWidth(text));
    }

    private static void drawWith(TextRenderer renderer, GuiGraphicsExtractor extractor, String text, float x, float y, int color, boolean shadow) {
        if (renderer == null) {
            GuardedText.drawText(extractor, text, x, y, color, shadow);
            return;
        }
        GuardedText.runOrFallback(SealedPool.decrypt(173), () -> {
            if (shadow) {
                renderer.drawString(extractor, text, x + 0.7f, y + 0.7f, color, true);
            }
            renderer.drawString(extractor, text, x, y, color, false);
            return null;
        }, () -> {
            GuardedText.drawText(extractor, text, x, y, color, shadow);
            return null;
        });
    }

    private static TextRenderer getRenderer() {
        // No renderer is built before the client window exists, so callers get null and use
        // GuardedText meanwhile.
        if (minecraft.getWindow() == null) {
            return null;
        }
        // An unlocked first check keeps the common path cheap, and reloadRenderer repeats the
        // check under the lock.
        if (rendererStale || cachedRenderer == null) {
            reloadRenderer();
        }
        return cachedRenderer;
    }

    private static synchronized void reloadRenderer() {
        // Rechecked because another thread may have finished a reload while this one waited for
        // the lock.
        if (rendererStale || cachedRenderer == null) {
            // closeRenderer synchronizes on the same class lock, which this thread already holds,
            // so the call re-enters it without blocking.
            closeRenderer();
            cachedRenderer = new TextRenderer(FontLoader.load(minecraft.gameDirectory.toPath(), 400));
            // Cleared only after construction returns, so if loading throws, the field stays null
            // and the next call tries again.
            rendererStale = false;
        }
    }

    private static synchronized void closeRenderer() {
        TextRenderer renderer = cachedRenderer;
        // The field is nulled before closing, so an unlocked reader sees null and reloads instead
        // of using a closed renderer.
        cachedRenderer = null;
        if (renderer != null) {
            renderer.close();
        }
    }
}
