// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.gizmos.Gizmos;

public class LevelRenderer {
    public Gizmos.TemporaryCollection collectPerFrameRenderThreadGizmos() {
        return new Gizmos.TemporaryCollection();
    }
}
