/*
 * Supplies the totem particle colour and size to particle code: shouldCustomize picks which
 * particles to change, and getRgb and getScale give the values to use. All three read the live
 * settings on each call, so edits apply at once.
 */
package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.manager.ModuleManager;

import java.awt.Color;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;

/** Recolours and rescales totem pop particles, optionally drawing them through walls. */
public class PopEffectsModule extends Feature {
    public final Setting<Color> color = register(new Setting<>("Color", new Color(255, 64, 160)));
    public final Setting<Float> scale = register(new Setting<>("Scale", 1.0f));
    public final Setting<Boolean> throughWalls = register(new Setting<>("ThroughWalls", false));

    public PopEffectsModule() {
        super("PopEffects");
    }

    public static PopEffectsModule get() {
        // Null before the module manager exists.
        return ModuleManager.get(PopEffectsModule.class);
    }

    public boolean shouldCustomize(ParticleType<?> type) {
        // Reference comparison suffices because particle types are registry singletons.
        return isEnabled() && type == ParticleTypes.TOTEM_OF_UNDYING;
    }

    /** The colour as 0xRRGGBB; particles vanilla made light get the brighter shade. */
    public int getRgb(boolean light) {
        // The mask drops the alpha byte that getRGB puts in the top eight bits.
        return (light ? color.getValue().brighter() : color.getValue()).getRGB() & 0xFFFFFF;
    }

    public float getScale() {
        return scale.getValue();
    }
}
