// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.TextureTarget (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.GpuFormat;

public class TextureTarget extends RenderTarget {
    public TextureTarget(String name, int width, int height, GpuFormat colorFormat, GpuFormat depthFormat) {
        super(width, height);
    }
}
