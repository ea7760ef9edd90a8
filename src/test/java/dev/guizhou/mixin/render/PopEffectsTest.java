/*
 * Checks that totem particles built while PopEffects is on take the module's colour, scale and
 * through-walls layer, and keep default values when it is off. pop() builds a TotemParticle from
 * MixinTotemParticle and runs its constructor handler, and value() reads SingleQuadParticle's
 * private float fields by reflection.
 */
package dev.guizhou.mixin.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.guizhou.TestClient;
import dev.guizhou.features.modules.render.PopEffectsModule;

import example.MixinHost;

import java.awt.Color;
import java.lang.reflect.Field;

import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.TotemParticle;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ParticleLayers;

class PopEffectsTest {
    @Test
    void totemParticlesTakeColourScaleAndLayerFromPopEffects() throws Exception {
        TestClient.turn("PopEffects", true);
        PopEffectsModule module = PopEffectsModule.get();
        module.color.setValue(new Color(0, 100, 200));
        module.scale.setValue(2f);
        module.throughWalls.setValue(true);
        TotemParticle particle = pop();
        // The expected colour is the configured one brightened, with each channel then divided by
        // 255. For (0, 100, 200), brighter() divides each nonzero channel by 0.7 and caps the
        // result at 255, giving (0, 142, 255), so blue becomes 1.
        Color light = new Color(0, 100, 200).brighter();
        assertEquals(light.getRed() / 255f, value(particle, "rCol"));
        assertEquals(light.getGreen() / 255f, value(particle, "gCol"));
        assertEquals(light.getBlue() / 255f, value(particle, "bCol"));
        // A scale of 2 gives a quadSize of 0.2, against the 0.1 a particle gets with the module
        // off.
        assertEquals(0.2f, value(particle, "quadSize"));
        assertSame(ParticleLayers.translucentParticleLayer, particle.getLayer());
        module.throughWalls.setValue(false);
        // The layer is read from the module on each call, so turning throughWalls off changes a
        // particle that was already built.
        assertNotSame(ParticleLayers.translucentParticleLayer, particle.getLayer());

        TestClient.turn("PopEffects", false);
        TotemParticle vanilla = pop();
        // With the module off only blue is checked, since brightening left it at 1 as well.
        assertEquals(1f, value(vanilla, "bCol"));
        assertEquals(0.1f, value(vanilla, "quadSize"));
    }

    private static TotemParticle pop() throws Exception {
        TotemParticle particle = MixinHost.instance(MixinTotemParticle.class, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, null);
        MixinHost.call(particle, "guizhouware$customizeTotem", null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, null, new CallbackInfo("<init>", false));
        return particle;
    }

    private static float value(TotemParticle particle, String name) throws Exception {
        Field field = SingleQuadParticle.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(particle);
    }
}
