/*
 * Covers module toggling from three sides. The HUD mixin's crosshair handler must cancel only
 * while NoRender is on and its crosshair flag is set. setEnabled must post a change event only
 * when the state really changes. The ModuleManager JSON round trip must restore saved enabled
 * states, while an entry missing from the JSON keeps its default. The tests build their own
 * managers or modules, but the ClientContext event bus they register on is shared.
 */
package dev.guizhou.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.event.system.Subscribe;
import dev.guizhou.features.modules.client.InterfaceFeedbackModule;
import dev.guizhou.features.modules.movement.NoSlowModule;
import dev.guizhou.features.modules.render.NoRenderModule;
import dev.guizhou.manager.ModuleManager;
import dev.guizhou.mixin.render.gui.MixinInGameHud;

import java.lang.reflect.Method;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ClientContext;

class ModuleToggleTest {
    private int changes;

    @Test
    void noRenderFlagCancelsTheHudCrosshairOnlyWhileEnabled() throws Exception {
        // A fresh manager puts NoRender in its default, disabled state, which the first assertion
        // relies on.
        GuizhouWare.moduleManager = new ModuleManager();
        NoRenderModule noRender = NoRenderModule.getInstance();
        // The handler is private to the mixin, so it is reached by reflection and made accessible.
        Method handler = MixinInGameHud.class.getDeclaredMethod("noCrosshair",
                GuiGraphicsExtractor.class, DeltaTracker.class, CallbackInfo.class);
        handler.setAccessible(true);
        // The anonymous subclass overrides extractTextureOverlay with an empty body so the mixin
        // can be instantiated here.
        MixinInGameHud hud = new MixinInGameHud() {
            @Override
            protected void extractTextureOverlay(GuiGraphicsExtractor graphics, Identifier sprite, float opacity) {
            }
        };
        noRender.noCrosshair.setValue(true);
        // The crosshair flag alone cancels nothing while the module is off.
        assertFalse(cancels(handler, hud));
        GuizhouWare.moduleManager.getModule("norender").toggle();
        assertTrue(cancels(handler, hud));
        noRender.noCrosshair.setValue(false);
        assertFalse(cancels(handler, hud));
    }

    private static boolean cancels(Method handler, Object hud) throws Exception {
        // Passing true makes the callback cancellable, so isCancelled reports what the handler
        // decided.
        CallbackInfo ci = new CallbackInfo("extractCrosshair", true);
        // Graphics and delta tracker are passed as null; only the callback is read afterwards.
        handler.invoke(hud, null, null, ci);
        return ci.isCancelled();
    }

    /**
     * Counts every ClientEvent on the shared bus once the test registers this object.
     */
    @Subscribe
    private void onChange(ClientEvent event) {
        changes++;
    }

    @Test
    void onlyRealTogglesPostAConfigChange() {
        ClientContext.eventBus.register(this, "test");
        NoSlowModule module = new NoSlowModule();
        module.setEnabled(true);
        module.setEnabled(true);
        module.toggle();
        // The first setEnabled(true) and the toggle each change state; the repeated
        // setEnabled(true) does not, giving 2.
        assertEquals(2, changes);
    }

    @Test
    void savedEnabledStatesLoadBackAndMissingOnesKeepDefaults() {
        ModuleManager saved = new ModuleManager();
        saved.getModule(NoSlowModule.class).setEnabled(true);
        saved.getModule(InterfaceFeedbackModule.class).setEnabled(false);
        var json = saved.getJsonValue().getAsJsonObject();
        // With its entry removed, InterfaceFeedback loads its default, enabled, even though it was
        // saved disabled.
        json.remove("InterfaceFeedback");
        ModuleManager loaded = new ModuleManager();
        loaded.setJsonValue(json);
        assertTrue(loaded.getModule(NoSlowModule.class).isEnabled());
        assertTrue(loaded.getModule(InterfaceFeedbackModule.class).isEnabled());
        // NoRender was never touched in the saved manager and loads back disabled.
        assertFalse(loaded.getModule(NoRenderModule.class).isEnabled());
    }
}
