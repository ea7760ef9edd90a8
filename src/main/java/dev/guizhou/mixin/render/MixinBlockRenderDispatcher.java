package dev.guizhou.mixin.render;

import dev.guizhou.features.modules.render.NoRenderModule;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.BlockQuadOutput;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks {@code ModelBlockRenderer.tesselateBlock} to suppress fire geometry
 * when NoRender's crystal-fire option is on.
 */
@Mixin(ModelBlockRenderer.class)
public class MixinBlockRenderDispatcher {

    @Inject(method = "tesselateBlock",
            at = @At("HEAD"),
            cancellable = true)
    private void guizhouware$noCrystalFire(BlockQuadOutput output,
                                            float x, float y, float z,
                                            BlockAndTintGetter level, BlockPos pos, BlockState state,
                                            BlockStateModel model, long seed,
                                            CallbackInfo ci) {
        if (state != null && state.getBlock() instanceof BaseFireBlock
                && NoRenderModule.isActive(m -> m.noCrystalFire.getValue())) {
            // Skip emitting vertices entirely.
            ci.cancel();
        }
    }
}
