package dev.guizhou.features.modules.client;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;

/** Caps the frame rate while the game window is not focused. */
public class UnfocusedFpsModule extends Feature {
    public final Setting<Integer> fps = register(new Setting<>("Fps", 15));

    public UnfocusedFpsModule() {
        super("UnfocusedFps");
    }

    public int limit(int original) {
        if (!isEnabled() || minecraft.isWindowActive()) return original;
        return Math.min(original, Math.max(1, fps.getValue()));
    }
}
