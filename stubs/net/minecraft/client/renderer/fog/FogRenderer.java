// Stand-in for Minecraft's net.minecraft.client.renderer.fog.FogRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.fog;

import com.mojang.renderpearl.api.buffers.GpuBuffer;

public class FogRenderer {
    public static final int FOG_UBO_SIZE = 64;
    final GpuBuffer emptyBuffer = new GpuBuffer(FOG_UBO_SIZE);

    public enum FogMode {
        WORLD
    }
}
