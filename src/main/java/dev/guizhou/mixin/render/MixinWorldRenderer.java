package dev.guizhou.mixin.render;

import com.mojang.blaze3d.resource.GraphicsResourceAllocator;
import com.mojang.renderpearl.api.buffers.GpuBufferSlice;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.CachedMatrices;

/// Cache copies of the camera's projection and view rotation matrices after each level render.
/// @see CachedMatrices
@Mixin(LevelRenderer.class)
public class MixinWorldRenderer {

    /**
     * RETURN so the copies reflect the finished frame. Copying keeps later changes to the camera
     * state's matrices out of the cache.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void guizhouware$captureMatrices(GraphicsResourceAllocator allocator, boolean renderBlockOutline, CameraRenderState cameraState, GpuBufferSlice fogBuffer, Vector4f fogColor, boolean renderSky, boolean renderChunks, CallbackInfo ci) {
        // With a null state or matrix the previous values stay cached, so readers may get an older
        // frame's matrices.
        if (cameraState == null) return;
        if (cameraState.projectionMatrix != null) {
            CachedMatrices.projectionMatrix = new Matrix4f(cameraState.projectionMatrix);
        }
        if (cameraState.viewRotationMatrix != null) {
            CachedMatrices.viewMatrix = new Matrix4f(cameraState.viewRotationMatrix);
        }
    }
}
