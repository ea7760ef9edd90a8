/*
 * Builds an entity-outline post-processing chain in memory and caches one instance along with the
 * four parameters it was built for. On the first call, buildChain assembles three passes into a
 * PostChainConfig and loads it with a projection and projection buffer created on demand. A later
 * call with equal parameters returns the cached chain. A call with changed parameters rewrites the
 * passes' uniform buffers through UniformUploader instead of rebuilding. All state is static and
 * shared by every caller.
 */
package unnamed;

import app.verify.SealedPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostChainConfig;
import net.minecraft.client.renderer.Projection;
import net.minecraft.client.renderer.ProjectionMatrixBuffer;
import net.minecraft.client.renderer.UniformValue;
import net.minecraft.resources.Identifier;

/**
 * 在内存中构建描边后处理链并缓存；
 * 链已存在而参数变化时，只原地更新 uniform。
 */
public final class OutlineChain {
    /**
     * Identifiers for the chain, its three pass shaders, the two intermediate targets and the
     * config, resolved once from SealedPool when the class loads.
     */
    private static final Identifier outlineChainId   = Identifier.fromNamespaceAndPath(SealedPool.decrypt(104), SealedPool.decrypt(105));
    private static final Identifier outlineMainPassId     = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(136));
    private static final Identifier outlineGlowPassId     = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(137));
    private static final Identifier outlineCompositePassId = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(138));
    private static final Identifier outlineTargetA        = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(139));
    private static final Identifier outlineTargetB        = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(140));
    private static final Identifier outlineConfigId       = Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), SealedPool.decrypt(141));

    private static final UniformUploader uniformApplier = new UniformUploader();
    /**
     * Created by ensureResources on the first build and reused by every later build.
     */
    private static Projection projection;
    private static ProjectionMatrixBuffer projectionBuffer;
    private static PostChain chain;
    /**
     * NaN never compares equal under ==, so a NaN argument never matches the cache and always
     * takes the update path.
     */
    private static int cachedOutlineWidth = Integer.MIN_VALUE;
    private static float cachedFill = Float.NaN;
    private static float cachedGlowRadius = Float.NaN;
    private static float cachedGlowIntensity = Float.NaN;

    public static PostChain getOrCreateChain(
            final Set<Identifier> targetFeatures,
            final int outlineWidth,
            final float fill,
            final float glowRadius,
            final float glowIntensity
    ) {
        // 参数变化时原地更新 uniform，不重建链
        if (chain != null
                && outlineWidth == cachedOutlineWidth
                && fill == cachedFill
                && glowRadius == cachedGlowRadius
                && glowIntensity == cachedGlowIntensity) {
            // Every parameter matches what the chain already holds, so nothing is uploaded.
            return chain;
        }

        // A chain exists but at least one parameter differs. The new values are recorded, then
        // uniform blocks are pushed with the same names and value order as in buildChain, because
        // the std140 encoding depends on that order. For example, changing only fill from 0.5 to
        // 0.8 re-uploads all three blocks, including the two whose values did not change.
        if (chain != null) {
            cachedOutlineWidth = outlineWidth;
            cachedFill = fill;
            cachedGlowRadius = glowRadius;
            cachedGlowIntensity = glowIntensity;

            final Map<String, List<UniformValue>> updates = new HashMap<>();
            updates.put(SealedPool.decrypt(98), List.of(intUniform(2), intUniform(outlineWidth)));
            updates.put(SealedPool.decrypt(132), List.of(intUniform(2), intUniform(outlineWidth)));
            updates.put(SealedPool.decrypt(133), List.of(
                    floatUniform(fill),
                    floatUniform(glowRadius),
                    floatUniform(glowIntensity),
                    intUniform(outlineWidth),
                    intUniform(2)
            ));
            // Only passes that own a uniform buffer with a matching block name are written; other
            // passes keep their buffers.
            uniformApplier.applyUniforms(chain, updates);
            return chain;
        }

        // Reached only when no chain exists yet.
        final PostChain created = buildChain(targetFeatures, outlineWidth, fill, glowRadius, glowIntensity);
        // A failed build leaves the cache empty, so this returns null and the next call tries to
        // build again.
        if (created == null) {
            return chain;
        }
        if (chain != null) {
            chain.close();
        }
        chain = created;
        // The cache is recorded only after a successful build, which keeps it in step with the
        // uniforms the chain actually holds.
        cachedOutlineWidth = outlineWidth;
        cachedFill = fill;
        cachedGlowRadius = glowRadius;
        cachedGlowIntensity = glowIntensity;
        return chain;
    }

    private static PostChain buildChain(
            final Set<Identifier> targetFeatures,
            final int outlineWidth,
            final float fill,
            final float glowRadius,
            final float glowIntensity
    ) {
        // Any exception while assembling or loading the config is swallowed and reported to
        // getOrCreateChain as null.
        try {
            ensureResources();

            // The entity outline target is the source of the first two passes and the destination
            // of the composite pass, so the result replaces the outline image in place.
            final Identifier entityOutline = LevelTargetBundle.ENTITY_OUTLINE_TARGET_ID;

            // The main pass samples the outline target as "In" and writes into intermediate target
            // A.
            final PostChainConfig.Pass mainPass = new PostChainConfig.Pass(
                    outlineChainId,
                    outlineMainPassId,
                    List.of(new PostChainConfig.TargetInput("In", entityOutline, false, false)),
                    outlineTargetA,
                    Map.of(SealedPool.decrypt(98), List.of(
                            intUniform(2),
                            intUniform(outlineWidth)
                    ))
            );

            // The glow pass reads the same source and writes into target B, so it does not depend
            // on the main pass.
            final PostChainConfig.Pass glowPass = new PostChainConfig.Pass(
                    outlineChainId,
                    outlineGlowPassId,
                    List.of(new PostChainConfig.TargetInput("In", entityOutline, false, false)),
                    outlineTargetB,
                    Map.of(SealedPool.decrypt(132), List.of(
                            intUniform(2),
                            intUniform(outlineWidth)
                    ))
            );

            // The composite pass reads A, B and the original outline. It must come after both
            // passes that fill A and B.
            final PostChainConfig.Pass compositePass = new PostChainConfig.Pass(
                    outlineChainId,
                    outlineCompositePassId,
                    List.of(
                            new PostChainConfig.TargetInput("In", outlineTargetA, false, false),
                            new PostChainConfig.TargetInput(SealedPool.decrypt(134), outlineTargetB, false, false),
                            new PostChainConfig.TargetInput(SealedPool.decrypt(101), entityOutline, false, false)
                    ),
                    entityOutline,
                    Map.of(SealedPool.decrypt(133), List.of(
                            floatUniform(fill),
                            floatUniform(glowRadius),
                            floatUniform(glowIntensity),
                            intUniform(outlineWidth),
                            intUniform(2)
                    ))
            );

            // Both intermediate targets have no fixed width or height, are not persistent, and use
            // clear value 0.
            final PostChainConfig.InternalTarget internalTargetA = new PostChainConfig.InternalTarget(
                    Optional.empty(), Optional.empty(), false, 0);
            final PostChainConfig.InternalTarget internalTargetB = new PostChainConfig.InternalTarget(
                    Optional.empty(), Optional.empty(), false, 0);

            // The order of passes in this list is the order in which they run.
            final PostChainConfig config = new PostChainConfig(
                    Map.of(outlineTargetA, internalTargetA, outlineTargetB, internalTargetB),
                    List.of(mainPass, glowPass, compositePass)
            );

            // targetFeatures is passed to the load call unchanged.
            return PostChain.load(
                    config,
                    Minecraft.getInstance().getTextureManager(),
                    targetFeatures,
                    outlineConfigId,
                    projection,
                    projectionBuffer
            );
        } catch (final Exception ignored) {
            return null;
        }
    }

    /**
     * Creates each resource only while it is still null, so repeated builds share one projection
     * and one buffer.
     */
    private static void ensureResources() {
        if (projection == null) {
            projection = new Projection();
            // Orthographic setup with near plane 0.1, far plane 1000, and width and height of 1.
            projection.setupOrtho(0.1F, 1000.0F, 1.0F, 1.0F, false);
        }
        if (projectionBuffer == null) {
            projectionBuffer = new ProjectionMatrixBuffer(SealedPool.decrypt(135));
        }
    }


    /**
     * The order of these wrapped values in a list fixes their std140 layout, so update lists must
     * keep the build order.
     */
    private static UniformValue floatUniform(final float v) {
        return new UniformValue.FloatUniform(v);
    }


    private static UniformValue intUniform(final int v) {
        return new UniformValue.IntUniform(v);
    }
}
