package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;

class TextRendererTest {

    @Test
    void measuresAndDrawsTextWithAndWithoutFormattingCodes() {
        int plain = FontText.getStringWidth("Hi");
        assertTrue(plain > 0);
        // The code pair takes no width.
        assertEquals(plain, FontText.getStringWidth("\u00a7cHi"));

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        FontText.drawString(graphics, "Hi", 0f, 0f, 0xFFFFFFFF, false);
        assertEquals(2, graphics.blits.size());
        // Two visible glyphs, drawn twice for the shadow; spaces and codes emit no quad.
        FontText.drawString(graphics, "\u00a7cH \u00a7ri", 0f, 0f, 0xFFFFFFFF, true);
        assertEquals(6, graphics.blits.size());

        // Every quad samples the uploaded glyph atlas, and the vanilla fallback was never taken.
        assertTrue(Minecraft.getInstance().getTextureManager().textures.keySet().containsAll(graphics.blits));
        assertTrue(graphics.texts.isEmpty());
    }
}
