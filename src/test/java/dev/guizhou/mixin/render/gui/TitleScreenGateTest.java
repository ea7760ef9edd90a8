/*
 * Checks that with the mod gate disabled, the title-screen mixin's init and render handlers leave
 * the vanilla screen as it was: no widgets added, none moved, rendering not cancelled and nothing
 * filled. An anonymous subclass whose init adds one Singleplayer button gives the screen its
 * layout.
 */
package dev.guizhou.mixin.render.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.MixinHost;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ModGate;

class TitleScreenGateTest {
    @Test
    void licenceRefusedLeavesVanillaTitleScreenAlone() throws Exception {
        // Placed at (100, 80), 200 by 20; the asserts below check that the handlers did not move
        // it.
        Button singleplayer = Button.builder(Component.literal("Singleplayer"), b -> { }).bounds(100, 80, 200, 20).build();
        MixinTitleScreen screen = new MixinTitleScreen(Component.literal("Title")) {
            @Override
            protected void init() {
                addRenderableWidget(singleplayer);
            }
        };
        // Laid out at 427 by 240 before the handlers run.
        screen.init(427, 240);

        MixinHost.call(screen, "guizhouware$onInit", new CallbackInfo("init", false));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Cancellable, so the assert below shows the handler chose not to cancel.
        CallbackInfo render = new CallbackInfo("extractRenderState", true);
        MixinHost.call(screen, "guizhouware$render", graphics, 0, 0, 0f, render);

        // The gate is off here, which is the licence-refused case this test covers.
        assertFalse(ModGate.isEnabled());
        assertEquals(1, screen.children().size());
        assertEquals(100, singleplayer.getX());
        assertEquals(80, singleplayer.getY());
        assertFalse(render.isCancelled());
        assertTrue(graphics.fills.isEmpty());
    }
}
