/*
 * Exposes the first-person hand shader settings to rendering code. wantsHandShader tells whether
 * any effect is wanted, and the getters clamp the numeric sizes at zero; the colour is read
 * straight from its public field.
 */
package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;

import java.awt.Color;

/** Outline, fill and glow post effects on the first-person hand and held items. */
public class ShadersModule extends Feature {
    public final Setting<Boolean> handOutline = register(new Setting<>("HandOutline", true));
    public final Setting<Boolean> handFill = register(new Setting<>("HandFill", false));
    public final Setting<Boolean> handGlow = register(new Setting<>("HandGlow", false));
    /**
     * The int Color constructor ignores the top byte, so this default is fully opaque.
     */
    public final Setting<Color> handColor = register(new Setting<>("HandColor", new Color(-11677471)));
    public final Setting<Float> handThickness = register(new Setting<>("HandThickness", 1.5f));
    public final Setting<Float> handGlowRadius = register(new Setting<>("HandGlowRadius", 4.0f));
    public final Setting<Float> handGlowIntensity = register(new Setting<>("HandGlowIntensity", 1.0f));

    public ShadersModule() {
        super("Shaders");
    }

    public boolean wantsHandShader() {
        // An enabled module with every effect off still reports false.
        return isEnabled() && (handOutline.getValue() || handFill.getValue() || handGlow.getValue());
    }

    // Negative sizes would make the shader sample backwards, so they count as zero.
    public float getHandThickness() {
        // Example: a saved thickness of -1.5 is returned as 0.
        return Math.max(0f, handThickness.getValue());
    }

    public float getHandGlowRadius() {
        return Math.max(0f, handGlowRadius.getValue());
    }

    public float getHandGlowIntensity() {
        return Math.max(0f, handGlowIntensity.getValue());
    }
}
