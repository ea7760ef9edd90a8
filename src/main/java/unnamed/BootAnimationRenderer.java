package unnamed;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * The first loading overlay after launch: a dark backdrop with a thin progress bar and a light
 * sweeping along it. Once that overlay has faded out, the startup sound plays and later reloads
 * show the vanilla overlay again.
 */
public final class BootAnimationRenderer {
    private static final int BACKDROP = 0x08080A;
    private static volatile boolean started;

    public static boolean shouldShowBootAnimation() {
        return !started;
    }

    /**
     * {@return the backdrop colour with the given 0-255 alpha}
     */
    public static int colorWithAlpha(int alpha) {
        return (alpha & 0xFF) << 24 | BACKDROP;
    }

    /**
     * fade is seconds since fade-out began and fadeIn is fade-in progress in 500 ms units, each -1
     * when not started; fadingIn is the overlay's own fade-in flag. The alpha follows the vanilla
     * overlay: full until a second into the fade-out, then gone over the next second.
     */
    public static void render(GuiGraphicsExtractor g, float progress, float fade, float fadeIn, boolean fadingIn, long elapsedMs) {
        float alpha = fade >= 1f ? 1f - Math.clamp(fade - 1f, 0f, 1f)
                : fadingIn ? Math.clamp(fadeIn, 0.15f, 1f) : 1f;
        int a = Math.round(alpha * 255);
        if (a == 0) {
            return;
        }
        int w = g.guiWidth();
        int h = g.guiHeight();
        int barW = Math.min(240, w / 2);
        int x = (w - barW) / 2;
        int y = h / 2;
        g.fill(x, y, x + barW, y + 2, (a * 0x26 / 255) << 24 | 0xFFFFFF);
        g.fill(x, y, x + Math.round(barW * Math.clamp(progress, 0f, 1f)), y + 2, a << 24 | 0xFFFFFF);
        // A 24 px light crosses the bar every 1.5 s.
        int sweep = x + (int) (elapsedMs % 1500L * (barW + 24) / 1500L) - 24;
        g.fill(Math.max(x, sweep), y - 1, Math.min(x + barW, sweep + 24), y + 3, (a * 0x60 / 255) << 24 | 0xFFFFFF);
    }

    /**
     * Called every frame once the overlay has been fading out for two seconds; acts only once.
     */
    public static void ensureStarted() {
        if (started) {
            return;
        }
        started = true;
        SoundEffects.playStartupSound();
    }
}
