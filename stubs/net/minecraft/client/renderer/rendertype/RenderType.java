// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.RenderType (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.rendertype;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

public class RenderType {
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
}
