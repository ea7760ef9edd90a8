package dev.guizhou.features.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/**
 * Rain: faint streaks falling at per-drop speeds, one drop per 3000 square pixels. Each drop's
 * column, speed, length and start come from a hash of its index, so no state is kept.
 */
public final class MenuStorm {

    public static void draw(GuiGraphicsExtractor g, int width, int height, float partialTick) {
        if (width <= 0 || height <= 0) {
            return;
        }
        long now = Util.getMillis();
        int drops = width * height / 3000;
        for (int i = 0; i < drops; i++) {
            int hash = i * 0x9E3779B1;
            hash ^= hash >>> 15;
            int len = 6 + (hash >>> 28);
            // 0.2 to 0.45 px per ms.
            double speed = 0.2 + ((hash >>> 8) & 0xFF) / 1020.0;
            int x = Math.floorMod(hash, width);
            int y = (int) Math.floorMod((hash >>> 12) + (long) (now * speed), height + len) - len;
            g.fill(x, y, x + 1, y + len, 0x30B8C8FF);
        }
    }
}
