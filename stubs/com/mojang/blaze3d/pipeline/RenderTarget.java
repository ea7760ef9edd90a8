// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderTarget (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.pipeline;

import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public abstract class RenderTarget {
    public int width;
    public int height;
    private final GpuTexture colorTexture = new GpuTexture();
    private final GpuTexture depthTexture = new GpuTexture();
    private final GpuTextureView colorTextureView = new GpuTextureView();
    private final GpuTextureView depthTextureView = new GpuTextureView();

    protected RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public GpuTexture getColorTexture() {
        return colorTexture;
    }

    public GpuTexture getDepthTexture() {
        return depthTexture;
    }

    public GpuTextureView getColorTextureView() {
        return colorTextureView;
    }

    public GpuTextureView getDepthTextureView() {
        return depthTextureView;
    }

    /**
     * Empty here, so nothing is drawn; Minecraft's version blends this target's colour into the
     * given textures.
     */
    public void blitAndBlendToTexture(GpuTextureView color, GpuTextureView depth) {
    }
}
