package dev.guizhou.mixin.render;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ExplosionParticleInfo;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * ClientLevel-side block break and explosion effect handlers.
 */
@Mixin(ClientLevel.class)
public class MixinClientLevelNoRender {

    @Inject(method = "addDestroyBlockEffect",
            at = @At("HEAD"), cancellable = true)
    private void guizhouware$noDestroyBlockEffect(BlockPos pos, BlockState state, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noBlockBreak.getValue())) ci.cancel();
    }

    @Inject(method = "addBreakingBlockEffects",
            at = @At("HEAD"), cancellable = true)
    private void guizhouware$noBreakingBlockEffect(BlockPos pos, Direction side, boolean normal, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noBlockBreak.getValue())) ci.cancel();
    }

    @Inject(method = "trackExplosionEffects",
            at = @At("HEAD"), cancellable = true)
    private void guizhouware$noExplosionTracker(Vec3 location, float size, int particleCount,
                                                 WeightedList<ExplosionParticleInfo> particles,
                                                 CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noExplosion.getValue())) ci.cancel();
    }
}
