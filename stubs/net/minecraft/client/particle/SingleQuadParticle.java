// Stand-in for Minecraft's net.minecraft.client.particle.SingleQuadParticle (host program, not served): only the members this mod calls.
package net.minecraft.client.particle;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.resources.Identifier;

public abstract class SingleQuadParticle {
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float quadSize = 0.1F;

    /**
     * The level and position are dropped here, while Minecraft's particle constructor stores them.
     */
    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
    }

    public Layer getLayer() {
        return null;
    }

    public record Layer(boolean translucent, Identifier textureAtlasLocation, RenderPipeline pipeline,
                        OitPipelineSet oitPipelineSet) {
    }
}
