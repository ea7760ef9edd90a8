// Stand-in for Minecraft's net.minecraft.client.renderer.entity.state.LivingEntityRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
}
