// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.PlayerRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.state.level;

public class PlayerRenderState {
}
