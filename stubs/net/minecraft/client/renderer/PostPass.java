// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (host program, not served): only the members this mod calls. It also stands in for the PostPassAccessor that the Mixin transformer would add to it.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import dev.guizhou.mixin.render.PostPassAccessor;
import java.util.HashMap;
import java.util.Map;

public class PostPass implements PostPassAccessor {
    final Map<String, GpuBuffer> customUniforms = new HashMap<>();

    public Map<String, GpuBuffer> guizhouware$getUniformBuffers() {
        return customUniforms;
    }
}
