// Stand-in for Minecraft's net.minecraft.client.renderer.RenderPipelines (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.renderer.oit.OitPipelineSet;

/**
 * Each pipeline is built with no settings here, whereas Minecraft's each carry their own shaders
 * and state.
 */
public class RenderPipelines {
    public static final RenderPipeline DEBUG_QUADS = RenderPipeline.builder().build();
    public static final RenderPipeline LINES_TRANSLUCENT_NO_DEPTH_WRITE = RenderPipeline.builder().build();
    public static final RenderPipeline GUI = RenderPipeline.builder().build();
    public static final RenderPipeline GUI_TEXTURED = RenderPipeline.builder().build();
    public static final RenderPipeline TRANSLUCENT_PARTICLE = RenderPipeline.builder().build();
    public static final OitPipelineSet OIT_DEBUG_QUADS = new OitPipelineSet();
    public static final OitPipelineSet OIT_ENTITY = new OitPipelineSet();
    public static final OitPipelineSet OIT_LINES_TRANSLUCENT = new OitPipelineSet();
    public static final OitPipelineSet OIT_PARTICLE = new OitPipelineSet();
}
