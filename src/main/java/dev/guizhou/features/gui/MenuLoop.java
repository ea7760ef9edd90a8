package dev.guizhou.features.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/**
 * A looping backdrop: warm brown bands that drift down the screen and repeat every 8 seconds.
 */
public final class MenuLoop {
    private static final int BAND = 6;

    /** {@return false, drawing nothing, for an empty screen} */
    public static boolean draw(GuiGraphicsExtractor g, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        double phase = Util.getMillis() % 8000L / 8000.0 * Math.PI * 2;
        for (int y = 0; y < height; y += BAND) {
            double wave = 0.5 + 0.5 * Math.sin(y * Math.PI * 4 / height - phase);
            int alpha = (int) (wave * 0x30);
            g.fill(0, y, width, Math.min(height, y + BAND), alpha << 24 | 0x6F4E37);
        }
        return true;
    }
}
