// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.buffers.GpuBuffer;
import java.util.HashMap;
import java.util.Map;

public class PostPass {
    final Map<String, GpuBuffer> customUniforms = new HashMap<>();
}
