// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (host program, not served): only the members this mod calls. It also stands in for the PostPassAccessor that the Mixin transformer would add to it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.Std140SizeCalculator;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import dev.guizhou.mixin.render.PostPassAccessor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPass implements PostPassAccessor {
    final Map<String, GpuBuffer> customUniforms = new HashMap<>();

    /** One uniform buffer per named block of the pass's config, sized to its values' std140 layout. */
    PostPass(Map<String, List<UniformValue>> uniforms) {
        uniforms.forEach((name, values) -> {
            Std140SizeCalculator size = new Std140SizeCalculator();
            values.forEach(value -> value.addSize(size));
            customUniforms.put(name, new GpuBuffer(size.get()));
        });
    }

    public Map<String, GpuBuffer> guizhouware$getUniformBuffers() {
        return customUniforms;
    }
}
