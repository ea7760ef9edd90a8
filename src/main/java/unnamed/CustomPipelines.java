/*
 * Gives eight vanilla render pipelines and OIT pipeline sets a second name as static fields,
 * assigned once in the static initializer. Each field aliases the RenderPipelines constant, so it
 * refers to the same object and is not a copy.
 */
package unnamed;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.oit.OitPipelineSet;

public final class CustomPipelines {

    public static final RenderPipeline debugQuadsPipeline;
    public static final RenderPipeline linesPipeline;
    public static final RenderPipeline guiPipeline;
    public static final RenderPipeline guiTexturedPipeline;

    public static final OitPipelineSet oitDebugQuads;
    public static final OitPipelineSet oitEntity;
    public static final OitPipelineSet oitLines;
    public static final OitPipelineSet oitParticle;

    static {
        debugQuadsPipeline = RenderPipelines.DEBUG_QUADS;
        linesPipeline = RenderPipelines.LINES_TRANSLUCENT_NO_DEPTH_WRITE;
        guiPipeline = RenderPipelines.GUI;
        guiTexturedPipeline = RenderPipelines.GUI_TEXTURED;

        // The OIT sets are aliased the same way. ParticleLayers passes oitParticle into its
        // translucent particle layer.
        oitDebugQuads = RenderPipelines.OIT_DEBUG_QUADS;
        oitEntity = RenderPipelines.OIT_ENTITY;
        oitLines = RenderPipelines.OIT_LINES_TRANSLUCENT;
        oitParticle = RenderPipelines.OIT_PARTICLE;
    }

}
