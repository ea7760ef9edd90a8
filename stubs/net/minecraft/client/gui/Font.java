// Stand-in for Minecraft's net.minecraft.client.gui.Font (host program, not served): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Every code point counts a fixed 6 pixels, unlike Minecraft, which adds up each glyph's own
     * advance from the font.
     */
    public static final int ADVANCE = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * ADVANCE;
    }

    public int width(Component text) {
        return width(text.getVisualOrderText());
    }

    public int width(FormattedCharSequence text) {
        int[] count = {0};
        text.accept((pos, style, cp) -> {
            count[0]++;
            return true;
        });
        return count[0] * ADVANCE;
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
