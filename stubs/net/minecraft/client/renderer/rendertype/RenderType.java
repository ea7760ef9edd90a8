// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.RenderType (host program, not served): only the members this mod calls. It also stands in for the RenderTypeAccessor that the Mixin transformer would add to it.
package net.minecraft.client.renderer.rendertype;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import dev.guizhou.mixin.render.RenderTypeAccessor;

public class RenderType implements RenderTypeAccessor {
    private final String name;
    private final RenderSetup state;

    RenderType(String name, RenderSetup state) {
        this.name = name;
        this.state = state;
    }

    public static RenderType create(String name, RenderSetup state) {
        return new RenderType(name, state);
    }

    public RenderPipeline pipeline() {
        return state.pipeline;
    }

    public RenderSetup guizhouware$getState() {
        return state;
    }
}
