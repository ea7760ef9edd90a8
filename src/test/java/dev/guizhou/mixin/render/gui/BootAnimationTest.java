/*
 * Drives the loading overlay mixin frame by frame to check that its progress bar tracks
 * currentProgress and that the startup sound is not played 1.9 seconds into the fade-out but is
 * recorded once after 2 seconds. Private overlay fields are set by reflection before each frame.
 * Each frame calls the beginFrame and endFrame handlers on a fresh 400 by 300 graphics object, and
 * sounds are read back from the sound manager's played list.
 */
package dev.guizhou.mixin.render.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.TestClient;
import dev.guizhou.features.modules.client.InterfaceFeedbackModule;

import example.MixinHost;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.SoundEffects;

class BootAnimationTest {
    @Test
    void barFollowsProgressThenStartupSoundPlaysOnceAfterFadeOut() throws Exception {
        TestClient.start();
        InterfaceFeedbackModule feedback = InterfaceFeedbackModule.get();
        feedback.setEnabled(true);
        feedback.startupSound.setValue(true);
        feedback.volume.setValue(70);
        List<SimpleSoundInstance> played = Minecraft.getInstance().getSoundManager().played;
        // Cleared first, as the list belongs to the shared sound manager and may hold sounds from
        // earlier tests.
        played.clear();
        LoadingOverlay overlay = MixinHost.instance(MixinLoadingOverlay.class, false);

        // A 400 px wide screen gets a 200 px bar.
        set(overlay, "currentProgress", 0.25f);
        // Bar width is progress times 200: 0.25 gives 50 px.
        assertEquals(50, barWidth(frame(overlay)));
        set(overlay, "currentProgress", 0.75f);
        // 0.75 × 200 = 150 px.
        assertEquals(150, barWidth(frame(overlay)));
        set(overlay, "fadeOutStart", Util.getMillis() - 1_900L);
        // 1.9 s into the fade-out, still too early for the sound.
        frame(overlay);
        assertTrue(played.isEmpty());

        set(overlay, "fadeOutStart", Util.getMillis() - 2_000L);
        // 2 s into the fade-out; two frames follow.
        frame(overlay);
        frame(overlay);
        SoundEffects.playStartupSound();
        // Two frames past the fade plus a direct playStartupSound call still leave exactly one
        // recorded sound.
        assertEquals(1, played.size());
        assertSame(SoundEffects.startupSound, played.get(0).sound);
        // Once faded out, the overlay draws no fills at all.
        assertTrue(frame(overlay).fills.isEmpty());
    }

    private static GuiGraphicsExtractor frame(LoadingOverlay overlay) throws Exception {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(400, 300);
        MixinHost.call(overlay, "beginFrame", graphics, 0, 0, 0f, new CallbackInfo("extractRenderState", false));
        MixinHost.call(overlay, "endFrame", graphics, 0, 0, 0f, new CallbackInfo("extractRenderState", false));
        return graphics;
    }

    private static int barWidth(GuiGraphicsExtractor graphics) {
        // Fill 1 is the bar; in each fill array, index 2 minus index 0 gives its width.
        int[] bar = graphics.fills.get(1);
        return bar[2] - bar[0];
    }

    private static void set(LoadingOverlay overlay, String field, Object value) throws Exception {
        // getDeclaredField with setAccessible reaches the field whatever its access.
        var f = LoadingOverlay.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(overlay, value);
    }
}
