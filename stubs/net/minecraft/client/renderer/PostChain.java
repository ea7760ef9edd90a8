// Stand-in for Minecraft's net.minecraft.client.renderer.PostChain (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.GraphicsResourceAllocator;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class PostChain {
    final List<PostPass> passes = new ArrayList<>();

    public static PostChain load(PostChainConfig config, TextureManager textureManager, Set<Identifier> allowedTargets,
                                 Identifier id, Projection projection, ProjectionMatrixBuffer projectionBuffer) {
        return new PostChain();
    }

    public void process(RenderTarget mainTarget, GraphicsResourceAllocator allocator) {
    }

    public void close() {
    }
}
