// Stand-in for Minecraft's net.minecraft.client.renderer.entity.state.EntityRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;

    public static class ShadowPiece {
    }

    public static class LeashState {
    }
}
