// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;

public class GameRenderer {
    private final RenderTarget mainRenderTarget = new TextureTarget("main", 854, 480, null, null);

    public RenderTarget mainRenderTarget() {
        return mainRenderTarget;
    }
}
