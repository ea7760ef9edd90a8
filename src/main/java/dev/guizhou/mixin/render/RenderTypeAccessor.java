package dev.guizhou.mixin.render;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderType.class)
public interface RenderTypeAccessor {

    /**
     * The field named state holds the type's RenderSetup, which RenderSetupAccessor then reads.
     */
    @Accessor("state")
    RenderSetup guizhouware$getState();
}
