package dev.guizhou.mixin.render;

import com.mojang.renderpearl.api.buffers.GpuBuffer;

import java.util.Map;

import net.minecraft.client.renderer.PostPass;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PostPass.class)
public interface PostPassAccessor {

    /**
     * Exposes the pass's private customUniforms map, keyed by string.
     */
    @Accessor("customUniforms")
    Map<String, GpuBuffer> guizhouware$getUniformBuffers();
}
