package unnamed;

import com.mojang.renderpearl.api.pipeline.CompareOp;

import dev.guizhou.mixin.render.RenderSetupAccessor;
import dev.guizhou.mixin.render.RenderTypeAccessor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

/**
 * Switch and derived render types for MixinSubmitNodeCollection: a see-through copy (depth test
 * always passes) and a ghost copy (drawn only where hidden), both without depth writes.
 */
public final class SeeThroughState {
    public static boolean enabled;
    /** Set while the extra copies are submitted, so they are not copied again. */
    public static boolean rendering;
    public static int orderCounter;

    private static final Map<RenderType, RenderType> seeThroughTypes = new HashMap<>();
    private static final Map<RenderType, RenderType> ghostTypes = new HashMap<>();
    private static final Set<RenderType> derived = new HashSet<>();

    /** True for a type made here, which already draws through walls and gets no copies. */
    public static boolean shouldSeeThrough(RenderType type) {
        return derived.contains(type);
    }

    public static RenderType getSeeThroughType(RenderType type) {
        return derive(seeThroughTypes, type, CompareOp.ALWAYS_PASS, "see_through");
    }

    public static RenderType getGhostType(RenderType type) {
        return derive(ghostTypes, type, CompareOp.GREATER_THAN, "ghost");
    }

    /** Null when the type or its setup is missing; a null result is not cached. */
    private static RenderType derive(Map<RenderType, RenderType> cache, RenderType type, CompareOp depthTest, String name) {
        if (type == null) return null;
        RenderType copy = cache.get(type);
        if (copy != null) return copy;
        RenderSetup state = ((RenderTypeAccessor) type).guizhouware$getState();
        if (state == null) return null;
        RenderSetupAccessor src = (RenderSetupAccessor) state;
        RenderSetup.Builder builder = RenderSetup.builder(ParticleLayers.copyPipeline(type.pipeline(), depthTest));
        src.guizhouware$getTextures().forEach(builder::withTexture);
        builder.setTextureTransform(src.guizhouware$getTextureTransform())
                .setOutline(src.guizhouware$getOutlineProperty())
                .setLayeringTransform(src.guizhouware$getLayeringTransform())
                .setOitPipelineSet(src.guizhouware$getOitPipelineSet());
        if (src.guizhouware$useLightmap()) builder.useLightmap();
        if (src.guizhouware$useOverlay()) builder.useOverlay();
        if (src.guizhouware$affectsCrumbling()) builder.affectsCrumbling();
        if (src.guizhouware$sortOnUpload()) builder.sortOnUpload();
        if (src.guizhouware$forceSolidModelPhase()) builder.forceSolidModelPhase();
        copy = RenderType.create(name, builder.createRenderSetup());
        cache.put(type, copy);
        derived.add(copy);
        return copy;
    }
}
