// Stand-in for Minecraft's net.minecraft.client.renderer.PostChain (host program, not served): only the members this mod calls. It also stands in for the PostChainAccessor that the Mixin transformer would add to it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.GraphicsResourceAllocator;
import dev.guizhou.mixin.render.PostChainAccessor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class PostChain implements PostChainAccessor {
    final List<PostPass> passes = new ArrayList<>();

    public static PostChain load(PostChainConfig config, TextureManager textureManager, Set<Identifier> allowedTargets,
                                 Identifier id, Projection projection, ProjectionMatrixBuffer projectionBuffer) {
        PostChain chain = new PostChain();
        for (PostChainConfig.Pass pass : config.passes()) {
            chain.passes.add(new PostPass(pass.uniforms()));
        }
        return chain;
    }

    public void process(RenderTarget mainTarget, GraphicsResourceAllocator allocator) {
    }

    public void close() {
    }

    public List<PostPass> guizhouware$getPasses() {
        return passes;
    }
}
