// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.QuadParticleRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.state.level;

public class QuadParticleRenderState {
}
