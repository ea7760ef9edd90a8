package dev.guizhou.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.guizhou.GuizhouWare;
import dev.guizhou.TestClient;
import dev.guizhou.features.modules.client.UnfocusedFpsModule;

import example.MixinHost;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class FramerateAndFovTest {
    @Test
    void unfocusedWindowIsCappedOnlyWhileUnfocusedFpsIsOn() throws Exception {
        TestClient.turn("UnfocusedFps", true);
        GuizhouWare.moduleManager.getModule(UnfocusedFpsModule.class).fps.setValue(15);
        Object tracker = MixinHost.instance(MixinFramerateLimitTracker.class);
        Minecraft mc = Minecraft.getInstance();
        try {
            mc.windowActive = false;
            assertEquals(15, MixinHost.call(tracker, "rime$backgroundLimit", 120));
            assertEquals(10, MixinHost.call(tracker, "rime$backgroundLimit", 10));
            TestClient.turn("UnfocusedFps", false);
            assertEquals(120, MixinHost.call(tracker, "rime$backgroundLimit", 120));
            TestClient.turn("UnfocusedFps", true);
            mc.windowActive = true;
            assertEquals(120, MixinHost.call(tracker, "rime$backgroundLimit", 120));
        } finally {
            mc.windowActive = true;
        }
    }

    @Test
    void fovCapIsRaisedTo160() throws Exception {
        assertEquals(160, MixinHost.call(MixinHost.instance(MixinOptions.class), "guizhouware$raiseFovCap", 110));
    }
}
