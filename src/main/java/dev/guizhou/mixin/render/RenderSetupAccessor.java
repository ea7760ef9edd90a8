package dev.guizhou.mixin.render;

import java.util.Map;

import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.client.renderer.rendertype.LayeringTransform;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.TextureTransform;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/// Reads the private fields of a [RenderSetup].
@Mixin(RenderSetup.class)
public interface RenderSetupAccessor {

    /**
     * Each getter is bound to a private field by its exact name; if a field is renamed, this fails
     * when the mixin is applied, not at compile time.
     */
    @Accessor("textures")
    Map<String, RenderSetup.TextureBinding> guizhouware$getTextures();

    @Accessor("textureTransform")
    TextureTransform guizhouware$getTextureTransform();

    @Accessor("outlineProperty")
    RenderSetup.OutlineProperty guizhouware$getOutlineProperty();

    @Accessor("useLightmap")
    boolean guizhouware$useLightmap();

    @Accessor("useOverlay")
    boolean guizhouware$useOverlay();

    @Accessor("affectsCrumbling")
    boolean guizhouware$affectsCrumbling();

    @Accessor("sortOnUpload")
    boolean guizhouware$sortOnUpload();

    @Accessor("layeringTransform")
    LayeringTransform guizhouware$getLayeringTransform();

    @Accessor("oitPipelineSet")
    OitPipelineSet guizhouware$getOitPipelineSet();

    @Accessor("forceSolidModelPhase")
    boolean guizhouware$forceSolidModelPhase();
}
