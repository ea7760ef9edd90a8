/*
 * Checks the HUD, boss bar and screen handlers that hide parts for NoRender, the camera-overlay
 * redirect, and the Render2DEvent posted after the HUD is extracted. Cancelling handlers are run
 * through WorldNoRenderTest.cancels. The redirect is called with the Hud receiver first and draws
 * into the graphics object's blits list, which the test reads back. Events reach the test through
 * its @Subscribe method once the instance is registered on the client event bus.
 */
package dev.guizhou.mixin.render.gui;

import static dev.guizhou.mixin.render.WorldNoRenderTest.cancels;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.TestClient;
import dev.guizhou.event.impl.render.Render2DEvent;
import dev.guizhou.event.system.Subscribe;
import dev.guizhou.features.modules.render.NoRenderModule;

import example.MixinHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ClientContext;

class HudHidingTest {
    /**
     * Filled by on2D; JUnit makes a new instance per test and only the third test registers its
     * instance, so the others see no events here.
     */
    private final List<Render2DEvent> posted = new ArrayList<>();

    @Subscribe
    private void on2D(Render2DEvent event) {
        posted.add(event);
    }

    @Test
    void noRenderSettingsCancelTheirHudPartsWhileTheModuleIsOn() throws Exception {
        TestClient.start();
        NoRenderModule noRender = NoRenderModule.getInstance();
        noRender.noVignette.setValue(true);
        noRender.noBossBar.setValue(true);
        // These settings stay on through both passes, so only the module toggle changes the
        // results.
        noRender.noBackground.setValue(true);
        Hud hud = MixinHost.instance(MixinInGameHud.class);
        BossHealthOverlay bossBar = MixinHost.instance(MixinBossHealthOverlay.class);
        Screen screen = MixinHost.instance(MixinScreen.class, Component.literal("Inventory"));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);

        // Off first: neither handler may cancel.
        TestClient.turn("NoRender", false);
        assertFalse(cancels(hud, "noVignette", graphics, null));
        assertFalse(cancels(bossBar, "guizhouware$noBossBar", graphics));
        TestClient.turn("NoRender", true);
        assertTrue(cancels(hud, "noVignette", graphics, null));
        assertTrue(cancels(bossBar, "guizhouware$noBossBar", graphics));
        // Without a level there is no world behind the menu, so the background is kept even while
        // on.
        Minecraft.getInstance().level = null;
        assertFalse(cancels(screen, "noBackground", graphics, 0, 0, 0f), "no world behind the menu");
        // With a level both background handlers cancel; finally clears it again for later tests.
        Minecraft.getInstance().level = new ClientLevel();
        try {
            assertTrue(cancels(screen, "noBackground", graphics, 0, 0, 0f));
            assertTrue(cancels(screen, "noTransparentBackground", graphics));
        } finally {
            Minecraft.getInstance().level = null;
        }
    }

    @Test
    void cameraOverlayRedirectDropsOnlyThePowderSnowOutline() throws Exception {
        TestClient.turn("NoRender", true);
        NoRenderModule noRender = NoRenderModule.getInstance();
        noRender.noPowderedSnow.setValue(true);
        // Pumpkin hiding is off, so the pumpkin overlay must still be drawn while snow is dropped.
        noRender.noPumpkin.setValue(false);
        Hud hud = MixinHost.instance(MixinInGameHud.class);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        Identifier snow = Identifier.fromNamespaceAndPath("minecraft", "misc/powder_snow_outline");
        Identifier pumpkin = Identifier.fromNamespaceAndPath("minecraft", "misc/pumpkinblur");
        // The redirect takes the Hud it stands in for, then the original arguments; overlays it
        // lets through are blitted into graphics.blits.
        MixinHost.call(hud, "noCameraOverlay", hud, graphics, snow, 1f);
        MixinHost.call(hud, "noCameraOverlay", hud, graphics, pumpkin, 1f);
        // Only the pumpkin was blitted, so the snow outline was dropped.
        assertEquals(List.of(pumpkin), graphics.blits);
        noRender.noPowderedSnow.setValue(false);
        // With the setting off, the same snow overlay is drawn, appended after the pumpkin.
        MixinHost.call(hud, "noCameraOverlay", hud, graphics, snow, 1f);
        assertEquals(List.of(pumpkin, snow), graphics.blits);
    }

    @Test
    void render2DEventIsPostedAfterTheHudUnlessTheDebugScreenIsOpen() throws Exception {
        TestClient.start();
        ClientContext.eventBus.register(this, "test");
        Hud hud = MixinHost.instance(MixinInGameHud.class);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        // Returns 0.25 only when asked with true, so a posted partial tick of 0.25 shows which
        // argument the handler passes.
        DeltaTracker delta = runsNormally -> runsNormally ? 0.25f : 0f;
        MixinHost.call(hud, "afterHudExtract", graphics, delta, new CallbackInfo("extractRenderState", false));
        assertEquals(1, posted.size());
        assertSame(graphics, posted.get(0).graphics());
        assertEquals(0.25f, posted.get(0).partialTick());
        // With the debug screen shown, no event is posted; finally restores the flag because the
        // overlay is shared.
        Minecraft.getInstance().getDebugOverlay().showDebugScreen = true;
        try {
            MixinHost.call(hud, "afterHudExtract", graphics, delta, new CallbackInfo("extractRenderState", false));
        } finally {
            Minecraft.getInstance().getDebugOverlay().showDebugScreen = false;
        }
        assertEquals(1, posted.size());
    }

}
