package dev.guizhou.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.TestClient;

import example.MixinHost;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class CustomFontTest {
    @Test
    void hudTextComesFromTheGlyphAtlasOnlyWhileCustomFontIsOn() throws Exception {
        GuiGraphicsExtractor graphics = MixinHost.instance(MixinGuiGraphics.class);
        TestClient.turn("CustomFont", true);
        assertTrue(drawnByMod(graphics, "Hi"));
        assertEquals(2, graphics.blits.size());
        assertTrue(drawnByMod(graphics, "Hey"));
        assertEquals(5, graphics.blits.size());
        assertFalse(drawnByMod(graphics, ""));
        TestClient.turn("CustomFont", false);
        assertFalse(drawnByMod(graphics, "Hi"));
    }

    /** Calls the handler at the head of text(...) as the game would; true when it cancelled the vanilla draw. */
    private static boolean drawnByMod(GuiGraphicsExtractor graphics, String text) throws Exception {
        CallbackInfo ci = new CallbackInfo("text", true);
        MixinHost.call(graphics, "guizhouware$onDrawString", null, text, 0, 0, -1, false, ci);
        return ci.isCancelled();
    }
}
