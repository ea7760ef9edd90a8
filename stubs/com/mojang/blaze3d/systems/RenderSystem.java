// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.GpuDevice;

public class RenderSystem {
    private static final GpuDevice device = new GpuDevice();

    public static GpuDevice getDevice() {
        return device;
    }
}
