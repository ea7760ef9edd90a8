package dev.guizhou.mixin.render;

import dev.guizhou.features.modules.render.PopEffectsModule;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.core.particles.ParticleTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ParticleLayers;

/// Customize totem of undying (pop) particles with custom colors and scale.
///
/// At the `TAIL` of the constructor the colour is replaced with the one from
/// [PopEffectsModule#getRgb] and the quad size is multiplied by the module's scale.
///
/// [#getLayer] returns a dedicated particle layer when the module's through-walls setting is on.
@Mixin(TotemParticle.class)
public abstract class MixinTotemParticle extends SimpleAnimatedParticle {

    /**
     * Present only to satisfy the superclass constructor; the hook below works on the real
     * TotemParticle instance.
     */
    protected MixinTotemParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, float gravity) {
        super(level, x, y, z, spriteSet, gravity);
    }

    /**
     * TAIL so vanilla has already picked its colour and size, and the hook works from those
     * values instead of vanilla overwriting them afterwards.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void guizhouware$customizeTotem(ClientLevel level, double x, double y, double z,
                                          double vx, double vy, double vz,
                                          SpriteSet sprites, CallbackInfo ci) {
        PopEffectsModule module = PopEffectsModule.get();
        if (module == null || !module.shouldCustomize(ParticleTypes.TOTEM_OF_UNDYING)) {
            return;
        }

        // Replace vanilla's colour pick with the configured RGB; the module is told whether
        // the vanilla colour was a light one (red and green both at least half).
        setColor(module.getRgb(rCol >= 0.5f && gCol >= 0.5f));

        // Multiplies the size vanilla chose rather than replacing it; 0.2 with scale 1.5 gives
        // 0.3.
        quadSize *= module.getScale();
    }

    /**
     * Pick the dedicated totem particle layer when the module's through-walls setting is on.
     * Otherwise defers to the vanilla layer.
     */
    @Override
    public SingleQuadParticle.Layer getLayer() {
        // Checked on every call, so toggling the module or setting also changes the layer of
        // particles already alive.
        PopEffectsModule module = PopEffectsModule.get();
        if (module != null && module.shouldCustomize(ParticleTypes.TOTEM_OF_UNDYING)
                && module.throughWalls.getValue()) {
            return ParticleLayers.translucentParticleLayer;
        }
        return super.getLayer();
    }
}
