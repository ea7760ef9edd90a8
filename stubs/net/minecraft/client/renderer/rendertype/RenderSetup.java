// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.RenderSetup (host program, not served): only the members this mod calls. It also stands in for the RenderSetupAccessor that the Mixin transformer would add to it.
package net.minecraft.client.renderer.rendertype;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import dev.guizhou.mixin.render.RenderSetupAccessor;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.resources.Identifier;

public class RenderSetup implements RenderSetupAccessor {
    final RenderPipeline pipeline;
    private final Map<String, TextureBinding> textures = new HashMap<>();
    private TextureTransform textureTransform;
    private OutlineProperty outlineProperty = OutlineProperty.NONE;
    private boolean useLightmap;
    private boolean useOverlay;
    private boolean affectsCrumbling;
    private boolean sortOnUpload;
    private LayeringTransform layeringTransform;
    private OitPipelineSet oitPipelineSet;
    private boolean forceSolidModelPhase;

    RenderSetup(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public static Builder builder(RenderPipeline pipeline) {
        return new Builder(new RenderSetup(pipeline));
    }

    public Map<String, TextureBinding> guizhouware$getTextures() {
        return textures;
    }

    public TextureTransform guizhouware$getTextureTransform() {
        return textureTransform;
    }

    public OutlineProperty guizhouware$getOutlineProperty() {
        return outlineProperty;
    }

    public boolean guizhouware$useLightmap() {
        return useLightmap;
    }

    public boolean guizhouware$useOverlay() {
        return useOverlay;
    }

    public boolean guizhouware$affectsCrumbling() {
        return affectsCrumbling;
    }

    public boolean guizhouware$sortOnUpload() {
        return sortOnUpload;
    }

    public LayeringTransform guizhouware$getLayeringTransform() {
        return layeringTransform;
    }

    public OitPipelineSet guizhouware$getOitPipelineSet() {
        return oitPipelineSet;
    }

    public boolean guizhouware$forceSolidModelPhase() {
        return forceSolidModelPhase;
    }

    public record TextureBinding(Identifier location) {
    }

    public enum OutlineProperty {
        NONE
    }

    public static class Builder {
        private final RenderSetup setup;

        private Builder(RenderSetup setup) {
            this.setup = setup;
        }

        public Builder withTexture(String name, TextureBinding binding) {
            setup.textures.put(name, binding);
            return this;
        }

        public Builder setTextureTransform(TextureTransform transform) {
            setup.textureTransform = transform;
            return this;
        }

        public Builder setOutline(OutlineProperty outline) {
            setup.outlineProperty = outline;
            return this;
        }

        public Builder useLightmap() {
            setup.useLightmap = true;
            return this;
        }

        public Builder useOverlay() {
            setup.useOverlay = true;
            return this;
        }

        public Builder affectsCrumbling() {
            setup.affectsCrumbling = true;
            return this;
        }

        public Builder sortOnUpload() {
            setup.sortOnUpload = true;
            return this;
        }

        public Builder setLayeringTransform(LayeringTransform transform) {
            setup.layeringTransform = transform;
            return this;
        }

        public Builder setOitPipelineSet(OitPipelineSet set) {
            setup.oitPipelineSet = set;
            return this;
        }

        public Builder forceSolidModelPhase() {
            setup.forceSolidModelPhase = true;
            return this;
        }

        public RenderSetup createRenderSetup() {
            return setup;
        }
    }
}
