/*
 * Builds a translucent particle layer whose pipeline copies the vanilla translucent particle
 * pipeline, but with a depth test that always passes and depth writes off. As a result these
 * particles are drawn regardless of existing depth and leave the depth buffer untouched. The copy
 * is made once in the static initializer. The layer pairs it with the particle atlas and the OIT
 * particle set from CustomPipelines.
 */
package unnamed;

import com.mojang.renderpearl.api.pipeline.BindGroupLayout;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.CompareOp;
import com.mojang.renderpearl.api.pipeline.DepthStencilState;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import com.mojang.renderpearl.api.pipeline.ShaderType;
import com.mojang.renderpearl.api.vertex.VertexFormat;

import app.verify.SealedPool;

import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public final class ParticleLayers {

    private static final RenderPipeline particlePipeline;
    public static final SingleQuadParticle.Layer translucentParticleLayer;

    static {
        // ALWAYS_PASS means the depth test never rejects a fragment, whatever is already in the
        // depth buffer.
        particlePipeline = copyPipeline(RenderPipelines.TRANSLUCENT_PARTICLE, CompareOp.ALWAYS_PASS);
        translucentParticleLayer = new SingleQuadParticle.Layer(
            true, TextureAtlas.LOCATION_PARTICLES,
            particlePipeline,
            CustomPipelines.oitParticle
        );
    }

    // Copies the source pipeline's state, but with the given depth test and depth writes off
    static RenderPipeline copyPipeline(RenderPipeline source, CompareOp depthTest) {
        // Starts from no snippets, so nothing is inherited and every state the copy needs is set
        // explicitly below. Depth testing uses depthTest and depth writes are off.
        RenderPipeline.Builder builder = RenderPipeline.builder(new RenderPipeline.Snippet[0])
            .withLocation(Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(114)))
            .withDepthStencilState(new DepthStencilState(
                depthTest,
                false))
            .withCull(source.isCull())
            .withPolygonMode(source.getPolygonMode())
            .withPrimitiveTopology(source.getPrimitiveTopology())
            .withPushConstantSize(source.pushConstantSize());

        // A shader missing from the source map is not set on the builder. For example, a source
        // with no fragment shader gives a copy with none.
        Map<ShaderType, Identifier> shaders = source.getShaders();
        Identifier vsh = shaders.get(ShaderType.VERTEX);
        Identifier fsh = shaders.get(ShaderType.FRAGMENT);
        if (vsh != null) builder.withVertexShader(vsh);
        if (fsh != null) builder.withFragmentShader(fsh);

        // Each binding is re-added under its list index, so slot numbers in the copy match the
        // source.
        List<VertexFormat> vertexBindings = source.getVertexFormatBindings();
        for (int i = 0; i < vertexBindings.size(); i++) {
            builder.withVertexBinding(i, vertexBindings.get(i));
        }

        // Bind group layouts are appended in the source's iteration order, which keeps their group
        // positions aligned with the shaders.
        for (BindGroupLayout layout : source.getBindGroupLayouts()) {
            builder.withBindGroupLayout(layout);
        }

        // Every index is visited, including null ones, so later targets keep their slots.
        List<ColorTargetState> colorTargets = source.getColorTargetStates();
        for (int i = 0; i < colorTargets.size(); i++) {
            ColorTargetState cts = colorTargets.get(i);
            // A null entry becomes an explicit unused slot. For example, [A, null, B] gives A at
            // 0, an unused slot at 1 and B at 2.
            if (cts == null) {
                builder.withUnusedColorTargetState(i);
            } else {
                builder.withColorTargetState(i, cts);
            }
        }

        return builder.build();
    }
}
